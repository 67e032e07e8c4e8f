/*
 * Shows one project's floor-plan images as swipeable pages. onCreate registers a receiver and then
 * asks HttpNetWork.selectHouseTypePath for the plans. The reply arrives as a HUXING broadcast,
 * with the data left in ApplicationContext.huXingsList. Each entry's comma-separated imgUrl
 * becomes one page per URL, and the page listener keeps the "（n/total）" counter in step with the
 * visible page.
 */
package com.obbetor.lovehouseclient.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.network.HttpNetWork;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class HuXingActivity extends Activity implements View.OnClickListener {

	private FinalBitmap fb;
	private MyReceiver myReceiver = null;
	private ImageView back = null;
	private String houseId = null;
	private ViewPager pick_view = null;// 图片浏览
	private TextView title = null;// 标题
	private ImageView img_iv = null;// 图片
	private TextView geshu = null;// 个数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huxing_activity);
		houseId = getIntent().getStringExtra("houseId");
		fb = FinalBitmap.create(this);
		initview();
		initReceiver();
		// Called after initReceiver, so the HUXING broadcast has a registered receiver when it is
		// sent.
		loadHouseTypes(houseId);
	}

	/** 查询户型，结果由广播HUXING送回 */
	protected void loadHouseTypes(String houseId) {
		HttpNetWork.selectHouseTypePath(this, houseId);
	}

	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseclient");
		// 注册
		registerReceiver(myReceiver, filter);
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int type = intent.getIntExtra("com.obbetor.lovehouseclient", 0);
			switch (type) {
			case ApplicationContext.HUXING:
				// With an empty list no adapter is set, and the pager stays empty.
				if (ApplicationContext.huXingsList.size() != 0) {
					final ArrayList<View> views = new ArrayList<View>();
					// Total image count across all entries. Example: entries "a,b" and "c" give 3,
					// shown as "（1/3）".
					int lengstr = 0;
					for (int j = 0; j < ApplicationContext.huXingsList.size(); j++) {
						String[] imgurl = ApplicationContext.huXingsList
								.get(j).imgUrl.split(",");
						lengstr += imgurl.length;
					}

					for (int j = 0; j < ApplicationContext.huXingsList.size(); j++) {
						// Overwritten on each pass, so the title ends as the last entry's project
						// name.
						title.setText(ApplicationContext.huXingsList.get(j).projectName);
						geshu.setText("（1/" + lengstr + "）");
						LayoutInflater mInflater = LayoutInflater
								.from(HuXingActivity.this);
						for (int i = 0; i < ApplicationContext.huXingsList
								.get(j).imgUrl.split(",").length; i++) {
							View view1 = mInflater.inflate(
									R.layout.huxing_view, null);
							views.add(view1);
							img_iv = (ImageView) view1
									.findViewById(R.id.img_iv);
							fb.display(
									img_iv,
									ApplicationContext.huXingsList.get(j).imgUrl
											.split(",")[i]);
						}
					}

					// Serves the views built above. instantiateItem adds the view and returns it
					// as the key, so isViewFromObject can compare by identity, and destroyItem
					// removes the same view.
					PagerAdapter mPagerAdapter = new PagerAdapter() {

						@Override
						public boolean isViewFromObject(View arg0, Object arg1) {
							return arg0 == arg1;
						}

						@Override
						public int getCount() {
							return views.size();
						}

						@Override
						public void destroyItem(View container, int position,
								Object object) {
							((ViewPager) container)
									.removeView(views.get(position));
						}

						@Override
						public Object instantiateItem(View container,
								int position) {
							((ViewPager) container).addView(views
									.get(position));
							return views.get(position);
						}

					};

					pick_view.setAdapter(mPagerAdapter);
				}
				break;
			}
		}
	}

	/**
	 * Must mirror the registration in onCreate, or the receiver stays bound to a finished
	 * activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注销广播
		unregisterReceiver(myReceiver);
	}

	private void initview() {
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		pick_view = (ViewPager) findViewById(R.id.pick_view);// 图片浏览
		pick_view.setOnPageChangeListener(new MyOnPageChangeListener());
		title = (TextView) findViewById(R.id.title);
		geshu = (TextView) findViewById(R.id.geshu);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:// 点击返回
			finish();
			break;
		}
	}

	/**
	 * Updates title and counter when the page changes. It reads huXingsList, which is non-empty
	 * whenever pages exist.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			title.setText(ApplicationContext.huXingsList.get(0).projectName);
			final ArrayList<View> views = new ArrayList<View>();
			int lengstr = 0;
			for (int j = 0; j < ApplicationContext.huXingsList.size(); j++) {
				String[] imgurl = ApplicationContext.huXingsList.get(j).imgUrl
						.split(",");
				lengstr += imgurl.length;
			}
			for (int j = 0; j < ApplicationContext.huXingsList.size(); j++) {
				title.setText(ApplicationContext.huXingsList.get(j).projectName);
				geshu.setText("（1/" + lengstr + "）");
				LayoutInflater mInflater = LayoutInflater
						.from(HuXingActivity.this);
				for (int i = 0; i < ApplicationContext.huXingsList.get(j).imgUrl
						.split(",").length; i++) {
					View view1 = mInflater.inflate(R.layout.huxing_view, null);
					views.add(view1);
					img_iv = (ImageView) view1.findViewById(R.id.img_iv);
					fb.display(
							img_iv,
							ApplicationContext.huXingsList.get(j).imgUrl
									.split(",")[i]);
					// The counter is position + 1 over the total. Example: position 2 of 3 images
					// shows "（3/3）".
					geshu.setText("（" + (position + 1) + "/" + lengstr + "）");
				}
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}

}
