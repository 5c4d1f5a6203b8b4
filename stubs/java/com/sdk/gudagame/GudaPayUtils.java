/*
 * Stand-in for the Guda billing-switch service (com.sdk.gudagame), which is not rebuilt here: it
 * always answers that billing is on, so no purchase passes unpaid.
 */
package com.sdk.gudagame;

import android.content.Context;

public class GudaPayUtils {

	public static void isBilling(Context context, GudaPayCallback callback) {
		callback.onResult(true, null);
	}
}
