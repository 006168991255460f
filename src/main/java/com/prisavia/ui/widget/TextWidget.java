/*
 * Text widget whose field is typed TextView but holds a FocusedTextView, so it always reports
 * focus; backgrounds are scaled by r.b.
 */
package com.prisavia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.TextView;

import mm.sms.purchasesdk.ui.d;
import mm.sms.purchasesdk.ui.r;

public final class TextWidget extends BaseWidget {
	public TextView textView;
	public TextWidget(d node,Context context) {
		super(node,context);
		textView=new FocusedTextView(context);
	}
	@Override
	public final Bitmap loadBitmap(Context context, String path) {
		return scaleBitmap(r.b,r.b,r.c(context, path));
	}
}
