/*
 * Shows a list of strings one per row by passing its arguments to GroupAdapter in swapped order.
 */
package com.obbetor.lovehouseclient.adpter;

import android.app.Activity;

import java.util.List;

/**
 * @Description 区域选择列表的适配器（同GroupAdapter，参数顺序相反）
 */
public class CityAdapter extends GroupAdapter {

	public CityAdapter(List<String> list, Activity activity) {
		super(activity, list);
	}
}
