/*
 * Holds a RelativeLayout built after BaseLayoutWidget has read the node d, and loads background
 * bitmaps scaled by r.b on both axes.
 */
package com.prisavia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import mm.sms.purchasesdk.ui.d;
import mm.sms.purchasesdk.ui.r;

public final class RelativeLayoutWidget extends BaseLayoutWidget {
	public RelativeLayout rootLayout;
	public RelativeLayoutWidget(d node,Context context) {
		super(node,context);
		rootLayout=new RelativeLayout(context);
	}
	@Override
	public final Bitmap loadBitmap(Context context, String path) {
		return scaleBitmap(r.b,r.b,r.c(context, path));
	}
}
