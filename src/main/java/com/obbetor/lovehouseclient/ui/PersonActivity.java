/*
 * Shows the personal-center screen, switching between a login prompt and a profile header
 * depending on whether the static `ApplicationContext.userId` is set. When it is set, the header
 * is filled from `ApplicationContext`: avatar URL, real name and phone id. Every row in the menu
 * opens its own activity through `onClick`. The login check runs in both `onCreate` and
 * `onResume`, so returning from `LoginActivity` refreshes the header.
 */
package com.obbetor.lovehouseclient.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.adpter.MyListAdapter;
import com.obbetor.lovehouseclient.adpter.OptionsAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

public class PersonActivity extends Activity implements View.OnClickListener {

	ApplicationContext user;
	private Button button;
	private Handler handler;
	private LinearLayout parent;
	private View mPopupWindowView;
	private PopupWindow popupWindow;
	private int pwidth;
	private MyListAdapter myListAdapter = null;
	private ScrollView myself_ll = null;
	private LinearLayout login_ll = null;
	private EditText userPhone = null;
	private EditText password = null;
	private ImageView check_login = null;
	private TextView remeber_password = null;
	private TextView titleName = null;
	private RelativeLayout img_red_down1 = null;
	private TextView registerUser = null;
	private LinearLayout shurukuang = null;
	private TextView gongsiTextView = null;
	private PopupWindow selectPopupWindow = null;
	private OptionsAdapter optionsAdapter = null;
	private ArrayList<String> datas = new ArrayList<String>();
	private ListView listView = null;
	private boolean flag = false;
	private List<Map<String, Object>> list2;

	private View person_crowdfunding_layout, person_teambuy_layout, person_sell_layout, person_collect_layout,
			person_money_layout;
	private View tonghua;
	private TextView mian_header_titleName;
	private TextView mian_header_rightText;
	private TextView mian_header_leftTxt;
	private ImageView image;
	private TextView user_name;
	private ImageView user_header;
	private FinalBitmap fb;
	private Button btn_login;
	private View person_login;
	private View personMessage;
	private View yuyue;
	private View xiaoxi;
	private View pingjia;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before `setContentView`, or the window raises an
		// error.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		user = (ApplicationContext) this.getApplication();
		this.setContentView(R.layout.person_fragment);
		// Must run before the branch below, which uses `personMessage`, `person_login` and `fb`
		// that `initView` assigns.
		initView();
		if (ApplicationContext.userId == null) {
			personMessage.setVisibility(View.GONE);
			person_login.setVisibility(View.VISIBLE);
		} else {
			personMessage.setVisibility(View.VISIBLE);
			person_login.setVisibility(View.GONE);
			fb.display(user_header, ApplicationContext.userimg);
			user_name.setText(ApplicationContext.userrealName);
			// The view stored as `gongsiTextView` displays the user's phone id.
			gongsiTextView.setText(ApplicationContext.userPhoneId);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the `onCreate` logic so a login or logout done on another screen shows up on
		// return.
		user = (ApplicationContext) this.getApplication();
		if (ApplicationContext.userId == null) {
			personMessage.setVisibility(View.GONE);
			person_login.setVisibility(View.VISIBLE);
		} else {
			personMessage.setVisibility(View.VISIBLE);
			person_login.setVisibility(View.GONE);
			fb.display(user_header, ApplicationContext.userimg);
			user_name.setText(ApplicationContext.userrealName);
			gongsiTextView.setText(ApplicationContext.userPhoneId);
		}
	}

	private void initView() {

		gongsiTextView = (TextView) findViewById(R.id.gs_name);
		myself_ll = (ScrollView) findViewById(R.id.myself_ll);
		personMessage = findViewById(R.id.personMessage);

		person_login = findViewById(R.id.person_login);
		// Only the logged-in header and `btn_login` toggle the two states; the `person_login`
		// container itself has no click listener.
		personMessage.setOnClickListener(this);

		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);

		yuyue = findViewById(R.id.yuyue);
		yuyue.setOnClickListener(this);

		xiaoxi = findViewById(R.id.xiaoxi);
		xiaoxi.setOnClickListener(this);

		pingjia = findViewById(R.id.pingjia);
		pingjia.setOnClickListener(this);

		person_collect_layout = findViewById(R.id.person_collect_layout);
		person_collect_layout.setOnClickListener(this);

		person_sell_layout = findViewById(R.id.person_sell_layout);
		person_sell_layout.setOnClickListener(this);

		person_teambuy_layout = findViewById(R.id.person_teambuy_layout);
		person_teambuy_layout.setOnClickListener(this);

		person_crowdfunding_layout = findViewById(R.id.person_crowdfunding_layout);
		person_crowdfunding_layout.setOnClickListener(this);

		tonghua = findViewById(R.id.tonghua);
		tonghua.setOnClickListener(this);

		person_money_layout = findViewById(R.id.person_money_layout);
		person_money_layout.setOnClickListener(this);
		mian_header_titleName = (TextView) findViewById(R.id.mian_header_titleName);

		mian_header_rightText = (TextView) findViewById(R.id.mian_header_rightText);

		mian_header_leftTxt = (TextView) findViewById(R.id.mian_header_leftTxt);

		user_name = (TextView) findViewById(R.id.user_name);

		user_header = (ImageView) findViewById(R.id.user_header);
		// `fb` is created at the end of `initView`, and both lifecycle methods rely on it already
		// existing when they display the avatar.
		fb = FinalBitmap.create(this);

	}

	/**
	 * Each recognised view id opens one activity with no extras; any ids not listed here do
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_login:
			Intent intent = new Intent(PersonActivity.this, LoginActivity.class);
			startActivity(intent);
			break;
		case R.id.personMessage:
			Intent messageIntent = new Intent(PersonActivity.this, PersonMessageActivity.class);
			startActivity(messageIntent);
			break;
		case R.id.xiaoxi:
			// The message row opens `MessageActivity2`.
			Intent activity = new Intent(PersonActivity.this, MessageActivity2.class);
			startActivity(activity);
			break;
		case R.id.yuyue:
			Intent activity2 = new Intent(PersonActivity.this, MyIntentActivity.class);
			startActivity(activity2);
			break;
		case R.id.pingjia:
			Intent activity3 = new Intent(PersonActivity.this, appraiseActivity.class);
			startActivity(activity3);
			break;
		case R.id.person_crowdfunding_layout:
			// 跳到我的众筹页面
			Intent intent6 = new Intent(PersonActivity.this, MyZhongChouActivity.class);
			startActivity(intent6);
			break;
		case R.id.person_teambuy_layout:
			// 跳到我的团购页面
			Intent intent4 = new Intent(PersonActivity.this, GroupBuyActivity.class);
			startActivity(intent4);
			break;

		case R.id.person_sell_layout:
			// 跳到我的拍拍页面
			Intent intent5 = new Intent(PersonActivity.this, MyPaiPaiActivity.class);
			startActivity(intent5);
			break;
		case R.id.person_collect_layout:
			Intent intent3 = new Intent(PersonActivity.this, MyselfCollectionsActivity.class);
			startActivity(intent3);
			break;
		case R.id.tonghua:
			// The call-log row and the wallet row below start their activities inline without
			// keeping the intent.
			startActivity(new Intent(PersonActivity.this, call_logActivity.class));
			break;
		case R.id.person_money_layout:
			startActivity(new Intent(PersonActivity.this, myWalletActivity.class));
			break;

		}
	}

}
