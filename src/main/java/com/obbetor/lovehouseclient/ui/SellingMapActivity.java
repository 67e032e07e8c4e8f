/*
 * Shows one property's name and address. When the intent carries a usable coordinate, it adds a
 * marker there on the Baidu map and centres the map on it. The map view is destroyed with the
 * activity, and the back view finishes it.
 */
package com.obbetor.lovehouseclient.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.obbetor.lovehouseclient.FindBaseActivity;
import com.obbetor.lovehouseclient.R;

/**
 * 楼盘位置：地图上标出一个楼盘，并显示名称和地址
 */
public class SellingMapActivity extends FindBaseActivity implements View.OnClickListener {

	private MapView mMapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selling_map);
		findViewById(R.id.back).setOnClickListener(this);
		((TextView) findViewById(R.id.map_house_name_text)).setText(getIntent()
				.getStringExtra("name"));
		((TextView) findViewById(R.id.map_house_adress_text)).setText(getIntent()
				.getStringExtra("address"));
		mMapView = (MapView) findViewById(R.id.selling_mapView);
		BaiduMap mBaiduMap = mMapView.getMap();
		// 坐标为"经度,纬度"，竞拍详情不传
		String coordinate = getIntent().getStringExtra("coordinate");
		// Only strings with exactly one comma are used. For example, "116.40,39.91" gives
		// longitude 116.40 and latitude 39.91; LatLng takes latitude first, hence arr[1] before
		// arr[0].
		if (coordinate != null && coordinate.split(",").length == 2) {
			String[] arr = coordinate.split(",");
			try {
				LatLng point = new LatLng(Double.parseDouble(arr[1]),
						Double.parseDouble(arr[0]));
				mBaiduMap.addOverlay(new MarkerOptions().position(point).icon(
						BitmapDescriptorFactory.fromResource(R.drawable.maker)));
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The map view is torn down before the activity's own onDestroy runs.
		mMapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}
}
