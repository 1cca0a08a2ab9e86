/*
 * Makes a GridView measure its full content height. The height spec becomes AT_MOST with
 * Integer.MAX_VALUE shifted right by two, which fits MeasureSpec's size bits. Every row is then
 * laid out, and an enclosing scroll view does the scrolling.
 */
package com.galvovex.daxinganlingrb.common.multiplechoicealbun.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context, AttributeSet attrs,
                            int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoScrollGridView(Context con, AttributeSet att) {
		super(con, att);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
