/* Stand-in for Baidu map's MapView (a plain stand-in that draws nothing): a FrameLayout built from XML whose
 * children are a blank map surface (index 0) and a ZoomControls (index 1), as the app expects to find and
 * remove; getMap() gives the BaiduMap that keeps what the app puts on the map. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(new View(context));
		addView(new ZoomControls(context));
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showScaleControl(boolean show) {
	}

	public void onDestroy() {
	}
}
