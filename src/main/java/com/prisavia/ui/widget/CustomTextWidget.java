/*
 * Pairs a FocusedTextView, which always reports focus, with a value field of type DialogValue that
 * nothing in this class sets; backgrounds are scaled by BitmapUtil.density on both axes.
 */
package com.prisavia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;

import mm.sms.purchasesdk.ui.BitmapUtil;
import mm.sms.purchasesdk.ui.DialogNode;
import mm.sms.purchasesdk.ui.DialogValue;

public final class CustomTextWidget extends BaseWidget {
	public FocusedTextView view;

	public DialogValue value;

	public CustomTextWidget(DialogNode node, Context context) {
		super(node, context);

		view = new FocusedTextView(context);
	}

	@Override
	public final Bitmap loadBitmap(Context context, String path) {
		return scaleBitmap(BitmapUtil.density, BitmapUtil.density, BitmapUtil.loadBitmap(context, path));
	}

}
