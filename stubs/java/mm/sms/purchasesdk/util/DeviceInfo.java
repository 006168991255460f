/*
 * Stand-in for the purchase SDK's device details. It keeps what SMSPurchase hands it and reads
 * the rest from the device; user id, province, city and channel are assigned by the billing
 * server and the full SDK, so they stay empty here.
 */
package mm.sms.purchasesdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;

public class DeviceInfo {
	private static Context context;
	private static String appId = "";
	private static String payCode = "";
	private static int count;

	public static void init(Context ctx, String id) {
		context = ctx;
		appId = id;
	}

	public static void setPayCode(String code) {
		payCode = code;
		count++;
	}

	public static Context getContext() {
		return context;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getPayCode() {
		return payCode;
	}

	public static int getCount() {
		return count;
	}

	public static String getUserId() {
		return "";
	}

	public static String getProvince() {
		return "";
	}

	public static String getCity() {
		return "";
	}

	public static String getChannel() {
		return "";
	}

	public static boolean isSelfTest() {
		return false;
	}

	public static String getSdkVersion() {
		return "stand-in-1.0";
	}

	public static String getPackageName() {
		return context.getPackageName();
	}

	private static TelephonyManager telephony() {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** Empty when the phone-state permission is not granted. */
	public static String getImsi() {
		try {
			String imsi = telephony().getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (SecurityException e) {
			return "";
		}
	}

	public static int getNetworkType() {
		try {
			return telephony().getNetworkType();
		} catch (SecurityException e) {
			return TelephonyManager.NETWORK_TYPE_UNKNOWN;
		}
	}

	public static String getClientNetworkType() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info == null ? "" : info.getTypeName();
	}

	public static DisplayMetrics getDisplayMetrics() {
		return context.getResources().getDisplayMetrics();
	}

	public static String getRomSize() {
		return String.valueOf(new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes());
	}

	public static String getRomFreeSize() {
		return String.valueOf(new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes());
	}

	private static GsmCellLocation gsmCell() {
		try {
			CellLocation cell = telephony().getCellLocation();
			return cell instanceof GsmCellLocation ? (GsmCellLocation) cell : null;
		} catch (SecurityException e) {
			return null;
		}
	}

	public static String getLac() {
		GsmCellLocation cell = gsmCell();
		return cell == null ? "" : String.valueOf(cell.getLac());
	}

	public static String getCid() {
		GsmCellLocation cell = gsmCell();
		return cell == null ? "" : String.valueOf(cell.getCid());
	}
}
