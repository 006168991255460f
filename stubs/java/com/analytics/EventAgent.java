/*
 * Stand-in for the analytics service that StatsReporter sends its events to; it sends nothing
 * and logs each event with its data.
 */
package com.analytics;

import android.content.Context;
import android.util.Log;

public class EventAgent {
	public static void onEvent(Context context, String name, String data) {
		Log.i("EventAgent", "onEvent(" + context + ", " + name + ", " + data + ")");
	}
}
