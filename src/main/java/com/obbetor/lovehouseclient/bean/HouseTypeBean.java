/*
 * Holds one house layout entry. createFromJson parses its argument's text as a JSON object and
 * copies ten string fields into a new instance.
 */
package com.obbetor.lovehouseclient.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 楼盘户型（project/house 返回的一条）
 */
public class HouseTypeBean {

	String name;
	String projectName;
	String city;
	String imgUrl;
	String comment;
	String squareMeter;
	String room;
	String sala;
	String kitchen;
	String toilet;

	public String getName() {
		return name;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getCity() {
		return city;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getComment() {
		return comment;
	}

	public String getSquareMeter() {
		return squareMeter;
	}

	public String getRoom() {
		return room;
	}

	public String getSala() {
		return sala;
	}

	public String getKitchen() {
		return kitchen;
	}

	public String getToilet() {
		return toilet;
	}

	/**
	 * Ignores the instance it is called on and returns a fresh bean, e.g. new
	 * HouseTypeBean().createFromJson(item).
	 */
	public HouseTypeBean createFromJson(Object object) {
		HouseTypeBean house = new HouseTypeBean();
		try {
			// Accepts either a JSONObject or a JSON string, since both give JSON text from
			// toString; a null argument throws NullPointerException, which is not caught.
			JSONObject json = new JSONObject(object.toString());
			// optString gives an empty string for a missing key, so absent fields read as empty
			// rather than null.
			house.name = json.optString("name");
			house.projectName = json.optString("projectName");
			house.city = json.optString("city");
			house.imgUrl = json.optString("imgUrl");
			house.comment = json.optString("comment");
			house.squareMeter = json.optString("squareMeter");
			house.room = json.optString("room");
			house.sala = json.optString("sala");
			house.kitchen = json.optString("kitchen");
			house.toilet = json.optString("toilet");
		} catch (JSONException e) {
			// Only the parse can fail, so bad input prints the error and returns a bean whose
			// fields are all null.
			e.printStackTrace();
		}
		return house;
	}
}
