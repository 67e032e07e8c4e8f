/*
 * Searches properties in the current city by name. The search button stores the trimmed keyword
 * and calls findLouPan with ApplicationContext.myLocation. When SECECTHOUSE arrives, onCode copies
 * the shared findLouPansList into this screen's own list. Tapping a result opens
 * PayingSellingHouseDetail with the house's fields passed as intent extras.
 */
package com.obbetor.lovehouseclient.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.adpter.SellingAdapter;
import com.obbetor.lovehouseclient.jsonbean.FindLouPan;
import com.obbetor.lovehouseclient.network.HttpNetWork;
import com.obbetor.lovehouseclient.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘搜索：按名称查找本城楼盘
 */
public class SellingSearchActivity extends ReceiverActivity implements
		AdapterView.OnItemClickListener {

	private EditText search_keyword;
	private String keyword = null;// 已提交的关键词
	private List<FindLouPan> houses = new ArrayList<FindLouPan>();
	private SellingAdapter sellAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selling_search);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.btn_search).setOnClickListener(this);
		search_keyword = (EditText) findViewById(R.id.search_keyword);
		ListView houseList = (ListView) findViewById(R.id.houseList);
		sellAdapter = new SellingAdapter(this, houses);
		houseList.setAdapter(sellAdapter);
		houseList.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btn_search:
			// An empty keyword is sent as it is; nothing is checked here.
			keyword = search_keyword.getText().toString().trim();
			HttpNetWork.findLouPan(this, ApplicationContext.myLocation, keyword);
			break;
		}
	}

	@Override
	protected void onCode(int code) {
		switch (code) {
		case ApplicationContext.SECECTHOUSE:// 按名称查到的本城楼盘
			// Before the first search the keyword is still null, so any SECECTHOUSE result
			// arriving then leaves the list untouched.
			if (keyword == null) {
				break;
			}
			// Copying into a private list keeps the adapter's data fixed until the next result,
			// even if the shared list changes in the meantime.
			houses.clear();
			houses.addAll(ApplicationContext.findLouPansList);
			sellAdapter.notifyDataSetChanged();
			// An empty result clears the visible list and also shows a not-found message.
			if (houses.size() == 0) {
				ToastUtils.showMessage(SellingSearchActivity.this, "没有找到相关楼盘");
			}
			break;
		}
	}

	/**
	 * 跳转正在销售楼盘详情
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes houses, the list behind sellAdapter, so it matches the row that was
		// tapped.
		FindLouPan house = houses.get(position);
		Intent intent = new Intent(SellingSearchActivity.this,
				PayingSellingHouseDetail.class);
		intent.putExtra("name", house.name);
		intent.putExtra("id", house.id);
		intent.putExtra("description", house.description);
		intent.putExtra("surrounding", house.surrounding);
		intent.putExtra("traffic", house.traffic);
		intent.putExtra("imgUrl", house.imgUrl);
		intent.putExtra("renovation", house.renovation);
		intent.putExtra("address", house.address);
		intent.putExtra("prize", house.prize);
		intent.putExtra("coordinate", house.coordinate);
		startActivity(intent);
	}
}
