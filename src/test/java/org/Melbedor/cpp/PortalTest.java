/*
 * Drives the wheel award, prize exchange, feedback and offline cases through IAPJni, then checks
 * what Portal recorded for the test IMEI.
 */
package org.Melbedor.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import portal.Portal;

public class PortalTest extends GameHost {

	@Test
	public void wheelPrizeIsKeptForThisDevice() throws Exception {
		launch();
		IAPJni.zpGetAward(7);
		waitFor(() -> Integer.valueOf(7).equals(Portal.awards.get(IMEI)));
	}

	@Test
	public void keptPrizeIsSentToAnAddress() throws Exception {
		launch();
		IAPJni.zpGetAward(7);
		// The award must be stored before exchanging, because Portal accepts an exchange only when
		// the AwardID matches the one kept for that IMEI.
		waitFor(() -> Portal.awards.containsKey(IMEI));
		IAPJni.zpExchange(7, "13800000000", "Li Lei", "1 Road");
		waitFor(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("13800000000 Li Lei 1 Road", Portal.exchanged.get(IMEI));
	}

	@Test
	public void prizeNeverKeptIsNotSent() throws Exception {
		launch();
		// Award 8 was never kept, so Portal answers {"Successful":false}.
		IAPJni.zpExchange(8, "13800000000", "Li Lei", "1 Road");
		waitFor(() -> count("httpSubmit-result", "{\"Successful\":false}") == 1);
		// The sleep gives a late toast time to appear before the check that none was shown.
		Thread.sleep(200);
		waitFor(() -> ShadowToast.getTextOfLatestToast() == null);
	}

	@Test
	public void feedbackCarriesPhoneAndText() throws Exception {
		launch();
		IAPJni.clickFeedback("13800000000", "第三关过不去");
		waitFor(() -> Portal.feedback.contains("13800000000 第三关过不去"));
	}

	@Test
	public void withoutNetworkNothingIsPosted() throws Exception {
		networkOff();
		launch();
		IAPJni.zpGetAward(7);
		// Offline, the calls end in networkError messages, and Portal must have recorded no
		// request at all.
		waitFor(() -> count("megjb", "networkError") == 3);
		assertTrue(Portal.received.isEmpty());
	}
}
