/*
 * Shows the user's appointments in one list. Loading is done by myIntentPath for
 * ApplicationContext.userId. refresh then merges the shared intentYs and yesintentYs lists into a
 * private list, which is the list the adapter reads.
 */
package com.obbetor.lovehouseclient.ui;

import android.widget.BaseAdapter;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.adpter.MyIntentAdapter;
import com.obbetor.lovehouseclient.jsonbean.IntentY;
import com.obbetor.lovehouseclient.network.HttpNetWork;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约（意向）：未评价和已评价的预约合在一个列表里
 */
public class MyIntentActivity extends ListDataActivity {

	private List<IntentY> intents = new ArrayList<IntentY>();

	@Override
	protected String getTitleText() {
		return "我的预约";
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new MyIntentAdapter(this, intents);
	}

	@Override
	protected void loadData() {
		HttpNetWork.myIntentPath(this, ApplicationContext.userId);
	}

	@Override
	protected int getCode() {
		return ApplicationContext.YUYUE;
	}

	@Override
	protected void refresh() {
		// Clearing first keeps repeated refreshes from duplicating rows. intentYs entries come
		// first, and the list is filled before super.refresh runs.
		intents.clear();
		intents.addAll(ApplicationContext.intentYs);
		intents.addAll(ApplicationContext.yesintentYs);
		super.refresh();
	}
}
