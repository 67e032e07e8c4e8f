/*
 * Shows the city complex listing by giving ListDataActivity a title, a CityZHAdapter over the
 * shared ApplicationContext.citylList, the getCityZH request that loads it, and CITYGTT as its
 * result code.
 */
package com.obbetor.lovehouseclient.ui;

import android.widget.BaseAdapter;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.adpter.CityZHAdapter;
import com.obbetor.lovehouseclient.network.HttpNetWork;

/**
 * 城市综合体
 */
public class CityZongHeActivity extends ListDataActivity {

	@Override
	protected String getTitleText() {
		return "城市综合体";
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new CityZHAdapter(this, ApplicationContext.citylList);
	}

	@Override
	protected void loadData() {
		HttpNetWork.getCityZH(this);
	}

	@Override
	protected int getCode() {
		return ApplicationContext.CITYGTT;
	}
}
