/*
 * Stand-in for the Bugly crash-report service (com.tencent.bugly), which reports to its maker's
 * servers and is not rebuilt here: it only notes in the log that reporting was started.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

	public static void initCrashReport(Context context, String appId, boolean isDebug) {
		Log.i("CrashReport", "initCrashReport " + appId);
	}
}
