/*
 * Callback that reports whether a payment succeeded, plus its result object.
 */
package com.sdk.gudagame;

public interface GudaPayCallback {
	/**
	 * 回调
	 */
	public void onResult(boolean success, Object result);
}
