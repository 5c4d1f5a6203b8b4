/*
 * Static bridge between Android and the native game code. The native methods declared here call
 * into the game, and the public static methods order items, check redeem codes, open QQ or the
 * dialer, send feedback and exit. setParam must run first, because it fills the static activity,
 * context, handler, HttpSend and ZPActivity that the other methods dereference. UI work is posted
 * through iapHandler on the main looper, and purchase outcomes return as BUYSUCCESS or BUYFAILD
 * messages that end in the native orderSuccess or orderFaild.
 */
package org.Melbedor.cpp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.sdk.gudagame.GudaPayCallback;
import com.sdk.gudagame.GudaPayUtils;
import com.wz.senddata.cj.Manager;
import com.wz.senddata.cj.ResultInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IAPJni
{
	private static AppActivity activity;
	private static Context context;
	private static IAPHandler iapHandler;
	/**
	 * Written by orderShop and read when the ORDER message reaches order(), so the pay code must
	 * be set before that message is handled.
	 */
	public static String truePayCode ="";
	private static String zzx_cid;
	public static final String MM_APPID = null;
	public static int operator = 5;
	
	public static String qq_number = "123456789";
	public static String phone_number = "10086";

	private static ZPActivity zpAct;
    private static HttpSend http;
	
    /**
     * Also sets the newbie box id in native code and initialises the billing SDK. _isBilling is
     * only refreshed when the network is available at this moment; otherwise it keeps its default
     * of true.
     */
    public static void setParam(AppActivity tmpActivity,Context ctx,String cid_para) {
    	activity = tmpActivity;
    	context = ctx;	    
    	zzx_cid = cid_para;
    	http = new HttpSend();
    	zpAct = new ZPActivity();
    	
       	iapHandler = new IAPHandler(tmpActivity, Looper.getMainLooper());
		IAPJni.setNewbieBoxId(3);
		
		GameInterface.initializeApp(tmpActivity);
	    
	    if(IAPUtil.isNetworkAvailable()){
	    	GudaPayUtils.isBilling(context, new GudaPayCallback(){

				@Override
				public void onResult(boolean isBilling, Object obj) 
				{
					_isBilling = isBilling;
					Log.e("isBilling",String.valueOf(isBilling));
					
				}});
	    }
	}

    public static Context getContext() {
    	return context;
    }
    
    public static AppActivity getAppActivity() {
    	return activity;
    }
    
    public static Handler getIAPHandler() {
    	return iapHandler;
    }
    
    public static HttpSend getHttp() {
    	return http;
    }
    
    public static ZPActivity getZPAct() {
    	return zpAct;
    }
    
    public static String getZzxCid() {
    	return zzx_cid;
    }
    
 	public static void showQuitDialog() {
 		exitGame();
 	}
 	
 	/**
 	 * Saves the pay code, then posts ORDER so that order() runs on the main thread. arg1 and arg2
 	 * travel with the message, but order() reads only truePayCode.
 	 */
 	public static void orderShop( int type,int shopId,int totalprice, int score) 
 	{
 		truePayCode = IAPUtil.getPayCode(type, shopId);	  
 		Message msg = iapHandler.obtainMessage(IAPHandler.ORDER);
	     msg.arg1 = type;
	     msg.arg2 = shopId;
         iapHandler.sendMessage(msg);
         Log.e("shopType",String.valueOf(type));
         Log.e("shopId",String.valueOf(shopId));
 	}

 	public static void Stat(int type, int shopType, int shopId, int shopNum) {
 		
 	}
    
 	/**
 	 * When the billing check reports false, order() reports success to the game without starting a
 	 * billing flow.
 	 */
 	public static boolean _isBilling = true;

 	/**
 	 * Offline ordering is refused with a toast and an immediate native failure. The billing SDK
 	 * call is run on the UI thread.
 	 */
 	public static void order() {
		if (!IAPUtil.isNetworkAvailable()) {
			 Toast.makeText(context, "需要联网", Toast.LENGTH_SHORT).show();
			 orderFaild();
			 return;
		}

		
		if(_isBilling){

			activity.runOnUiThread(new Runnable() {
				@Override	
				public void run() {	
					GameInterface.doBilling(activity,
							true, true, truePayCode, null, payCallback);
				}
			});}	
		else{
			orderSuccess();			
		}	
	}
 
 	/**
 	 * Only result code 1 can count as success; every other code, including cancels, ends in
 	 * BUYFAILD.
 	 */
 	static final GameInterface.IPayCallback payCallback= new GameInterface.IPayCallback() {
		
		@Override
		public void onResult(int resultCode, String billingIndex, Object obj) {
			boolean isSuccess = false;
			switch (resultCode) {
			case 1:
				// a success result carrying "10" is not treated as a completed purchase
				if (!"10".equals(obj.toString()))
				{
					isSuccess = true;
				}
				break;
			}
			if(isSuccess){
				Message msg = iapHandler.obtainMessage(IAPHandler.BUYSUCCESS);
	            iapHandler.sendMessage(msg);
			}else{
				Message msg = iapHandler.obtainMessage(IAPHandler.BUYFAILD);
	            iapHandler.sendMessage(msg);
			}
		}
	};

		/**
		 * Confirming finishes the activity and then ends the process with System.exit; cancelling
		 * only shows a toast.
		 */
		public static void exitGame() {
			GameInterface.exit(activity, new GameInterface.GameExitCallback() {
				@Override
				public void onConfirmExit() {
					
					activity.finish();
					System.exit(0);
				}

				@Override
				public void onCancelExit() {
					Toast.makeText(activity, "取消退出", Toast.LENGTH_SHORT).show();
				}
			});
	}
		/**
		 * Validation order matters and each failure sends its own status to native. An empty code
		 * gives 995. The regex admits only digits with at least one non-zero digit: "000" gives
		 * 994, "12a" gives 994, "0012" passes. More than nine characters gives 997, for example
		 * "1234567890". Valid codes are sent only when online and _operator is 1.
		 */
		public static void checkAwardCode(String code,int _operator){
			if(code.isEmpty() || code == ""){
				setDuihuanPackageStatus(995);
				return;
			}
			boolean flag = code.matches("^[0-9]*[1-9][0-9]*$");
			if(flag == false){
				setDuihuanPackageStatus(994);
				return;
			}
			int codeLen = code.length();
			if(codeLen > 9){
				setDuihuanPackageStatus(997);
				return;
			}
			
			if (!IAPUtil.isNetworkAvailable()) {
		        networkError();
			}else {
				if(_operator == 1){
					pushVerifyTheCode(code);
				}
			}
			
			Log.e("code",code);
		}
		
	   public static void orderSuccessByIAP() {
		   orderSuccess();
		}
		
	   public static void orderFailedByIAP() {
		   orderFaild();
		}
		
	  /**
	   * The reply is expected to be a JSON array whose first object holds codeID: [{"codeID":5}]
	   * sends 5 to native as the package status. A null reply or a parse failure sends 992.
	   */
	  public static void pushVerifyTheCode(final String redeemCode) {
		  Manager.sendRedeemcodeRequest(context, redeemCode, new ResultInterface() {
			@Override
			public void result(String str) {
				if(str!=null){
				       try {
						JSONArray js = new JSONArray(str);
						JSONObject obj= js.getJSONObject(0);
						int result = obj.getInt("codeID");
						sendCodeIDtoGame(result);
					} catch (JSONException e) {
						setDuihuanPackageStatus(992);
						e.printStackTrace();
					}
				      
				}else {
					
					setDuihuanPackageStatus(992);
				}
			}
		});		
	}
	  
	  protected static void sendCodeIDtoGame(int codeID) {
		
		  setDuihuanPackageStatus(codeID);
		  Log.e("code->", String.valueOf(codeID));
		
	}

		public static void zpGetAward(int goodsId) {
			zpAct.getAward(goodsId);
		}
		
		public static void zpExchange(int awardId,String phone,String userName,String address) {
			zpAct.exchange(awardId,phone,userName,address);
		}
		
		public static void statData(String text) {
			
		}
		
		/**
		 * Alias of the native networkError, so the HTTP code can report failures through one Java
		 * entry point.
		 */
		public static void networkError1() {
			networkError();
		}
		
		public static void showSunmitHint() {
			Toast.makeText(context, "提交成功！", Toast.LENGTH_LONG).show();
		}
		/**
		 * Implemented in native code; the status values passed here (such as 992 to 997 above) are
		 * interpreted there.
		 */
		public native static void setDuihuanPackageStatus(int code);
		public native static void setShowCDkey(int code);
		public native static void isShowPayFont(int status);
		public static void clickMoreGame() {
			
		}
		
		/**
		 * Posts OPEN_QQ instead of starting the activity directly, so openQQ runs on the handler's
		 * main thread.
		 */
		public static void clickQQConsult() {
			Log.e("clickQQConsult","clickQQConsult");
	        Message msg = new Message();
			msg.what = IAPHandler.OPEN_QQ;
	        iapHandler.sendMessage(msg);
	        
		}
		
		public static void openQQ() {
		 	 Intent intent = new Intent(Intent.ACTION_VIEW, 
		 	  
		 	 Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin="+qq_number)); 

		 	 // startActivity throws ActivityNotFoundException if no installed app handles the QQ
		 	 // chat URI.
		 	 activity.startActivity(intent); 
		}
		
		public static void clickPhoneConsult() {
			Log.e("clickPhoneConsult","clickPhoneConsult");
	       Message msg = new Message();
			msg.what = IAPHandler.CALL_TEL;
	       iapHandler.sendMessage(msg);
	    
		}
		
		/**
		 * ACTION_CALL places the call directly, which Android permits only when the app holds the
		 * CALL_PHONE permission.
		 */
		public static void callTel() {
 		 	Intent intent = new Intent(Intent.ACTION_CALL, 
		 	  
		 	Uri.parse("tel:"+phone_number)); 
			activity.startActivity(intent);  	 	 
		}

		/**
		 * Feedback is handled by the shared ZPActivity instance created in setParam.
		 */
		public static void clickFeedback(String phone,String text) {
			zpAct.Feedback(phone,text);
		}
		
		
		
		public native static void setNewbieBoxId(int id);
		public native static void setNewbieGuide(int id);
		public native static void setQuitPackage(int index);

		public native static void setAuditPackageA(int index);
		public native static void setAuditPackageB(int index);
		public native static void setShowXinBinPack(int index);
		public native static void setShowXinRenPack(int index);
		
		public native static void setAuditVer(int code);
		public native static void orderSuccess();
	 	public native static void orderFaild();
	 	public native static void networkError();
		
		public native static void setShowLoveGameSdk(int shownum);
	 	
}
