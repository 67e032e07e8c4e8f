/*
 * Fragment that only inflates the auction area layout for its container without attaching it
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
 * 楼盘详情的竞拍栏
 */
@SuppressLint("ValidFragment")
public class AuctionHouserAreaFramgent extends Fragment {

	public AuctionHouserAreaFramgent() {
	}

	public AuctionHouserAreaFramgent(Activity activity) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.auction_area_fragment, container, false);
	}

}
