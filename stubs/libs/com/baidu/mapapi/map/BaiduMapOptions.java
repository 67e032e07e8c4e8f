/* Stand-in for Baidu map's BaiduMapOptions (a plain stand-in): the app makes one and sets the scale control off;
 * nothing reads it. */
package com.baidu.mapapi.map;

public class BaiduMapOptions {

	public BaiduMapOptions scaleControlEnabled(boolean enabled) {
		return this;
	}
}
