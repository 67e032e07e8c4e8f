/*
 * Inflates a row layout once and stores itself as the row view's tag, so a recycled row gives back
 * the same holder with its cached child views. getView finds a child by id once and keeps it in a
 * SparseArray, and the setters cast that child to the widget type they need.
 */
package com.obbetor.lovehouseclient.adpter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * @Description 通用适配器的ViewHolder：加载一行布局并按id缓存控件
 */
public class ViewHolder {

	private final SparseArray<View> views = new SparseArray<View>();
	private final View convertView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	/**
	 * 取得可复用的ViewHolder，没有则新建
	 */
	static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId);
		}
		// A recycled view must have been made by this class; otherwise the tag is not a ViewHolder
		// and the cast fails.
		return (ViewHolder) convertView.getTag();
	}

	View getConvertView() {
		return convertView;
	}

	/**
	 * 按id取得行内的控件
	 */
	public View getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			// A missing id caches null, so the next call searches the row again.
			views.put(viewId, view);
		}
		return view;
	}

	public void setText(int viewId, String text) {
		((TextView) getView(viewId)).setText(text);
	}

	public void setImageResource(int viewId, int resId) {
		((ImageView) getView(viewId)).setImageResource(resId);
	}

	public void setViewVisible(int viewId) {
		getView(viewId).setVisibility(View.VISIBLE);
	}
}
