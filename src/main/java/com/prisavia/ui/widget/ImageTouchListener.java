/*
 * Swaps the view background to pressedDrawable on ACTION_DOWN and back to background on
 * ACTION_UP, skipping either swap when that drawable is null, while MOVE and other actions leave
 * it unchanged. Returning false lets the view still handle the event, so clicks go through.
 */
package com.prisavia.ui.widget;

import android.view.MotionEvent;
import android.view.View;

final class ImageTouchListener implements View.OnTouchListener {
	final ImageWidget imageWidget;
	ImageTouchListener(ImageWidget widget){
		imageWidget=widget;
	}
	public final boolean onTouch(View view, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			if(imageWidget.pressedDrawable!=null){
				view.setBackgroundDrawable(imageWidget.pressedDrawable);
			}
		}else{
			if(event.getAction()==MotionEvent.ACTION_UP){
				if(imageWidget.background!=null){
					view.setBackgroundDrawable(imageWidget.background);
				}
			}
		}
		return false;
	}

}
