/* Stand-in for Baidu map's LatLng (a plain stand-in): a latitude/longitude pair in degrees. */
package com.baidu.mapapi.model;

public class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
