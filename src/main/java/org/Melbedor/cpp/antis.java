/*
 * Static bridge between the game activity and the GameInterface billing library. setParam must run
 * first. It stores the activity and context that billing, more-games, exit and toast calls use,
 * calls two native setters, and initializes the library. orderShop looks up the pay code and posts
 * it to the handler as a CONFIRM_PAY message. confirmPay starts doBilling with an IAPCallBack. The
 * success and failure methods show a toast and then notify native code.
 */
package org.Melbedor.cpp;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

public class antis {
	private static AppActivity activity;
	private static Context context;
	private static IAPHandler iapHandler;
	private static String mPaycode;
	public static int PayshopType = 0;
	public static int PayshopId = 0;
	
	public static AppActivity getAppActivity() {
		return antis.activity;
	}

	public static IAPHandler getHandler() {
		return iapHandler;
	}

	public static Context getContext() {
		return context;
	}

	public static void setParam(AppActivity appactivity, Context apcontext) {
		activity = appactivity;
		context = apcontext;
		
		isShowMoreGame(1);
		setNewbieBoxId(3);
		GameInterface.initializeApp(activity);
	}

	public static void orderShop(int shopType,int shopId,int shopCnt,int shopSource){
	    Log.e("orderShop","orderShop");
	   
		String mPaycode = IAPUtil.getMobilePayCode(shopType, shopId);
		Message msg = iapHandler.obtainMessage();
		msg.what = IAPHandler.CONFIRM_PAY;
		msg.obj = mPaycode;
		iapHandler.sendMessage(msg);
	}
	
    public static void showQuitDialog() {
	}
    
	public static void confirmPay(String payParams) {
		GameInterface.doBilling(activity, true, true, payParams,null, new IAPCallBack(activity,iapHandler));
	}


	public static void clickMoreGame() {
		Log.e("starcat","moregameclick");
		GameInterface.viewMoreGames(context);
	}

	public static void exitGame(){
		
		GameInterface.exit(activity, new GameInterface.GameExitCallback(){
			@Override
			public void onCancelExit() {
				Toast.makeText(activity, "取消退出", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onConfirmExit() {
				// On confirmation, the activity is finished and then the whole process is ended
				// with System.exit(0).
				activity.finish();
				System.exit(0);
			}

		});
	}

	public static void orderSuccessByIAP() {
		Toast.makeText(context, "购买成功！", Toast.LENGTH_SHORT).show();
		orderSuccess();
	}

	public static void orderFailedByIAP() {
		Toast.makeText(context, "购买失败！", Toast.LENGTH_SHORT).show();
		orderFaild();
	}


	public static native void orderSuccess();
	public static native void orderFaild();
	public native static void isShowMoreGame(int isMoreGame);
	public native static void setNewbieBoxId(int boxId);
	
}
