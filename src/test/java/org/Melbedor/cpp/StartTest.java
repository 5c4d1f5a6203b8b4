/*
 * Checks start-up: that MyApplication is the application, what the engine receives, and that the
 * portal gets the click request.
 */
package org.Melbedor.cpp;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import portal.Portal;

public class StartTest extends GameHost {

	@Test
	public void startReachesTheEngineAndThePortal() throws Exception {
		launch();
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertTrue(engineGot("setNewbieBoxId 3"));
		assertTrue(engineGot("setShowCDkey 1"));
		assertTrue(Portal.received.contains("/act/award.php?act=click"));
	}

	@Test
	public void redeemCodeIsHiddenWhenThePortalSaysOff() throws Exception {
		// Set before launch so the DuiHuan status reply is false and the engine receives
		// setShowCDkey 0.
		Portal.enabled.put("DuiHuan", false);
		launch();
		assertTrue(engineGot("setShowCDkey 0"));
	}
}
