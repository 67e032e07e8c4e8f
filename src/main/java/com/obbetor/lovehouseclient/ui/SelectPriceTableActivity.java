/*
 * Scrolling list of house price rows with page-wise loading, plus a header button that opens
 * SelectMapHouseActivity. onCreate binds views and fills the header, then getData(0) builds the
 * first ten rows with getSome and attaches the adapter and listeners. When the list is scrolled to
 * its last row, onScroll starts a background thread that waits three seconds and calls getData
 * again. The new rows reach the adapter through myHandler on the main thread. loadfinish is shared
 * between these threads and stops a second load from starting while one is running.
 */
package com.obbetor.lovehouseclient.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.adpter.SelectPriceAdapter;
import com.obbetor.lovehouseclient.bean.HouseBean;

import java.util.LinkedList;

public class SelectPriceTableActivity extends BaseActivity implements View.OnClickListener{
	private ImageView header_leftImg; //左侧返回按钮
	private TextView header_titleName;		//title按钮
	private TextView header_rightButton_two;	//右侧地图查询
	/**查房价listView*/
	private ListView select_house_price_list;

	/** 返回house的list集合 */
	private LinkedList<HouseBean> houselist;
	private LinkedList<HouseBean> more_houselist;

	/** house */
	private HouseBean house;
	/**
	 * index_num selects the first-page branch of getData and next_num the load-more branch;
	 * getData only tests whether num is 0.
	 */
	private int index_num = 0;// 当请求第一页时
	private int next_num = 1;// 加载更多时
	private int content_num = 10;// 每次加载10条

	/**
	 * The load-more branch runs on the worker thread started from onScroll, so it leaves the
	 * adapter alone and posts message 1 for myHandler. Message 0 is posted on every call, but
	 * myHandler has no branch for it.
	 */
	private void getData(int num) {
		if (num == 0) {
			houselist = getSome(content_num);
			if (houselist != null) {
				initListView();
			} else {
				Toast.makeText(getApplicationContext(), "结果不存在", Toast.LENGTH_SHORT).show();
			}
		} else {
			more_houselist = getSome(content_num);
			if (more_houselist != null) {
				Log.i("TAG", String.valueOf(more_houselist.size()));
				myHandler.sendEmptyMessage(1);
				Log.i("TAG", "more_List != null---->"+ more_houselist.size());
			} else {
				myHandler.sendEmptyMessage(2);
			}
		}
		myHandler.sendEmptyMessage(0);
	}

	private SelectPriceAdapter selectAdapter;

