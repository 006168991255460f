/*
 * Stand-in for the update checker that fish starts; it checks nothing and logs the call.
 */
package com.umeng.b;

import android.content.Context;
import android.util.Log;

public class a {
	public static void a(Context context) {
		Log.i("com.umeng.b.a", "a(" + context + ")");
	}
}
