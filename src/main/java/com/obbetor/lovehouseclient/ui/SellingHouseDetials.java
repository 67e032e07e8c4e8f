/*
 * Shows the detail screen for one house listing: it inflates the layout, binds the header and body
 * views, routes their clicks to one handler, and adjusts the bottom bar from a listing-kind
 * string. The map, floor-plan, photo and calculator icons only open other activities. The intent,
 * star, crowdfunding and group-buy actions first pass the login check in getUserStatus, then
 * usually a two-button dialog, then a POST. Each request puts the user's id under the key user in
 * a JSON object and posts it as text/plain through a fresh FinalHttp stored in fh. The int field
 * flage tracks the starred state, choosing the star or unstar endpoint, and changes only after an
 * "ok" reply.
 */
package com.obbetor.lovehouseclient.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.fragment.AuctionHouserAreaFramgent;
import com.obbetor.lovehouseclient.fragment.CrowdHouseFragment;
import com.obbetor.lovehouseclient.fragment.HouseDetialsItemFragment;
import com.obbetor.lovehouseclient.util.DialogTool;
import com.obbetor.lovehouseclient.util.JsonRequire;
import com.obbetor.lovehouseclient.util.ToastUtils;

import java.io.UnsupportedEncodingException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  在售详情界面
 */
public class SellingHouseDetials extends BaseActivity implements View.OnClickListener {

	/**
	 * 标题名称
	 */
	private TextView header_titleName;
	
	/**
	 * 右边第一个图标
	 */
	private ImageView header_rightimage_one;
	
	/**
	 * 右边第二个图标
	 */
	private ImageView header_rightimage_two;
	
	/**
	 * 组合fragment容器
	 */
	private FrameLayout detials_combine_frame;
	
	/**
	 * 几个图标
	 */
	private ImageView details_detials_img ,
			  details_map_img ,
			  details_house_img , 
			  details_type_img , 
			  details_img_img , 
			  details_cal_img;
	
	// 隐藏布局
	private LinearLayout details_cal_layout;
	
	// 隐藏的 字体
	private TextView details_house_yy_text ,
	 details_house_dt_text , 
	 details_house_hx_text , 
	details_house_lp_text , 
	details_house_jj_text;
	
	/**
	 * Of these, only detials_house_crowd_text and house_detials_team_text are written in this
	 * class, after a successful crowdfunding or group-buy reply.
	 */
	private TextView detials_pro_text , detials_house_crowd_text , detials_config_text , house_detials_team_text , detials_change_text , detials_around_text;
	
	// 底部布局
	private RelativeLayout detials_bottom_team2_layout ,
	 detials_bottom_team3_layout ,
	 	detials_bottom_teambuy_layout;
	
	/**
	 * Bound in init_view; clear_btn hides the first two, while detials_bottom_layout is only
	 * bound.
	 */
	private LinearLayout detials_bottom_team1_layout , detials_bottom_congregation_layout ,detials_bottom_layout ;
	
