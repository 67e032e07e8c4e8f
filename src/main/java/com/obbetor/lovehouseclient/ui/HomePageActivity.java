/*
 * Shows the home screen: a row of feature tiles that open other activities, a list of group-buy
 * properties, and an advertisement carousel in a ViewPager. onCreate binds the views, registers a
 * broadcast receiver and asks HttpNetWork for group-buy entries near ApplicationContext.myLocation
 * and for the ad list. The receiver then reads shared ApplicationContext data: it refreshes the
 * list, shows a join result, or builds the ad pages. Two scheduled executors send message 0 to the
 * main-thread handler every 3 seconds, and the handler moves the pager to currentItem. currentItem
 * is shared by the scroll task, the page listener and the handler.
 */
package com.obbetor.lovehouseclient.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.adpter.TeamAdapter;
import com.obbetor.lovehouseclient.jsonbean.FindLouPan;
import com.obbetor.lovehouseclient.network.HttpNetWork;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;

@SuppressLint("NewApi")
public class HomePageActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private LinearLayout index_selling_layout, index_team_buy_layout,
			index_crowd_house_layout, index_auction_house_layout,
			index_around_house_layout, most_otn;
	private TextView mian_header_rightText, mian_header_leftTxt;
	private LinearLayout letf_ll;
	private ImageView header_leftImg;
	private int index = 0;
	private ViewPager advPager = null;
	private ScheduledExecutorService scheduledExecutorService;
	private int currentItem = 0;
	private List<View> dots;
	/**
	 * Holds the HTML content of the most recently selected ad, rendered into autoScrollTextView.
	 */
	private String advString = "";
	private TextView autoScrollTextView;
	private MyReceiver myReceiver = null;
	private TextView viewGroup;
	private ListView mScrollView;
	private FinalBitmap fb;
	/**
	 * Holds the comma-separated parts of the last ad imgUrl processed, of which only the first
	 * part is displayed.
	 */
	private String[] tr = new String[0];
	FinalHttp fh;
	/**
	 * One inflated adv_item page per ad, appended to during each ADVLIST broadcast; the pager
	 * adapter's count and pages come straight from this list.
	 */
	final ArrayList<View> views = new ArrayList<View>();
	private TeamAdapter allAdapter;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; 0 means the first
	 * press always shows it.
	 */
	private long exitTime = 0;
	private LinearLayout tiger_bang;
	private ScrollView sView = null;// 首页上的总scrollview
	private Handler mHandler = new Handler();
	
	/**
	 * Created on the main thread, so its messages run there; the executor threads only send
	 * message 0 here, because pager changes must happen on the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				advPager.setCurrentItem(currentItem);
				break;
			default:
				break;
			}
		}

	};
	private ScheduledExecutorService scheduledExecutor;//定时器

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.index_layout);
		initView();
		initReceiver();
		// Both requests run before the ad timer starts, but the pager stays empty until an ADVLIST
		// broadcast gives it an adapter.
		HttpNetWork.selectgroupbuyFind(HomePageActivity.this,
				ApplicationContext.myLocation);
		// The executor created next runs ScrollTask every 3 seconds after a 3-second delay and
		// lives until onDestroy.
		HttpNetWork.getAdv(HomePageActivity.this);
		// 自动循环播放广告
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// 每隔3秒，切换图片
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 3, 3,
				TimeUnit.SECONDS);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	 /**
	  * Posts the scroll so it runs after pending layout work on the main thread; it scrolls to
	  * (10, 10) rather than exactly (0, 0).
	  */
	 public void scrollToTop() {
	        Runnable scrollViewRunable = new Runnable() {
	            public void run() {
	                sView.scrollTo(10, 10);
	            }
	        };
	        mHandler.post(scrollViewRunable);
	    }
	// 初始化数据

	private void initView() {
		mian_header_rightText = (TextView) findViewById(R.id.mian_header_rightText);
		mian_header_rightText.setOnClickListener(this);
		mian_header_leftTxt = (TextView) findViewById(R.id.mian_header_leftTxt);
		mian_header_leftTxt.setText(ApplicationContext.myLocation);
		letf_ll = (LinearLayout) findViewById(R.id.letf_ll);
		letf_ll.setOnClickListener(this);
		index_selling_layout = (LinearLayout) findViewById(R.id.index_selling_layout);
		index_selling_layout.setOnClickListener(this);
		index_team_buy_layout = (LinearLayout) findViewById(R.id.index_team_buy_layout);
		index_team_buy_layout.setOnClickListener(this);
		index_crowd_house_layout = (LinearLayout) findViewById(R.id.index_crowd_house_layout);
		index_crowd_house_layout.setOnClickListener(this);
		index_auction_house_layout = (LinearLayout) findViewById(R.id.index_auction_house_layout);
		index_auction_house_layout.setOnClickListener(this);
		index_around_house_layout = (LinearLayout) findViewById(R.id.index_around_house_layout);
		index_around_house_layout.setOnClickListener(this);
		most_otn = (LinearLayout) findViewById(R.id.most_otn);
		most_otn.setOnClickListener(this);
		tiger_bang = (LinearLayout) findViewById(R.id.tiger_bang);
		tiger_bang.setOnClickListener(this);
		autoScrollTextView = (TextView) findViewById(R.id.textMsg);
		viewGroup = (TextView) findViewById(R.id.viewGroup);
		mScrollView = (ListView) findViewById(R.id.team_pullList);
		mian_header_leftTxt.setText(ApplicationContext.myLocation);
		// The adapter wraps the shared findTuanGouList, so a TUANGOUHOUSE broadcast only needs
		// notifyDataSetChanged to show new entries.
		allAdapter = new TeamAdapter(this, ApplicationContext.findTuanGouList);
		mScrollView.setAdapter(allAdapter);
		mScrollView.setOnItemClickListener(this);
		fb = FinalBitmap.create(this);
		sView = (ScrollView)findViewById(R.id.sv); 
		// No adapter is set here; the pager gets its adapter, its page listener and the dots list
		// only when the ad list arrives.
		advPager = (ViewPager) findViewById(R.id.fragment_viewpage);

	}

	/**
	 * Listens for the app's own action string; it must be unregistered in onDestroy to match this
	 * registration.
	 */
	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseclient");
		registerReceiver(myReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the ScrollTask timer started in onCreate; the onStart timer is already shut down
		// by onStop.
		scheduledExecutorService.shutdown();
		unregisterReceiver(myReceiver);
	}

	// Activity可见时，启动图片自动播放
	@Override
	public void onStart() {
		super.onStart();

		// A new executor is made on every onStart because a shut-down executor cannot be reused;
		// onStop shuts this one down.
		scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutor.scheduleAtFixedRate(new MyPageTask(), 3, 3,
				TimeUnit.SECONDS);
	}

	// Activity不可见时，停止图片自动播放
	@Override
	public void onStop() {
		// Stops MyPageTask before the activity stops, so no more page messages are queued while it
		// is hidden.
		scheduledExecutor.shutdown();
		super.onStop();
	}

	@Override
	public void onClick(View v) {

		// Dispatches on the clicked view's id; every branch starts another activity, and only the
		// city-list branches also finish this one.
		switch (v.getId()) {
		case R.id.header_leftImg:
			// 打开城市列表
			Intent intent = new Intent(HomePageActivity.this, CityList.class);
			startActivity(intent);
			// The home screen is finished once the city list opens, so it has to be created again
			// after a city is picked.
			finish();
			break;
		case R.id.mian_header_rightText:
			// 打开拖电地图界面

			Intent intent1 = new Intent(HomePageActivity.this,
					SelectMapHouseActivity.class);
			startActivity(intent1);

			break;
		case R.id.letf_ll:
			// 打开城市列表
			Intent intent2 = new Intent(HomePageActivity.this, CityList.class);
			startActivity(intent2);
			finish();
			break;
		case R.id.mian_header_leftTxt:
			// 打开城市列表
			Intent intent3 = new Intent(HomePageActivity.this, CityList.class);
			startActivity(intent3);
			finish();
			break;
		case R.id.index_selling_layout:
			// 特价房
			Intent intentSelling = new Intent(HomePageActivity.this,
					SellingHouseActivity.class);
			startActivity(intentSelling);
			break;
		case R.id.index_team_buy_layout:
			// 房地产团购
			Intent intentTeamBuy = new Intent(HomePageActivity.this,
					TeamBuyActivity.class);
			startActivity(intentTeamBuy);
			break;
		case R.id.index_crowd_house_layout:
			// 众筹买房
			Intent intentCrowdHouse = new Intent(HomePageActivity.this,
					CrowdHouseActivity.class);
			startActivity(intentCrowdHouse);
			break;
		case R.id.index_auction_house_layout:
			// 竞价买房
			if (ApplicationContext.userId == null) {
				Intent intentAuctionHouse = new Intent(HomePageActivity.this,
						RegeisterHouseActivity.class);
				startActivity(intentAuctionHouse);
			} else {
				startActivity(new Intent(HomePageActivity.this, AcutionHouseActivity.class));
			}
			break;
		case R.id.index_around_house_layout:
			// 低价买房
			Intent intentAroundHouse = new Intent(HomePageActivity.this,
					SelectPriceActivity.class);
			startActivity(intentAroundHouse);
			break;

		case R.id.most_otn:
			// 全城最热
			Intent HotIntent = new Intent(HomePageActivity.this,
					MeterHousingActivity.class);
			startActivity(HotIntent);
			break;
		case R.id.cityzh:
			// 城市综合
			Intent cityzhIntent = new Intent(HomePageActivity.this,
					CityZongHeActivity.class);
			startActivity(cityzhIntent);
			break;
		case R.id.wenhua:
			Intent wenhuaIntent = new Intent(HomePageActivity.this,
					WenHuaActivity.class);
			startActivity(wenhuaIntent);
			break;

		case R.id.wzhuanye:
			Intent wzIntent = new Intent(HomePageActivity.this,
					ZhanYeActivity.class);
			startActivity(wzIntent);
			break;

		case R.id.dianshang:
			Intent dsIntent = new Intent(HomePageActivity.this,
					DianShangActivity.class);
			startActivity(dsIntent);
			break;
		case R.id.xiezilou:
			Intent xzlInent = new Intent(HomePageActivity.this,
					XiewZiLouActivity.class);
			startActivity(xzlInent);
			break;
		case R.id.haiwaidichan:
			Intent dcInent = new Intent(HomePageActivity.this,
					HaiWaiActivity.class);
			startActivity(dcInent);
			break;
		case R.id.tiger_bang:
			Intent dcInent1 = new Intent(HomePageActivity.this,
					TigerRankActivity.class);
			startActivity(dcInent1);
			break;
		}

	}

	/**
	 * 广播接收
	 */
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// The extra uses the same key as the action; a missing extra gives 0, which runs no
			// case unless one of the constants is 0.
			int type = intent.getIntExtra("com.obbetor.lovehouseclient", 0);

			switch (type) {

			case ApplicationContext.TUANGOUHOUSE:
				allAdapter.notifyDataSetChanged();
				break;

			case ApplicationContext.CANJIATUANGOU:
				if ("ok".equals(ApplicationContext.addTuangou)) {
					Toast.makeText(HomePageActivity.this, "团购成功",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(HomePageActivity.this,
							ApplicationContext.addTuangou, Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case ApplicationContext.ADVLIST:

				LayoutInflater mInflater = LayoutInflater.from(context);

				// Each ad gets its own page, and its image is loaded asynchronously by FinalBitmap
				// into the page's avd_img view.
				for (int i = 0; i < ApplicationContext.advLists.size(); i++) {
					View view = mInflater.inflate(R.layout.adv_item, null);
					views.add(view);
					ImageView mPopupImg = (ImageView) view
							.findViewById(R.id.avd_img);
					// Only the first URL is shown; for example "a.jpg,b.jpg" splits into two parts
					// and only "a.jpg" is displayed.
					tr = ApplicationContext.advLists.get(i).imgUrl.split(",");
					fb.display(mPopupImg, tr[0]);

				}

				advPager = (ViewPager) findViewById(R.id.fragment_viewpage);
				advPager.setOnPageChangeListener(new MyPageChangeListener());

				// The anonymous adapter serves the shared views list, so each page object is the
				// View itself.
				PagerAdapter mPagerAdapter = new PagerAdapter() {

					@Override
					public boolean isViewFromObject(View arg0, Object arg1) {

						// Works because instantiateItem returns the page View itself as the key
						// object.
						return arg0 == arg1;
					}

					@Override
					public int getCount() {

						return views.size();
					}

					@Override
					public void destroyItem(View container, int position,
							Object object) {
						((ViewPager) container).removeView(views.get(position));
					}

					// 这个方法用来实例化页卡
					@Override
					public Object instantiateItem(View container, int position) {

						// The page click listener only re-sends message 0, which sets the pager to
						// currentItem again.
						View imageView = views.get(position);
						imageView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								handler.sendEmptyMessage(0);

							}
						});

						((ViewPager) container).addView(views.get(position));

						// The dot list is rebuilt on each page instantiation, holding min(ad
						// count, 6) dot views; dots 1 up to that count minus one are made visible.
						dots = new ArrayList<View>();
						if (views.size() == 1) {
							dots.add(findViewById(R.id.v_dot0));

						}
						if (views.size() == 2) {
							dots.add(findViewById(R.id.v_dot0));
							dots.add(findViewById(R.id.v_dot1));
							View v_dot1 = findViewById(R.id.v_dot1);
							v_dot1.setVisibility(View.VISIBLE);
						} else if (views.size() == 3) {
							dots.add(findViewById(R.id.v_dot0));
							dots.add(findViewById(R.id.v_dot1));
							dots.add(findViewById(R.id.v_dot2));
							View v_dot1 = findViewById(R.id.v_dot1);
							v_dot1.setVisibility(View.VISIBLE);
							View v_dot2 = findViewById(R.id.v_dot2);
							v_dot2.setVisibility(View.VISIBLE);
						} else if (views.size() == 4) {

							dots.add(findViewById(R.id.v_dot0));
							dots.add(findViewById(R.id.v_dot1));
							dots.add(findViewById(R.id.v_dot2));
							dots.add(findViewById(R.id.v_dot3));
							View v_dot1 = findViewById(R.id.v_dot1);
							v_dot1.setVisibility(View.VISIBLE);
							View v_dot2 = findViewById(R.id.v_dot2);
							v_dot2.setVisibility(View.VISIBLE);
							View v_dot3 = findViewById(R.id.v_dot3);
							v_dot3.setVisibility(View.VISIBLE);
						}

						else if (views.size() == 5) {
							dots.add(findViewById(R.id.v_dot0));
							dots.add(findViewById(R.id.v_dot1));
							dots.add(findViewById(R.id.v_dot2));
							dots.add(findViewById(R.id.v_dot3));
							dots.add(findViewById(R.id.v_dot4));

							View v_dot1 = findViewById(R.id.v_dot1);
							v_dot1.setVisibility(View.VISIBLE);
							View v_dot2 = findViewById(R.id.v_dot2);
							v_dot2.setVisibility(View.VISIBLE);
							View v_dot3 = findViewById(R.id.v_dot3);
							v_dot3.setVisibility(View.VISIBLE);
							View v_dot4 = findViewById(R.id.v_dot4);
							v_dot4.setVisibility(View.VISIBLE);
						}

						else if (views.size() >= 6) {
							dots.add(findViewById(R.id.v_dot0));
							dots.add(findViewById(R.id.v_dot1));
							dots.add(findViewById(R.id.v_dot2));
							dots.add(findViewById(R.id.v_dot3));
							dots.add(findViewById(R.id.v_dot4));
							dots.add(findViewById(R.id.v_dot5));

							View v_dot1 = findViewById(R.id.v_dot1);
							v_dot1.setVisibility(View.VISIBLE);
							View v_dot2 = findViewById(R.id.v_dot2);
							v_dot2.setVisibility(View.VISIBLE);
							View v_dot3 = findViewById(R.id.v_dot3);
							v_dot3.setVisibility(View.VISIBLE);
							View v_dot4 = findViewById(R.id.v_dot4);
							v_dot4.setVisibility(View.VISIBLE);
							View v_dot5 = findViewById(R.id.v_dot5);
							v_dot5.setVisibility(View.VISIBLE);

						}
						return views.get(position);
					}
				};

				advPager.setAdapter(mPagerAdapter);

				break;
			}

		}
	}

	/**
	 * 换行切换任务
	 * 
	 */
	private class ScrollTask implements Runnable {

		public void run() {
			synchronized (advPager) {
				// Advances the page with wrap-around: with 3 ads and currentItem 2, the next value
				// is (2 + 1) % 3 = 0; an empty ad list keeps it at 0.
				currentItem = ApplicationContext.advLists.isEmpty() ? 0 : (currentItem + 1) % ApplicationContext.advLists.size();
				handler.sendEmptyMessage(0);
			}
		}

	}

	/**
	 * ViewPager滑动的方法控制
	 * 
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		private int oldPosition = 0;

		public void onPageScrollStateChanged(int position) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		public void onPageSelected(int position) {

			// The title index wraps by the ad count, but position itself always comes from the
			// adapter, which holds one page per ad.
			setImageBackground(position % ApplicationContext.advLists.size());
			synchronized (advPager) {
				currentItem = position;
			}
			// 第六页以后的广告都点亮最后一个圆点
			dots.get(Math.min(oldPosition, dots.size() - 1)).setBackgroundResource(R.drawable.dot_normal);
			dots.get(Math.min(position, dots.size() - 1)).setBackgroundResource(R.drawable.dot_focused);
			oldPosition = position;
			// position indexes advLists directly, which matches views because both have one entry
			// per ad in the same order.
			advString = ApplicationContext.advLists.get(position).content;
			autoScrollTextView.setText(Html.fromHtml(advString));
			autoScrollTextView.setTextSize(17);

		}

		/**
		 * 给标题赋值
		 * 
		 * 
		 * @param selectItems
		 */
		private void setImageBackground(int selectItems) {

			viewGroup.setText(ApplicationContext.advLists.get(selectItems).name);
		}

	}

	private class MyPageTask implements Runnable {

		@Override
		public void run() {
			// Only re-sends the current page; unlike ScrollTask it does not change currentItem, so
			// it keeps the pager on the shared index.
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// position indexes the same shared list the TeamAdapter shows, and the chosen item goes to
		// the detail screen under the "find" extra.
		FindLouPan findLouPan = ApplicationContext.findTuanGouList
				.get(position);

		Intent intent = new Intent(HomePageActivity.this,
				FindSellingHouseDetail.class);
		intent.putExtra("find", findLouPan);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按两次退出爱房团
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// A second press within 2000 ms exits: a press at t sets exitTime; a press at t+1500
			// exits, while a press at t+2500 shows the toast again and resets exitTime.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出爱房团",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				// After finishing, the whole process is ended, not just this activity.
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
