/* Stand-in for Baidu map's ReverseGeoCodeResult (a plain stand-in): the app only receives it through the
 * listener; the GeoCoder stand-in never makes one. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

	/** Always null: nothing is ever found. */
	public LatLng getLocation() {
		return null;
	}
}
