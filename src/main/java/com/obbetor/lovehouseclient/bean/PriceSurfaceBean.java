/*
 * Mutable holder for one row of a city price table: city name, monthly average price and yearly
 * rate. The numbers are boxed Double, so they stay null until set.
 */
package com.obbetor.lovehouseclient.bean;

/**
 * @Description 城市房价表的一行（城市、月均价、年涨幅）
 */
public class PriceSurfaceBean {

	private String cityName;
	private Double monthPrice;
	private Double yearRate;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public Double getMonthPrice() {
		return monthPrice;
	}

	public void setMonthPrice(Double monthPrice) {
		this.monthPrice = monthPrice;
	}

	public Double getYearRate() {
		return yearRate;
	}

	public void setYearRate(Double yearRate) {
		this.yearRate = yearRate;
	}
}
