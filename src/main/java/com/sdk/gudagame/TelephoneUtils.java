/*
 * Reads device, SIM, network, cell and Wi-Fi details from Android system services through static
 * methods that need only a Context. Most getters catch their own exceptions and fall back to an
 * empty string, zeros, TYPE_CM or "unknown" instead of throwing. getProvidersType depends on
 * getIMSI, which draws on getNetworkOperator and, through imeiDigits, on getIMEI. As a result, a
 * missing or foreign subscriber ID still usually yields a fifteen-character value starting with
 * "460".
 */
package com.sdk.gudagame;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.util.List;

public class TelephoneUtils {
	/**
	 * Carrier codes produced by getProvidersType, whose default is TYPE_CM.
	 */
	public static final int TYPE_NONE = 0;
	public static final int TYPE_CM = 1; // 移动
	public static final int TYPE_CU = 2; // 联通
	public static final int TYPE_CT = 3; // 电信

	/**
	 * 获取手机的网络连接类型，wap或者net连接
	 * 
	 * @param context
	 * @return 1 WAP 2 NET其他
	 */
	public static int getNettype(Context context) {
		final ConnectivityManager conMana = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo netWorkInfo = conMana.getActiveNetworkInfo(); // 获取活动网络连接信息
		NetworkInfo info = conMana.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); // 获取网络状态
		// Both infos must be present; otherwise, including when no network is active, the result
		// is 2.
		if ((info != null) && (netWorkInfo != null)) {
			// Returns 1 only when the active connection is mobile and the mobile network's extra
			// info is exactly "cmwap"; any other APN or Wi-Fi gives 2.
			if ((netWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE) && "cmwap".equals(info.getExtraInfo())) {
				return 1;
			} else
				return 2;
		} else
			return 2;
	}

	/**
	 * 获取基站信息
	 * 
	 * @param context
	 */
	public static CellLoc getCellLoc(Context context) {
		CellLoc loc = new CellLoc();
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			CellLocation mCellLocation = null;
			CellLocation currcell = tm.getCellLocation();
			// A GSM location is kept only with a positive LAC, and a CDMA location only with a
			// positive system ID; anything else leaves loc at its zero defaults.
			if (currcell instanceof GsmCellLocation) {
				if (((GsmCellLocation) currcell).getLac() > 0)
					mCellLocation = currcell;
			} else if (currcell instanceof CdmaCellLocation) {
				if (((CdmaCellLocation) currcell).getSystemId() > 0)
					mCellLocation = currcell;
			}

			if (mCellLocation != null) {
				if (mCellLocation instanceof GsmCellLocation) {
					loc.cellid = ((GsmCellLocation) mCellLocation).getCid();
					loc.lac = ((GsmCellLocation) mCellLocation).getLac();
				} else if (mCellLocation instanceof CdmaCellLocation) {
					// CDMA has no LAC, so the system ID fills lac, and cellid packs the network
					// and base station IDs: network 12 with base station 345 gives 12*100000+345 =
					// 1200345.
					loc.lac = ((CdmaCellLocation) mCellLocation).getSystemId();
					loc.cellid = ((CdmaCellLocation) mCellLocation).getNetworkId() * 100000 + ((CdmaCellLocation) mCellLocation).getBaseStationId();
				}
			}
		} catch (Exception e) {
		}

		// Any exception is swallowed and yields whatever was set so far, at worst the zeros.
		return loc;
	}

	public static String getConnectionWifiMacs(Context context) {
		String bssid = "";
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo curWifi = wifiManager.getConnectionInfo();
			if (curWifi != null) {
				bssid = curWifi.getBSSID();
			}

			// A null BSSID becomes empty so the replace below cannot fail and callers never get
			// null.
			if (bssid == null) {
				bssid = "";
			}

			// Colons are stripped, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
			bssid = bssid.replace(":", "");
		} catch (Exception e) {
		}

		return bssid;
	}

	public static String getWifiMacs(Context context) {
		String str = "";
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			List<ScanResult> list = wifiManager.getScanResults();
			// Sorted by signal level, strongest first.
			for (int i = 0; i < list.size(); i++) {
				for (int j = i + 1; j < list.size(); j++) {
					if (list.get(i).level < list.get(j).level) {
						ScanResult temp = list.get(i);
						list.set(i, list.get(j));
						list.set(j, temp);
					}
				}
			}

			StringBuffer sb = new StringBuffer();

			int index = 0;
			for (ScanResult r : list) {
				// The check runs before incrementing, so at most five BSSIDs, the five strongest
				// after sorting, are appended.
				if (index > 4) {
					break;
				}
				index += 1;
				sb.append(r.BSSID).append(",");
			}

			// Drops the trailing comma: three results give "a,b,c", and no results leave the
			// string empty.
			if (sb.length() > 0) {
				str = sb.substring(0, sb.length() - 1);
			}

			str = str.replace(":", "");
		} catch (Exception e) {
		}
		return str;
	}

	public static String getIMEI(Context context) {
		String result = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			result = telephonyManager.getDeviceId();
		} catch (Exception e) {
		}
		// null is mapped to empty so callers never see null.
		if (result == null) {
			return "";
		}
		return result;
	}

	public static String getLine1Number(Context context) {
		String result = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			result = telephonyManager.getLine1Number();
		} catch (Exception e) {
		}
		// null is mapped to empty so callers never see null.
		if (result == null) {
			return "";
		}
		return result;
	}

	private static String imeiDigits(Context context){
		String result = "";
		String defaultImsi = "2561158629";
		try {
			String imei = getIMEI(context);
			StringBuffer sb = new StringBuffer();
		    // Every non-digit character becomes '0', so "35A1" becomes "3501"; an empty IMEI gives
		    // an empty string.
		    for (int i=0; i<imei.length(); i++) {
		        char ch = imei.charAt(i);
		        if (!Character.isDigit(ch)) {
		        	sb.append("0");
		        } else {
		        	sb.append(ch);
		        }
		    }
		    result = sb.toString();
		} catch (Exception e) {
			// On any exception the fixed fallback string is returned instead.
			return defaultImsi;
		}
		return result;
	}
	
	public static String getIMSI(Context context) {
		String result = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			result = telephonyManager.getSubscriberId();
		} catch (Exception e) {
		}
		try {
			// A subscriber ID that is empty or lacks the "460" prefix is replaced by a synthesized
			// value.
			if ( TextUtils.isEmpty(result) || !result.startsWith("460")) {
				result = getNetworkOperator(context);
				// Falls back from the network operator code to "46000", so the synthesized value
				// always starts with "460".
				if ( TextUtils.isEmpty(result) || !result.startsWith("460")) {
					result = "46000";
				}
				
				result += imeiDigits(context);

				// Padding and then truncating fixes the length at 15: operator "46001" plus IMEI
				// digits "123" gives "46001123", which is padded and cut to "460011230000000".
				if (result.length() < 15) {
					result += "000000000000000";
				}
				
				if (result.length() > 15) {
					result = result.substring(0, 15);
				}
			}
		} catch (Exception e) {
			// Any failure while building the value yields an empty string.
			result = "";
		}
	
		if (result == null) {
			return "";
		}

		return result;
	}


	public static int getProvidersType(Context context) {
		int result = TYPE_CM;
		try {
			String imsi = getIMSI(context);
			if (!TextUtils.isEmpty(imsi) && imsi.startsWith("460")) {
				// Only the first five characters, the MCC plus MNC, are parsed; codes not listed
				// below, such as 46000 or 46002, keep the TYPE_CM default.
				imsi = imsi.substring(0, 5);
				if (!TextUtils.isEmpty(imsi)) {
					switch (Integer.parseInt(imsi)) {
					case 46001: // 联通
					case 46006:
					case 46009:
					case 46020:
						result = TYPE_CU;
						break;
					case 46003: // 电信
					case 46005:
					case 46011:
					case 46099:
						result = TYPE_CT;
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Cell found by getCellLoc; both fields stay 0 when no usable cell was found or reading
	 * failed.
	 */
	public static class CellLoc {
		public int lac = 0;
		public int cellid = 0;
	}

	public static String getNetworkOperator(Context context) {
		String result = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			result = telephonyManager.getNetworkOperator();
		} catch (Exception e) {
		}
		// null from TelephonyManager is mapped to empty.
		if (result == null) {
			return "";
		}
		return result;
	}
	
	public static String getMacAddress(Context context) {
		String macaddress = "unknown";
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifiManager.getConnectionInfo();
			macaddress = info.getMacAddress();
			// Null, empty or any exception all report "unknown" rather than an empty string.
			if ((macaddress == null) || macaddress.equals("")){
				macaddress = "unknown";
			}
		} catch (Exception e) {
			macaddress = "unknown";
		}
		return macaddress;
	}

}
