/*
 * Holds the data for demo list pages. The three-argument constructor fills title, time and
 * message; the four-argument one fills title, address, price and days, leaving the other fields
 * null or zero. Nothing assigns type, so getType returns null.
 */
package com.obbetor.lovehouseclient.bean;

/**
 * @Description 演示页面用的数据（消息、收藏、团购、众筹）
 */
public class Bean {

	private String title;
	private String time;
	private String message;
	private String address;
	private double price;
	private int days;
	private String type;

	public Bean(String title, String time, String message) {
		this.title = title;
		this.time = time;
		this.message = message;
	}

	public Bean(String title, String address, double price, int days) {
		this.title = title;
		this.address = address;
		this.price = price;
		this.days = days;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getMessage() {
		return message;
	}

	public String getAddress() {
		return address;
	}

	public double getPrice() {
		return price;
	}

	public int getDays() {
		return days;
	}

	public String getType() {
		return type;
	}
}
