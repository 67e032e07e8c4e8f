/* Stand-in for Baidu map's Projection (a plain stand-in): converts between LatLng and screen points with a plain
 * linear scale (256 * 2^zoom pixels per 360 degrees) around the map centre, which is screen point (0, 0). */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

	private final LatLng centre;
	private final double pixelsPerDegree;

	Projection(LatLng centre, float zoom) {
		this.centre = centre;
		this.pixelsPerDegree = 256 * Math.pow(2, zoom) / 360;
	}

	public Point toScreenLocation(LatLng position) {
		return new Point((int) Math.round((position.longitude - centre.longitude) * pixelsPerDegree),
				(int) Math.round((centre.latitude - position.latitude) * pixelsPerDegree));
	}

	public LatLng fromScreenLocation(Point point) {
		return new LatLng(centre.latitude - point.y / pixelsPerDegree, centre.longitude + point.x / pixelsPerDegree);
	}
}
