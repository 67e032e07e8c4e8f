/*
 * Shows each string of the list as one row, using the platform's one-TextView list item layout.
 */
package com.obbetor.lovehouseclient.adpter;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * @Description 下拉筛选列表的适配器，每行一个文字
 */
public class GroupAdapter extends ArrayAdapter<String> {

	public GroupAdapter(Activity activity, List<String> list) {
		super(activity, android.R.layout.simple_list_item_1, list);
	}
}
