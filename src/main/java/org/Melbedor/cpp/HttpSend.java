/*
 * Posts a JSON parameter string to one of two fixed endpoints and interprets the reply according
 * to the request key. httpSubmit makes a blocking HttpClient call, which HttpThread wraps in a
 * Runnable. On a 200 reply it hands the body to parseResult, which reports outcomes by posting
 * messages to IAPJni's IAPHandler or calling IAPJni native hooks. No network, a non-200 status and
 * I/O failures each end in a network-error call to the native side instead.
 */
package org.Melbedor.cpp;

import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpSend {

	/**
	 * Endpoint for every key except "feedback"; the key is appended as the act query parameter,
	 * for example "click" gives url + "?act=click".
	 */
	private static final String url = "http://app.game-portal.example:9448/act/award.php";

	/**
	 * Endpoint used only when keyName equals "feedback".
	 */
	private static final String ts_url = "http://app.game-portal.example:9448/complain/index.php";

	public void httpSubmit(String actType,String keyName,String params){
		// Checked before any request is built; when offline the native side is told and nothing is
		// sent.
		if (!IAPUtil.isNetworkAvailable()) {
			IAPJni.networkError();
			return;
		}
		
		Log.e(keyName, params);
		String httpUrl;
		if(keyName.equals("feedback")){
			httpUrl = ts_url + "?act=" + keyName;
		}else {
			httpUrl = url + "?act=" + keyName;
		}
		
		Log.e("httpSubmit-url",httpUrl);
		Log.e("httpSubmit-param", params);
		HttpPost httpRequest = new HttpPost(httpUrl);
		httpRequest.addHeader("charset", "UTF-8");
		try {
			StringEntity se = new StringEntity(params, "UTF-8");
			httpRequest.setEntity(se);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			// Only status 200 is parsed; any other status is reported through networkError1 and
			// the body is ignored.
			if(httpResponse.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
				Log.e("httpSubmit-result", strResult);
				
				parseResult(actType, keyName, strResult);
			}else {
				IAPJni.networkError1();
			}
		} catch (UnsupportedEncodingException e) {
			IAPJni.networkError1();
			e.printStackTrace();
		}catch (IOException e) {
			IAPJni.networkError1();
			e.printStackTrace();
		}
	}	
	
	/**
	 * Branches on keyName to read the fields each reply carries; a malformed body or a missing
	 * field throws inside the try and is only printed, so the native side hears nothing in that
	 * case.
	 */
	public void parseResult(String actType,String keyName,String result){
		if(keyName == "feedback"){
			if(result.equals("ok")){
				
			}
		}
		try {
			JSONObject jsb = new JSONObject(result);
			if(keyName == "status") {
				// For ZhuanPan only a true flag reaches ZPActivity; for DuiHuan both values are
				// forwarded to native as 1 or 0.
				boolean istatus = jsb.getBoolean("ActivityEnabled");
				
				if (actType == "ZhuanPan") {
					if (istatus) {
						IAPJni.getZPAct().getZPEnabled();
					}
					
				} 
				else if (actType == "DuiHuan") 
				{
					IAPJni.setShowCDkey(istatus ? 1 : 0);
				}
			}
			else if(keyName == "click") {
				int userEnabled = jsb.getInt("UserEnabled");
				// When UserEnabled is -1 the Probability array is joined and the trailing comma
				// cut: [10,20,30] gives "10,20,30". An empty array makes substring(0, -1) throw,
				// which the catch absorbs.
				if(userEnabled == -1){
					JSONArray jsa = jsb.getJSONArray("Probability");
					String proString = "";
					for(int i=0;i<jsa.length();i++){
						proString += jsa.optInt(i) + ",";
					}
					proString = proString.substring(0, proString.length()-1);
					Log.e("httpSubmit-parseResult:",proString);
				}
				
			}
			else if(keyName == "getAward") {
				boolean saveSuccessful = jsb.getBoolean("SaveSuccessful");
				
			}
			else if(keyName == "exchange") {
				// A successful exchange posts SUNMIT, which IAPHandler turns into the "submitted"
				// toast.
				boolean submitSt = jsb.getBoolean("Successful");
				if(submitSt == true){
					Message msg = IAPJni.getIAPHandler().obtainMessage(IAPHandler.SUNMIT);
		            IAPJni.getIAPHandler().sendMessage(msg);
		
				}
			}
			else if(keyName == "getCode") {
				// status arrives as a string and is parsed to an int. A status of 1 with an empty
				// code is downgraded to 0 so it takes the invalid-code path below.
				int status = Integer.valueOf(jsb.getString("status"));
				Log.e("httpSubmit-getCode1:",String.valueOf(status));
				if(status == 1){
					String awardCode = jsb.getString("code");
					if (awardCode == null || awardCode.length() <= 0) {
						status = 0;
					}else {
						String note = jsb.getString("note");
						Message msg = IAPJni.getIAPHandler().obtainMessage(IAPHandler.DUIHUANSUCCESS);
						msg.obj = note;
			            IAPJni.getIAPHandler().sendMessage(msg);
			            Log.e("httpSubmit-awardCode:",awardCode);
			            // Award entries are "|"-separated pairs: "3,1|5,2" yields "3,1" and "5,2",
			            // and for each two-part entry the first part is logged.
			            String[] codes = awardCode.split("\\|");
			            if(codes.length > 0){
			            	for(int i=0;i<codes.length;i++){
			            		Log.e("httpSubmit-awardInfo:",codes[i]);
			            		String[] cs = codes[i].split(",");
			            		if(cs.length == 2){
			            			Log.e("httpSubmit-sendAward:",cs[0]);
			            		}
			            	}
			            }
					}
				}
				// Status 1 closes the shared static dialog. Anything else posts MSGSTR with arg1 =
				// 1, which makes the handler's text view visible with the invalid-code message.
				if(status == 1){
					IAPHandler.winClose();
				}else{
					Message msg = IAPJni.getIAPHandler().obtainMessage(IAPHandler.MSGSTR);
		            msg.obj = "兑换码无效，请重新输入！";
		            msg.arg1 = 1;
		            IAPJni.getIAPHandler().sendMessage(msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
