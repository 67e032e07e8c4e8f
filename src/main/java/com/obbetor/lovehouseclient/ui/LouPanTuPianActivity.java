/*
 * Image pager for one property. It takes a name and a comma-separated imgUrl from the intent,
 * inflates one page per URL with the image loaded by FinalBitmap, and shows the pages in a
 * ViewPager. A counter shows the current page as (n/total) and updates on each page change. The
 * back view finishes the activity.
 */
package com.obbetor.lovehouseclient.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetor.lovehouseclient.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 楼盘图片：逐张浏览楼盘的图片（imgUrl 以逗号分隔）
 */
public class LouPanTuPianActivity extends Activity implements View.OnClickListener {

	private TextView geshu = null;// 个数
	/**
	 * Pages are built once in onCreate and reused; the pager adds and removes these same views.
	 */
	private final List<View> views = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huxing_activity);
		findViewById(R.id.back).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("name"));
		geshu = (TextView) findViewById(R.id.geshu);
		String imgUrl = getIntent().getStringExtra("imgUrl");
		// A null or empty imgUrl leaves no pages, so the pager is empty and the counter text is
		// never set.
		if (imgUrl != null && imgUrl.length() != 0) {
			FinalBitmap fb = FinalBitmap.create(this);
			LayoutInflater mInflater = LayoutInflater.from(this);
			// split drops trailing empty strings, so "a.jpg,b.jpg," gives two pages, but an inner
			// empty entry such as "a,,b" still makes a page with an empty URL.
			for (String url : imgUrl.split(",")) {
				View view = mInflater.inflate(R.layout.huxing_view, null);
				fb.display((ImageView) view.findViewById(R.id.img_iv), url);
				views.add(view);
			}
		}
		ViewPager pick_view = (ViewPager) findViewById(R.id.pick_view);
		pick_view.setAdapter(new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// The page objects are the views themselves, as returned by instantiateItem.
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(views.get(position));
				return views.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// The view leaves the container but stays in the list, so the page can be added
				// again later.
				container.removeView(views.get(position));
			}
		});
		pick_view.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showCount(position);
			}
		});
		// The listener fires only on page changes, so the first page's count is set here.
		showCount(0);
	}

	private void showCount(int position) {
		if (views.size() != 0) {
			// Positions are zero-based, so position 0 of 3 pages reads (1/3).
			geshu.setText("（" + (position + 1) + "/" + views.size() + "）");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}
}
