/*
 * Builds lottery, contact and redeem-code requests and posts each to the same portal address on a
 * new background thread. The three public methods differ only in the act name and in which of
 * gameId, phone and code they fill. send packs the device IMEI and those values into a JSON body,
 * reads the reply only on HTTP 200, and passes the reply text, or null, to the ResultInterface.
 */
package com.wz.senddata.cj;

import android.content.Context;

import com.sdk.gudagame.TelephoneUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Manager {

	/**
	 * Each request appends "?act=" and its act name to this address.
	 */
	private static final String url = "http://app.game-portal.example:9448/senddata/index.php";

	public static void sendLotteryRequest(Context context, String gameId, ResultInterface resultInterface) {
		send(context, "lottery", gameId, null, null, resultInterface);
	}

	public static void sendContactInfoRequest(Context context, String gameId, String phone, ResultInterface resultInterface) {
		send(context, "contact", gameId, phone, null, resultInterface);
	}

	public static void sendRedeemcodeRequest(Context context, String code, ResultInterface resultInterface) {
		send(context, "redeemcode", null, null, code, resultInterface);
	}

	/**
	 * Values left null do not reach the body, because org.json's put removes a key given null, so
	 * the portal sees only the keys a request fills.
	 */
	private static void send(final Context context, final String act, final String gameId, final String phone, final String code, final ResultInterface resultInterface) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = null;
				try {
					JSONObject jsb = new JSONObject();
					jsb.put("IMEI", TelephoneUtils.getIMEI(context));
					jsb.put("gameId", gameId);
					jsb.put("phone", phone);
					jsb.put("code", code);
					HttpPost httpRequest = new HttpPost(url + "?act=" + act);
					httpRequest.addHeader("charset", "UTF-8");
					httpRequest.setEntity(new StringEntity(jsb.toString(), "UTF-8"));
					HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
					// Any status other than 200 leaves result null, and so does any exception
					// thrown while building, sending or reading.
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The callback is reached on every path, but it runs on this worker thread rather
				// than the main thread, so a caller that updates views must switch threads itself.
				resultInterface.result(result);
			}
		}).start();
	}
}
