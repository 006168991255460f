/*
 * Sets the pressed background on ACTION_DOWN and the normal one on every other action, including
 * MOVE; either drawable may be null, which clears the background. Returning false leaves click
 * handling to the view.
 */
package com.prisavia.ui.widget;

import android.view.MotionEvent;
import android.view.View;

public final class ButtonTouchListener implements View.OnTouchListener {
	final ButtonWidget button;
	public ButtonTouchListener (ButtonWidget widget){
		button=widget;
	}
	public final boolean onTouch(View view, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN)
			view.setBackgroundDrawable(button.pressedDrawable);
		else view.setBackgroundDrawable(button.background);
		return false;
	}
}
