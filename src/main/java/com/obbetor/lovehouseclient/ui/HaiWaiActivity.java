/*
 * Shows the overseas property listing by giving ListDataActivity a title, a WenHuaAdapter over the
 * shared haiwaiList, the getHai request, and HAIWAI as its result code.
 */
package com.obbetor.lovehouseclient.ui;

import android.widget.BaseAdapter;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.adpter.WenHuaAdapter;
import com.obbetor.lovehouseclient.network.HttpNetWork;

/**
 * 海外地产
 */
public class HaiWaiActivity extends ListDataActivity {

	@Override
	protected String getTitleText() {
		return "海外地产";
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new WenHuaAdapter(this, ApplicationContext.haiwaiList);
	}

	@Override
	protected void loadData() {
		HttpNetWork.getHai(this);
	}

	@Override
	protected int getCode() {
		return ApplicationContext.HAIWAI;
	}
}
