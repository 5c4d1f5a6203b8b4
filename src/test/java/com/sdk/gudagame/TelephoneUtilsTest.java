/*
 * Checks the TelephoneUtils readings against Robolectric's shadowed telephony, connectivity and
 * wifi services. Each test sets shadow state, then reads it back through TelephoneUtils's static
 * methods.
 */
package com.sdk.gudagame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class TelephoneUtilsTest {
	private final Application context = RuntimeEnvironment.getApplication();
	/**
	 * One shadow serves every assertion in a test, so each step resets the fields that step
	 * depends on.
	 */
	private final ShadowTelephonyManager phone = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

	@Test
	public void imsiIsKeptOrMadeFromOperatorAndImei() {
		phone.setSubscriberId("460021234567890");
		assertEquals("460021234567890", TelephoneUtils.getIMSI(context));
		// A subscriber id that does not start with 460 is not kept: the expected value is the
		// operator 46001 followed by 8601234567, the device id's first ten characters with the
		// letter a read as 0.
		phone.setSubscriberId("310260123456789");
		phone.setNetworkOperator("46001");
		phone.setDeviceId("86a12345678901b");
		assertEquals("460018601234567", TelephoneUtils.getIMSI(context));
		// With no subscriber id, an operator outside 460 and an empty device id, the expectation
		// is 46000 followed by ten zeros.
		phone.setSubscriberId(null);
		phone.setNetworkOperator("310260");
		phone.setDeviceId("");
		assertEquals("460000000000000", TelephoneUtils.getIMSI(context));
	}

	@Test
	public void providerFollowsTheImsi() {
		phone.setSubscriberId("460061234567890");
		assertEquals(TelephoneUtils.TYPE_CU, TelephoneUtils.getProvidersType(context));
		phone.setSubscriberId("460111234567890");
		assertEquals(TelephoneUtils.TYPE_CT, TelephoneUtils.getProvidersType(context));
		phone.setSubscriberId("460071234567890");
		assertEquals(TelephoneUtils.TYPE_CM, TelephoneUtils.getProvidersType(context));
	}

	@Test
	public void onlyMobileCmwapIsWap() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		shadowOf(cm).setActiveNetworkInfo(mobile);
		shadowOf(mobile).setExtraInfo("cmwap");
		assertEquals(1, TelephoneUtils.getNettype(context));
		shadowOf(mobile).setExtraInfo("cmnet");
		assertEquals(2, TelephoneUtils.getNettype(context));
		shadowOf(mobile).setExtraInfo("cmwap");
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(2, TelephoneUtils.getNettype(context));
	}

	@Test
	public void cellLocationOfGsmAndCdma() {
		GsmCellLocation gsm = new GsmCellLocation();
		gsm.setLacAndCid(10, 20);
		phone.setCellLocation(gsm);
		TelephoneUtils.CellLoc loc = TelephoneUtils.getCellLoc(context);
		assertEquals(10, loc.lac);
		assertEquals(20, loc.cellid);
		// The same GsmCellLocation object is still set on the shadow, so this change is seen; a
		// lac of 0 makes the cell id 0.
		gsm.setLacAndCid(0, 20);
		assertEquals(0, TelephoneUtils.getCellLoc(context).cellid);
		CdmaCellLocation cdma = new CdmaCellLocation();
		// The arguments are base station 3456, latitude 0, longitude 0, system 7 and network 12;
		// lac comes from the system id, and the cell id is 12 * 100000 + 3456 = 1203456.
		cdma.setCellLocationData(3456, 0, 0, 7, 12);
		phone.setCellLocation(cdma);
		loc = TelephoneUtils.getCellLoc(context);
		assertEquals(7, loc.lac);
		assertEquals(1203456, loc.cellid);
	}

	@Test
	public void fiveStrongestAccessPointsFirst() {
		List<ScanResult> scan = new ArrayList<ScanResult>();
		int[] levels = { -50, -40, -70, -30, -90, -60 };
		for (int i = 0; i < levels.length; i++) {
			scan.add(ShadowScanResult.newInstance("ap" + i, "aa:bb:cc:dd:ee:0" + i, "", levels[i], 2412));
		}
		shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setScanResults(scan);
		assertEquals("aabbccddee03,aabbccddee01,aabbccddee00,aabbccddee05,aabbccddee02", TelephoneUtils.getWifiMacs(context));
	}
}
