/*
 * Price-lookup screen with three tabs: a city price list whose selection drives a trend chart, a
 * map tab hosting SelectPriceMapFragment, and a third tab that only changes which layouts are
 * visible. onCreate inflates the layout, selects tab 0, registers a receiver and asks HttpNetWork
 * for the city list. The receiver then reacts to broadcasts whose int extra names the kind of data
 * ready in ApplicationContext. A HOUSEPRICE broadcast refreshes the list, since the adapter reads
 * ApplicationContext.pricesList. Tapping a city requests its chart data, and a ZHEXIANTU broadcast
 * turns ApplicationContext.lineChartsList into a ChartView shown as the only page of the
 * ViewPager.
 */
package com.obbetor.lovehouseclient.ui;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.FindBaseActivity;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.adpter.HousePriceAdapter;
import com.obbetor.lovehouseclient.fragment.PriceFootFragment;
import com.obbetor.lovehouseclient.fragment.SelectPriceMapFragment;
import com.obbetor.lovehouseclient.jsonbean.HousePrice;
import com.obbetor.lovehouseclient.network.HttpNetWork;
import com.obbetor.lovehouseclient.util.ChartView;

import java.util.ArrayList;

/**
 * 查房价
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SelectPriceActivity extends FindBaseActivity implements 
													View.OnClickListener,AdapterView.OnItemClickListener{
	//header标题
	private ImageView header_leftImg;				//左侧返回按钮
	private TextView header_rightButton_two;	//右侧地图查询
	private FrameLayout auction_frame;
	
	/**
	 * 查房价
	 */
	private LinearLayout select_house_house_layout;
	private LinearLayout select_house_around_layout;
	private LinearLayout select_house_message_layout;
	 /**查房价图片*/
	private ImageView select_house_house_img;
	private ImageView select_house_around_img;
	private ImageView select_house_message_img;
	/**查房价文本*/
	private TextView select_house_house_text;
	private TextView select_house_around_text;
	private TextView select_house_message_text;
	
	/**
	 * 适配器
	 */
	private HousePriceAdapter housePriceAdapter = null;
	private ListView priceListView = null;
	private ViewPager viewpage = null;
	private LinearLayout sousuo = null;
	private LinearLayout select_house_frame  = null;
	private LinearLayout mapFjLayout = null;
	private LinearLayout jiLayout = null;
	//返回
	private ImageView back ;
	/**
	 * 广播接受
	 */
	private MyReceiver myReceiver = null;
	private FragmentTransaction mFragmentTransaction;
	private PriceFootFragment priceFootFragment;
	private SelectPriceMapFragment priceMapFragment;
	private FragmentManager fragmentManager ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The map SDK is initialized with the application context before the layout is set, so it
		// is ready before any map view or the map fragment is created.
		SDKInitializer.initialize(getApplicationContext());
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.select_price_layout);
		init_View();
		// init_title writes to views bound in init_View, so this order matters; calling it first
		// would dereference null fields.
		init_title(0);//0是默认选定查房价
		initReceiver();
		// The city list request is sent only after the receiver is registered, so its result
		// broadcast is not missed.
		HttpNetWork.listHpriceCity(this);
	}
	/**初始化广播*/
	private void initReceiver(){
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// The action and the extra key read in MyReceiver.onReceive are the same string; senders
		// must use both.
		filter.addAction("com.obbetor.lovehouseclient");
		registerReceiver(myReceiver, filter);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the receiver lives exactly as long as the
		// activity.
		unregisterReceiver(myReceiver);
	}


	private void init_View(){
		//ViewPage
		viewpage = (ViewPager) findViewById(R.id.viewpage);
		sousuo = (LinearLayout) findViewById(R.id.sousuo);
		select_house_frame  = (LinearLayout) findViewById(R.id.select_house_frame);
		mapFjLayout = (LinearLayout) findViewById(R.id.map_ll);
		jiLayout= (LinearLayout) findViewById(R.id.jilu);
		priceListView = (ListView) findViewById(R.id.select_price_listview);
		priceListView.setDividerHeight(0);
		priceListView.setOnItemClickListener(this);
		
		//适配器
		housePriceAdapter = new HousePriceAdapter(this, ApplicationContext.pricesList);
		priceListView.setAdapter(housePriceAdapter);
		
		//查房价
		select_house_house_layout = (LinearLayout) findViewById(R.id.select_house_house_layout);
		select_house_house_layout.setOnClickListener(this);
		//周边
		select_house_around_layout = (LinearLayout) findViewById(R.id.select_house_around_layout);
		select_house_around_layout.setOnClickListener(this);
		//房屋实勘
		select_house_message_layout = (LinearLayout) findViewById(R.id.select_house_message_layout);
		select_house_message_layout.setOnClickListener(this);
		//图片及文本
		select_house_house_img  = (ImageView) findViewById(R.id.select_house_house_img);
		select_house_around_img = (ImageView) findViewById(R.id.select_house_around_img);
		select_house_message_img  = (ImageView) findViewById(R.id.select_house_message_img);
		select_house_house_text = (TextView) findViewById(R.id.select_house_house_text);
		select_house_around_text  = (TextView) findViewById(R.id.select_house_around_text);
		select_house_message_text = (TextView) findViewById(R.id.select_house_message_text);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);

	}
	
	@Override
	public void onClick(View v) {
		// Clicks come from the back image and the three tab layouts registered in init_View; each
		// tab case only switches the shown tab through init_title.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		/**
		 * 查房价
		 */	
		case R.id.select_house_house_layout:
			init_title(0);
			break;
		/**
		 * 房价列表
		 */	
		case R.id.header_rightButton_two:
			Intent intent = new Intent(getApplicationContext(), SelectPriceTableActivity.class);
			startActivity(intent);
			break;
		/**
		 * 周边
		 */	
		case R.id.select_house_around_layout:
			init_title(1);
			break;
		/**
		 * 房屋实勘
		 */	
		case R.id.select_house_message_layout:
			init_title(2);
			break;
		}
	}
	/**
	 * 初始化title
	 */
	private void init_title(int tab){
		// tab must be 0, 1 or 2; any other value changes nothing. Each case draws its own icon
		// pressed and its text in #c40000, greys the other two, then sets which of the search bar,
		// chart frame, map container and jilu layout are visible.
		switch (tab) {
		/**
		 * 查房价title
		 */
		case 0:
			select_house_house_img.setBackgroundResource(R.drawable.house_press);
			select_house_house_text.setTextColor(Color.parseColor("#c40000"));
			select_house_around_img.setBackgroundResource(R.drawable.around_normal);
			select_house_around_text.setTextColor(Color.parseColor("#6C6C6C"));
			select_house_message_img.setBackgroundResource(R.drawable.message_normal);
			select_house_message_text.setTextColor(Color.parseColor("#6C6C6C"));
			sousuo.setVisibility(View.GONE);
			select_house_frame.setVisibility(View.VISIBLE);//看ViewPage
			mapFjLayout.setVisibility(View.GONE);
			jiLayout.setVisibility(View.VISIBLE);
			
			break;
		/**
		 * 周边title点击
		 */
		case 1:
			select_house_house_img.setBackgroundResource(R.drawable.house_normal);
			select_house_house_text.setTextColor(Color.parseColor("#6C6C6C"));
			select_house_around_img.setBackgroundResource(R.drawable.around_press);
			select_house_around_text.setTextColor(Color.parseColor("#c40000"));
			select_house_message_img.setBackgroundResource(R.drawable.message_normal);
			select_house_message_text.setTextColor(Color.parseColor("#6C6C6C"));
			sousuo.setVisibility(View.VISIBLE);
			select_house_frame.setVisibility(View.GONE);//看ViewPage
			mapFjLayout.setVisibility(View.VISIBLE);
			jiLayout.setVisibility(View.GONE);
			// The map fragment is created and added to map_ll only on the first visit to tab 1;
			// later visits just make map_ll visible again and keep the same fragment instance.
			if (priceMapFragment == null) {
				fragmentManager = getSupportFragmentManager();
				mFragmentTransaction = fragmentManager.beginTransaction();
				mFragmentTransaction.add(R.id.map_ll, priceMapFragment = new SelectPriceMapFragment(this)).commit();
			}
			break;
		/**
		 * 房屋实勘
		 */
		case 2:
			select_house_house_img.setBackgroundResource(R.drawable.house_normal);
			select_house_house_text.setTextColor(Color.parseColor("#6C6C6C"));
			select_house_around_img.setBackgroundResource(R.drawable.around_normal);
			select_house_around_text.setTextColor(Color.parseColor("#6C6C6C"));
			select_house_message_img.setBackgroundResource(R.drawable.message_press);
			select_house_message_text.setTextColor(Color.parseColor("#c40000"));
			sousuo.setVisibility(View.GONE);
			select_house_frame.setVisibility(View.GONE);//看ViewPage
			mapFjLayout.setVisibility(View.GONE);
			jiLayout.setVisibility(View.VISIBLE);
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes ApplicationContext.pricesList directly, matching the adapter's list,
		// which has no header rows.
		HousePrice housePrice = ApplicationContext.pricesList.get(position);
		HttpNetWork.listHousCharts(SelectPriceActivity.this, housePrice.hous_city);
		// The flag and the selected index in ApplicationContext.indexmys are both set before
		// notifyDataSetChanged, so the redraw sees the new selection.
		housePriceAdapter.setFlag(true);
		ApplicationContext.indexmys = position;
		housePriceAdapter.notifyDataSetChanged();
	}
	
	//查房价返回数据广播
		private class MyReceiver extends BroadcastReceiver{
			@Override
			public void onReceive(Context context, Intent intent) {
				// A missing extra reads as 0, and a type matching neither case is ignored.
				int type = intent.getIntExtra("com.obbetor.lovehouseclient",0);
				switch (type) {
				//城市列表
				case ApplicationContext.HOUSEPRICE:
					housePriceAdapter.notifyDataSetChanged();
					break;
				case ApplicationContext.ZHEXIANTU:{
					String cityName = "";
					// Both arrays are sized from the list and filled in order: timeS holds each
					// month, percent each tprice as text, and cityName ends as the hous_city of
					// the last entry.
					String timeS[] = new String[ApplicationContext.lineChartsList.size()];
					String percent[] = new String[ApplicationContext.lineChartsList.size()];
					
					for (int i = 0; i < ApplicationContext.lineChartsList.size(); i++) {
						timeS[i] = ApplicationContext.lineChartsList.get(i).month;
						percent[i] = ApplicationContext.lineChartsList.get(i).tprice;
						cityName = ApplicationContext.lineChartsList.get(i).hous_city;
					}
					// With an empty list the arrays are empty, so this break must come before
					// percent[0] is read.
					if (ApplicationContext.lineChartsList.size() == 0) {
						break;// 该城市没有走势数据
					}
					// Each tprice must parse as a whole number, or Integer.parseInt throws
					// NumberFormatException. For three points 100, 150 and 200, the loops give
					// minnum 100 and maxnum 200.
					int minnum = Integer.parseInt(percent[0]);
					int maxnum = Integer.parseInt(percent[0]);
					if(ApplicationContext.lineChartsList.size() != 1){
						for (int i = 0; i < ApplicationContext.lineChartsList.size(); i++) {
							if (Integer.parseInt(percent[i]) < minnum) {
								minnum = Integer.parseInt(percent[i]);
							}
						}
						for (int i = 0; i < ApplicationContext.lineChartsList.size(); i++) {
							if (Integer.parseInt(percent[i]) >= maxnum) {
								maxnum = Integer.parseInt(percent[i]);
							}
						}
					} else {
						// 只有一个点时纵轴从0开始
						minnum = 0;
					}
					// 填充数据
					ChartView myView = new ChartView(SelectPriceActivity.this);
					// The seven axis labels step by a fifth of the range using integer division,
					// and the last one reaches one step past maxnum. With minnum 100 and maxnum
					// 200 they are 100, 120, 140, 160, 180, 200 and 220. With a single point of
					// 500, minnum is 0 and they are 0, 100, 200, 300, 400, 500 and 600.
					myView.SetInfo(timeS,
							new String[] { String.valueOf(minnum),
									String.valueOf((maxnum - minnum)/5+minnum),
									String.valueOf((maxnum - minnum)*2/5+minnum),
									String.valueOf((maxnum - minnum)*3/5+minnum),
									String.valueOf((maxnum - minnum)*4/5+minnum),
									String.valueOf(maxnum),
									String.valueOf((maxnum - minnum)*6/5+minnum) }, percent,"       房价走势图:"+cityName);
					
					// Declared final so the anonymous PagerAdapter can read it; it holds the
					// single chart page.
					final ArrayList<View> views = new ArrayList<View>();
					views.add(myView);
					// A new adapter replaces the old one on every chart broadcast, so the pager
					// shows only the latest city's chart.
					PagerAdapter mPagerAdapter = new PagerAdapter() {
						@Override
						public boolean isViewFromObject(View view, Object object) {
							// The page object returned by instantiateItem is the view itself, so
							// identity comparison is enough.
							return view == object;
						}

						@Override
						public int getCount() {
							return views.size();
						}

						@Override
						public void destroyItem(View container, int position,
								Object object) {
							((android.support.v4.view.ViewPager) container).removeView(views.get(position));
						}

						// Adds the stored view to the pager and returns that same view as the page
						// key.
						@Override
						public Object instantiateItem(View container,
								int position) {
							(( android.support.v4.view.ViewPager) container).addView(views.get(position));
							return views.get(position);
						}
					};
					viewpage.setAdapter(mPagerAdapter);
				  }
				  break;
				}
			}	
		}
	
}
