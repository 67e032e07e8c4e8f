/*
 * Lists group purchases by giving ListDataActivity a title, a GruopsAdapter over the shared
 * myfFindLouPans list, a selectTeamPath request for the current ApplicationContext.userId, and
 * MyTUANGOU as its result code.
 */
package com.obbetor.lovehouseclient.ui;

import android.widget.BaseAdapter;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.adpter.GruopsAdapter;
import com.obbetor.lovehouseclient.network.HttpNetWork;

/**
 * 我的团购
 */
public class GroupBuyActivity extends ListDataActivity {

	@Override
	protected String getTitleText() {
		return "我的团购";
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new GruopsAdapter(this, ApplicationContext.myfFindLouPans);
	}

	@Override
	protected void loadData() {
		HttpNetWork.selectTeamPath(this, ApplicationContext.userId);
	}

	@Override
	protected int getCode() {
		return ApplicationContext.MyTUANGOU;
	}
}
