/*
 * Lists group-buy projects held in the shared ApplicationContext.findTuanGouList and lets the user
 * search them by name. init_View binds the list view to an AllTeamAdapter over that shared list,
 * getData asks HttpNetWork for the initial load, and typing in the search box posts the name and
 * refills the list. Results reach the screen through a broadcast with action
 * "com.obbetor.lovehouseclient": MyReceiver, registered in onCreate and unregistered in onDestroy,
 * refreshes the adapter and the count text. Tapping a row opens FindSellingHouseDetail with that
 * project's fields.
 */
package com.obbetor.lovehouseclient.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.FindBaseActivity;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.adpter.AllTeamAdapter;
import com.obbetor.lovehouseclient.bean.HouseBean;
import com.obbetor.lovehouseclient.jsonbean.FindLouPan;
import com.obbetor.lovehouseclient.network.HttpNetWork;
import com.obbetor.lovehouseclient.util.ToastUtils;
import com.obbetor.lovehouseclient.view.PopSearchPrice;

import java.io.UnsupportedEncodingException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示团购楼盘列表页面
 */
public class TeamBuyActivity extends FindBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	private MyReceiver myReceiver = null;
	
	private ListView team_buy_listview;
	private ImageView back = null;
	private TextView team_search_num_text;
	private AllTeamAdapter allAdapter;
	
	private LinearLayout ll_saling_search_visible,ll_saling_search;
	private ImageView iv_saling_search_btn_start,iv_saling_search_btn;
	private EditText et_saling_search_text_start,et_saling_search_text;
	private RelativeLayout l_back;
	
	FinalHttp fh;
	HouseBean house;
	/**
	 * 界面初始化,设置点击事件和默认操作
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.team_buy_house_layout);
		
		// init_View must run before initReceiver, since the receiver uses allAdapter and
		// team_search_num_text.
		init_View();
		getData();
		
		initReceiver();
	}

	/**
	 * 初始化接收服务
	 */
	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseclient");
		registerReceiver(myReceiver, filter);
	}
	
	/**
	 * 当退出当前Activity 的时候,销毁服务
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	
	//---------------各个控件的id的初始化绑定、填充适配器、设置监听器-----------------------------
	private void init_View(){
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		
		team_search_num_text = (TextView) findViewById(R.id.team_search_num_text);
		
		team_buy_listview = (ListView) findViewById(R.id.team_buy_listview);
		team_buy_listview.setOnItemClickListener(this);
		
		// The adapter is given the shared list object itself, so any code that clears or fills
		// findTuanGouList changes what is shown once notifyDataSetChanged runs.
		allAdapter = new AllTeamAdapter(this, ApplicationContext.findTuanGouList);
		team_buy_listview.setAdapter(allAdapter);
		
		
		ll_saling_search = (LinearLayout) findViewById(R.id.ll_saling_search);
		ll_saling_search_visible = (LinearLayout) findViewById(R.id.ll_saling_search_visible);
		iv_saling_search_btn_start = (ImageView) findViewById(R.id.iv_saling_search_btn_start);
		iv_saling_search_btn_start.setOnClickListener(this);
		iv_saling_search_btn = (ImageView) findViewById(R.id.iv_saling_search_btn);
		iv_saling_search_btn.setOnClickListener(this);
		et_saling_search_text_start = (EditText) findViewById(R.id.et_saling_search_text_start);
		et_saling_search_text_start.setOnClickListener(this);
		et_saling_search_text = (EditText) findViewById(R.id.et_saling_search_text);
		et_saling_search_text.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only non-empty text triggers a search, so clearing the box leaves the last
				// results on screen. Every edit sends its own request; typing "abc" sends three.
				if (s.length() != 0) {
					loupanSearchDate(et_saling_search_text.getText().toString());
				}
			}
		});
		l_back = (RelativeLayout) findViewById(R.id.l_back);
		l_back.setOnClickListener(this);
		
	}
	
	/**
	 * 楼盘搜索查询
	 * @param name
	 */
	private void loupanSearchDate(final String name){
		FinalHttp fh = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("name", name);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		System.out.println(object+"============修改密码object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(),"utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		 fh.post("http://www.estate-app.example/index.php/client/groupbuyFind", stringEntity,	"text/plain", new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				ToastUtils.showMessage(TeamBuyActivity.this, "网络异常");
			}
			@Override
			public void onSuccess(Object t) {
				System.out.println("查询团购活动ttttttttttttt===="+t);
				// Typing "a" then "ab" sends two requests. If the reply for "a" arrives while "ab"
				// is in the box, it is dropped, so only the reply matching the current text
				// replaces the list.
				if (!name.equals(et_saling_search_text.getText().toString())) {
					return;// 已输入新的关键词,丢弃旧的结果
				}
				// The list is cleared before parsing, so a reply that fails to parse leaves it
				// empty or partly filled, and the broadcast in the catch still refreshes the
				// screen in that state.
				ApplicationContext.findTuanGouList.clear();
			    //对返回结果进行判断,然后解析
				try {
					JSONObject object = new JSONObject(t.toString());
					// An "err" entry is only logged. If the reply also lacks "list", getJSONArray
					// throws and the catch path runs.
					if (object.has("err")) {
						String err = new JSONObject(t.toString()).getString("err");
						System.out.println(err+"=============查询团购活动tttttttt");
					}
					JSONArray list = object.getJSONArray("list");
					for (int i = 0; i < list.length(); i++) {
						FindLouPan myGroupList = FindLouPan.createFromJson(list.getJSONObject(i));
						ApplicationContext.findTuanGouList.add(myGroupList);
					}// end for
					//加载适配器数据刷新
					ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.TUANGOUHOUSE, TeamBuyActivity.this);
				} catch (JSONException e) {
					e.printStackTrace();
					ApplicationContext.sendBroadcast("com.obbetor.lovehouseclient", ApplicationContext.TUANGOUHOUSE, TeamBuyActivity.this);
				}// end catch
			}
		});
	}
	
	/**
	 * 加载团购楼盘信息
	 */
	private void getData() {
		HttpNetWork.selectgroupbuyFind(this, ApplicationContext.myLocation);
	}
	

	/**
	 * 点击事件的监听事件
	 */
	@Override
	public void onClick(View v) {
		// The start button or start text field hides ll_saling_search and shows
		// ll_saling_search_visible; iv_saling_search_btn swaps them back.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.iv_saling_search_btn_start:
			ll_saling_search.setVisibility(View.GONE);
			ll_saling_search_visible.setVisibility(View.VISIBLE);
			break;
		case R.id.et_saling_search_text_start:
			ll_saling_search.setVisibility(View.GONE);
			ll_saling_search_visible.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_saling_search_btn:
			ll_saling_search_visible.setVisibility(View.GONE);;
			ll_saling_search.setVisibility(View.VISIBLE);
			break;
		case R.id.search_item_area_layout:
			//左边部分地区选择
			HttpNetWork.getCityList(this);
			break;
			//右边部分价格选择
		case R.id.search_item_price_layout:
			PopSearchPrice.search_item(v, this);
			break;

		case R.id.l_back:
			finish();
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * 查询返回的结果进行显示
	 * 
	 */
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reads the int extra stored under the action string as its key; a missing extra gives
			// 0, which matches no case and is ignored.
			int type = intent.getIntExtra("com.obbetor.lovehouseclient", 0);
			switch (type) {
			case ApplicationContext.TUANGOUHOUSE://查询团购活动返回
				allAdapter.notifyDataSetChanged();
				// Shows the size of the shared list at the moment the broadcast arrives; three
				// items give "共3个楼盘".
				team_search_num_text.setText("共"+ApplicationContext.findTuanGouList.size()+"个楼盘");
				break;
				
			default:
				break;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The row position is used directly as an index into the shared list. This holds only
		// because the adapter is backed by that same list, and only if the list was not refilled
		// between the tap and this call.
		final FindLouPan findLouPan = ApplicationContext.findTuanGouList.get(arg2);
		
		Intent intent = new Intent(this,FindSellingHouseDetail.class);
		intent.putExtra("description", findLouPan.description);
		intent.putExtra("find", findLouPan);
		intent.putExtra("surrounding", findLouPan.surrounding);
		intent.putExtra("traffic", findLouPan.traffic);
		intent.putExtra("name", findLouPan.name);
		// The same id is sent under both "houseId" and "id".
		intent.putExtra("houseId", findLouPan.id);
		intent.putExtra("imgUrl", findLouPan.imgUrl);
		intent.putExtra("renovation", findLouPan.renovation);
		intent.putExtra("id", findLouPan.id);
		intent.putExtra("address", findLouPan.address);
		intent.putExtra("prize", findLouPan.prize);
		startActivity(intent);
	}

}
