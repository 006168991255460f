/*
 * Wraps a clickable ImageView; the BaseWidget constructor has already loaded the background
 * drawables, scaled by BitmapUtil.density, before view exists.
 */
package com.prisavia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import mm.sms.purchasesdk.ui.BitmapUtil;
import mm.sms.purchasesdk.ui.DialogNode;

public final class ImageWidget extends BaseWidget {
	public ImageView view;
	public View.OnTouchListener touchListener;
	public ImageWidget(DialogNode node, Context context) {
		super(node,context);
		view=new ImageView(context);
		// Clickable so the view receives the full down and up sequence that ImageTouchListener
		// reacts to.
		view.setClickable(true);
		// Bound to this widget but not registered on view here; attaching it is left to the
		// caller.
		touchListener =new ImageTouchListener(this);
	}
	@Override
	public final Bitmap loadBitmap(Context context, String path) {
		return scaleBitmap(BitmapUtil.density, BitmapUtil.density, BitmapUtil.loadBitmap(context, path));
	}

}
