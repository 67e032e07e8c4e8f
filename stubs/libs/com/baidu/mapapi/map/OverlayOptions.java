/* Stand-in for Baidu map's OverlayOptions (a plain stand-in): what BaiduMap.addOverlay turns into a Marker. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

	abstract Marker createMarker();
}
