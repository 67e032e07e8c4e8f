/*
 * Maps five String fields to the JSON keys of the same name in both directions, with
 * createFromJson as a one-call factory over fromJson.
 */
package com.obbetor.lovehouseclient.jsonbean;

import org.json.JSONException;
import org.json.JSONObject;

public class HuXing 
{
	public String id;
	public String name;
	public String projectName;
	public String imgUrl;
	public String city;

	
	/**
	 * A missing key yields an empty string, and a numeric id such as 17 becomes the text 17.
	 */
	public void fromJson(JSONObject jsonObject)
	{
		id = jsonObject.optString("id");
		name = jsonObject.optString("name");
		projectName = jsonObject.optString("projectName");
		imgUrl = jsonObject.optString("imgUrl");
		city = jsonObject.optString("city");

	}

	public JSONObject toJson(){
		JSONObject result = new JSONObject();
		try {
			result.put("id", id);
			result.put("name", name);
			result.put("projectName", projectName);
			result.put("imgUrl", imgUrl);
			result.put("city", city);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static HuXing createFromJson(JSONObject jsonObject){
		HuXing huXing = new HuXing();
		huXing.fromJson(jsonObject);
		return huXing;
	}

}
