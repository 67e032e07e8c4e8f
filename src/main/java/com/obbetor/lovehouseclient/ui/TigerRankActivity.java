/*
 * Shows the agent sales ranking through ListDataActivity. It overrides getLayoutId to use its own
 * tigerrank_activity layout and supplies a TigerRankdapter over the shared tigerRanksList, the
 * getlhSalesRank request, and TIGERRANK as its result code.
 */
package com.obbetor.lovehouseclient.ui;

import android.widget.BaseAdapter;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.adpter.TigerRankdapter;
import com.obbetor.lovehouseclient.network.HttpNetWork;

/**
 * 龙虎投资王（经纪人销售排行）
 */
public class TigerRankActivity extends ListDataActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.tigerrank_activity;
	}

	@Override
	protected String getTitleText() {
		return "龙虎投资王";
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new TigerRankdapter(this, ApplicationContext.tigerRanksList);
	}

	@Override
	protected void loadData() {
		HttpNetWork.getlhSalesRank(this);
	}

	@Override
	protected int getCode() {
		return ApplicationContext.TIGERRANK;
	}
}
