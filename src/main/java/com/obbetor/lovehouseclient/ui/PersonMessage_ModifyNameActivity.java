/*
 * Lets the user enter a new real name, sends it through HttpNetWork.setRealName, and closes only
 * after a broadcast confirms the change. A receiver registered in onCreate and unregistered in
 * onDestroy listens on the app's action. When the broadcast's int extra equals CHANGENAME and
 * ApplicationContext.setName is "ok", it returns the typed name under "result" with RESULT_OK,
 * which PersonMessageActivity shows.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.network.HttpNetWork;

/**
 * 修改昵称
 *
 */
public class PersonMessage_ModifyNameActivity extends Activity implements OnClickListener {

	private EditText namEditText = null;//昵称
	private Button querenButton = null;//确认
	private ImageView img_back12;
	private MyReceiver myReceiver = null;//广播

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitiy_person_messge_modifyname);
		init();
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
	private void init() {
		querenButton = (Button) findViewById(R.id.change_nicname_confrim_text);
		querenButton.setOnClickListener(this);
		namEditText = (EditText) findViewById(R.id.change_nicname_text);
		img_back12 = (ImageView) findViewById(R.id.img_back12);
		img_back12.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back12:
			finish();
			break;
		case R.id.change_nicname_confrim_text:
			// A blank or all-space name is rejected with a toast. Otherwise the text is sent
			// untrimmed, so "  Ann " passes the check and goes out with its spaces.
			if (namEditText.getText().toString().trim().length() == 0) {
				Toast.makeText(this, "请输入名字", Toast.LENGTH_SHORT).show();
			} else {
				HttpNetWork.setRealName(PersonMessage_ModifyNameActivity.this, ApplicationContext.userId, namEditText.getText().toString());
			}

			break;

		default:
			break;
		}
	}
	/**广播*/
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts on this action carry a type. Only CHANGENAME is handled here, and any
			// other type, or a setName other than "ok", leaves the screen open.
			int type = intent.getIntExtra("com.obbetor.lovehouseclient", 0);
			switch (type) {
			case ApplicationContext.CHANGENAME:
				if ("ok".equals(ApplicationContext.setName)) {
					// The launching intent is reused as the result, with the name added under
					// "result"; userrealName is also updated, so the profile label and the cached
					// name agree.
					Intent intent2 = getIntent();
					intent2.putExtra("result", namEditText.getText().toString());
					System.out.println(namEditText.getText().toString()+"========namEditText.getText().toString()");
					PersonMessage_ModifyNameActivity.this.setResult(RESULT_OK, intent2);
					Toast.makeText(PersonMessage_ModifyNameActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
					ApplicationContext.userrealName = namEditText.getText().toString();
					finish();
				}
				break;

			default:
				break;
			}
		}

	}

}
