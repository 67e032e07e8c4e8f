/*
 * Shows auction properties in two swipeable pages, each a ListView over the shared
 * ApplicationContext.jingpaiList. onCreate inflates both pages and binds an adapter to each. It
 * then requests the auction list through HttpNetWork.auctionFind and registers a broadcast
 * receiver. The receiver refreshes both adapters on a JINGPAI broadcast, or toasts the outcome of
 * an AddMYJINGPAI broadcast. Tab styling follows both clicks and page swipes, and showing the
 * second page requests the list again. Typing in the search box posts the keyword and replaces the
 * shared list with the results. Tapping a row opens the detail screen for that entry.
 */
package com.obbetor.lovehouseclient.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.FindBaseActivity;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.adpter.AreaAuctionAdapter;
import com.obbetor.lovehouseclient.jsonbean.FindLouPan;
import com.obbetor.lovehouseclient.network.HttpNetWork;
import com.obbetor.lovehouseclient.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AcutionHouseActivity extends FindBaseActivity implements	View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Both adapters show the same shared list, so any change to jingpaiList must be followed by
	 * notifyDataSetChanged on both of them.
	 */
	private AreaAuctionAdapter areaAuctionAdapter1 = null;
	private AreaAuctionAdapter areaAuctionAdapter2 = null;
	private ViewPager houseViewPager = null;
	private LinearLayout letfLayout = null;
	private LinearLayout rightLayout = null;
	
	
	private TextView leftTextView = null;
	private TextView rightTextView = null;
	private ImageView back = null;

	/**
	 * Index of the most recently selected pager page, written in onPageSelected.
	 */
	private int currentType = 0;
	
	/**
	 * Created and registered in initReceiver and unregistered in onDestroy, so it must be non-null
	 * by the time onDestroy runs.
	 */
	private MyReceiver myReceiver = null;
	
	private ListView areaListView = null;
	private ListView priceListView = null;
	private TextView jingpaiTextView = null;

	private LinearLayout ll_saling_search;
	private LinearLayout ll_saling_search_visible;

	private ImageView iv_saling_search_btn_start;
	private ImageView iv_saling_search_btn;

	private EditText et_saling_search_text_start;
	private EditText et_saling_search_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.house_auction_layout);

		init();
		
		// When a JINGPAI broadcast arrives, the receiver registered next refreshes both lists.
		HttpNetWork.auctionFind(AcutionHouseActivity.this);

		initReceiver();
		
	}

	/**
	 * Matches broadcasts whose action is "com.obbetor.lovehouseclient"; MyReceiver reads an int
	 * extra stored under the same string to decide what to do.
	 */
	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseclient");
		registerReceiver(myReceiver, filter);
		
	}
	private void init() {
		
		jingpaiTextView = (TextView) findViewById(R.id.header_step_sell_text);
		jingpaiTextView.setOnClickListener(this);
		
		houseViewPager = (ViewPager) findViewById(R.id.auction_fragment_viewpage);
		letfLayout = (LinearLayout) findViewById(R.id.auction_area_linear);
		rightLayout = (LinearLayout) findViewById(R.id.auction_price_linear);
		leftTextView =  (TextView) findViewById(R.id.auction_area_frame_text);
		rightTextView = (TextView) findViewById(R.id.auction_price_frame_text);
		
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		
		//找个listview
		LayoutInflater mInflater = LayoutInflater.from(this);
		// Both pages inflate the same layout, so each page's list must be looked up on its own
		// view; a lookup on the activity would not tell the two R.id.houseList views apart.
		View view1 = mInflater.inflate(R.layout.activity_vi, null);
		View view2 = mInflater.inflate(R.layout.activity_vi, null);
		 //每个页面的view数据
	    final ArrayList<View> views = new ArrayList<View>();
	    views.add(view1);
	    views.add(view2);
	    areaListView = (ListView) view1.findViewById(R.id.houseList);
	    // setDividerHeight takes pixels, so rows are 20 px apart whatever the screen density.
	    areaListView.setDividerHeight(20);
	    areaListView.setOnItemClickListener(this);
	    
	    priceListView = (ListView) view2.findViewById(R.id.houseList);
	    priceListView.setDividerHeight(20);
	    priceListView.setOnItemClickListener(this);
	    houseViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	    
	    // Two fixed pages; instantiateItem returns the page view itself as the key, which is why
	    // isViewFromObject can compare by identity.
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
	        public void destroyItem(View container, int position, Object object) {  
	            ((ViewPager) container).removeView(views.get(position));  
	        }  
	  
	        @Override  
	        public Object instantiateItem(View container, int position) {  
	            ((ViewPager) container).addView(views.get(position));  
	              
	            return views.get(position);  
	        }  
	    };  
	    houseViewPager.setAdapter(mPagerAdapter); 
	    
		// Both adapters get the same list reference, so clearing it during a search empties both
		// pages at once.
		areaAuctionAdapter1 = new AreaAuctionAdapter(AcutionHouseActivity.this, ApplicationContext.jingpaiList);
		areaListView.setAdapter(areaAuctionAdapter1);
		
		areaAuctionAdapter2 = new AreaAuctionAdapter(AcutionHouseActivity.this, ApplicationContext.jingpaiList);
		priceListView.setAdapter(areaAuctionAdapter2);
	    
		ll_saling_search = (LinearLayout) findViewById(R.id.ll_saling_search);
		ll_saling_search_visible = (LinearLayout) findViewById(R.id.ll_saling_search_visible);
		
		iv_saling_search_btn_start = (ImageView) findViewById(R.id.iv_saling_search_btn_start);
		iv_saling_search_btn_start.setOnClickListener(this);
		iv_saling_search_btn = (ImageView) findViewById(R.id.iv_saling_search_btn);
		iv_saling_search_btn.setOnClickListener(this);
		et_saling_search_text_start = (EditText) findViewById(R.id.et_saling_search_text_start);
		et_saling_search_text_start.setOnClickListener(this);

		et_saling_search_text = (EditText) findViewById(R.id.et_saling_search_text);
		// Search as you type: each non-empty change sends one POST. Clearing the box sends nothing
		// and leaves the last results shown.
		et_saling_search_text.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				if (s.length() != 0) {
					loupanSearchDate(et_saling_search_text.getText().toString());
				}
			}
		});

	}

	

	/**
	 * Posts {"name": name} as UTF-8 text/plain to the auctionFind endpoint. On success it drops
	 * stale replies, clears the shared list, and rebuilds it from the "list" array as FindLouPan
	 * entries. It then refreshes both pages.
	 */
	private void loupanSearchDate(final String name) {

		FinalHttp httpClient = new FinalHttp();

		JSONObject object = new JSONObject();
		try {
			object.put("name", name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println(object + "============修改密码object");

		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		httpClient.post(
				"http://www.house.example/index.php/client/auctionFind",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(AcutionHouseActivity.this, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						System.out.println("查询竞拍活动ttttttttttttt====" + t);

						// Example: typing "a" then "ab" sends two requests. If the reply for "a"
						// arrives when the box already reads "ab", the names differ and the reply
						// is dropped without touching the list.
						if (!name.equals(et_saling_search_text.getText().toString())) {
							return;// 已输入新的关键词,丢弃旧的结果
						}
						// The list is cleared before parsing, so a reply without a valid "list"
						// leaves it empty; the catch block then refreshes the adapters to show
						// that empty state.
						ApplicationContext.jingpaiList.clear();
						try {
							JSONObject object = new JSONObject(t.toString());
							// getJSONArray throws when "list" is absent, which jumps to the catch
							// block, so the "err" check only runs when a list is present.
							JSONArray list = object.getJSONArray("list");
							if (object.has("err")) {
								String err = new JSONObject(t.toString())
										.getString("err");
								System.out.println(err
										+ "=============查询竞拍活动tttttttt");
							}
							for (int i = 0; i < list.length(); i++) {
								FindLouPan myGroupList = FindLouPan
										.createFromJson(list.getJSONObject(i));
								ApplicationContext.jingpaiList.add(myGroupList);
							}
							// The first page gets a new adapter while the second keeps its old
							// one; both read the same list, so both are notified.
							areaAuctionAdapter1 = new AreaAuctionAdapter(
									AcutionHouseActivity.this,
									ApplicationContext.jingpaiList);
							areaListView.setAdapter(areaAuctionAdapter1);
							areaAuctionAdapter1.notifyDataSetChanged();
							areaAuctionAdapter2.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
							areaAuctionAdapter1.notifyDataSetChanged();
							areaAuctionAdapter2.notifyDataSetChanged();
						}
					}
				});
	}
	
	 @Override
	public void onClick(View v) {
	    	// The dispatch goes by view id, so every view listed below shares this one handler.
	    	int id = v.getId();
	    	switch (id) {
			case R.id.back:finish();
				break;
			case R.id.auction_area_linear:
				letfLayout.setBackgroundResource(R.drawable.rec_red_half_left);
				rightLayout.setBackgroundResource(R.drawable.rec_whitel_half_right);
				
				leftTextView.setTextColor(getResources().getColor(R.color.white));
				rightTextView.setTextColor(getResources().getColor(R.color.huihei));
				houseViewPager.setCurrentItem(0);
				break;
				
			// Selecting the second tab requests the list again before highlighting the right half
			// and switching pages.
			case R.id.auction_price_linear:
				HttpNetWork.auctionFind(AcutionHouseActivity.this);
				letfLayout.setBackgroundResource(R.drawable.rec_white_half_left);
				rightLayout.setBackgroundResource(R.drawable.rec_red_half_right);
				
				leftTextView.setTextColor(getResources().getColor(R.color.huihei));
				rightTextView.setTextColor(getResources().getColor(R.color.white));
				houseViewPager.setCurrentItem(1);
				break;
			case R.id.header_step_sell_text:
				startActivity(new Intent(this, FlowContentActivity.class));
				break;
			// Tapping either the search icon or the collapsed text field swaps in the expanded
			// search row.
			case R.id.iv_saling_search_btn_start:
				ll_saling_search.setVisibility(View.GONE);
				ll_saling_search_visible.setVisibility(View.VISIBLE);
				break;

			case R.id.et_saling_search_text_start:
				ll_saling_search.setVisibility(View.GONE);
				ll_saling_search_visible.setVisibility(View.VISIBLE);
				
				break;
			// Collapses the search row back to its starting state; the typed text and the current
			// results are left as they are.
			case R.id.iv_saling_search_btn:
				ll_saling_search_visible.setVisibility(View.GONE);
				ll_saling_search.setVisibility(View.VISIBLE);
				

				break;
			default:
				break;
			}
	   }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in initReceiver; skipping it leaves the receiver registered
		// after the activity is gone.
		unregisterReceiver(myReceiver);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	
	 /**
	  * Applies the same tab styling as onClick when the user swipes, so the header matches the
	  * visible page either way.
	  */
	 public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	 
	        
	 
	        @SuppressLint("ResourceAsColor")
			@Override
	        public void onPageSelected(int position) {
	        	switch (position) {
				case 0:
					letfLayout.setBackgroundResource(R.drawable.rec_red_half_left);
					rightLayout.setBackgroundResource(R.drawable.rec_whitel_half_right);
					
					leftTextView.setTextColor(getResources().getColor(R.color.white));
					rightTextView.setTextColor(getResources().getColor(R.color.huihei));
					break;
					
				case 1:
					// Reaching page 1 by swipe also requests the list again, the same as tapping
					// its tab.
					HttpNetWork.auctionFind(AcutionHouseActivity.this);
					letfLayout.setBackgroundResource(R.drawable.rec_white_half_left);
					rightLayout.setBackgroundResource(R.drawable.rec_red_half_right);
					leftTextView.setTextColor(getResources().getColor(R.color.huihei));
					rightTextView.setTextColor(getResources().getColor(R.color.white));
					break;
				default:
					break;
				}
	        	currentType = position;
	        }

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
	    }
	 /**
	  * arg2 is the tapped row's position; both pages list jingpaiList, so that one index works for
	  * a row on either page.
	  */
	 @Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		 Intent intent = new Intent(AcutionHouseActivity.this, HosePaiPaiSellingHouseDetail.class);
		 
		 intent.putExtra("name", ApplicationContext.jingpaiList.get(arg2).name);
		 intent.putExtra("id", ApplicationContext.jingpaiList.get(arg2).id);
		 intent.putExtra("description", ApplicationContext.jingpaiList.get(arg2).description);
		 intent.putExtra("surrounding", ApplicationContext.jingpaiList.get(arg2).surrounding);
		 intent.putExtra("traffic", ApplicationContext.jingpaiList.get(arg2).traffic);
		 intent.putExtra("imgUrl", ApplicationContext.jingpaiList.get(arg2).imgUrl);
		 intent.putExtra("renovation", ApplicationContext.jingpaiList.get(arg2).renovation);
		 // Besides the single fields, the whole FindLouPan entry is passed, so the type must
		 // remain Serializable or Parcelable for putExtra to accept it.
		 intent.putExtra("find", ApplicationContext.jingpaiList.get(arg2));
		 intent.putExtra("address", ApplicationContext.jingpaiList.get(arg2).address);
		 //竞拍的全局价格
		 intent.putExtra("prize", ApplicationContext.jingpaiList.get(arg2).prize);
		 
		 startActivity(intent);
	}
	 
	 
	 private class MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// A missing extra yields 0, which reaches the default branch unless one of the
			// constants is 0.
			int ret = arg1.getIntExtra("com.obbetor.lovehouseclient", 0);
			switch (ret) {
			case ApplicationContext.JINGPAI:
				areaAuctionAdapter1.notifyDataSetChanged();
				areaAuctionAdapter2.notifyDataSetChanged();
				break;
			
			case ApplicationContext.AddMYJINGPAI:
				// Putting the literal first means a null addJingPai does not throw here; any value
				// other than "ok" is shown as the toast text itself.
				if("ok".equals(ApplicationContext.addJingPai)){
					Toast.makeText(AcutionHouseActivity.this, "竞拍成功", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(AcutionHouseActivity.this, ApplicationContext.addJingPai, Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
		 
	 }
}
