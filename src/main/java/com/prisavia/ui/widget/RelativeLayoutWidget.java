/*
 * Holds a RelativeLayout built after BaseLayoutWidget has read the DialogNode, and loads
 * background bitmaps scaled by BitmapUtil.density on both axes.
 */
package com.prisavia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import mm.sms.purchasesdk.ui.BitmapUtil;
import mm.sms.purchasesdk.ui.DialogNode;

public final class RelativeLayoutWidget extends BaseLayoutWidget {
	public RelativeLayout view;
	public RelativeLayoutWidget(DialogNode node, Context context) {
		super(node,context);
		view=new RelativeLayout(context);
	}
	@Override
	public final Bitmap loadBitmap(Context context, String path) {
		return scaleBitmap(BitmapUtil.density, BitmapUtil.density, BitmapUtil.loadBitmap(context, path));
	}
}
