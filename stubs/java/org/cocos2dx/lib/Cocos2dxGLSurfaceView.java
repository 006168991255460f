/*
 * Stand-in for the Cocos2d-x engine's GL view, which renders no game here: a plain View that
 * keeps its text field and logs each pause and resume.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
	private Cocos2dxEditText textField;

	public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextField(Cocos2dxEditText textField) {
		this.textField = textField;
	}

	public void onPause() {
		Log.i("Cocos2dxGLSurfaceView", "onPause()");
	}

	public void onResume() {
		Log.i("Cocos2dxGLSurfaceView", "onResume()");
	}
}
