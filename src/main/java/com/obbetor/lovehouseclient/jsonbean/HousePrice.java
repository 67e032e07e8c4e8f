/*
 * Holds three String fields read from and written to JSON under the keys hous_city, hous_montprice
 * and hous_zhang.
 */
package com.obbetor.lovehouseclient.jsonbean;

import org.json.JSONException;
import org.json.JSONObject;

public class HousePrice 
{

	public String hous_city;
	public String hous_montprice;
	public String hous_zhang;

	
	/**
	 * Absent keys leave empty strings, so the fields are non-null afterwards.
	 */
	public void fromJson(JSONObject jsonObject)
	{
		hous_city = jsonObject.optString("hous_city");
		hous_montprice = jsonObject.optString("hous_montprice");
		hous_zhang = jsonObject.optString("hous_zhang");

	}

	/**
	 * Fields still null are omitted from the result by put.
	 */
	public JSONObject toJson(){
		JSONObject result = new JSONObject();
		try {
			result.put("hous_city", hous_city);
			result.put("hous_montprice", hous_montprice);
			result.put("hous_zhang", hous_zhang);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static HousePrice createFromJson(JSONObject jsonObject){
		HousePrice housePrice = new HousePrice();
		housePrice.fromJson(jsonObject);
		return housePrice;
	}

}
