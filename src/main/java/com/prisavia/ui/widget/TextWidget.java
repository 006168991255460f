/*
 * Text widget whose field is typed TextView but holds a FocusedTextView, so it always reports
 * focus; backgrounds are scaled by BitmapUtil.density.
 */
package com.prisavia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.TextView;

import mm.sms.purchasesdk.ui.BitmapUtil;
import mm.sms.purchasesdk.ui.DialogNode;

public final class TextWidget extends BaseWidget {
	public TextView view;
	public TextWidget(DialogNode node, Context context) {
		super(node,context);
		view=new FocusedTextView(context);
	}
	@Override
	public final Bitmap loadBitmap(Context context, String path) {
		return scaleBitmap(BitmapUtil.density, BitmapUtil.density, BitmapUtil.loadBitmap(context, path));
	}
}
