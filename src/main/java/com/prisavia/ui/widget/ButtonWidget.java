/*
 * Wraps a new Button in the BaseWidget model, which reads backgrounds, padding, margins and text
 * from the node d before button is created.
 */
package com.prisavia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Button;

import mm.sms.purchasesdk.ui.d;
import mm.sms.purchasesdk.ui.r;

public final class ButtonWidget extends BaseWidget {
	public Button button;
	public ButtonWidget(d node,Context context) {
		super(node,context);
		button=new Button(context);
	}
	@Override
	public final Bitmap loadBitmap(Context context, String path) {
		// Scales the bitmap from r.c by r.b on both axes; it runs inside the BaseWidget
		// constructor, before button is assigned.
		return scaleBitmap(r.b,r.b,r.c(context, path));
	}
}
