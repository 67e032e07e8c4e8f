/* Stand-in for Baidu map's SDKInitializer (a plain stand-in): there is no SDK to start. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
