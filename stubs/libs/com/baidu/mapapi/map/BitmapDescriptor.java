/* Stand-in for Baidu map's BitmapDescriptor (a plain stand-in): names an icon (a drawable resource or a view);
 * nothing is rendered. */
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {

	private final int resourceId;
	private View view;

	BitmapDescriptor(int resourceId, View view) {
		this.resourceId = resourceId;
		this.view = view;
	}

	public void recycle() {
		view = null;
	}
}
