/*
 * Shows a list of crowdfunded properties and lets the user narrow it with three popup filters:
 * return level, property type and area. The list is drawn from the shared
 * ApplicationContext.findzongcList, and a broadcast receiver redraws it and the count label when
 * it receives the ZONGCHOU code. Each filter popup writes its choice into a field (shouyi,
 * styleString or areaString), then reruns the search with all three current values. The area
 * choices are loaded at startup from a web request into ApplicationContext.areasList. Tapping a
 * property opens a detail screen, with a status code derived from its raise status.
 */
package com.obbetor.lovehouseclient.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.FindBaseActivity;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.adpter.CrowdAdapter;
import com.obbetor.lovehouseclient.adpter.GroupAdapter;
import com.obbetor.lovehouseclient.jsonbean.FindLouPan;
import com.obbetor.lovehouseclient.network.HttpNetWork;
import com.obbetor.lovehouseclient.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 众筹模块
 */
public class CrowdHouseActivity extends FindBaseActivity implements OnClickListener, OnItemClickListener {

	private ImageView backButton = null;
	private MyReceiver myReceiver = null;
	private ListView house_crowd_listview;
	private CrowdAdapter crowdAdpater;
	private TextView loupanTextView = null;
	/**
	 * Created in getCityList and used for the single area request.
	 */
	FinalHttp finalHttp ;
	private LinearLayout search_item_price_layout;
	private TextView search_item_price_text;
	private LinearLayout search_item_type_layout;
	private LinearLayout search_item_area_layout;
	private TextView tv_area;

