/*
 * Checks IAPUtil's pay-code and shop-name tables, and how its provider id follows the SIM.
 */
package org.Melbedor.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowTelephonyManager;

public class IAPUtilTest extends GameHost {

	@Test
	public void payCodesNameTheirItems() {
		// For these shop ids under group 1, the pay code must map back to the same name as the
		// group and shop pair.
		for (int shopId : new int[] { 2, 3, 4, 5, 6, 7, 8, 9, 11 }) {
			assertEquals(IAPUtil.getShopName(1, shopId), IAPUtil.getShopName(IAPUtil.getPayCode(1, shopId)));
		}
		assertEquals("一键20级", IAPUtil.getShopName(IAPUtil.getPayCode(4, 1)));
	}

	@Test
	public void providerFollowsTheSim() throws Exception {
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) launch().getSystemService(Context.TELEPHONY_SERVICE));
		phone.setSubscriberId("460061234567890");
		phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		// An absent SIM gives 1 whatever the IMSI; with the SIM ready, 46006 gives 6, 46002 gives
		// 5 and 46005 gives 7.
		assertEquals(1, IAPUtil.getProvidersID());
		phone.setSimState(TelephonyManager.SIM_STATE_READY);
		assertEquals(6, IAPUtil.getProvidersID());
		phone.setSubscriberId("460021234567890");
		assertEquals(5, IAPUtil.getProvidersID());
		phone.setSubscriberId("460051234567890");
		assertEquals(7, IAPUtil.getProvidersID());
	}
}
