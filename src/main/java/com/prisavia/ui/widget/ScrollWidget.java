/*
 * Holds a ScrollView built after BaseLayoutWidget has read the DialogNode.
 */
package com.prisavia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ScrollView;

import mm.sms.purchasesdk.ui.BitmapUtil;
import mm.sms.purchasesdk.ui.DialogNode;

public final class ScrollWidget extends BaseLayoutWidget {
	public ScrollView view;
	public ScrollWidget(DialogNode node, Context context) {
		super(node,context);
		view=new ScrollView(context);
	}
	@Override
	public final Bitmap loadBitmap(Context context, String path) {
		// Unlike the other widgets, returns the loaded bitmap without scaling it.
		return BitmapUtil.loadBitmap(context, path);
	}

}
