/*
 * Billing callback that turns a purchase result code into a BUYSUCCESS or BUYFAILD message for
 * IAPHandler, carrying a readable text, and shows the same text as a toast. It acts only on the
 * first result it receives.
 */
package org.Melbedor.cpp;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

public class IAPCallBack implements GameInterface.IPayCallback {

	AppActivity activity;
	IAPHandler iapHandler;
	/**
	 * Set by the first onResult and never cleared, so later results are ignored; a fresh instance
	 * is needed for each purchase.
	 */
	private volatile boolean isCallback = false;
    public IAPCallBack(AppActivity activity, IAPHandler iapHandler) {
		super();
		this.activity = activity;
		this.iapHandler = iapHandler;	
    }
	
	@Override
	public void onResult(int resultCode, String billingIndex, Object obj) {
		String result;
		Log.e("onResult", String.valueOf(resultCode));
        if(!isCallback){
        	isCallback = true;
		// Code 1 is success and code 2 is failure; any other code is reported as a cancel but
		// still sent as BUYFAILD.
		switch (resultCode) {
		case 1:
			result = "购买道具：[" + IAPUtil.getShopName(billingIndex) + "] 成功！";
			Message msg = iapHandler.obtainMessage();
			msg.what = IAPHandler.BUYSUCCESS;
			msg.obj = result;
			iapHandler.sendMessage(msg);
			break;
		case 2:
			result = "购买道具：[" + IAPUtil.getShopName(billingIndex) + "] 失败！";
			Message msg1 = iapHandler.obtainMessage();
			msg1.what = IAPHandler.BUYFAILD;
			msg1.obj = result;
			iapHandler.sendMessage(msg1);
			break;
		default:
			result = "购买道具：[" + IAPUtil.getShopName(billingIndex) + "] 取消！";
			Message msg2 = iapHandler.obtainMessage();
			msg2.what = IAPHandler.BUYFAILD;
			msg2.obj = result;
			iapHandler.sendMessage(msg2);
			break;
		}
		Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
	}

}
