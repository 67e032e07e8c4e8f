/*
 * Generic list adapter: getView gets a ViewHolder for the row, reusing the recycled row view when
 * the list passes one. It then hands the holder and the item at that position to the subclass's
 * convert and returns the holder's row view. The list passed in is kept by reference, so changes
 * to it appear after notifyDataSetChanged.
 */
package com.obbetor.lovehouseclient.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * @Description 通用列表适配器：子类只需在convert中填充一行
 */
public abstract class CommonAdapt<T> extends BaseAdapter {

	private Context context;
	private List<T> datas;
	private int layoutId;

	public CommonAdapt(Context context, List<T> datas, int layoutId) {
		this.context = context;
		this.datas = datas;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public T getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
		convert(holder, getItem(position));
		return holder.getConvertView();
	}

	public abstract void convert(ViewHolder holder, T t);
}
