/*
 * Base adapter for a drop-down selector. refreshData replaces the list and the selected index,
 * then notifies the view. getView shows each item's toString in a text view and marks only the row
 * at the selected index as selected. Subclasses only fix the item type.
 */
package com.obbetor.lovehouseclient.spiner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbetor.lovehouseclient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 下拉选择框的适配器
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

	public static interface IOnItemSelectListener {
		void onItemClick(int pos);
	}

	private Context mContext;
	private List<T> mObjects = new ArrayList<T>();
	private int mSelectItem = 0;

	public AbstractSpinerAdapter(Context context) {
		mContext = context;
	}

	public void refreshData(List<T> objects, int selIndex) {
		// The list is kept by reference, not copied; an index outside the list marks no row.
		mObjects = objects;
		mSelectItem = selIndex;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int pos) {
		return mObjects.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.spiner_item_layout, parent, false);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.textView);
		// Each item's toString is the shown text, so a null item throws here.
		textView.setText(getItem(pos).toString());
		// setSelected lets the layout's selected-state styling highlight the chosen row.
		textView.setSelected(pos == mSelectItem);
		return convertView;
	}
}
