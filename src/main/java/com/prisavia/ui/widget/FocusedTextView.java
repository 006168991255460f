/*
 * A TextView whose isFocused always returns true, so behavior that depends on focus, such as
 * marquee scrolling, runs without real focus.
 */
package com.prisavia.ui.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * TextView获取焦点的重定义
 * */
public final class FocusedTextView extends TextView {
	public FocusedTextView(Context ctx) {
		super(ctx);
	}
	public final boolean isFocused(){
		return true;
	}
}
