/*
 * Lists the user's auctions by giving ListDataActivity a title, a MyPaiPaiAdapter over the shared
 * myJpaiList, an auctionList request for ApplicationContext.userId, and MYJINGPAI as its result
 * code.
 */
package com.obbetor.lovehouseclient.ui;

import android.widget.BaseAdapter;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.adpter.MyPaiPaiAdapter;
import com.obbetor.lovehouseclient.network.HttpNetWork;

/**
 * 我的拍拍（我的竞拍）
 */
public class MyPaiPaiActivity extends ListDataActivity {

	@Override
	protected String getTitleText() {
		return "我的拍拍";
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new MyPaiPaiAdapter(this, ApplicationContext.myJpaiList);
	}

	@Override
	protected void loadData() {
		HttpNetWork.auctionList(this, ApplicationContext.userId);
	}

	@Override
	protected int getCode() {
		return ApplicationContext.MYJINGPAI;
	}
}
