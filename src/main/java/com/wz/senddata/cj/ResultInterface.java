/*
 * Receives the portal's reply text, or null when the request failed.
 */
package com.wz.senddata.cj;

public interface ResultInterface {
	public void result(String str);
}
