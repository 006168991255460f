/*
 * Wraps a new Button in the BaseWidget model, which reads backgrounds, padding, margins and text
 * from the DialogNode before view is created.
 */
package com.prisavia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Button;

import mm.sms.purchasesdk.ui.BitmapUtil;
import mm.sms.purchasesdk.ui.DialogNode;

public final class ButtonWidget extends BaseWidget {
	public Button view;
	public ButtonWidget(DialogNode node, Context context) {
		super(node,context);
		view=new Button(context);
	}
	@Override
	public final Bitmap loadBitmap(Context context, String path) {
		// Scales the loaded bitmap by BitmapUtil.density on both axes; it runs inside the
		// BaseWidget constructor, before view is assigned.
		return scaleBitmap(BitmapUtil.density, BitmapUtil.density, BitmapUtil.loadBitmap(context, path));
	}
}
