/*
 * Shows the office building listing by giving ListDataActivity a title, a WenHuaAdapter over the
 * shared xieziList, the getXiez request, and XieZI as its result code.
 */
package com.obbetor.lovehouseclient.ui;

import android.widget.BaseAdapter;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.adpter.WenHuaAdapter;
import com.obbetor.lovehouseclient.network.HttpNetWork;

/**
 * 写字楼
 */
public class XiewZiLouActivity extends ListDataActivity {

	@Override
	protected String getTitleText() {
		return "写字楼";
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new WenHuaAdapter(this, ApplicationContext.xieziList);
	}

	@Override
	protected void loadData() {
		HttpNetWork.getXiez(this);
	}

	@Override
	protected int getCode() {
		return ApplicationContext.XieZI;
	}
}
