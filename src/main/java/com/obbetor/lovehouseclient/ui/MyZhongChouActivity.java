/*
 * Lists crowdfunding entries by giving ListDataActivity a title, a MyZhongChouAdapter over the
 * shared myzhongcList, and MyZONGCHOU as its result code; the crowdfundingList request passes no
 * user id.
 */
package com.obbetor.lovehouseclient.ui;

import android.widget.BaseAdapter;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.adpter.MyZhongChouAdapter;
import com.obbetor.lovehouseclient.network.HttpNetWork;

/**
 * 我的众筹
 */
public class MyZhongChouActivity extends ListDataActivity {

	@Override
	protected String getTitleText() {
		return "我的众筹";
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new MyZhongChouAdapter(this, ApplicationContext.myzhongcList);
	}

	@Override
	protected void loadData() {
		HttpNetWork.crowdfundingList(this);
	}

	@Override
	protected int getCode() {
		return ApplicationContext.MyZONGCHOU;
	}
}
