/*
 * Holds one record of nine String fields and converts it to and from a JSON object, each field
 * paired with the key of the same name.
 */
package com.obbetor.lovehouseclient.jsonbean;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvList 
{

	public String id;
	public String city;
	public String project;
	public String name;
	public String imgUrl;
	public String content;
	public String createTime;
	public String projectName;
	public String type;

	
	/**
	 * optString leaves a field as an empty string when its key is absent and converts numbers or
	 * booleans to text, so no field is null after this call.
	 */
	public void fromJson(JSONObject jsonObject)
	{
		id = jsonObject.optString("id");
		city = jsonObject.optString("city");
		project = jsonObject.optString("project");
		name = jsonObject.optString("name");
		imgUrl = jsonObject.optString("imgUrl");
		content = jsonObject.optString("content");
		createTime = jsonObject.optString("createTime");
		projectName = jsonObject.optString("projectName");
		type = jsonObject.optString("type");
		

	}

	/**
	 * A null field is dropped by put rather than written as JSON null.
	 */
	public JSONObject toJson(){
		JSONObject result = new JSONObject();
		try {
			result.put("id", id);
			result.put("city", city);
			result.put("project", project);
			result.put("name", name);
			result.put("imgUrl", imgUrl);
			result.put("content", content);
			result.put("createTime", createTime);
			result.put("projectName", projectName);
			result.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static AdvList createFromJson(JSONObject jsonObject){
		AdvList advList = new AdvList();
		advList.fromJson(jsonObject);
		return advList;
	}

}
