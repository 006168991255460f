/*
 * Stand-in for the Cocos2d-x engine's base activity: a plain Activity that keeps the package name
 * the game hands it.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	private String packageName;

	protected void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
