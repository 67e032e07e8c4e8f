/*
 * Base screen that listens for the app broadcast from creation to destruction and passes the
 * integer code it carries to onCode. Registration in onCreate is paired with unregistration in
 * onDestroy, so subclasses must call both super methods.
 */
package com.obbetor.lovehouseclient.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.R;

/**
 * @Description 接收应用广播的页面基类（可带标题栏）：子类在onCode里处理广播号
 */
public abstract class ReceiverActivity extends BaseActivity {

	private BroadcastReceiver myReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The action name is also the extra key; a broadcast without the extra delivers 0.
			onCode(intent.getIntExtra(ApplicationContext.LOVEHOUSECLIENT_NOTIFI, 0));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerReceiver(myReceiver, new IntentFilter(ApplicationContext.LOVEHOUSECLIENT_NOTIFI));
	}

	/**
	 * 设置布局和标题（标题栏左侧返回）
	 */
	protected void setContentView(int layoutResID, String title) {
		// The layout is set first because the back icon and the title view are looked up in it.
		setContentView(layoutResID);
		setLeftImgResource(R.drawable.icon_back);
		((TextView) findViewById(R.id.header_titleName)).setText(title);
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
