/*
 * Reads the SIM subscriber identity and maps its prefix to a short operator code. A single lazily
 * created instance keeps the context and TelephonyManager from the first getInstance call.
 * readImsi tries the standard TelephonyManager calls first, then three reflective lookups with
 * index 1, each reached only when every earlier step gave null or empty; getOperator turns the
 * result into "cm", "cu", "ct" or "none". getSimState passes the phone's SIM state through, and
 * fish checks it before asking for the operator.
 */
package com.miterix.sim;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;

public final class SimCardInfo
{
	private Context context;
	
	/**
	 * Set on the first getInstance call and never cleared here, so the context passed then stays
	 * referenced.
	 */
	private static SimCardInfo instance = null;
	private TelephonyManager telephonyManager = null;
	
	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	private SimCardInfo(Context context)
	{
		this.context = context;
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	/**
	 * 获取SimCardInfo实例
	 * 
	 * @param context
	 */
	public static SimCardInfo getInstance(Context context)
	{
		// Not synchronized; the first caller's context is kept and later contexts are ignored.
		if (instance == null)
		{
			instance = new SimCardInfo(context);
		}
		return instance;
	}
	
	/**
	 * 获取SIM卡的IMSI码;
	 */
	private String readImsi()
	{
		// Fallback returned whenever no step yields a non-empty string, so callers never receive
		// null.
		String imsi = "000000";
		try
		{
			// getSubscriberId can throw SecurityException without the phone-state permission, and
			// the outer catch turns that into the fallback as well.
			imsi = telephonyManager.getSubscriberId();
			Log.e("SIMCardInfo", "SubscriberId = " + imsi);
			if (imsi == null || "".equals(imsi))
			{
				// getSimOperator gives only the MCC+MNC digits, which is still enough for
				// getOperator's prefix checks; for example, "46001" maps to "cu".
				imsi = telephonyManager.getSimOperator();
				Log.e("SIMCardInfo", "SimOperator = " + imsi);
			}
			
			// 尝试用联发科(MTK)的方式去读取
			if (imsi == null || "".equals(imsi))
			{
				// Each reflective attempt sets imsi to null on any failure, such as a missing
				// method, so the next attempt still runs.
				try
				{
					Class<?> tmClass = telephonyManager.getClass();
					Method imsiMethod = tmClass.getDeclaredMethod(
							"getSubscriberIdGemini", int.class);
					imsiMethod.setAccessible(true);
					imsi = (String) imsiMethod.invoke(telephonyManager, 1); // 不知是不是取出的是卡二的IMSI
					Log.e("SIMCardInfo", "[MTK]imsi = " + imsi);
				}
				catch (Exception e)
				{
					imsi = null;
				}
			}
			
			// 尝试用展讯的方式去读取
			if (imsi == null || "".equals(imsi))
			{
				try
				{
					// Asks PhoneFactory for the service name of phone index 1 and looks up that
					// service; if none is registered, phoneInfo is null and the resulting
					// NullPointerException is caught below.
					Class<?> PhoneFactory = Class
							.forName("com.android.internal.telephony.PhoneFactory");
					Method mtdGetServiceName = PhoneFactory.getMethod(
							"getServiceName", String.class, int.class);
					Object paramsVal[] = new Object[2];
					paramsVal[0] = "phone";
					paramsVal[1] = Integer.valueOf(1);
					String serviceName = (String) mtdGetServiceName.invoke(
							PhoneFactory, paramsVal);
					TelephonyManager phoneInfo = (TelephonyManager) context
							.getSystemService(serviceName);
					imsi = phoneInfo.getSubscriberId();
					Log.e("SIMCardInfo", "[ZX]imsi = " + imsi);
				}
				catch (Exception e)
				{
					imsi = null;
				}
			}
			
			// 尝试用高通的方式去读取
			if (imsi == null || "".equals(imsi))
			{
				try
				{
					// Calls getSimSerialNumber(int) by reflection with index 1, and its result
					// feeds the same prefix checks.
					Class<?> tmClass = telephonyManager.getClass();
					Method imsiMethod = tmClass.getDeclaredMethod(
							"getSimSerialNumber", int.class);
					imsiMethod.setAccessible(true);
					imsi = (String) imsiMethod.invoke(telephonyManager, 1); // 不知是不是取出的是卡二的IMSI
					Log.e("SIMCardInfo", "[GT]imsi = " + imsi);
				}
				catch (Exception e)
				{
					imsi = null;
				}
			}
			
			// 如果卡没有导入，imsi为null
			if (imsi == null || "".equals(imsi))
			{
				imsi = "000000";
			}
		}
		catch (Exception e)
		{
			imsi = "000000";
		}
		return imsi;
	}
	
	/**
	 * 获取SIM运营商信息;
	 * 
	 * MCC + MNC 代码（PLMN）识别运营商 中国移动： 46000 46002 46007 中国联通： 46001 46006 中国电信： 46003
	 */
	public String getOperator()
	{
		// Matches on prefixes only: "460021234567890" gives "cm", while the fallback "000000" or
		// any unmatched prefix gives "none".
		String operator = "none";
		String imsi = readImsi();
		if (imsi.startsWith("46000") || imsi.startsWith("46002")
				|| imsi.startsWith("46007"))
		{
			operator = "cm";
		}
		else if (imsi.startsWith("46001") || imsi.startsWith("46006"))
		{
			operator = "cu";
		}
		else if (imsi.startsWith("46003"))
		{
			operator = "ct";
		}
		return operator;
	}
	
	/**
	 * Returns one of the TelephonyManager.SIM_STATE_* constants; fish compares it with
	 * SIM_STATE_READY.
	 */
	public int getSimState(){
		return telephonyManager.getSimState();
	}
}
