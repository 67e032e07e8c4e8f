/* Stand-in for Baidu map's OnGetGeoCoderResultListener (a plain stand-in): receives GeoCoder answers on the main thread. */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {

	void onGetGeoCodeResult(GeoCodeResult result);

	void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
