/*
 * Shows the help page: header title, back icon, and HTML from a string resource loaded into a
 * WebView as UTF-8 with no base URL.
 */
package com.obbetor.lovehouseclient.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.obbetor.lovehouseclient.R;

/**
 * 使用帮助
 */
public class HelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		((TextView) findViewById(R.id.header_titleName)).setText("使用帮助");
		setLeftImgResource(R.drawable.icon_back);
		WebView web_help = (WebView) findViewById(R.id.web_help);
		web_help.loadDataWithBaseURL(null, getString(R.string.help_content), "text/html", "utf-8", null);
	}
}
