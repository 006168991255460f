/*
 * Stand-in for the purchase SDK's logger: it writes through android.util.Log.
 */
package mm.sms.purchasesdk.util;

import android.util.Log;

public class Logger {
	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
