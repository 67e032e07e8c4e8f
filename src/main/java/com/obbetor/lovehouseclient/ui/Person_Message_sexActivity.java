/*
 * Lets the user pick male or female, sends the choice through HttpNetWork.setSex, and closes after
 * a broadcast confirms the change. Each tap moves the check mark at once and records the display
 * text in sexString. A receiver registered in onCreate and unregistered in onDestroy waits for a
 * CHANGESEX broadcast with ApplicationContext.setSex equal to "ok". It then returns sexString
 * under "sex" with result code 11, which PersonMessageActivity expects.
 */
package com.obbetor.lovehouseclient.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.network.HttpNetWork;

public class Person_Message_sexActivity extends Activity implements OnClickListener {
	private ImageView woman_img;
	private ImageView man_img;
	private View sex_man;
	private View sex_woman;
	private TextView text_title;
	private ImageView img_back;
	private MyReceiver myReceiver = null;//广播
	/**
	 * Display text of the last tapped choice, 男 or 女; it stays empty until a row is tapped.
	 */
	private String sexString = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_message_sex);
		initView();
		initReceiver();
	}

	/**初始化广播*/
	private void initReceiver() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obbetor.lovehouseclient");
		registerReceiver(myReceiver, filter);
	}	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);

	}
	
	private void initView() {
		woman_img = (ImageView) findViewById(R.id.woman_img);
		man_img = (ImageView) findViewById(R.id.man_img);
		sex_man = findViewById(R.id.sex_man);
		sex_man.setOnClickListener(this);
		sex_woman = findViewById(R.id.sex_woman);
		sex_woman.setOnClickListener(this);
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		text_title = (TextView) findViewById(R.id.text_title);
		text_title.setText("性别");

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sex_man:
			man_img.setVisibility(View.VISIBLE);
			woman_img.setVisibility(View.INVISIBLE);
			// The value sent is "male" or "female", the same strings PersonMessageActivity maps to
			// 男 and 女 when it loads.
			HttpNetWork.setSex(Person_Message_sexActivity.this, ApplicationContext.userId, "male");
			sexString = "男";
			break;
		case R.id.img_back:
			finish();
			break;
		case R.id.sex_woman:
			man_img.setVisibility(View.INVISIBLE);
			woman_img.setVisibility(View.VISIBLE);
			HttpNetWork.setSex(Person_Message_sexActivity.this, ApplicationContext.userId, "female");
			sexString = "女";
			break;
		default:
			break;
		}
	}
	/**广播*/
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			int type = intent.getIntExtra("com.obbetor.lovehouseclient", 0);
			switch (type) {
			case ApplicationContext.CHANGESEX:
				if ("ok".equals(ApplicationContext.setSex)) {
					// sexString is read when the broadcast arrives, so after two quick taps the
					// result carries the later choice. Result code 11 is used instead of RESULT_OK
					// because case 16 of PersonMessageActivity checks for 11.
					Intent intent2 = getIntent();
					intent2.putExtra("sex", sexString);
					Person_Message_sexActivity.this.setResult(11, intent2);
					Toast.makeText(Person_Message_sexActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
					finish();
				}
				break;

			default:
				break;
			}
		}

	}
}
