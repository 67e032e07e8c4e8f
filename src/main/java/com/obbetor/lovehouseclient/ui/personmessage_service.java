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
 * 服务宣言
 */
public class personmessage_service extends BaseActivity {

	private EditText service_declare;
	private MyReceiver myReceiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_layout);
		setLeftImgResource(R.drawable.icon_back);
		((TextView) findViewById(R.id.header_titleName)).setText("服务宣言");
		service_declare = (EditText) findViewById(R.id.service_declare);
		service_declare.setText(ApplicationContext.userdeclare);
		findViewById(R.id.service_submit).setOnClickListener(this);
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
		case R.id.service_submit:
			HttpNetWork.changeServicePath(this, ApplicationContext.userId,
					service_declare.getText().toString());
			break;
		}
		super.onClick(v);
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int type = intent.getIntExtra("com.obbetor.lovehouseclient", 0);
			switch (type) {
			case 41:
				if ("ok".equals(ApplicationContext.addxuanyan)) {
					ApplicationContext.userdeclare = service_declare.getText().toString();
					ToastUtils.showMessage(personmessage_service.this, "修改成功");
					finish();
				} else {
					ToastUtils.showMessage(personmessage_service.this, "修改失败");
				}
				break;
			}
		}
	}
}
