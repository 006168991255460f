/*
 * Reads device and app attributes from DeviceInfo and joins them into one "@@"-separated string,
 * then sends that string as an analytics event through EventAgent. The static payType chooses both
 * the event name and which fields go into the payload. markStartTime and markPageTime store
 * second-resolution timestamps that later reports read. All state is static and shared by every
 * caller, so payType should be set and the times marked before report(); otherwise the timestamps
 * read 0 and the payload is "unknown".
 */
package mm.sms.purchasesdk.stats;

import android.os.Build;
import android.util.Log;

import com.analytics.EventAgent;

import java.util.Calendar;

import mm.sms.purchasesdk.util.DeviceInfo;

public class StatsReporter {

	
	/**
	 * Whole seconds since the epoch, set by markStartTime and sent as the sysTime field; stays 0
	 * until marked.
	 */
	private static long startTime = 0;
	
	/**
	 * Whole seconds since the epoch, set by markPageTime and sent as the timeStr field for pay
	 * types 1 to 3; stays 0 until marked.
	 */
	private static long pageTime = 0;
	
	private static long lastTime = 0;
	
	public static long getPageTime(){
		return pageTime;
	}
	/**1：初始化 2：鉴权 3：支付 4：剩余*/
	public static int payType = -1;
	/**
	 * Any payType outside 1 to 4, including the initial -1, leaves the event name as "unknown".
	 */
	private static String getPayTypeSuffix(){
		String ret ="unknown";
		switch (StatsReporter.payType) {
		case 1:
			ret ="_pay_init";
			break;
		case 2:
			ret ="_pay_auth";
			break;
		case 3:
			ret ="_pay_pay";
			break;
		case 4:
			ret ="_pay_remain";
			break;

		default:
			break;
		}
		
		return ret;
	}
	
	/**
	 * Every DeviceInfo value is fetched on every call, whatever the type, and only the switch
	 * decides which of them are joined. Field counts differ by type: 4 gives 11 fields, 1 gives 17
	 * and both 2 and 3 give 18. Types 2 and 3 build identical strings. Types 1 to 3 contain
	 * "@@@@", which leaves one empty field between the free ROM size and the client network type,
	 * so positional parsers must count it.
	 */
	public static String buildReportData(){
		String ret ="unknown";
		
		//app_id 
		String appId = DeviceInfo.getAppId();
		//userid
		String userId = DeviceInfo.getUserId();
		//卡状态
		String simCardStaus = "1" ;
		//imsi号
		String imsi = DeviceInfo.getImsi();
		//网络状态类型
		String networkType = String.valueOf(DeviceInfo.getNetworkType());
		//软件包名
		String packageName = DeviceInfo.getPackageName();
		//计费点标识码
		String payCode = DeviceInfo.getPayCode();
		//SDK版本号
		String sdkVersion = DeviceInfo.getSdkVersion();
		//渠道
		String channel = DeviceInfo.getChannel();
		//省份编号
		String provinceNum = DeviceInfo.getProvince();
		//城市编号
		String cityNum = DeviceInfo.getCity();
		//机型
		String model = Build.MODEL;
		//系统版本
		String osVersion = Build.VERSION.RELEASE;
		//屏幕尺寸
		String screenSize = DeviceInfo.getDisplayMetrics().widthPixels + "*"+DeviceInfo.getDisplayMetrics().heightPixels; 
		//系统剩余空间
		String systemRomFreeSize = DeviceInfo.getRomFreeSize();
		//系统总空间
		String systemRomSize = DeviceInfo.getRomSize();
		//客户端网络类型
		String clientNetworkType = DeviceInfo.getClientNetworkType();
		// Both timestamps are read here at build time, so marking a time after report() has no
		// effect on a report that was already sent.
		String sysTime = String.valueOf(getStartTime());//纪录时间时间戳（秒）
		//页面开始时间戳（秒）
		String timeStr = String.valueOf(getPageTime());
		//LAC
		String LAC = DeviceInfo.getLac();
		
		String CID = DeviceInfo.getCid();
		// Concatenation with "" turns whatever getCount returns into its string form.
		String count = ""+DeviceInfo.getCount();
		
		// Type 4 carries LAC and CID but no identity or timing fields. Type 1 carries model, OS
		// version and a "width*height" screen size in place of the user, SIM, IMSI and network
		// fields.
		switch (StatsReporter.payType) {
		case 4://_pay_remain
			ret = appId+ "@@"+packageName+ "@@"+payCode + "@@"+sdkVersion+ "@@"+channel+ 
					"@@"+ provinceNum +"@@"+ cityNum +"@@"+ clientNetworkType+
					"@@"+ LAC +"@@"+ CID +
					"@@"+count;
			break;
		case 3://_pay_pay
			ret = appId +"@@"+ userId +"@@"+ simCardStaus+ "@@"+ imsi + "@@"+networkType+
					"@@"+ packageName + "@@"+  payCode+ "@@"+ sdkVersion + "@@"+  channel +
					"@@"+provinceNum+ "@@"+cityNum+ "@@"+ systemRomSize +
					"@@"+ systemRomFreeSize+ "@@@@" + clientNetworkType+ 
					"@@"+sysTime +"@@"+ timeStr+ 
					"@@"+count;
			break;
		case 2://_pay_auth
			ret = appId +"@@"+ userId +"@@"+ simCardStaus+ "@@"+ imsi + "@@"+networkType+
			"@@"+ packageName + "@@"+  payCode+ "@@"+ sdkVersion + "@@"+  channel +
			"@@"+provinceNum+ "@@"+cityNum+ "@@"+ systemRomSize +
			"@@"+ systemRomFreeSize+ "@@@@" + clientNetworkType+ 
			"@@"+sysTime  +"@@"+ timeStr+ 
			"@@"+count;
			break;
		case 1://_pay_init
			ret = appId+ "@@"+packageName+ "@@"+payCode + "@@"+sdkVersion+ "@@"+channel+ 
					"@@"+ provinceNum +"@@"+ cityNum +"@@"+ model+
					"@@"+ osVersion +"@@"+ screenSize + "@@" + systemRomSize+
					"@@"+systemRomFreeSize +"@@@@"+ clientNetworkType+
					"@@"+sysTime+
					"@@"+timeStr+ 
					"@@"+count;
			break;

		default:
			break;
		}
		
		// The payload is logged at debug level under the "DAHelper" tag before it is returned.
		Log.d("DAHelper", ret);

		return ret;
	}
	
	public static void markStartTime(){
		// Integer division drops the milliseconds, for example 12999 ms becomes 12.
		startTime = Calendar.getInstance().getTimeInMillis() / 1000;
	}
	
	public static void markPageTime(){
		pageTime = Calendar.getInstance().getTimeInMillis() / 1000;
	}
	public static void report(){
		// payType is read twice here, once for the event name and once for the payload, so it must
		// not change between the two.
		EventAgent.onEvent(DeviceInfo.getContext(),getPayTypeSuffix(), buildReportData());
	}

	
	public static long getStartTime(){
		return startTime;
	}
}
