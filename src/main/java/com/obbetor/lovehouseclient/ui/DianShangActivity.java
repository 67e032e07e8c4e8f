/*
 * Shows the e-commerce park listing by giving ListDataActivity a title, a WenHuaAdapter over the
 * shared dianshangList, the getDianShang request, and DIANSHANG as its result code.
 */
package com.obbetor.lovehouseclient.ui;

import android.widget.BaseAdapter;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.adpter.WenHuaAdapter;
import com.obbetor.lovehouseclient.network.HttpNetWork;

/**
 * 电商产业园
 */
public class DianShangActivity extends ListDataActivity {

	@Override
	protected String getTitleText() {
		return "电商产业园";
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new WenHuaAdapter(this, ApplicationContext.dianshangList);
	}

	@Override
	protected void loadData() {
		HttpNetWork.getDianShang(this);
	}

	@Override
	protected int getCode() {
		return ApplicationContext.DIANSHANG;
	}
}
