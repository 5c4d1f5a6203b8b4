/*
 * A test screen that wires three buttons to Manager requests (lottery, contact info, redeem code)
 * and shows each reply string in a TextView. Each result callback wraps the reply in a Message and
 * posts it to the hand Handler, so the TextView is only touched in handleMessage on the thread
 * whose looper the Handler was built with, whatever thread invokes the callback.
 */
package com.wz.senddata.cj;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.dravibex.magicbackofdragon2.egame.R;

@SuppressLint("HandlerLeak")
public class MainActivity extends Activity {

	private TextView tv = null;
	private Button isOpen = null;
	private Button choujiang = null;
	private Button sendInfo = null;
	private Button code = null;

	/**
	 * Built with no looper argument, so it uses the looper of the thread constructing the
	 * activity; msg.obj must be a String or the cast in handleMessage fails.
	 */
	private Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String str = (String) msg.obj;
			tv.setText(str);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tv = (TextView) findViewById(R.id.textView1);
		isOpen = (Button) findViewById(R.id.button1);
		isOpen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		choujiang = (Button) findViewById(R.id.button2);
		choujiang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the lottery request with a fixed "000000" argument; the reply comes back
				// through the same post-to-hand pattern as the other buttons.
				Manager.sendLotteryRequest(MainActivity.this, "000000",
						new ResultInterface() {
							@Override
							public void result(String str) {
								Message msg = new Message();
								msg.obj = str;
								hand.sendMessage(msg);
							}
						});
			}
		});
		sendInfo = (Button) findViewById(R.id.button3);
		sendInfo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The contact request passes a fixed "000000" argument and a fixed phone number
				// string, and the reply is shown the same way.
				Manager.sendContactInfoRequest(MainActivity.this, "000000",
						"13000000000", new ResultInterface() {
							@Override
							public void result(String str) {
								Message msg = new Message();
								msg.obj = str;
								hand.sendMessage(msg);
							}
						});
			}
		});

		code = (Button) findViewById(R.id.button4);
		code.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Submits a fixed redeem code, so this button checks the request path rather than
				// any user input.
				Manager.sendRedeemcodeRequest(MainActivity.this, "4353453",
						new ResultInterface() {
							@Override
							public void result(String str) {
								Message msg = new Message();
								msg.obj = str;
								hand.sendMessage(msg);
							}
						});
			}
		});
	}

}
