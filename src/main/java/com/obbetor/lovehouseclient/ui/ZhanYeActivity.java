/*
 * Shows the specialist market listing by giving ListDataActivity a title, a WenHuaAdapter over the
 * shared zhuanyeList, the getZhuanYe request, and ZHUANYE as its result code.
 */
package com.obbetor.lovehouseclient.ui;

import android.widget.BaseAdapter;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.adpter.WenHuaAdapter;
import com.obbetor.lovehouseclient.network.HttpNetWork;

/**
 * 专业市场
 */
public class ZhanYeActivity extends ListDataActivity {

	@Override
	protected String getTitleText() {
		return "专业市场";
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new WenHuaAdapter(this, ApplicationContext.zhuanyeList);
	}

	@Override
	protected void loadData() {
		HttpNetWork.getZhuanYe(this);
	}

	@Override
	protected int getCode() {
		return ApplicationContext.ZHUANYE;
	}
}
