/*
 * Serializable holder for a record of 47 String fields, each filled from and written back to the
 * JSON key of the same name through fromJson, toJson and the createFromJson factory. Implementing
 * Serializable lets a whole instance travel as an Intent extra or Bundle value, and since every
 * field is a String the default serialization covers all of them without custom code.
 */
package com.obbetor.lovehouseclient.jsonbean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FindLouPan implements Serializable
{
	/**
	 * With the UID pinned at 1, a stream written before fields are added or removed still loads:
	 * fields absent from the stream come back null and extra ones in the stream are ignored.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every field holds text, even where the JSON value is a number: optString turns 250000 into
	 * the string 250000, so any arithmetic needs parsing first.
	 */
	public String investment;
	public String money;
	public String stage;
	public String haveMoney;
	public String total;
	public String retain;
	public String delayCycle;
	public String guaranteePrice;
	public String cycle;
	public String assessmentPrice;
	public String startPrice;
	public String sellingPoint;
	public String customer;
	public String buy;
	public String type;
	public String raiseStatus;
	public String profit;
	public String id;
	public String city;
	public String area;
	public String name;
	public String imgUrl;
	public String description;
	public String status;
	public String ownerName;
	public String serviceBegin;
	public String serviceEnd;
	public String deadline;
	public String commissioner;
	public String supporter;
	public String prize;
	public String maxPayment;
	public String updateTime;
	public String createTime;
	public String coordinate;
	public String address;
	public String selected;
	public String explain;
	public String surrounding;
	public String traffic;
	public String renovation;
	public String range;
	public String commissionerName;
	public String commissionerPhone;
	public String supporterName;
	public String youhui;
	public String style;
	
	/**
	 * Reads all 47 keys with optString, in a different order from the declarations but assigning
	 * each field once. A key missing from the object yields an empty string, never null, so
	 * callers can compare or display fields without null checks; booleans and numbers are
	 * converted to their text.
	 */
	public void fromJson(JSONObject jsonObject)
	{
		investment = jsonObject.optString("investment");
		money = jsonObject.optString("money");
		stage = jsonObject.optString("stage");
		haveMoney = jsonObject.optString("haveMoney");
		total = jsonObject.optString("total");
		retain = jsonObject.optString("retain");
		delayCycle = jsonObject.optString("delayCycle");
		cycle = jsonObject.optString("cycle");
		sellingPoint = jsonObject.optString("sellingPoint");
		customer = jsonObject.optString("customer");
		buy = jsonObject.optString("buy");
		type = jsonObject.optString("type");
		startPrice = jsonObject.optString("startPrice");
		assessmentPrice = jsonObject.optString("assessmentPrice");
		guaranteePrice = jsonObject.optString("guaranteePrice");
		raiseStatus = jsonObject.optString("raiseStatus");
		profit = jsonObject.optString("profit");
		id = jsonObject.optString("id");
		city = jsonObject.optString("city");
		area = jsonObject.optString("area");
		name = jsonObject.optString("name");
		imgUrl = jsonObject.optString("imgUrl");
		description = jsonObject.optString("description");
		status = jsonObject.optString("status");
		ownerName = jsonObject.optString("ownerName");
		serviceBegin = jsonObject.optString("serviceBegin");
		serviceEnd = jsonObject.optString("serviceEnd");
		deadline = jsonObject.optString("deadline");
		commissioner = jsonObject.optString("commissioner");
		supporter = jsonObject.optString("supporter");
		prize = jsonObject.optString("prize");
		maxPayment = jsonObject.optString("maxPayment");
		updateTime = jsonObject.optString("updateTime");
		createTime = jsonObject.optString("createTime");
		coordinate = jsonObject.optString("coordinate");
		address = jsonObject.optString("address");
		selected = jsonObject.optString("selected");
		explain = jsonObject.optString("explain");
		surrounding = jsonObject.optString("surrounding");
		traffic = jsonObject.optString("traffic");
		renovation = jsonObject.optString("renovation");
		range = jsonObject.optString("range");
		commissionerName = jsonObject.optString("commissionerName");
		commissionerPhone = jsonObject.optString("commissionerPhone");
		supporterName = jsonObject.optString("supporterName");
		youhui = jsonObject.optString("youhui");
		style = jsonObject.optString("style");

	}

	/**
	 * Writes the 47 fields back under their own keys. put drops the key when the value is null, so
	 * on an instance built with new and never filled the result is an empty object, while after
	 * fromJson every key is present, at worst with an empty string. The put order differs from
	 * fromJson's order, but lookups by name are unaffected.
	 */
	public JSONObject toJson(){
		JSONObject result = new JSONObject();
		try {
			result.put("investment", investment);
			result.put("money", money);
			result.put("stage", stage);
			result.put("haveMoney", haveMoney);
			result.put("total", total);
			result.put("retain", retain);
			result.put("delayCycle", delayCycle);
			result.put("guaranteePrice", guaranteePrice);
			result.put("cycle", cycle);
			result.put("assessmentPrice", assessmentPrice);
			result.put("startPrice", startPrice);
			result.put("sellingPoint", sellingPoint);
			result.put("customer", customer);
			result.put("buy", buy);
			result.put("type", type);
			result.put("raiseStatus", raiseStatus);
			result.put("profit", profit);
			result.put("id", id);
			result.put("city", city);
			result.put("area", area);
			result.put("name", name);
			result.put("imgUrl", imgUrl);
			result.put("description", description);
			result.put("status", status);
			result.put("ownerName", ownerName);
			result.put("serviceBegin", serviceBegin);
			result.put("serviceEnd", serviceEnd);
			result.put("deadline", deadline);
			result.put("commissioner", commissioner);
			result.put("supporter", supporter);
			result.put("prize", prize);
			result.put("maxPayment", maxPayment);
			result.put("updateTime", updateTime);
			result.put("createTime", createTime);
			result.put("coordinate", coordinate);
			result.put("address", address);
			result.put("selected", selected);
			result.put("explain", explain);
			result.put("surrounding", surrounding);
			result.put("traffic", traffic);
			result.put("renovation", renovation);
			result.put("range", range);
			result.put("commissionerName", commissionerName);
			result.put("commissionerPhone", commissionerPhone);
			result.put("supporterName", supporterName);
			result.put("youhui", youhui);
			result.put("style", style);
		} catch (JSONException e) {
			// put only throws for a null key or a non-finite number, neither of which String
			// fields and literal keys produce, so this catch only logs.
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns a fresh instance filled by fromJson; a null argument throws NullPointerException
	 * from the first optString call.
	 */
	public static FindLouPan createFromJson(JSONObject jsonObject){
		FindLouPan findLouPan = new FindLouPan();
		findLouPan.fromJson(jsonObject);
		return findLouPan;
	}
}
