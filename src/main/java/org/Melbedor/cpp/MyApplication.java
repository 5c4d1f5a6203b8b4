/*
 * Loads the native library "megjb" before the rest of the application's setup, then starts crash
 * reporting and ignores any error it throws.
 */
package org.Melbedor.cpp;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends Application{

	@Override
	public void onCreate() {
		System.loadLibrary("megjb");
		
		super.onCreate();
		try {
		/***** 第二个参数是APPID，初始化bugly崩溃上报*************/
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		} catch (Throwable e) {
		}
	}
}
