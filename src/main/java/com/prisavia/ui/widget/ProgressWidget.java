/*
 * Wraps a new ProgressBar; the BaseWidget constructor has loaded the node's backgrounds, scaled by
 * BitmapUtil.density on both axes, before view is created.
 */
package com.prisavia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ProgressBar;

import mm.sms.purchasesdk.ui.BitmapUtil;
import mm.sms.purchasesdk.ui.DialogNode;

public final class ProgressWidget extends BaseWidget {
	public ProgressBar view;

	public ProgressWidget(DialogNode node, Context context) {
		super(node,context);

		view=new ProgressBar(context);
	}

	@Override
	public final Bitmap loadBitmap(Context context, String path) {
		return scaleBitmap(BitmapUtil.density, BitmapUtil.density, BitmapUtil.loadBitmap(context, path));
	}
}
