/*
 * Runs purchases through IAPJni.orderShop against GameInterface, whose static payResult is set by
 * reflection to answer paid (1) or unpaid (2). The outcome is read from the engine's orderSuccess
 * and orderFaild log lines.
 */
package org.Melbedor.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PurchaseTest extends GameHost {

	@After
	public void unpaid() throws Exception {
		// payResult is static and outlives the test, so it is reset to unpaid after each one.
		setPayResult(2);
	}

	/** Billing answers as a paying user would: code among the tests only. */
	static void setPayResult(int resultCode) throws Exception {
		Field payResult = GameInterface.class.getDeclaredField("payResult");
		payResult.setAccessible(true);
		payResult.setInt(null, resultCode);
	}

	@Test
	public void unpaidPurchaseFails() throws Exception {
		launch();
		// Group 1, shop 2 is billed under index 009, as the doBilling log count checks.
		IAPJni.orderShop(1, 2, 29, 0);
		waitFor(() -> engineGot("orderFaild"));
		assertEquals(1, count("GameInterface", "doBilling 009"));
		assertFalse(engineGot("orderSuccess"));
	}

	@Test
	public void paidPurchaseSucceeds() throws Exception {
		setPayResult(1);
		launch();
		IAPJni.orderShop(1, 2, 29, 0);
		waitFor(() -> engineGot("orderSuccess"));
		assertFalse(engineGot("orderFaild"));
	}

	@Test
	public void paidAnswerCarryingTenFails() throws Exception {
		launch();
		// Result code 1 with the object "10" still counts as a failure, so the outcome depends on
		// the object as well as the code.
		IAPJni.payCallback.onResult(1, "009", "10");
		waitFor(() -> engineGot("orderFaild"));
		assertFalse(engineGot("orderSuccess"));
	}

	@Test
	public void withoutNetworkNoBillingIsAsked() throws Exception {
		networkOff();
		launch();
		IAPJni.orderShop(1, 2, 29, 0);
		waitFor(() -> engineGot("orderFaild"));
		// Offline, the order fails with a toast before billing is ever asked.
		assertEquals("需要联网", ShadowToast.getTextOfLatestToast());
		assertTrue(count("GameInterface", "doBilling") == 0);
	}
}
