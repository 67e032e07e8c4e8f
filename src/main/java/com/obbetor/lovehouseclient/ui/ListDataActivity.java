/*
 * Template for list screens. onCreate sets the layout and title, links the list to an empty view
 * and to the subclass adapter, then calls loadData. When a broadcast arrives whose code matches
 * getCode, the adapter is notified, so the list redraws from data the adapter already holds.
 */
package com.obbetor.lovehouseclient.ui;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.obbetor.lovehouseclient.R;

/**
 * 列表页基类：标题栏和一个列表，进入时请求数据，收到对应的广播后刷新列表。
 * 子类只给出标题、请求、广播号和适配器（适配器直接用ApplicationContext里的列表）
 */
public abstract class ListDataActivity extends ReceiverActivity {

	protected ListView listview;

	private BaseAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout from getLayoutId must contain list_data_listview, list_data_empty and the
		// header title view.
		setContentView(getLayoutId(), getTitleText());

		listview = (ListView) findViewById(R.id.list_data_listview);
		listview.setEmptyView(findViewById(R.id.list_data_empty));
		// The adapter is in place before loadData runs, so a refresh broadcast always finds an
		// adapter.
		adapter = createAdapter();
		listview.setAdapter(adapter);
		loadData();
	}

	protected int getLayoutId() {
		return R.layout.list_data_activity;
	}

	/** 标题 */
	protected abstract String getTitleText();

	/** 列表的适配器 */
	protected abstract BaseAdapter createAdapter();

	/** 请求数据（HttpNetWork） */
	protected abstract void loadData();

	/** 数据到达时的广播号 */
	protected abstract int getCode();

	/** 数据已更新，刷新列表 */
	protected void refresh() {
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCode(int code) {
		if (code == getCode()) {
			refresh();
		}
	}
}
