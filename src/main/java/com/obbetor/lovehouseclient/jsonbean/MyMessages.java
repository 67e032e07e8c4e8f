/*
 * Message record with public fields, filled from a JSONObject. createFromJson makes a new instance
 * and calls fromJson, which copies six keys with optString, so missing keys become empty strings
 * and no JSON error is raised.
 */
package com.obbetor.lovehouseclient.jsonbean;

import org.json.JSONObject;

public class MyMessages {
    public String id;
    public String user;
    public String title;
    public String content;
    public String status;
    public String createTime;

    public void fromJson(JSONObject jObj) {
        id = jObj.optString("id");
        user = jObj.optString("user");
        title = jObj.optString("title");
        content = jObj.optString("content");
        status = jObj.optString("status");
        createTime = jObj.optString("createTime");
    }

    public static MyMessages createFromJson(JSONObject jObj) {
        MyMessages sbo = new MyMessages();
        sbo.fromJson(jObj);
        return sbo;
    }
}