	/**
	 * init_View must run before the receiver can fire, because the receiver calls crowdAdpater and
	 * loupanTextView, which are only assigned there.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_crowd_layout);
		
		init_View();
		
		getData();
		
		initReceiver();
		
		getCityList();
	}

	/**
	 * The receiver stays registered until onDestroy unregisters it, so broadcasts received while
	 * the screen is in the background still update the list.
	 */
	private void initReceiver(){
		myReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.obbetor.lovehouseclient");
		registerReceiver(myReceiver, intentFilter);
	}
	
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}
	
	protected void onResume() {
		super.onResume();
		
	}
	private void init_View() {
		loupanTextView = (TextView)findViewById(R.id.crowd_house_num_text);
		house_crowd_listview = (ListView)findViewById(R.id.house_crowd_listview);
		house_crowd_listview.setOnItemClickListener(this);
		
		backButton = (ImageView)findViewById(R.id.back);
		backButton.setOnClickListener(this);
		
		// The adapter holds the shared list rather than a copy of it, so it can only show changes
		// after notifyDataSetChanged is called from MyReceiver.
		crowdAdpater = new CrowdAdapter(CrowdHouseActivity.this , ApplicationContext.findzongcList);
		house_crowd_listview.setAdapter(crowdAdpater);
		
		search_item_price_layout = (LinearLayout)findViewById(R.id.search_item_price_layout);
		search_item_price_layout.setOnClickListener(this);
		search_item_price_text = (TextView)findViewById(R.id.search_item_price_text);
		
		search_item_type_layout = (LinearLayout)findViewById(R.id.search_item_type_layout);
		search_item_type_layout.setOnClickListener(this);
		tv_style = (TextView)findViewById(R.id.tv_style);
		
		search_item_area_layout = (LinearLayout)findViewById(R.id.search_item_area_layout);
		search_item_area_layout.setOnClickListener(this);
		tv_area = (TextView)findViewById(R.id.tv_area);
	}

	/**
	 * Only starts the request; the list is redrawn when MyReceiver gets the ZONGCHOU code, not
	 * here.
	 */
	private void getData() {
		HttpNetWork.selectecrowdfundingFind(CrowdHouseActivity.this);
	}
	
	
	
	/**
	 * 收益
	 */
	private boolean shouyi_isChanged = true;
	/**
	 * Rebuilt on every click of the return filter in onClick, before this window may be shown.
	 */
	private GroupAdapter shouyiAdapter;
  private PopupWindow shouyiPopupWindow;
  private List<String> shouyi_groups;
  /**
   * Holds the code sent as the return filter; "A" is the code for the first entry, so the first
   * search starts with that entry selected.
   */
  private String shouyi = "A";
  private View viewShouyi;
	/**
	 * All three show methods share this pattern: inflate a fresh list layout, bind the adapter
	 * that onClick just built, and show a focusable popup below the tapped filter bar, shifted 400
	 * px left and 10 px down.
	 */
	private void showShouyiWindow(View parent) {
	  int screenWidth = CrowdHouseActivity.this.getWindowManager().getDefaultDisplay().getWidth();    //屏幕宽度
	  int screenHeight = CrowdHouseActivity.this.getWindowManager().getDefaultDisplay().getHeight();

	  LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  viewShouyi = inflater.inflate(R.layout.salinghouse_top_menu_listview, null);
	  lv_salling_top_menu = (ListView) viewShouyi.findViewById(R.id.lv_salling_top_menu);

	  lv_salling_top_menu.setAdapter(shouyiAdapter);
	  shouyiPopupWindow = new PopupWindow(viewShouyi, screenWidth, screenHeight);
	  shouyiPopupWindow.setFocusable(true);
	  //否则点击外面无法消失
	  shouyiPopupWindow.setOutsideTouchable(true);
	  // The popup background is a translucent dark color; a background drawable is set alongside
	  // setOutsideTouchable so outside taps close the popup.
	  ColorDrawable dw = new ColorDrawable(0xB0000000);
	  shouyiPopupWindow.setBackgroundDrawable(dw);
	  // Dismissal resets the open flag, so the next tap on the filter bar opens the popup again
	  // instead of only flipping the flag.
	  shouyiPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
	    @Override
	    public void onDismiss() {
	    	shouyi_isChanged = true;//点外面消失后,下次点击仍能打开
	    }
	  });

	  shouyiPopupWindow.showAsDropDown(parent, -400 , 10);
	  shouyiPopupWindow.setWidth(LayoutParams.FILL_PARENT);
	  shouyiPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
	  lv_salling_top_menu.setOnItemClickListener( new OnItemClickListener() {
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	    	search_item_price_text.setText(shouyi_groups.get(position).toString());
	    	// Maps the six entries built in onClick to codes A to F by position; for example,
	    	// tapping the third entry (position 2) sends "C".
	    	if(position == 0){
    			shouyi = "A";
    		}else if(position == 1){
    			shouyi = "B";
    		}else if(position == 2){
    			shouyi = "C";
    		}else if(position == 3){
    			shouyi = "D";
    		}else if(position == 4){
    			shouyi = "E";
    		}else if(position == 5){
    			shouyi = "F";
    		}
	      // Sends the current area and type along with the new return code, so picking one filter
	      // keeps the other two.
	      HttpNetWork.loupanSearchDate(CrowdHouseActivity.this, ApplicationContext.myLocation, areaString, styleString, shouyi, "");
	      if(shouyiPopupWindow != null){
	      	shouyiPopupWindow.dismiss();
	      }
	    }
	  });
	}
	/**
	 * 楼盘类别
	 */
	private boolean style_isChanged = true;
	private View viewStyle;
	/**
	 * Shared by all three popups; each show method reassigns it to the list it just inflated
	 * before attaching that popup's item listener.
	 */
	private ListView lv_salling_top_menu;
  private GroupAdapter styleAdapter;
  private PopupWindow stylePopupWindow;
  private List<String> style_groups;
  private TextView tv_style;
  /**
   * Stays empty until a type is picked, and that empty value is sent as the type in every search
   * until then.
   */
  private String styleString = "" ;
	private void showStyleWindow(View parent) {
	  int screenWidth = CrowdHouseActivity.this.getWindowManager().getDefaultDisplay().getWidth();    //屏幕宽度
	  int screenHeight = CrowdHouseActivity.this.getWindowManager().getDefaultDisplay().getHeight();

	  LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  viewStyle = inflater.inflate(R.layout.salinghouse_top_menu_listview, null);
	  lv_salling_top_menu = (ListView) viewStyle.findViewById(R.id.lv_salling_top_menu);

	  lv_salling_top_menu.setAdapter(styleAdapter);
	  stylePopupWindow = new PopupWindow(viewStyle, screenWidth, screenHeight);
	  stylePopupWindow.setFocusable(true);
	  //否则点击外面无法消失
	  stylePopupWindow.setOutsideTouchable(true);
	  ColorDrawable dw = new ColorDrawable(0xB0000000);
	  stylePopupWindow.setBackgroundDrawable(dw);
	  stylePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
	    @Override
	    public void onDismiss() {
	    	style_isChanged = true;//点外面消失后,下次点击仍能打开
	    }
	  });

	  stylePopupWindow.showAsDropDown(parent, -400 , 10);
	  stylePopupWindow.setWidth(LayoutParams.FILL_PARENT);
	  stylePopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
	  lv_salling_top_menu.setOnItemClickListener( new OnItemClickListener() {
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	    	tv_style.setText(style_groups.get(position).toString());
	    	// The type filter sends the label text itself, not a code as the return filter does.
	    	styleString = style_groups.get(position).toString();
	      HttpNetWork.loupanSearchDate(CrowdHouseActivity.this, ApplicationContext.myLocation, areaString, styleString, shouyi, "");
	      if(stylePopupWindow != null){
	      	stylePopupWindow.dismiss();
	      }
	    }
	  });
	}
	/**
	 * 楼盘区域
	 */
	private boolean area_isChanged = true;
  private GroupAdapter areaAdapter; 
  private PopupWindow areaPopupWindow;
  /**
   * Stays empty until an area is picked, and that empty value is sent as the area in every search
   * until then.
   */
  private String areaString = "";
  private View viewArea;
	private void showAreaWindow(View parent) {
	  int screenWidth = CrowdHouseActivity.this.getWindowManager().getDefaultDisplay().getWidth();    //屏幕宽度
	  int screenHeight = CrowdHouseActivity.this.getWindowManager().getDefaultDisplay().getHeight();

	  LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  viewArea = inflater.inflate(R.layout.salinghouse_top_menu_listview, null);
	  lv_salling_top_menu = (ListView) viewArea.findViewById(R.id.lv_salling_top_menu);

	  lv_salling_top_menu.setAdapter(areaAdapter);
	  areaPopupWindow = new PopupWindow(viewArea, screenWidth, screenHeight);
	  areaPopupWindow.setFocusable(true);
	  //否则点击外面无法消失
	  areaPopupWindow.setOutsideTouchable(true);
	  ColorDrawable dw = new ColorDrawable(0xB0000000);
	  areaPopupWindow.setBackgroundDrawable(dw);
	  areaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
	    @Override
	    public void onDismiss() {
	    	area_isChanged = true;//点外面消失后,下次点击仍能打开
	    }
	  });

	  areaPopupWindow.showAsDropDown(parent, -400 , 10);
	  areaPopupWindow.setWidth(LayoutParams.FILL_PARENT);
	  areaPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
	  lv_salling_top_menu.setOnItemClickListener( new OnItemClickListener() {
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	    	// Reads the label from areasList by position, so the list must not change between
	    	// opening the popup and tapping an entry.
	    	tv_area.setText(ApplicationContext.areasList.get(position).toString());
	    	areaString = ApplicationContext.areasList.get(position).toString();
	    	
	    	HttpNetWork.loupanSearchDate(CrowdHouseActivity.this, ApplicationContext.myLocation, areaString, styleString, shouyi , "");
	      
	      if(areaPopupWindow != null){
	      	areaPopupWindow.dismiss();
	      }
	    }
	  });
	}
	/**
	 * 按钮监听
	 */
	@Override
	public void onClick(View view) {
		// Each filter case builds its adapter from the current choices, then uses its flag to
		// decide whether to open: true opens the popup and flips the flag to false, a tap while
		// false only sets it back to true, and dismissal also sets it to true.
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.search_item_price_layout:
  		// The order of these six entries must match the position-to-code mapping in
  		// showShouyiWindow.
  		shouyi_groups = new ArrayList<String>();
  		shouyi_groups.add("不限");
  		shouyi_groups.add("收益20以下");
  		shouyi_groups.add("收益20--40之间");
  		shouyi_groups.add("收益40--60之间");
  		shouyi_groups.add("收益60--80之间");
  		shouyi_groups.add("收益80以上");
  		
  		shouyiAdapter = new GroupAdapter(CrowdHouseActivity.this , shouyi_groups);
  		if(view == search_item_price_layout){
  			if(shouyi_isChanged){
        	showShouyiWindow(view);
        }
  			shouyi_isChanged = !shouyi_isChanged ? true : false ;
        
  		}
  		break;
		case R.id.search_item_type_layout:
  		style_groups = new ArrayList<String>();
  		style_groups.add("住宅");
  		style_groups.add("经济适用房");
  		style_groups.add("别墅");
  		style_groups.add("写字楼");
  		style_groups.add("商铺");
  		styleAdapter = new GroupAdapter(CrowdHouseActivity.this , style_groups);
  		if(view == search_item_type_layout){
  			if(style_isChanged){
        	showStyleWindow(view);
        }
  			style_isChanged = !style_isChanged ? true : false;
        
  		}
  		break;
  		
  	case R.id.search_item_area_layout:
  		// Uses the areas loaded by getCityList; if that request has not finished or has failed,
  		// the popup shows whatever areasList holds.
  		areaAdapter = new GroupAdapter(CrowdHouseActivity.this , ApplicationContext.areasList);
  		
  		if(view == search_item_area_layout){
  			
  			if(area_isChanged){
        	showAreaWindow(view);
        }
  			area_isChanged = !area_isChanged ? true : false;
        
  		}
  		break;
		default:
			break;
		}
	}
	
	/**
	 * Posts a JSON body of the form {"city": <current location>} as UTF-8 plain text and refills
	 * ApplicationContext.areasList from the "areas" array in the reply.
	 */
	private void getCityList() {
		finalHttp = new FinalHttp() ;
		JSONObject object = new JSONObject() ;
		try {
			object.put("city", ApplicationContext.myLocation);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// If UTF-8 encoding fails the entity stays null and is still posted.
		org.apache.http.entity.StringEntity stringEntity = null;
		try {
			stringEntity = new org.apache.http.entity.StringEntity(object.toString(),"utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		finalHttp.post("http://api.example/index.php/util/areas", stringEntity, "text/plain",new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// On failure only a toast is shown, and areasList keeps its previous contents.
				ToastUtils.showMessage(CrowdHouseActivity.this, "网络异常");
			}
			@Override
			public void onSuccess(Object t) {
				System.out.println("查询区域ttttttttttttt===="+t);
				// The list is cleared before parsing, so a reply that is missing "areas" or is not
				// valid JSON leaves it empty or partly filled.
				ApplicationContext.areasList.clear();
				try {
					JSONArray list = new JSONObject(t.toString()).getJSONArray("areas");
					for (int i = 0; i < list.length(); i++) {
						String areasString = list.get(i).toString();
						ApplicationContext.areasList.add(areasString);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				super.onSuccess(t);
			}
		});
	}
	/**
	 * Position indexes findzongcList directly, which assumes the adapter shows that list in the
	 * same order.
	 */
	public void onItemClick(AdapterView<?> listview, View view, int position, long id) {
		FindLouPan fIndLouPan = ApplicationContext.findzongcList.get(position);
		// Not started and in progress both give type 1, succeeded gives 2, and any other status,
		// including null, leaves 0.
		int type = 0 ;
		if("未开始".equals(fIndLouPan.raiseStatus)){
			type = 1 ;
		}else if("正在众筹".equals(fIndLouPan.raiseStatus)){
			type = 1 ;
		}else if("众筹成功".equals(fIndLouPan.raiseStatus)){
			type = 2 ;
		}
		
		
		Intent intent = new Intent(CrowdHouseActivity.this , AllChipsSellingHouseDetail.class);
		intent.putExtra("type", type);
		intent.putExtra("description", fIndLouPan.description);
		intent.putExtra("surrounding", fIndLouPan.surrounding);
		intent.putExtra("traffic", fIndLouPan.traffic);
		intent.putExtra("renovation", fIndLouPan.renovation);
		intent.putExtra("imgUrl", fIndLouPan.imgUrl);
		intent.putExtra("name", fIndLouPan.name);
		// The whole record is passed as well as the separate text fields, so the detail screen can
		// read either.
		intent.putExtra("FindLouPan", fIndLouPan);
		startActivity(intent);
	}
	
	private class MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// The action name is also used as the key of the int extra; a missing extra gives 0,
			// which is ignored unless it equals ZONGCHOU.
			int type  = intent.getIntExtra("com.obbetor.lovehouseclient", 0);
			switch (type) {
			case ApplicationContext.ZONGCHOU:
				crowdAdpater.notifyDataSetChanged();
				// The count label uses the size of the shared list at the moment the broadcast
				// arrives.
				loupanTextView.setText("共"+ApplicationContext.findzongcList.size()+"个楼盘");
				break;
			}
		}

	}
}
