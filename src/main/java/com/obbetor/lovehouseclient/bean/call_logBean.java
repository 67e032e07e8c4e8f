/*
 * Read-only record of one call log entry: a name, a phone number and a state string, all set in
 * the constructor.
 */
package com.obbetor.lovehouseclient.bean;

/**
 * @Description 通话记录的一条
 */
public class call_logBean {

	private String name;
	private String tel;
	private String state;

	public call_logBean(String name, String tel, String state) {
		this.name = name;
		this.tel = tel;
		this.state = state;
	}

	public String getName() {
		return name;
	}

	public String getTel() {
		return tel;
	}

	public String getState() {
		return state;
	}
}
