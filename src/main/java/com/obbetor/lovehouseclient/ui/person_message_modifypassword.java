package com.obbetor.lovehouseclient.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.network.HttpNetWork;
import com.obbetor.lovehouseclient.util.ToastUtils;

/**
 * 修改密码：原密码 + 新密码
 */
public class person_message_modifypassword extends BaseActivity {

	private EditText old_pwd;
	private EditText new_pwd;
	private MyReceiver myReceiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_password_layout);
		setLeftImgResource(R.drawable.icon_back);
		((TextView) findViewById(R.id.header_titleName)).setText("修改密码");
		old_pwd = (EditText) findViewById(R.id.old_pwd);
		new_pwd = (EditText) findViewById(R.id.new_pwd);
		findViewById(R.id.modify_submit).setOnClickListener(this);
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modify_submit:
			String oldString = old_pwd.getText().toString().trim();
			String newString = new_pwd.getText().toString().trim();
			if (oldString.length() == 0) {
				ToastUtils.showMessage(this, "请输入原密码");
			} else if (newString.length() == 0) {
				ToastUtils.showMessage(this, "请输入新密码");
			} else {
				HttpNetWork.changePasswordPath(this, ApplicationContext.userId,
						oldString, newString);
			}
			break;
		}
		super.onClick(v);
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int type = intent.getIntExtra("com.obbetor.lovehouseclient", 0);
			switch (type) {
			case 50:
				if ("ok".equals(ApplicationContext.setPassword)) {
					ApplicationContext.userPassword = new_pwd.getText().toString().trim();
					ToastUtils.showMessage(person_message_modifypassword.this, "密码修改成功");
					finish();
				} else {
					ToastUtils.showMessage(person_message_modifypassword.this, ApplicationContext.setPassword);
				}
				break;
			}
		}
	}
}
