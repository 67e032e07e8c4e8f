/*
 * Shows the developments on sale in the current city and lets the user narrow them by keyword,
 * type, price band, sort or feature option, or area. Each result set goes into the static
 * ApplicationContext.findLouPansList, which the list adapter reads; the two POST callbacks clear
 * and refill it and then bind a fresh SellingAdapter. Filter choices stay in fields (typeString,
 * priceSearch, priceString, teseString), so each dropdown's query reuses the other dropdowns' last
 * picks. The initial load and the area list go through HttpNetWork, and broadcasts handled by
 * MyReceiver update the screen. Tapping a row opens the detail screen with that row's fields.
 */
package com.obbetor.lovehouseclient.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.FindBaseActivity;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.adpter.GroupAdapter;
import com.obbetor.lovehouseclient.adpter.SellingAdapter;
import com.obbetor.lovehouseclient.jsonbean.FindLouPan;
import com.obbetor.lovehouseclient.network.HttpNetWork;
import com.obbetor.lovehouseclient.util.ToastUtils;
import com.obbetor.lovehouseclient.view.PopSearch;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks and row taps; onClick dispatches by view id to the back, search and
 * dropdown handlers.
 */
public class SellingHouseActivity extends FindBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * The Application object cast in onCreate; shared data is read through ApplicationContext's
	 * static members instead.
	 */
	ApplicationContext user;

	private ImageView back = null;
	private Button btn_search;
	private ListView sell_house_list;

	/**
	 * 广播相关
	 */
	private MyReceiver myReceiver = null;

	/**
	 * 下拉框相关
	 */
	private ListView lv_salling_top_menu;
	private LinearLayout quyuLayout = null;// 区域
	private LinearLayout priceLayout = null;// 不限
	// 类型
	private LinearLayout search_item_type_layout;
	private List<String> type_groups;
	private GroupAdapter typeAdapter;
	private PopupWindow typePopupWindow;
	private View viewType;
	/**
	 * True when a click on the type bar should open the dropdown; onClick clears it after opening,
	 * and the dismiss listener sets it back.
	 */
	private boolean type_isChanged = true;
	/**
	 * Property type sent as "style"; an empty string stands for all types (dropdown item 0).
	 */
	private String typeString = "";

	// 更多
	private LinearLayout search_item_more_layout;
	private List<String> more_groups;
	private GroupAdapter moreAdapter;
	private PopupWindow morePopupWindow;
	private View viewMore;
	private boolean more_isChanged = true;
	/**
	 * Sort option sent as "sort"; only items 0 and 1 of the more dropdown set it, and it is kept
	 * for every later filter search that passes it.
	 */
	private String priceString = "";
	/**
	 * Feature flag sent as "unique"; set by more items 2 or 3 and cleared once that dropdown
	 * closes, so it applies to a single request.
	 */
	private String teseString = "";

	// 价格
	private LinearLayout search_item_price_layout;
	private TextView search_item_price_text;
	private List<String> price_groups;
	private GroupAdapter priceAdapter;
	private PopupWindow pricePopupWindow;
	private View viewPrice;
	private boolean price_isChanged = true;

	/**
	 * Label of the last chosen price band, written in showPriceWindow.
	 */
	private String priceseachString = "";

	/**
	 * Price band code sent as "price", from A for the first item up to E for the fifth; it starts
	 * at A so type and sort searches made before any price pick cover all prices.
	 */
	private String priceSearch = "A";

	/**
	 * 搜索框相关
	 */
	private LinearLayout ll_saling_search, ll_saling_search_visible;
	private TextView et_saling_search_text_start;
	private EditText et_saling_search_text;
	private ImageView iv_saling_search_btn_start, iv_saling_search_btn;

	private RelativeLayout rl_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selling_house_layout);
		user = (ApplicationContext) getApplication();
		// Views and sellAdapter are set up before loading and before the receiver exists, because
		// the broadcast handler and the search callbacks write into them.
		init_View();
		getData();
		initReceiver();
	}

	/**
	 * Registers MyReceiver for the app's broadcast action; onDestroy unregisters it, so the
	 * registration lasts as long as the activity.
	 */
	private void initReceiver() {
		// 注册广播
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseclient");
		registerReceiver(myReceiver, filter);
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The int type travels in an extra whose key is the same string as the action; it
			// falls back to 0 when the extra is absent.
			int type = intent.getIntExtra("com.obbetor.lovehouseclient", 0);
			switch (type) {
			case ApplicationContext.SECECTHOUSE:
				// The adapter was built on ApplicationContext.findLouPansList, so after that list
				// changes only a redraw is needed.
				sellAdapter.notifyDataSetChanged();
				break;
			case ApplicationContext.GETAREASLIST:
				// Area options are ready: PopSearch shows its picker under the area bar using
				// ApplicationContext.areasList.
				PopSearch.search_item(quyuLayout, SellingHouseActivity.this,
						ApplicationContext.areasList);
				break;
			case 10:// 选好区域
				// Area chosen in PopSearch: searches with PopSearch.areaString and the current
				// type, but resets price to A and sends no feature or sort.
				loupanSearchDate(ApplicationContext.myLocation,
						PopSearch.areaString, typeString, "A", "", "");
				break;

			default:
				break;
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate, so the receiver does not outlive the activity.
		unregisterReceiver(myReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private SellingAdapter sellAdapter;

	private void init_View() {
		quyuLayout = (LinearLayout) findViewById(R.id.search_item_area_layout);
		quyuLayout.setOnClickListener(this);

		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);

		sell_house_list = (ListView) findViewById(R.id.sell_house_list);
		sell_house_list.setOnItemClickListener(this);

		btn_search = (Button) findViewById((R.id.btn_search));
		btn_search.setOnClickListener(this);
		// The adapter wraps the shared static list; later results replace that list's contents and
		// then bind a new adapter.
		sellAdapter = new SellingAdapter(this, ApplicationContext.findLouPansList);
		sell_house_list.setAdapter(sellAdapter);

		/**
		 * 搜索框相关
		 */
		// 整个搜索框
		ll_saling_search = (LinearLayout) findViewById(R.id.ll_saling_search);
		ll_saling_search.setOnClickListener(this);
		// 点击搜索框后显示的搜索相关
		ll_saling_search_visible = (LinearLayout) findViewById(R.id.ll_saling_search_visible);
		// 在没有点击搜索框时显示的“搜索”文本
		et_saling_search_text_start = (TextView) findViewById(R.id.et_saling_search_text_start);
		// 点击搜索框后显示的输入搜索关键词的文本
		et_saling_search_text = (EditText) findViewById(R.id.et_saling_search_text);
		// 在没有点击搜索框时显示的搜索小图标
		iv_saling_search_btn_start = (ImageView) findViewById(R.id.iv_saling_search_btn_start);
		// 点击搜索框后显示的搜索小图标
		iv_saling_search_btn = (ImageView) findViewById(R.id.iv_saling_search_btn);

		iv_saling_search_btn_start.setOnClickListener(this);
		iv_saling_search_btn.setOnClickListener(this);

		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);

		// 类型布局
		search_item_type_layout = (LinearLayout) findViewById(R.id.search_item_type_layout);
		search_item_type_layout.setOnClickListener(this);
		tv_type = (TextView) findViewById(R.id.tv_type);
		// 更多布局
		search_item_more_layout = (LinearLayout) findViewById(R.id.search_item_more_layout);
		search_item_more_layout.setOnClickListener(this);
		tv_more = (TextView) findViewById(R.id.tv_more);

		// 添加价格筛选
		search_item_price_layout = (LinearLayout) findViewById(R.id.search_item_price_layout);
		search_item_price_layout.setOnClickListener(this);
		search_item_price_text = (TextView) findViewById(R.id.search_item_price_text);

		// 编辑框
		et_saling_search_text.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit fires a request: emptying the box reloads the full list through
				// getData, and any other text runs a name search; SearchDate drops out-of-order
				// replies.
				if (s.length() == 0) {
					getData();
				} else {
					SearchDate(et_saling_search_text.getText().toString());
				}

			}
		});
	}

	FinalHttp fh;

	/**
	 * 搜索接口列表 -- 楼盘搜索
	 * 
	 * @param name
	 */
	private void SearchDate(final String name) {
		// Posts {city, name} as a UTF-8 JSON body with content type text/plain to the project find
		// endpoint; the callback replaces the shared list with the reply's "list" array.
		FinalHttp fh = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("city", ApplicationContext.myLocation);
			object.put("name", name);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object + "============修改密码object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		fh.post("http://www.housing.example/index.php/project/find",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// A network failure only shows a toast; the shared list and the adapter
						// stay as they were.
						ToastUtils.showMessage(SellingHouseActivity.this,
								"网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// A request goes out for each keystroke, so replies can arrive after the
						// text has moved on; e.g. typing "ab" sends "a" then "ab", and a late "a"
						// reply is dropped here because it no longer matches the box.
						if (!name.equals(et_saling_search_text.getText().toString())) {
							return;// 已输入新的关键词,丢弃旧的结果
						}
						FindLouPan myGroupList = null;
						if (ApplicationContext.findLouPansList.size() != 0
								&& ApplicationContext.findLouPansList != null) {
							// Clearing before parsing leaves the list holding only this reply's
							// items.
							ApplicationContext.findLouPansList.clear();
						}
						try {
							JSONArray list = new JSONObject(t.toString())
									.getJSONArray("list");
							for (int i = 0; i < list.length(); i++) {
								myGroupList = FindLouPan
										.createFromJson(list.getJSONObject(i));
								ApplicationContext.findLouPansList
										.add(myGroupList);
							}
							// Binding a new adapter, instead of notifying the old one, also
							// returns the list to its top.
							sellAdapter = new SellingAdapter(
									SellingHouseActivity.this,
									ApplicationContext.findLouPansList);
							sell_house_list.setAdapter(sellAdapter);
						} catch (JSONException e) {
							e.printStackTrace();
							// On malformed JSON the list may already be cleared or only partly
							// filled; notifying keeps the view in step with whatever it now holds.
							sellAdapter.notifyDataSetChanged();
						}
					}

				});

	}

	/**
	 * 下拉筛选框-- 楼盘筛选
	 */

	private void loupanSearchDate(String city, String area, String style,
			String price, String unique, String sort) {
		// Posts all six filter values as JSON to the client search endpoint, sending unused
		// filters as empty strings. The reply is handled as in SearchDate but with no stale-reply
		// check, so overlapping filter replies are applied in arrival order.
		FinalHttp fh = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("city", city);
			object.put("area", area);
			object.put("style", style);
			object.put("price", price);
			object.put("unique", unique);
			object.put("sort", sort);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object + "============修改密码object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		fh.post("http://www.housing.example/index.php/client/search",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(SellingHouseActivity.this,
								"网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						FindLouPan myGroupList = null;
						if (ApplicationContext.findLouPansList.size() != 0
								&& ApplicationContext.findLouPansList != null) {
							ApplicationContext.findLouPansList.clear();
						}
						try {
							JSONArray list = new JSONObject(t.toString())
									.getJSONArray("list");
							for (int i = 0; i < list.length(); i++) {
								myGroupList = FindLouPan
										.createFromJson(list.getJSONObject(i));
								ApplicationContext.findLouPansList
										.add(myGroupList);
							}
							sellAdapter = new SellingAdapter(
									SellingHouseActivity.this,
									ApplicationContext.findLouPansList);
							sell_house_list.setAdapter(sellAdapter);
						} catch (JSONException e) {
							e.printStackTrace();
							sellAdapter.notifyDataSetChanged();
						}
					}

				});

	}

	/**
	 * 楼盘
	 */
	private void getData() {
		// Full, unfiltered load for the current city; it also runs when the search box is emptied.
		HttpNetWork.findLouPan(this, ApplicationContext.myLocation, null);
	}

	private TextView tv_type;

	/**
	 * 类型下拉框
	 */
	private void showTypeWindow(View parent) {

		// Creates the popup at the full display size; MATCH_PARENT and WRAP_CONTENT are set only
		// after showAsDropDown.
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = getWindowManager().getDefaultDisplay().getHeight();

		viewType = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.salinghouse_top_menu_listview, null);
		lv_salling_top_menu = (ListView) viewType
				.findViewById(R.id.lv_salling_top_menu);

		lv_salling_top_menu.setAdapter(typeAdapter);

		typePopupWindow = new PopupWindow(viewType, screenWidth, screenHeight);
		typePopupWindow.setFocusable(true);// 这个很重要
		typePopupWindow.setOutsideTouchable(true);

		// Semi-transparent dark backdrop; the popup needs a background drawable for outside
		// touches to dismiss it.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		typePopupWindow.setBackgroundDrawable(dw);
		typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				type_isChanged = true;// 点外面消失后,下次点击仍能打开
			}
		});

		// 标题下10的位置
		typePopupWindow.showAsDropDown(parent, -400, 10);

		typePopupWindow.setWidth(LayoutParams.MATCH_PARENT);
		typePopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		
		// Item 0 (所有) clears the type filter, and any other item sends its label as style. Area
		// goes out empty, so an area chosen earlier is dropped, while price reuses priceSearch.
		lv_salling_top_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				tv_type.setText(type_groups.get(position).toString());
				if (position == 0) {
					typeString = "";
				} else { 
					typeString = type_groups.get(position).toString();
				}
				loupanSearchDate(ApplicationContext.myLocation,
						"", typeString, priceSearch,
						"", "");

				if (typePopupWindow != null) {
					typePopupWindow.dismiss();
				}

			}
		});

	}

	private TextView tv_more;

	/**
	 * 更多下拉框
	 */
	private void showMoreWindow(View parent) {

		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = getWindowManager().getDefaultDisplay().getHeight();

		viewMore = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.salinghouse_top_menu_listview, null);
		lv_salling_top_menu = (ListView) viewMore
				.findViewById(R.id.lv_salling_top_menu);

		lv_salling_top_menu.setAdapter(moreAdapter);

		morePopupWindow = new PopupWindow(viewMore, screenWidth, screenHeight);
		morePopupWindow.setFocusable(true);// 这个很重要
		morePopupWindow.setOutsideTouchable(true);

		ColorDrawable dw = new ColorDrawable(0xb0000000);
		morePopupWindow.setBackgroundDrawable(dw);
		morePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				more_isChanged = true;// 点外面消失后,下次点击仍能打开
			}
		});

		// 标题下10的位置
		morePopupWindow.showAsDropDown(parent, -400, 10);
		morePopupWindow.setWidth(LayoutParams.MATCH_PARENT);
		morePopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		
		lv_salling_top_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Items 0 and 1 set the sort (high to low, low to high) and leave teseString
				// alone; items 2 and 3 set the feature flag and leave priceString alone. E.g.
				// picking 由低到高排序 and then 特色 sends sort price_l_h with unique 2.
				tv_more.setText(more_groups.get(position).toString());
				if (position == 0) {
					priceString = "price_h_l";
				} else if (position == 1) {
					priceString = "price_l_h";
				} else if (position == 2) {
					teseString = "1";
				} else if (position == 3) {
					teseString = "2";
				}
				loupanSearchDate(ApplicationContext.myLocation,
						"", typeString, priceSearch,
						teseString, priceString);
				if (morePopupWindow != null) {
					morePopupWindow.dismiss();
					// The request already holds the flag's value, so clearing it here only keeps
					// it out of the next search.
					teseString = "";
				}
			}
		});

	}

	/**
	 * Same popup setup as the other dropdowns, but inflates search_price_item and its lv_pice
	 * list; lv_salling_top_menu is reassigned by each dropdown, so it points at the list of the
	 * most recently opened one.
	 */
	private void showPriceWindow(View parent) {

		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = getWindowManager().getDefaultDisplay().getHeight();

		viewPrice = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.search_price_item, null);
		lv_salling_top_menu = (ListView) viewPrice.findViewById(R.id.lv_pice);

		lv_salling_top_menu.setAdapter(priceAdapter);

		pricePopupWindow = new PopupWindow(viewPrice, screenWidth, screenHeight);
		pricePopupWindow.setFocusable(true);// 这个很重要
		pricePopupWindow.setOutsideTouchable(true);

		ColorDrawable dw = new ColorDrawable(0xb0000000);
		pricePopupWindow.setBackgroundDrawable(dw);
		pricePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				price_isChanged = true;// 点外面消失后,下次点击仍能打开
			}
		});

		// 标题下10的位置
		pricePopupWindow.showAsDropDown(parent, -400, 10);
		pricePopupWindow.setWidth(LayoutParams.MATCH_PARENT);
		pricePopupWindow.setHeight(LayoutParams.WRAP_CONTENT);

		lv_salling_top_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				search_item_price_text.setText(price_groups.get(position).toString());
				priceseachString=price_groups.get(position).toString();
				// Position maps to a band code from 0→A to 4→E; e.g. 4000-5000元/平米 at position 2
				// gives C. Type is kept, while area, feature and sort go out empty.
				if (position == 0) {
					priceSearch = "A";
				} else if (position == 1) {
					priceSearch = "B";
				} else if (position == 2) {
					priceSearch = "C";
				} else if (position == 3) {
					priceSearch = "D";
				} else if (position == 4) {
					priceSearch = "E";
				}
				loupanSearchDate(ApplicationContext.myLocation,
						"", typeString, priceSearch,
						"", "");
				if (pricePopupWindow != null) {
					pricePopupWindow.dismiss();
				}
			}
		});

	}

	@Override
	public void onClick(View view) {
		// Dispatches by view id; the back icon and rl_back both close the screen.
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btn_search:
			Intent intent = new Intent(this, SellingSearchActivity.class);
			startActivity(intent);

			break;
		// Tapping the collapsed search bar or its icon swaps in the editable search row; the icon
		// inside the open row swaps back without clearing the text.
		case R.id.ll_saling_search:
			ll_saling_search.setVisibility(View.GONE);
			ll_saling_search_visible.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_saling_search_btn_start:
			ll_saling_search.setVisibility(View.GONE);
			ll_saling_search_visible.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_saling_search_btn:
			ll_saling_search_visible.setVisibility(View.GONE);
			ll_saling_search.setVisibility(View.VISIBLE);
			break;
		case R.id.search_item_area_layout:
			// Only requests the area list; MyReceiver shows the picker when a GETAREASLIST
			// broadcast arrives.
			HttpNetWork.getCityList(this);

			break;
		case R.id.search_item_type_layout:
			// The options and adapter are rebuilt on every click, before the popup is created,
			// because showTypeWindow binds typeAdapter.
			type_groups = new ArrayList<String>();
			type_groups.add("所有");
			type_groups.add("住宅");
			type_groups.add("经济适用房");
			type_groups.add("别墅");
			type_groups.add("写字楼");
			type_groups.add("商铺");

			typeAdapter = new GroupAdapter(this, type_groups);
			if (view == search_item_type_layout) {
				// Opens only while the flag is set, then flips it: opening clears it, a click
				// while it is cleared just sets it back, and the dismiss listener also restores
				// it.
				if (type_isChanged == true) {
					showTypeWindow(view);
				}
				if (type_isChanged == true) {
					type_isChanged = false;
				} else {
					type_isChanged = true;
				}
			}
			break;
		case R.id.search_item_price_layout:
			// The order of these labels must match the A–E position checks in showPriceWindow.
			price_groups = new ArrayList<String>();
			price_groups.add("不限 ");
			price_groups.add("4000元/平米以下");
			price_groups.add("4000-5000元/平米");
			price_groups.add("5000-6000元/平米");
			price_groups.add("6000元/平米以上");

			priceAdapter = new GroupAdapter(this, price_groups);
			if (view == search_item_price_layout) {
				if (price_isChanged == true) {
					showPriceWindow(view);
				}
				if (price_isChanged == true) {
					price_isChanged = false;
				} else {
					price_isChanged = true;
				}
			}
			break;

		case R.id.rl_back:
			finish();
			break;
		case R.id.search_item_more_layout:
			// The order of these labels must match the position checks in showMoreWindow.
			more_groups = new ArrayList<String>();
			more_groups.add("由高到低排序");
			more_groups.add("由低到高排序");
			more_groups.add("非特色");
			more_groups.add("特色");

			moreAdapter = new GroupAdapter(this, more_groups);
			if (view == search_item_more_layout) {
				if (more_isChanged == true) {
					showMoreWindow(view);
				}
				if (more_isChanged == true) {
					more_isChanged = false;
				} else {
					more_isChanged = true;
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 跳转正在销售楼盘详情
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the shared list that the adapter shows; the chosen row's fields go
		// to PayingSellingHouseDetail as extras.
		FindLouPan house = ApplicationContext.findLouPansList.get(position);
		Intent intent = new Intent(SellingHouseActivity.this,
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
