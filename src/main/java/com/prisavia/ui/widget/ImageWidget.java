/*
 * Wraps a clickable ImageView; the BaseWidget constructor has already loaded the background
 * drawables, scaled by r.b, before imageView exists.
 */
package com.prisavia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import mm.sms.purchasesdk.ui.d;
import mm.sms.purchasesdk.ui.r;

public final class ImageWidget extends BaseWidget {
	public ImageView imageView;
	public View.OnTouchListener touchListener;
	public ImageWidget(d node,Context context) {
		super(node,context);
		imageView=new ImageView(context);
		// Clickable so the view receives the full down and up sequence that ImageTouchListener
		// reacts to.
		imageView.setClickable(true);
		// Bound to this widget but not registered on imageView here; attaching it is left to the
		// caller.
		touchListener =new ImageTouchListener(this);
	}
	@Override
	public final Bitmap loadBitmap(Context context, String path) {
		return scaleBitmap(r.b,r.b,r.c(context, path));
	}

}
