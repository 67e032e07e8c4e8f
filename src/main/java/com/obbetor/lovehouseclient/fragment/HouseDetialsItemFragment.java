/*
 * Fragment that only inflates the house details item layout for its container without attaching it
 * there. The constructor that takes an Activity ignores it, and the no-argument constructor lets
 * the system recreate the fragment.
 */
package com.obbetor.lovehouseclient.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetor.lovehouseclient.R;

/**
 * 楼盘详情底部的楼盘信息栏
 */
@SuppressLint("ValidFragment")
public class HouseDetialsItemFragment extends Fragment {

	public HouseDetialsItemFragment() {
	}

	public HouseDetialsItemFragment(Activity activity) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.house_details_item_fragment, container, false);
	}

}
