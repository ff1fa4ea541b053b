/*
 * Grid that measures its full height so that an enclosing scroll view does the scrolling.
 */
package com.bw.cloudpos.common;

import android.content.Context;
import android.widget.GridView;

/**
 * 放在滚动区域里的 GridView：按全部行的高度显示，不自己滚动
 */
public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A very large size that still fits the 30 size bits of a measure spec (the top two bits
		// hold the mode); with AT_MOST, GridView reports the height of all its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
