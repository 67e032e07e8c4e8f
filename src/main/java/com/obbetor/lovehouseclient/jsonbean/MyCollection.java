/*
 * Holds nine String fields for one record and converts it to and from a JSON object, with field
 * names matching keys; the name key here is prName.
 */
package com.obbetor.lovehouseclient.jsonbean;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollection
{

	public String id;
	public String project;
	public String user;
	public String type;
	public String createTime;
	public String prName;
	public String imgUrl;
	public String prize;
	public String address;

	
	/**
	 * After this call no field is null: optString gives an empty string for an absent key and text
	 * for numbers or booleans.
	 */
	public void fromJson(JSONObject jsonObject)
	{
		id = jsonObject.optString("id");
		project = jsonObject.optString("project");
		user = jsonObject.optString("user");
		type = jsonObject.optString("type");
		createTime = jsonObject.optString("createTime");
		prName = jsonObject.optString("prName");
		imgUrl = jsonObject.optString("imgUrl");
		prize = jsonObject.optString("prize");
		address = jsonObject.optString("address");
	}

	/**
	 * Any field left null is removed by put instead of written as null, so the result can hold
	 * fewer than nine keys.
	 */
	public JSONObject toJson()
	{
		JSONObject result = new JSONObject();
		try
		{
			result.put("id", id);
			result.put("project", project);
			result.put("user", user);
			result.put("type", type);
			result.put("createTime", createTime);
			result.put("prName", prName);
			result.put("imgUrl", imgUrl);
			result.put("prize", prize);
			result.put("address", address);
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return result;
	}
	
	public static MyCollection createFromJson(JSONObject jsonObject)
	{
		MyCollection myCollection = new MyCollection();
		myCollection.fromJson(jsonObject);
		return myCollection;
	}

}
