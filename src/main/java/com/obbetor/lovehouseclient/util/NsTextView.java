/*
 * TextView subclass that only forwards the three standard constructors, so it works in layouts and
 * in code like a plain TextView.
 */
package com.obbetor.lovehouseclient.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * @Description 资讯详情用的文本控件
 */
public class NsTextView extends TextView {

	public NsTextView(Context context) {
		super(context);
	}

	public NsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NsTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