	/**
	 * Source of the id sent in every request body and tested by getUserStatus; getId is handled as
	 * a String.
	 */
	ApplicationContext user;
	// 收藏状态标记: 0 未收藏, 1 已收藏
	private int flage = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_details);
		// The cast only succeeds when the manifest declares ApplicationContext as the application
		// class; otherwise it throws ClassCastException.
		user = (ApplicationContext) getApplication();
		// init_title and init_view must run after setContentView, because findViewById returns
		// null before the layout is inflated. intent_some must come after init_view, since its
		// branches touch the bottom views that init_view binds.
		init_title();
		
		init_view();

		intent_some("");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * 初始化标题
	 */
	private void init_title() {
		header_titleName = (TextView) findViewById(R.id.header_titleName);
		header_rightimage_one = (ImageView) findViewById(R.id.header_rightimage_one);
		header_rightimage_two = (ImageView) findViewById(R.id.header_rightimage_two);
		// The plain star drawable and flage = 0 are set together so the icon and the state SC
		// reads start out in agreement.
		header_rightimage_one.setBackgroundResource(R.drawable.haveing);
		flage = 0;
		header_rightimage_two.setBackgroundResource(R.drawable.house_shared);
		header_rightimage_one.setVisibility(View.VISIBLE);
		// Only the first header icon is registered with this listener; the second is shown with
		// the share drawable but is not routed to onClick here.
		header_rightimage_one.setOnClickListener(this);
		header_rightimage_two.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化页面
	 */
	private void init_view() {
		detials_combine_frame = (FrameLayout) findViewById(R.id.detials_combine_frame);
		
		details_detials_img = (ImageView) findViewById(R.id.details_detials_img);
		
		details_cal_layout = (LinearLayout) findViewById(R.id.details_cal_layout);
		details_house_yy_text = (TextView) findViewById(R.id.details_house_yy_text);
		details_house_dt_text = (TextView) findViewById(R.id.details_house_dt_text);
		details_house_hx_text = (TextView) findViewById(R.id.details_house_hx_text);
		details_house_lp_text = (TextView) findViewById(R.id.details_house_lp_text);
		details_house_jj_text = (TextView) findViewById(R.id.details_house_jj_text);
		house_detials_team_text = (TextView) findViewById(R.id.house_detials_team_text);
		detials_house_crowd_text = (TextView) findViewById(R.id.detials_house_crowd_text);
		details_map_img = (ImageView) findViewById(R.id.details_map_img);
		// Each icon registered below is dispatched by view id in onClick.
		details_map_img.setOnClickListener(this);
		details_house_img = (ImageView) findViewById(R.id.details_house_img);
		details_house_img.setOnClickListener(this);
		details_type_img = (ImageView) findViewById(R.id.details_type_img);
		details_type_img.setOnClickListener(this);
		details_img_img = (ImageView) findViewById(R.id.details_img_img);
		details_img_img.setOnClickListener(this);
		details_cal_img = (ImageView) findViewById(R.id.details_cal_img);
		details_cal_img.setOnClickListener(this);
		
		
		
		detials_bottom_teambuy_layout = (RelativeLayout) findViewById(R.id.detials_bottom_teambuy_layout);
		// Starting visibility comes from the layout XML until intent_some shows this layout for
		// the group-buy kinds.
		detials_bottom_teambuy_layout.setOnClickListener(this);
		detials_bottom_team2_layout = (RelativeLayout) findViewById(R.id.detials_bottom_team2_layout);
		detials_bottom_team3_layout = (RelativeLayout) findViewById(R.id.detials_bottom_team3_layout);
		detials_bottom_team1_layout = (LinearLayout) findViewById(R.id.detials_bottom_team1_layout);
		detials_bottom_congregation_layout = (LinearLayout) findViewById(R.id.detials_bottom_congregation_layout);
		detials_bottom_layout = (LinearLayout) findViewById(R.id.detials_bottom_layout);
		
		detials_bottom_team2_layout.setOnClickListener(this);  // 众筹按钮
	}
	
	/**
	 * 根据房源类型初始化底部
	 */
	private void intent_some(String house_flage) {
		
		// Compares the argument with string resources in order, and the first match wins;
		// house_flage must be non-null because equals is called on it. Both house_house_team and
		// house_house_teams show the group-buy layout. The selling, price and map branches change
		// nothing, and so does a string that matches none.
		if (house_flage.equals(getString(R.string.house_house_selling))) {
		} else if (house_flage.equals(getString(R.string.house_house_team))) {
			
			detials_bottom_teambuy_layout.setVisibility(View.VISIBLE);
			
		} else if (house_flage.equals(getString(R.string.house_house_crowd))) {
			inint_crowd();

		} else if (house_flage.equals(getString(R.string.house_house_area))) {
			
			// The area kind swaps AuctionHouserAreaFramgent into the combined fragment container.
			init_Frame2();
			
		} else if (house_flage.equals(getString(R.string.house_house_teams))) {
			detials_bottom_teambuy_layout.setVisibility(View.VISIBLE);
		} else if (house_flage.equals(getString(R.string.house_select_price))) {

		} else if (house_flage.equals(getString(R.string.house_select_map_house))) {

		}
		
	}

	private void inint_crowd() {
		
		// Dims all five labels to dark gray, then uses GONE, so the calculator row stops taking
		// space instead of leaving a gap, and overwrites the text of the yy label.
		details_house_dt_text.setTextColor(Color.DKGRAY);;
		details_house_yy_text.setTextColor(Color.DKGRAY);
		details_house_hx_text.setTextColor(Color.DKGRAY);
		details_house_lp_text.setTextColor(Color.DKGRAY);
		details_house_jj_text.setTextColor(Color.DKGRAY);
		details_cal_layout.setVisibility(View.GONE);
		details_house_yy_text.setText("\u8d44\u8baf");
		
	}
	
	
	/**
	 * 隐藏底部的几个按钮布局
	 */
	public void clear_btn() {
		
		// Hides four bottom layouts with GONE; the group-buy layout and detials_bottom_layout are
		// left untouched, so a shown group-buy layout stays on screen.
		detials_bottom_team2_layout.setVisibility(View.GONE);
		detials_bottom_team3_layout.setVisibility(View.GONE);
		detials_bottom_team1_layout.setVisibility(View.GONE);
		detials_bottom_congregation_layout.setVisibility(View.GONE);
	}

	/**
	 * 加载第一个fragment
	 */
	private void init_Frame1() {
		// replace drops whatever fragment the container holds, so repeated calls leave one
		// fragment. No back-stack entry is added, so Back does not pop it, and commit runs
		// asynchronously on the main thread later.
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		CrowdHouseFragment fragmentViewPage = new CrowdHouseFragment(this);
		ft.replace(R.id.detials_combine_frame, fragmentViewPage);
		ft.commit();
	}
	
	/**
	 * 加载第二个fragment
	 */
	private void init_Frame2() {
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		AuctionHouserAreaFramgent fragmentViewPage = new AuctionHouserAreaFramgent(this);
		ft.replace(R.id.detials_combine_frame, fragmentViewPage);
		ft.commit();
	}
	
	
	/**
	 * 底部详情fragment
	 */
	private void init_Frame3() {
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		HouseDetialsItemFragment fragmentViewPage = new HouseDetialsItemFragment(this);
		// Unlike the two loaders above, this one targets detials_detials_item_frame, so its
		// fragment can sit alongside the one in detials_combine_frame.
		ft.replace(R.id.detials_detials_item_frame, fragmentViewPage);
		ft.commit();
	}
	
	
	@Override
	public void onClick(View v) {
		
		// Only the ids registered in init_title and init_view reach a case; any other id falls to
		// default.
		switch (v.getId()) {
		case R.id.details_map_img:
			
			Intent intent = new Intent(getApplicationContext() , SelectMapHouseActivity.class);
			// Passes the text of the map_selling_info resource under the key map_flage to the map
			// activity.
			intent.putExtra("map_flage", getString(R.string.map_selling_info)); 
			startActivity(intent);
			
			break;
		case R.id.details_house_img:  // 意向
			// When the user is not logged in, getUserStatus has already shown a toast and opened
			// the login screen, so this click does nothing more and must be repeated after login.
			if (getUserStatus()) {
				confrimIntent();
			}
			break;
		case R.id.details_type_img:  // 户型
			
			Intent intent2 = new Intent(getApplicationContext() , ShowHouseTypeActivity.class);
			startActivity(intent2);
			
			break;
		case R.id.details_img_img:  // 相册
			
			Intent intent3 = new Intent(getApplicationContext() , LouPanTuPianActivity.class);
			intent3.putExtra("photo_flage", getString(R.string.house_house_photo));
			startActivity(intent3);
			
			break;
		case R.id.header_rightimage_one:// 收藏
			if (getUserStatus()) {
				SC();
			}
			break;
		case R.id.details_cal_img:  // 计算器
			
			Intent intent4 = new Intent(getApplicationContext() , MeterHousingActivity.class);
			startActivity(intent4);
			
			break;
		case R.id.detials_bottom_team2_layout://众筹
			if (getUserStatus()) {
				GoCrowd();
			}
			break;
		case R.id.detials_bottom_teambuy_layout://团购
			if (getUserStatus()) {
				GoTeam();
			}
			break;
		default:
			break;
		}
		
		// Runs after the switch for every click, including the ones handled above, so
		// BaseActivity's handler sees them too.
		super.onClick(v);
	}
	
	/**
	 * 确认提交意向么
	 */
	private void confrimIntent() {
		
		// The first listener is the confirm action and posts the intent; the second is empty, so
		// that button only closes the dialog.
		DialogTool.createNormalDialog(this, "\u786e\u8ba4\u63d0\u4ea4\u610f\u5411\u4e48?", "\u786e\u8ba4", "\u53d6\u6d88",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						putPersonIntent();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// 取消
					}
				}).show();
	}
	
	protected void putPersonIntent() {
		
		// If put throws, the object stays empty and the request still goes out with body {}.
		JSONObject object = new JSONObject();
		try {
			object.put("user", user.getId());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Each request method stores a new client in the shared fh field, replacing the previous
		// reference without cancelling that request.
		fh = new FinalHttp();
		StringEntity stringEntity = null;
		try {
			// The entity bytes are UTF-8, while the content type is passed separately to post as
			// text/plain.
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		fh.post("http://www.househub.example/index.php/client/order", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(getApplicationContext(),
								"\u7f51\u7edc\u5f02\u5e38");
					}

					@Override
					public void onSuccess(Object t) {
						try {
							// Only an exact "ok" from JsonRequire.ChangePerson counts as success;
							// if it throws JSONException, the trace is printed and no toast
							// appears.
							if(JsonRequire.ChangePerson(t).equals("ok")){
								ToastUtils.showMessage(getApplicationContext(),
										"\u63d0\u4ea4\u6210\u529f");
							}else{
								ToastUtils.showMessage(getApplicationContext(),
										"\u63d0\u4ea4\u5931\u8d25");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}
	
	AjaxParams params;
	/**
	 * Shared client field, reassigned by every request method before it posts.
	 */
	FinalHttp fh;
	private void GoCrowd(){
		
		DialogTool.createNormalDialog(this, "\u786e\u8ba4\u53c2\u52a0\u4f17\u7b79\u4e48?", "\u786e\u8ba4", "\u53d6\u6d88",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						SellingCrowd();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// 取消
					}
				}).show();
	}

	/**
	 * Follows the same steps as putPersonIntent against the crowdfunding-join endpoint; on "ok" it
	 * also relabels the crowdfunding text.
	 */
	protected void SellingCrowd() {
		
		JSONObject object = new JSONObject();
		try {
			object.put("user", user.getId());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		fh = new FinalHttp();
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		fh.post("https://www.househub.example/index.php/client/crowdfundingJoin", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(getApplicationContext(),
								"\u7f51\u7edc\u5f02\u5e38");
					}

					@Override
					public void onSuccess(Object t) {
						try {
							if(JsonRequire.ChangePerson(t).equals("ok")){
								ToastUtils.showMessage(getApplicationContext(),
										"\u4f17\u7b79\u6210\u529f");
								detials_house_crowd_text.setText("\u62a5\u540d\u6210\u529f");
							}else{
								ToastUtils.showMessage(getApplicationContext(),
										"\u4f17\u7b79\u5931\u8d25");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}

	private void GoTeam(){
		DialogTool.createNormalDialog(this, "\u786e\u8ba4\u53c2\u52a0\u56e2\u8d2d\u4e48?", "\u786e\u8ba4", "\u53d6\u6d88",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						SellingTeam();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// 取消
					}
				}).show();
	}

	/**
	 * Follows the same steps against the group-buy-join endpoint.
	 */
	protected void SellingTeam() {
		
		JSONObject object = new JSONObject();
		try {
			object.put("user", user.getId());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		fh = new FinalHttp();
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		fh.post("http://www.househub.example/index.php/client/groupbuyJoin", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(getApplicationContext(),
								"\u7f51\u7edc\u5f02\u5e38");
					}

					@Override
					public void onSuccess(Object t) {
						try {
							if(JsonRequire.ChangePerson(t).equals("ok")){
								ToastUtils.showMessage(getApplicationContext(),
										"\u56e2\u8d2d\u6210\u529f");
								// setClickable(false) undoes the clickable flag that
								// setOnClickListener turned on, so later taps on this layout no
								// longer reach onClick.
								detials_bottom_teambuy_layout.setClickable(false);
								house_detials_team_text.setText("\u62a5\u540d\u6210\u529f");
							}else{
								ToastUtils.showMessage(getApplicationContext(),
										"\u56e2\u8d2d\u5931\u8d25");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}
	
	/**
	 * 查询团购列表
	 */
	private void selectMyTeam(){
		
		JSONObject object = new JSONObject();
		try {
			// Sends the id as a JSON number instead of a string: id "42" becomes {"user":42}. A
			// non-numeric id throws NumberFormatException, which is caught, so the body is then
			// {}.
			object.put("user", Long.parseLong(user.getId()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		fh = new FinalHttp();
		StringEntity stringEntity = null;
		try {
			// Without a charset argument, HttpCore's StringEntity encodes as ISO-8859-1; for a
			// body of ASCII digits and punctuation this gives the same bytes as UTF-8.
			stringEntity = new StringEntity(object.toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		fh.post("http://www.househub.example/index.php/client/groupbuyList", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(getApplicationContext(),
								"\u7f51\u7edc\u5f02\u5e38");
						System.out.println("failure==========================");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// The reply is only printed to standard output and is not parsed.
						System.out.println("onSuccess=========================="+t.toString());
						
					}
				});
	}
	
	/**
	 * 查询我的收藏
	 */
	private void select_sc(){
		JSONObject object = new JSONObject();
		try {
			object.put("user", user.getId());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		fh = new FinalHttp();
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		fh.post("http://www.househub.example/index.php/project/starList", stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(getApplicationContext(),
								"\u7f51\u7edc\u5f02\u5e38");
					}

					@Override
					public void onSuccess(Object t) {
						JSONObject object = null;
						try {
							// The reply must be a JSON object holding an array under the key list;
							// a parse failure leaves object null.
							object = new JSONObject(t.toString());
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						try {
							JSONArray list = null;
							list = object.getJSONArray("list");
							// This local boolean shadows the int field flage, so the starred state
							// SC relies on is not changed by this method.
							boolean flage = false;
							// 收藏列表尚未逐项比对, flage 始终为 false
							for (int i = 0; i < list.length(); i++) {
							}
							if (flage) {
								// having_red marks a starred listing and haveing an unstarred one,
								// the same pairing SC uses.
								header_rightimage_one.setBackgroundResource(R.drawable.having_red);
							} else {
								header_rightimage_one.setBackgroundResource(R.drawable.haveing);
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					}
				});
	}
	

	/**
	 * 收藏或取消收藏
	 */
	private void SC(){
		String str="";
		// The endpoint is chosen from flage at tap time. Trace: with flage 0 the first tap posts
		// to star, and an "ok" reply turns the icon red and sets flage to 1. The next tap posts to
		// unstar, and "ok" restores the plain icon and sets flage to 0. A reply other than "ok"
		// leaves both flage and the icon unchanged.
		if(flage==0){
			 str = "http://www.househub.example/index.php/project/star";
		}else{
			 str = "http://www.househub.example/index.php/project/unstar";
		}
		
		JSONObject jsonObject =new JSONObject();
		try {
			jsonObject.put("user", user.getId());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		fh=new FinalHttp();
		StringEntity stringEntity=null;
		try {
			stringEntity = new StringEntity(jsonObject.toString(),"utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		fh.post(str, stringEntity, "text/plain",
				new AjaxCallBack<Object>() {
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					ToastUtils.showMessage(getApplicationContext(),"\u7f51\u7edc\u5f02\u5e38");
				}
					@Override
					public void onSuccess(Object t) {
						String result;
						try {
							result = JsonRequire.ChangePerson(t);

							// flage is read again when the reply arrives, not captured at tap
							// time; because it changes only here, a second tap before the first
							// reply posts to the same endpoint again.
							if(flage==0){
								if(result.equals("ok")){
									ToastUtils.showMessage(getApplicationContext(),
											"\u6536\u85cf\u6210\u529f");
									header_rightimage_one.setBackgroundResource(R.drawable.having_red);
									flage=1;
								}else{
									ToastUtils.showMessage(getApplicationContext(),
											"\u6536\u85cf\u5931\u8d25");
								}
							}else if(flage==1){
								if(result.equals("ok")){
									ToastUtils.showMessage(getApplicationContext(),
											"\u53d6\u6d88\u6210\u529f");
									header_rightimage_one.setBackgroundResource(R.drawable.haveing);
									flage=0;
								}else{
									ToastUtils.showMessage(getApplicationContext(),
											"\u53d6\u6d88\u5931\u8d25");
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(t);
					
					}
		});
	}
	
	
	/**
	 * 判断用户是否已登录, 未登录则跳转登录页
	 */
	public boolean getUserStatus() {
		// The null test comes first so equals is never called on a null id; getId is called once
		// for each test.
		if (user.getId() != null && !user.getId().equals("")) {
			return true;
		}
		ToastUtils.showMessage(getApplicationContext(), "\u8bf7\u767b\u5f55");
		// The login screen is started with request code 105 so that a result handler can tell this
		// launch apart, and false makes every caller skip its action.
		startActivityForResult(new Intent(this, LoginHouseActivity.class), 105);
		return false;
	}
}
