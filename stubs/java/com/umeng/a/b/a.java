/*
 * Stand-in for the analytics agent that fish reports its sessions and purchases to; it sends
 * nothing and logs each call with its arguments.
 */
package com.umeng.a.b;

import android.content.Context;
import android.util.Log;

public class a {
	private static final String TAG = "com.umeng.a.b.a";

	public static void a(Context context) {
		Log.i(TAG, "a(" + context + ")");
	}

	public static void b(Context context) {
		Log.i(TAG, "b(" + context + ")");
	}

	public static void c(Context context) {
		Log.i(TAG, "c(" + context + ")");
	}

	public static void d(Context context) {
		Log.i(TAG, "d(" + context + ")");
	}

	public static void a(Context context, String event, String label) {
		Log.i(TAG, "a(" + context + ", " + event + ", " + label + ")");
	}
}
