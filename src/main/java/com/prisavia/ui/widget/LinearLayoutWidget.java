/*
 * Holds a LinearLayout built after BaseLayoutWidget has read the DialogNode; background bitmaps
 * are scaled by BitmapUtil.density on both axes.
 */
package com.prisavia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.LinearLayout;

import mm.sms.purchasesdk.ui.BitmapUtil;
import mm.sms.purchasesdk.ui.DialogNode;

public final class LinearLayoutWidget extends BaseLayoutWidget {
	public LinearLayout view;
	public LinearLayoutWidget(DialogNode node, Context context) {
		super(node, context);
		view=new LinearLayout(context);
	}
	@Override
	public final Bitmap loadBitmap(Context context, String path) {
		// Runs inside the super constructor, before view is assigned, so it uses only static
		// members.
		return scaleBitmap(BitmapUtil.density, BitmapUtil.density, BitmapUtil.loadBitmap(context, path));
	}
}
