/*
 * Holds a LinearLayout built after BaseLayoutWidget has read the node d; background bitmaps are
 * scaled by r.b on both axes.
 */
package com.prisavia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.LinearLayout;

import mm.sms.purchasesdk.ui.d;
import mm.sms.purchasesdk.ui.r;

public final class LinearLayoutWidget extends BaseLayoutWidget {
	public LinearLayout layout;
	public LinearLayoutWidget(d node, Context context) {
		super(node, context);
		layout=new LinearLayout(context);
	}
	@Override
	public final Bitmap loadBitmap(Context context, String path) {
		// Runs inside the super constructor, before layout is assigned, so it uses only static
		// members.
		return scaleBitmap(r.b, r.b, r.c(context, path));
	}
}