	private void initListView() {
		selectAdapter = new SelectPriceAdapter(houselist,
				getApplicationContext());
		select_house_price_list.setAdapter(selectAdapter);
		select_house_price_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				// 当不滚动时
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					isScrolling = false;
					getSome(content_num);
					break;
				// 开始滚动
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					isScrolling = true;
					break;
				// 用户甩动
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					isScrolling = true;
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				int lastItemid = select_house_price_list.getLastVisiblePosition();
				// totalItemCount includes the footer view; the test fires when the last item, the
				// footer, is visible.
				if (lastItemid + 1 == totalItemCount && totalItemCount > 0) {
					// nextpage is totalItemCount divided by content_num rounded up, and it is then
					// incremented before the maxpage test. Ten rows plus the footer give 11, then
					// 2, then 3. Totals of 21 and 31 reach 4 and 5, and 41 reaches 6, so loading
					// stops once 40 rows are shown.
					int nextpage = totalItemCount % content_num == 0 ? totalItemCount
							/ content_num
							: totalItemCount / content_num + 1;
					if (++nextpage <= maxpage && loadfinish) {
						// Cleared before the thread starts and set back to true at the end of
						// getSome, so later scroll events cannot start another load in the
						// meantime.
						loadfinish = false;
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(3000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								loadMoreDate();

							}
						}).start();
					}
				}
			}
		});
		select_house_price_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Row positions map straight onto houselist because the list has a footer but no
				// header. The row is passed as a Serializable under "house", together with a
				// house_flage string.
				HouseBean house = houselist.get(arg2);
				Intent intent = new Intent();
				intent.setClass(SelectPriceTableActivity.this,SellingHouseDetials.class);

				Bundle bundle = new Bundle();
				bundle.putSerializable("house", house);
				bundle.putString("house_flage",context.getString(R.string.house_select_price));
				intent.putExtras(bundle);
				startActivity(intent);

			}

		});

	}

	/**
	 * Builds num rows with the same fixed name, position, count, rate and price, then marks
	 * loading finished. The local list shadows the houselist field, and the house field is
	 * overwritten on each pass.
	 */
	private LinkedList<HouseBean> getSome(int num) {
		LinkedList<HouseBean> houselist = new LinkedList<HouseBean>();
		for (int i = 0; i < num; i++) {
			house = new HouseBean();
			house.setHouseImg("");
			house.setHouseName("圣华原");
			house.setHousePos("东四环慈云寺桥东北角东四环慈云寺桥东北角东四环慈云寺桥东北角");
			house.setSecondHouseNum(177);
			house.setSecondRate(-0.04);
			house.setHousePrice(45790.0F);
			houselist.add(house);
		}
		loadfinish = true;
		return houselist;

	}

	private void loadMoreDate() {
		getData(next_num);
	}

	private boolean isScrolling = false;
	private boolean isloading = false;
	/**
	 * Volatile because getSome writes it on the worker thread and onScroll reads it on the main
	 * thread.
	 */
	private volatile boolean loadfinish = true;
	private int maxpage = 5;
	// 房源加载更多
	private TextView bt_load;
	private ProgressBar pg;
	private View moreView;

	/**
	 * Created on the main thread while the activity is built, so handleMessage runs there and may
	 * touch the adapter. Message 1 appends more_houselist and refreshes the list.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				Log.i("TAG", "addItem(more_bizList);--->");
				selectAdapter.addItem(more_houselist);
				Log.i("TAG", "通知listView刷新数据---->");
				selectAdapter.notifyDataSetChanged();
				Log.i("TAG", "notifyDataSetChanged--->");
			} else if (msg.what == 2) {

			} else if (msg.what == 3) {
				onDestroy();
			}
		};

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.select_house_price);
		init_View();
		init_title();
		getData(index_num);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void init_title() {
		header_titleName.setText("查房价——北京");
		setLeftImgResource(R.drawable.icon_back);
		header_rightButton_two.setVisibility(View.VISIBLE);
		header_rightButton_two.setText("地图");
		header_rightButton_two.setOnClickListener(this);

	}

	private void init_View() {
		/**
		 * 头部
		 */
		header_titleName = (TextView) findViewById(R.id.header_titleName);
		header_leftImg = (ImageView) findViewById(R.id.header_leftImg);
		header_rightButton_two = (TextView) findViewById(R.id.header_rightButton_two);

		/**
		 * 需要注册事件的
		 */
		select_house_price_list = (ListView) findViewById(R.id.select_house_price_list);
		pg = (ProgressBar) findViewById(R.id.pg);
		bt_load = (TextView) findViewById(R.id.bt_load);
		// The footer is inflated once and added before initListView sets the adapter, which is the
		// order older ListView versions require.
		moreView = getLayoutInflater().inflate(R.layout.footerview, null);
		select_house_price_list = (ListView) findViewById(R.id.select_house_price_list);
		select_house_price_list.addFooterView(moreView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_rightButton_two:
			Intent intent = new Intent(this,SelectMapHouseActivity.class);
			intent.putExtra("map_flage",getString(R.string.map_selling_info));
			startActivity(intent);
			break;

		default:
			break;
		}
		// After the local cases, every click is also passed on to BaseActivity.onClick.
		super.onClick(v);
	}

}
