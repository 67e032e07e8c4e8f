/*
 * Shows the cultural tourism property listing by giving ListDataActivity a title, a WenHuaAdapter
 * over the shared wenList, the getWenhua request, and WENHUA as its result code.
 */
package com.obbetor.lovehouseclient.ui;

import android.widget.BaseAdapter;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.adpter.WenHuaAdapter;
import com.obbetor.lovehouseclient.network.HttpNetWork;

/**
 * 文旅地产
 */
public class WenHuaActivity extends ListDataActivity {

	@Override
	protected String getTitleText() {
		return "文旅地产";
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new WenHuaAdapter(this, ApplicationContext.wenList);
	}

	@Override
	protected void loadData() {
		HttpNetWork.getWenhua(this);
	}

	@Override
	protected int getCode() {
		return ApplicationContext.WENHUA;
	}
}
