/*
 * Base screen that keeps itself as context and handles clicks. setLeftImgResource puts an icon in
 * the header's left image and makes clicking it finish the activity. Subclasses that override
 * onClick must call super.onClick to keep that back action.
 */
package com.obbetor.lovehouseclient.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.obbetor.lovehouseclient.R;

/**
 * @Description 带标题栏返回键的Activity基类
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

	protected Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	/**
	 * 设置标题栏左侧图标，点击返回
	 */
	public void setLeftImgResource(int resId) {
		// The current layout must contain header_leftImg, so call this after setContentView.
		ImageView header_leftImg = (ImageView) findViewById(R.id.header_leftImg);
		header_leftImg.setImageResource(resId);
		header_leftImg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.header_leftImg) {
			finish();
		}
	}
}
