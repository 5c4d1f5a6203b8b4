/*
 * Reads the channel id from the application metadata, hands it and this activity to IAPJni, then
 * asks for the redeem and wheel statuses.
 */
package org.Melbedor.cpp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String cid = "";
		try {
			// A missing ZZX_CHANNELID key gives the text "null"; only NameNotFoundException leaves
			// cid as "".
			cid = String.valueOf(getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.get("ZZX_CHANNELID"));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		IAPJni.setParam(this, this, cid);
		IAPJni.getZPAct().getDuiHuanStatus();
		IAPJni.getZPAct().getZPActivityStatus();
	}
}
