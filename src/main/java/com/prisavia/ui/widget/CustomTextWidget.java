/*
 * Pairs a FocusedTextView, which always reports focus, with a dataSource field of type e that
 * nothing in this class sets; backgrounds are scaled by r.b on both axes.
 */
package com.prisavia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;

import mm.sms.purchasesdk.ui.d;
import mm.sms.purchasesdk.ui.e;
import mm.sms.purchasesdk.ui.r;

public final class CustomTextWidget extends BaseWidget {
	public FocusedTextView textView;

	public e dataSource;

	public CustomTextWidget(d node, Context context) {
		super(node, context);

		textView = new FocusedTextView(context);
	}

	@Override
	public final Bitmap loadBitmap(Context context, String path) {
		return scaleBitmap(r.b, r.b,r.c(context, path));
	}

}
