/*
 * Feedback form with a live character counter, a submit button and a back button, where the text
 * must be at most 30 characters when submitted. Submitting sends the text and
 * ApplicationContext.userId through HttpNetWork.feedback. A receiver registered in onCreate and
 * unregistered in onDestroy then waits for a YIJIAN broadcast and closes the screen when
 * ApplicationContext.addyijian is "ok".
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
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.FindBaseActivity;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.network.HttpNetWork;

/**
 * 反馈
 *
 */
public class Seller_FeedbackActicity extends FindBaseActivity implements View.OnClickListener {
	private EditText ied = null;
	private Button   seller_back = null;
	private TextView xiabiao = null;
	private Button seller_submit = null;
	/**
	 * 广播接收
	 */
	private MyReceiver myReceiver = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activitiy_seller_feedback);
		initView();
		initReceiver();
	}
	
	private void initReceiver(){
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
	
	private void initView(){
		ied	= (EditText) findViewById(R.id.ied);
		ied.setOnClickListener(this);
		seller_back = (Button) findViewById(R.id.seller_back);
		seller_back.setOnClickListener(this);
		xiabiao = (TextView) findViewById(R.id.xiabiao);
		seller_submit = (Button) findViewById(R.id.seller_submit);
		seller_submit.setOnClickListener(this);
		/**
		 * 监听输入文字
		 */
		ied.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The counter shows the raw length, spaces included, so "hello" gives 5/30. It can
				// go past 30 because typing is not blocked; only submission is checked.
				xiabiao.setText(String.valueOf(s.toString().length())+"/30");

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.seller_back:
			finish();
			break;
		/**
		 *  提交意见
		 */
		case R.id.seller_submit:
			String content = ied.getText().toString();
			// Checks run in this order: blank text (spaces only counts as blank), then more than
			// 30 characters, then no logged-in userId. The first failure shows a toast and returns
			// without sending. The length check uses the untrimmed text, so surrounding spaces
			// count.
			if(content.trim().length() == 0){
				Toast.makeText(this,"您还没填写呢" ,Toast.LENGTH_SHORT).show();
				return;
			}
			if(content.length() > 30){
				Toast.makeText(this,"您已经超过字数限制" ,Toast.LENGTH_SHORT).show();
				return;
			}
			if(ApplicationContext.userId == null){
				Toast.makeText(this,"请登录了再来吧" ,Toast.LENGTH_SHORT).show();
				return;
			}
			HttpNetWork.feedback(this, ApplicationContext.userId, content);

			break;
		}
		
	}
	/**
	 * 接收意见反馈结果
	 *
	 */
	private class MyReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			int type = intent.getIntExtra("com.obbetor.lovehouseclient", 0);
			switch (type) {
			// Only the reply "ok" thanks the user and closes the form; any other value leaves the
			// screen open with no message. Comparing from the literal also handles a null
			// addyijian.
			case ApplicationContext.YIJIAN:
				if("ok".equals(ApplicationContext.addyijian)){
					Toast.makeText(Seller_FeedbackActicity.this,"谢谢您的宝贵意见" ,Toast.LENGTH_SHORT).show();
					finish();
				}
				break;
			default:
				break;
			};
		}	
	}
}
