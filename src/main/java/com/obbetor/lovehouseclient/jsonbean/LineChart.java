/*
 * Carries six String fields mapped one-to-one to the JSON keys of the same name by fromJson and
 * toJson, with createFromJson as a factory.
 */
package com.obbetor.lovehouseclient.jsonbean;

import org.json.JSONException;
import org.json.JSONObject;

public class LineChart 
{
	public String tid;
	public String hous_city;
	public String month;
	public String trend;
	public String tprice;
	public String hous_type;
	
	/**
	 * Absent keys become empty strings, and numeric values are stored as text, for example 8500
	 * becomes the string 8500.
	 */
	public void fromJson(JSONObject jsonObject)
	{
		tid = jsonObject.optString("tid");
		hous_city = jsonObject.optString("hous_city");
		month = jsonObject.optString("month");
		trend = jsonObject.optString("trend");
		tprice = jsonObject.optString("tprice");
		hous_type = jsonObject.optString("hous_type");
	}

	/**
	 * Null fields are dropped from the result instead of being written as JSON null.
	 */
	public JSONObject toJson(){
		JSONObject result = new JSONObject();
		try {
			result.put("tid", tid);
			result.put("hous_city", hous_city);
			result.put("month", month);
			result.put("trend", trend);
			result.put("tprice", tprice);
			result.put("hous_type", hous_type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static LineChart createFromJson(JSONObject jsonObject){
		LineChart lineChart = new LineChart();
		lineChart.fromJson(jsonObject);
		return lineChart;
	}

}
