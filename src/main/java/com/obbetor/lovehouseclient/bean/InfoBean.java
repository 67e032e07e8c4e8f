/*
 * Holds one message entry built from JSON by createFromJson. The class is Serializable, and status
 * can be changed with setStatus after parsing.
 */
package com.obbetor.lovehouseclient.bean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * @Description 我的消息（msg/find 返回的一条）
 */
public class InfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	String id;
	String title;
	String content;
	String createTime;
	String status;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return createTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Parses object.toString() into a new instance; missing keys become empty strings. On a parse
	 * error it prints the error and returns an instance with every field null.
	 */
	public InfoBean createFromJson(Object object) {
		InfoBean info = new InfoBean();
		try {
			JSONObject json = new JSONObject(object.toString());
			info.id = json.optString("id");
			info.title = json.optString("title");
			info.content = json.optString("content");
			info.createTime = json.optString("createTime");
			info.status = json.optString("status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
}
