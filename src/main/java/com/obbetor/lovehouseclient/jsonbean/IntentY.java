/*
 * Holds fourteen String fields copied from and into a JSON object under keys named after them;
 * createFromJson wraps construction and fromJson.
 */
package com.obbetor.lovehouseclient.jsonbean;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentY 
{

	public String username;
	public String id;
	public String owner;
	public String userEval;
	public String prize;
	public String projectName;
	public String imgUrl;
	public String realName;
	public String bookTime;
	public String address;
	public String createTime;
	public String agent;
	public String type;
	public String comment;
	
	/**
	 * Every field is set from optString, so absent keys give empty strings rather than null, and
	 * values of other JSON types are turned into text.
	 */
	public void fromJson(JSONObject jsonObject)
	{
		username = jsonObject.optString("username");
		id = jsonObject.optString("id");
		owner = jsonObject.optString("owner");
		userEval = jsonObject.optString("userEval");
		prize = jsonObject.optString("prize");
		projectName = jsonObject.optString("projectName");
		imgUrl = jsonObject.optString("imgUrl");
		realName = jsonObject.optString("realName");
		bookTime = jsonObject.optString("bookTime");
		address = jsonObject.optString("address");
		createTime = jsonObject.optString("createTime");
		agent = jsonObject.optString("agent");
		type = jsonObject.optString("type");
		comment = jsonObject.optString("comment");
	}

	/**
	 * Puts the keys in a different order from fromJson, starting with id and createTime; lookups
	 * by name do not depend on that order, and any field still null is left out of the result.
	 */
	public JSONObject toJson(){
		JSONObject result = new JSONObject();
		try {
			result.put("id", id);
			result.put("createTime", createTime);
			result.put("owner", owner);
			result.put("userEval", userEval);
			result.put("prize", prize);
			result.put("projectName", projectName);
			result.put("imgUrl", imgUrl);
			result.put("realName", realName);
			result.put("bookTime", bookTime);
			result.put("address", address);
			result.put("username", username);
			result.put("agent", agent);
			result.put("type", type);
			result.put("comment", comment);
		} catch (JSONException e) {
			// Only logs; the partly filled object is still returned.
			e.printStackTrace();
		}
		return result;
	}
	
	public static IntentY createFromJson(JSONObject jsonObject){
		IntentY intentY = new IntentY();
		intentY.fromJson(jsonObject);
		return intentY;
	}

}
