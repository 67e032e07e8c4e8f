/*
 * Lists cities from the shared ApplicationContext.cityList, which is loaded through getCityListw,
 * with GETCITY as the result code. Tapping a city stores it as ApplicationContext.myLocation,
 * opens MainActivity and closes this screen.
 */
package com.obbetor.lovehouseclient.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.adpter.CityAdapter;
import com.obbetor.lovehouseclient.network.HttpNetWork;

/**
 * 选择城市：选中的城市即当前城市（ApplicationContext.myLocation），然后进入主界面
 */
public class CityList extends ListDataActivity implements AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listview.setOnItemClickListener(this);
	}

	@Override
	protected String getTitleText() {
		return "选择城市";
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new CityAdapter(ApplicationContext.cityList, this);
	}

	@Override
	protected void loadData() {
		HttpNetWork.getCityListw(this);
	}

	@Override
	protected int getCode() {
		return ApplicationContext.GETCITY;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the same shared list the adapter was built on, so adapter rows and
		// cityList must stay in step.
		ApplicationContext.myLocation = ApplicationContext.cityList.get(position);
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	public void onClick(View v) {
		// Only the header's back image is handled here; super.onClick is not called.
		if (v.getId() == R.id.header_leftImg) {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// 从首页进来时首页已关闭，不选城市返回也要回到首页；引导页进来的直接退出
		if (getIntent().getStringExtra("guide") == null) {
			startActivity(new Intent(this, MainActivity.class));
		}
		super.onBackPressed();
	}
}
