/*
 * Static lookup tables and device queries for in-app billing. Each pair of shop type and shop id
 * goes through nested switches to give a pay code, a display name, a price string or a price
 * number. Pairs with no case fall through and return the method's starting default. The device
 * helpers read telephony, Wi-Fi, connectivity and package data, mostly from the context returned
 * by IAPJni.getContext(), and most of them wrap their platform calls in try blocks that keep a
 * default value when an exception occurs.
 */
package org.Melbedor.cpp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class IAPUtil {
	
	// mobile code
	public static String getMobilePayCode(int shopType,int shopId) {
		// Adds a two-digit suffix to IAPJni.MM_APPID; for example shopType 1 with shopId 5 gives
		// MM_APPID followed by "14". Types 3 and 4 ignore shopId. Type 5 and any unlisted type or
		// id give the empty string.
		String mPaycode = "";
		switch (shopType) {
		case 1:
			switch (shopId) {
			case 1:
				mPaycode = IAPJni.MM_APPID + "07";
				break;
			case 2:
				mPaycode = IAPJni.MM_APPID + "09";
				break;
			case 3:
				mPaycode = IAPJni.MM_APPID + "10";
				break;
			case 4:
				mPaycode = IAPJni.MM_APPID + "11";
				break;
			case 5:
				mPaycode = IAPJni.MM_APPID + "14";
				break;
			case 6:
				mPaycode = IAPJni.MM_APPID + "12";
				break;
			case 7:
				mPaycode = IAPJni.MM_APPID + "13";
				break;
			case 8:
				mPaycode = IAPJni.MM_APPID + "15";
				break;
				
			case 9:
				mPaycode = IAPJni.MM_APPID + "01";
				break;
			
			case 11:
				mPaycode = IAPJni.MM_APPID + "16";
				break;
			}
		
			break;
			
		case 2:
			switch (shopId) {
			case 1:
				mPaycode = IAPJni.MM_APPID + "02";
				break;
			case 2:
				mPaycode = IAPJni.MM_APPID + "03";
				break;
			case 3:
				mPaycode = IAPJni.MM_APPID + "04";
				break;
			case 6:
				mPaycode = IAPJni.MM_APPID + "05";
				break;
			case 7:
				mPaycode = IAPJni.MM_APPID + "06";
				break;
			}
			break;
			
		case 3:
			mPaycode = IAPJni.MM_APPID + "07";
			break;
			
		case 4:
			mPaycode = IAPJni.MM_APPID + "08";
			break;
			
		case 5:
			switch (shopId) {
			case 1:
				mPaycode = "";
				break;
			case 2:	
				mPaycode = "";
				break;
			case 3:
				mPaycode = "";
				break;
			case 4:
				mPaycode = "";
				break;
			}			
			break;
		}
		return mPaycode;
	}

	// telecom code
	public static String getTeleComPayCode(int shopType, int shopId) {
		// Every input returns null, so callers get no code from this method.
		return null;
	}

    // Application Name
	public static String getApplicationName(){
		PackageManager pm = null;
		ApplicationInfo ai = null;
		try {
			// Fetches this app's own ApplicationInfo through the application context's
			// PackageManager and the package name of IAPJni's context.
			pm = IAPJni.getContext().getApplicationContext().getPackageManager();
			ai = pm.getApplicationInfo(IAPJni.getContext().getPackageName(), 0);
		} catch (final PackageManager.NameNotFoundException ex) {
		}
		// getApplicationLabel returns a CharSequence, which is cast to String here.
		return (String) pm.getApplicationLabel(ai);
	}

	public static String getShopName(int shopType, int shopId) {
		// Uses the same type and id keys as getMobilePayCode. Ids 2 and 3 of type 2 share one
		// name. Type 5 and unlisted pairs return the empty string.
		String shopName = "";
		switch (shopType) {
		case 1:
			switch (shopId) {
			case 1:
				shopName = "小熠推荐";
				break;
			case 2:
				shopName = "圣斗神龙包";
				break;
			case 3:
				shopName = "古裂山宝藏";
				break;
			case 4:
				shopName = "限时大宝箱";
				break;
			case 5:
				shopName = "龙印大宝盒";
				break;
			case 6:
				shopName = "精英木拉多";
				break;
			case 7:
				shopName = "海纳斯礼包";
				break;
			case 8:
				shopName = "金之力丘比";
				break;
			case 9:
				shopName = "限时礼包";
				break;
			case 11:
				shopName = "斗龙王米拉";
				break;
			}
			break;
		case 2:
			switch (shopId) {
			case 1:
				shopName = "金币小宝箱";
				break;
			case 2:
				shopName = "金币大宝箱";
				break;
			case 3:
				shopName = "金币大宝箱";
				break;
			case 6:
				shopName = "钻石小宝箱";
				break;
			case 7:
				shopName = "钻石大宝箱";
				break;
			}
			break;
		case 3:
			shopName = "立即复活";
			break;
		case 4:
			shopName = "一键20级";
			break;
		}
		return shopName;
	}


	public static String getShopName(String billingIndex) {
		// Looks names up by one flat index from 1 to 16 instead of by type and id.
		// Integer.parseInt throws NumberFormatException for a null or non-numeric index. Numbers
		// outside 1 to 16 return the empty string. The name for index 1 ends in a trailing space.
		String shopName = "";
		switch (Integer.parseInt(billingIndex)) {
		case 1:
			shopName = "小熠推荐 ";
			break;
		case 2:
			shopName = "限时礼包";
			break;
		case 3:
			shopName = "金币小宝箱";
			break;
		case 4:
			shopName = "金币大礼盒";
			break;
		case 5:
			shopName = "钻石小宝箱";
			break;
		case 6:
			shopName = "钻石大礼盒";
			break;
		case 7:
			shopName = "复活";
			break;
		case 8:
			shopName = "一键20级";
			break;
		case 9:
			shopName = "圣斗神龙包";
			break;
		case 10:
			shopName = "古裂山宝藏";
			break;
		case 11:
			shopName = "限时大宝箱";
			break;
		case 12:
			shopName = "精英木拉多";
			break;
		case 13:
			shopName = "海纳斯礼包";
			break;
		case 14:
			shopName = "龙印大宝盒";
			break;
		case 15:
			shopName = "金之力丘比";
			break;
		case 16:
			shopName = "斗龙王米拉";
			break;
		}
		return shopName;
	}


	// pay code
	public static String getPayCode(int shopType, int shopId)
	{
		// Gives three-digit codes for the same type and id keys, but they are not numbered like
		// getMobilePayCode's suffixes. For example, type 1 id 1 gives "001" here and MM_APPID plus
		// "07" there.
		String phoneCode = "";
		switch (shopType) {
		case 1:
			switch (shopId) {
			case 1:
				phoneCode = "001";
				break;
			case 2:
				phoneCode = "009";
				break;
			case 3:
				phoneCode = "010";
				break;
			case 4:
				phoneCode = "011";
				break;
			case 5:
				phoneCode = "014";
				break;
			case 6:
				phoneCode = "012";
				break;
			case 7:
				phoneCode = "013";
				break;
			case 8:
				phoneCode = "015";
				break;
			case 9:
				phoneCode = "002";
				break;
			case 11:
				phoneCode = "016";
				break;	
			}
			break;
		case 2:
			switch (shopId) {
			case 1:
				phoneCode = "003";
				break;
			case 2:
				phoneCode = "004";
				break;
			case 3:
				phoneCode = "016";
				break;
			case 6:
				phoneCode = "005";
				break;
			case 7:
				phoneCode = "006";
				break;
			}
			break;
		case 3:
			phoneCode = "007";
			break;
		case 4:
			phoneCode = "008";
			break;
		case 5:
			switch (shopId) {
			case 1:
				phoneCode = "";
				break;
			case 2:	
				phoneCode = "";
				break;
			case 3:
				phoneCode = "";
				break;
			case 4:
				phoneCode = "";
				break;
			}			
			break;
	}
	return phoneCode;
		
	}


	// order amount
	public static String getShopPrice(int shopType,int shopId) {
		// Returns prices as strings. The starting "0" is returned for any type other than 1 or 2,
		// and for any id with no case under those types.
		String shopAmount = "0";
		switch (shopType) {
		case 1:
			switch (shopId) {
			case 1:
				shopAmount = "0.1";
				break;
			case 2:
				shopAmount = "29";
				break;
			case 3:
				shopAmount = "20";
				break;
			case 4:
				shopAmount = "10";
				break;
			case 5:
				shopAmount = "20";
				break;
			case 6:
				shopAmount = "29";
				break;
			case 7:
				shopAmount = "10";
				break;
			case 8:
				shopAmount = "20";
				break;
			case 9:
				shopAmount = "0.02";
				break;
				
			}
			break;
		case 2:
			switch (shopId) {
			case 1:
				shopAmount = "10";
				break;
			case 2:
				shopAmount = "20";
				break;
			case 3:
				shopAmount = "29";
				break;
			case 6:
				shopAmount = "6";
				break;
			case 7:
				shopAmount = "20";
				break;
			}
			break;
	
		}
		return shopAmount;

	}

	public static double getShopPrice2(int shopType, int shopId) {
		// Has its own numeric table keyed by type and id; for example type 1 id 2 returns 6 and
		// type 4 returns 2 for any id. Types 5 to 7 and unlisted pairs return 0.
		double shopPrice = 0;
		switch (shopType) {
		case 1:
			switch (shopId) {
			case 1:
				shopPrice = 10;
				break;
			case 2:
				shopPrice = 6;
				break;
			case 3:
				shopPrice = 2;
				break;
			case 4:
				shopPrice = 2;
				break;
			case 5:
				shopPrice = 6;
				break;
			case 6:
				shopPrice = 4;
				break;
			}
			break;
		case 2:
			switch (shopId) {
			case 1:
				shopPrice = 10;
				break;
			case 2:
				shopPrice = 6;
				break;
			case 3:
				shopPrice = 2;
				break;
			case 4:
				shopPrice = 4;
				break;
			}
			break;
		case 3:
			switch (shopId) {
			case 2:
				shopPrice = 6;
				break;
			case 3:
				shopPrice = 10;
				break;
			case 4:
				shopPrice = 10;
				break;
			case 5:
				shopPrice = 30;
				break;
			}
			break;
		case 4:
			shopPrice = 2;
			break;
		case 5:
			shopPrice = 0;
			break;
		case 6:
			shopPrice = 0;
			break;
		case 7:
			shopPrice = 0;
			break;
		}
		// Every computed price, including 0, is logged at error level under the tag "price" before
		// it is returned.
		Log.e("price", String.valueOf(shopPrice));
		
		
		return shopPrice;
	}

	// 是否支持SIM载入(暂不支持双SIM)
	public static boolean isCanUseSim() {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) IAPJni
					.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			// Only SIM_STATE_READY counts as usable. An absent, locked or not-ready SIM gives
			// false, and so does any exception while getting the service.
			int simState = telephonyManager.getSimState();
			if (simState == TelephonyManager.SIM_STATE_READY) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 获取IMSI
	 * 
	 * @return
	 */
	public static String getIMSI() {
		String imsi = "";
		// Returns early when no SIM is ready, so the subscriber id is not queried then.
		if (!isCanUseSim()) {
			return "";
		}
		try {
			TelephonyManager telephonyManager = (TelephonyManager) IAPJni
					.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			// getSubscriberId may return null, and callers such as getProvidersID check for that.
			// If the call throws, the method returns the empty string.
			imsi = telephonyManager.getSubscriberId();
		} catch (Exception e) {
		}
		return imsi;
	}

	/**
	 * 获取当前手机的IMEI号码
	 * 
	 * @return
	 */
	public static String getIMEI() {
		// Unlike getIMSI, this does not check the SIM state first. Any exception leaves the empty
		// string.
		String imei = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) IAPJni
					.getContext().getSystemService(
							Context.TELEPHONY_SERVICE);
			imei = telephonyManager.getDeviceId();
		} catch (Exception e) {

		}
		return imei;
	}



	/** 获取手机运营商 */
	public static int getProvidersID() {
		// Defaults to 1 when the IMSI is null or empty. Each getIMSI call here queries the
		// telephony service again.
		int ProvidersID = 1;
		if (getIMSI() != null && getIMSI().length() > 0) {
			// The first five IMSI digits are its country and network code, parsed as an int and
			// grouped. For example, an IMSI starting 46001 gives 6, one starting 46003 gives 7,
			// and a prefix with no case keeps 1.
			int imsi = Integer.parseInt(getIMSI().substring(0, 5));
			switch (imsi) {
			case 46000:
			case 46002:
			case 46007:
			case 46020:
				ProvidersID = 5;
				break;
			case 46001:
			case 46006:
				ProvidersID = 6;
				break;
			case 46003:
			case 46005:
				ProvidersID = 7;
				break;
			}
		}
		return ProvidersID;
	}


	/**
	 * 获取设备信息
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceInfo(Context context) {
		// Uses the context passed in, not IAPJni's. Any exception, such as a null service, makes
		// the method return null instead of JSON.
		try {
			JSONObject json = new JSONObject();
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			// The MAC is stored before the fallback below, so the JSON keeps it under "mac" even
			// when it also becomes device_id.
			json.put("mac", mac);

			// The device id falls back to the Wi-Fi MAC, and then to Settings.Secure.ANDROID_ID,
			// whenever the value before it is null or empty.
			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}

			if (TextUtils.isEmpty(device_id)) {
				device_id = Settings.Secure.getString(
						context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}

			json.put("device_id", device_id);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static boolean isNetworkAvailable() {
		try {
			ConnectivityManager cm = (ConnectivityManager) IAPJni
					.getContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);

			// Returns true as soon as any network reports CONNECTED. A null manager, a null array,
			// no connected network or an exception all give false.
			if (cm != null) {
				NetworkInfo[] info = cm.getAllNetworkInfo();
				if (info != null) {
					for (int i = 0; i < info.length; i++) {
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
		}

		return false;
	}

	/**
	 * 获取版本号
	 */
	public static String getVersion() {
		// Stays "unknow" if the package lookup fails.
		String versionName = "unknow";
		try {
			PackageInfo pi = IAPJni.getContext()
					.getPackageManager()
					.getPackageInfo(IAPJni.getContext().getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 获取当前应用的版本(versionCode)
	 * 
	 * @return int
	 */

	public static int getVersionCode() {
		// Stays 0 if the package lookup fails.
		int versionCode = 0;
		try {
			PackageInfo pi = IAPJni.getContext()
					.getPackageManager()
					.getPackageInfo(IAPJni.getContext().getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 获取本机mac地址
	 */
	public static String getLocalMacAddress() {
		// Stays null if getting the Wi-Fi service or its connection info throws. Otherwise it
		// holds whatever getMacAddress reports.
		String mac = null;
		try {
			WifiManager wifi = (WifiManager) IAPJni.getContext()
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			mac = info.getMacAddress();
		} catch (Exception e) {
		}
		return mac;
	}

	public static String getMetaValue(String metaKey) {
		Bundle metaData = null;
		String apiKey = "";
		try {
			Context context = IAPJni.getContext();
			PackageManager packageManager = context.getPackageManager();
			// The meta-data bundle from the manifest is filled in only when GET_META_DATA is
			// requested.
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (null != applicationInfo) {
				metaData = applicationInfo.metaData;
			}
			if (null != metaData) {
				// Bundle.getString returns null when the key is absent. The empty string is kept
				// when there is no bundle or when any step throws.
				apiKey = metaData.getString(metaKey);
			}
		} catch (Exception e) {
		}
		return apiKey;
	}

}
