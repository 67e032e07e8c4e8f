/*
 * Fragment that inflates the house_map layout and returns it as its view with no further setup.
 */
package com.obbetor.lovehouseclient.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapView;
import com.obbetor.lovehouseclient.R;

@SuppressLint("ValidFragment")
public class SelectPriceMapFragment extends Fragment {
	private Activity ac;
	private View Layout;
	MapView mMapView = null;
	BaiduMap mBaiduMap;
	private BitmapDescriptor mIconMaker;
	public SelectPriceMapFragment() {
	}
	/**
	 * Keeps the given activity in ac; when the framework recreates the fragment it calls the
	 * no-argument constructor instead, leaving ac null.
	 */
	public SelectPriceMapFragment(Activity activity) {
		ac = activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false for attachToRoot lets the container attach the returned view itself.
		Layout = inflater.inflate(R.layout.house_map, container, false);
		
		
		
		return Layout;
	}
}
