/*
 * Shows the about page: sets the layout, the header title and a back icon that finishes the
 * screen, then fills the text from a string resource.
 */
package com.obbetor.lovehouseclient.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.obbetor.lovehouseclient.R;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		((TextView) findViewById(R.id.header_titleName)).setText("关于我们");
		setLeftImgResource(R.drawable.icon_back);
		((TextView) findViewById(R.id.tv_aboutus_content)).setText(R.string.about_us_content);
	}
}
