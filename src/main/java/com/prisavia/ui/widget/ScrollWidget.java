/*
 * Holds a ScrollView built after BaseLayoutWidget has read the node d.
 */
package com.prisavia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ScrollView;

import mm.sms.purchasesdk.ui.d;
import mm.sms.purchasesdk.ui.r;

public final class ScrollWidget extends BaseLayoutWidget {
	public ScrollView scrollView;
	public ScrollWidget(d node,Context context) {
		super(node,context);
		scrollView=new ScrollView(context);
	}
	@Override
	public final Bitmap loadBitmap(Context context, String path) {
		// Unlike the other widgets, returns the bitmap from r.c without scaling it.
		return r.c(context, path);
	}

}
