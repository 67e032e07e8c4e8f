package com.obbetor.lovehouseclient.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.R;

/**
 * @Description 带标题栏、接收应用广播的页面基类：子类在onCode里处理广播号
 */
public abstract class ReceiverActivity extends BaseActivity {

	private BroadcastReceiver myReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onCode(intent.getIntExtra(ApplicationContext.LOVEHOUSECLIENT_NOTIFI, 0));
		}
	};

	/**
	 * 设置布局和标题（标题栏左侧返回），开始接收广播
	 */
	protected void setContentView(int layoutResID, String title) {
		setContentView(layoutResID);
		setLeftImgResource(R.drawable.icon_back);
		((TextView) findViewById(R.id.header_titleName)).setText(title);
		registerReceiver(myReceiver, new IntentFilter(ApplicationContext.LOVEHOUSECLIENT_NOTIFI));
	}

	/**
	 * 收到广播号
	 */
	protected abstract void onCode(int code);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}
}
