/*
 * Checks redeem codes sent through IAPJni.checkAwardCode, reading the status the engine receives.
 */
package org.Melbedor.cpp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import portal.Portal;

public class RedeemTest extends GameHost {

	@Test
	public void knownCodeGivesItsPackageOnce() throws Exception {
		launch();
		// 20170801 gives package 1 the first time; Portal then replaces the code's id with 998, so
		// the second try gives 998.
		IAPJni.checkAwardCode("20170801", 1);
		waitFor(() -> engineGot("setDuihuanPackageStatus 1"));
		IAPJni.checkAwardCode("20170801", 1);
		waitFor(() -> engineGot("setDuihuanPackageStatus 998"));
	}

	@Test
	public void malformedCodesAreRefusedWithoutAsking() throws Exception {
		launch();
		// These are judged without a request: "" gives 995, "12a" gives 994 and the ten-digit code
		// gives 997.
		IAPJni.checkAwardCode("", 1);
		IAPJni.checkAwardCode("12a", 1);
		IAPJni.checkAwardCode("1234567890", 1);
		assertTrue(engineGot("setDuihuanPackageStatus 995"));
		assertTrue(engineGot("setDuihuanPackageStatus 994"));
		assertTrue(engineGot("setDuihuanPackageStatus 997"));
		assertFalse(Portal.received.contains("/senddata/index.php?act=redeemcode"));
	}

	@Test
	public void noAnswerFromThePortalGives992() throws Exception {
		launch();
		// With Portal stopped no answer arrives, so the status is 992; the next test's start
		// creates the server again.
		Portal.stop();
		IAPJni.checkAwardCode("20170801", 1);
		waitFor(() -> engineGot("setDuihuanPackageStatus 992"));
	}
}
