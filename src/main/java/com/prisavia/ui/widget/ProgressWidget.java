/*
 * Wraps a new ProgressBar; the BaseWidget constructor has loaded the node's backgrounds, scaled by
 * r.b on both axes, before progressBar is created.
 */
package com.prisavia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ProgressBar;

import mm.sms.purchasesdk.ui.d;
import mm.sms.purchasesdk.ui.r;

public final class ProgressWidget extends BaseWidget {
	public ProgressBar progressBar;

	public ProgressWidget(d node,Context context) {
		super(node,context);

		progressBar=new ProgressBar(context);
	}

	@Override
	public final Bitmap loadBitmap(Context context, String path) {
		return scaleBitmap(r.b, r.b,r.c(context, path));
	}
}
