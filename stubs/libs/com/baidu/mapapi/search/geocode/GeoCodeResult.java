/* Stand-in for Baidu map's GeoCodeResult (a plain stand-in): the GeoCoder stand-in only answers "not found",
 * so the location is null. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

	/** Always null: nothing is ever found. */
	public LatLng getLocation() {
		return null;
	}
}
