/*
 * Main-thread message dispatcher between the Java helpers and the native game layer. Other classes
 * post messages using the what codes declared here, and handleMessage routes each one to an IAPJni
 * call, a toast or an update of the public textView. The class also holds static UI state (the
 * dialog closed by winClose) and a touch listener that tints a button's background while it is
 * pressed.
 */
package org.Melbedor.cpp;

import android.app.Dialog;
import android.graphics.ColorMatrixColorFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	public static final int BILL_FINISH = 10001;
	public static final int QUERY_FINISH = 10002;
	public static final int UNSUB_FINISH = 10003;
	public static final int ORDER = 10007;
	public static final int SHOW_QUIT_DIALOG = 10004;
	public static final int BUYSUCCESS = 10005;
	public static final int BUYFAILD = 10006;
	
	public static final int NETWORK = 40001;
	public static final int CONFIRM_PAY = 40002;
	
	public static final int OPEN_QQ = 50001;
	public static final int CALL_TEL = 50002;
	
	public static final int STAT_DATA = 11000;
	public static final int SHOWDIALOG = 11001;
	public static final int MSGSTR = 11002;
	public static final int SUNMIT = 20001;
	public static final int DUIHUANSUCCESS = 30001;
	
	
	private AppActivity context;
	 public EditText editTextName ;
	private static final float[] BUTTON_PRESSED = new float[] { 2, 0, 0, 0,
		-50, 0, 2, 0, 0, -50, 0, 0, 2, 0, -50, 0, 0, 0, 5, 0 };

    private static final float[] BUTTON_RELEASED = new float[] { 1, 0, 0, 0, 0,
		0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, };

    /**
     * Swaps the colour filter on press and release; returning false lets the view's own click
     * handling still receive the events.
     */
    private static final View.OnTouchListener touchListener1 = new View.OnTouchListener() {

    	@Override
    	public boolean onTouch(View view, MotionEvent motionevent) {
    		if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
    			view.getBackground().setColorFilter(
    					new ColorMatrixColorFilter(BUTTON_PRESSED));
    			// Setting the same drawable back makes the view pick up the new filter.
    			view.setBackgroundDrawable(view.getBackground());
    		} else if (motionevent.getAction() == MotionEvent.ACTION_UP) {
    			view.getBackground().setColorFilter(
    					new ColorMatrixColorFilter(BUTTON_RELEASED));
    			view.setBackgroundDrawable(view.getBackground());
    		}
    		return false;
    	}

    };

	public static class DialogMessage {
		public String message;
		public String title;
		public DialogMessage(String title, String message) {
			this.title = title;
			this.message = message;
		}
	}

	public IAPHandler(AppActivity context) {
		this.context = context;
	}

	/**
	 * IAPJni uses this form with the main looper, so messages posted from background threads run
	 * on the UI thread.
	 */
	public IAPHandler(AppActivity context, Looper mainLooper) {
		super(mainLooper);
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Codes with only a break are accepted and deliberately do nothing.
		switch (msg.what) {
		case INIT_FINISH:
			break;
		case QUERY_FINISH:
			break;
		case UNSUB_FINISH:
			break;
		case ORDER:
			IAPJni.order();
			break;
		case SHOW_QUIT_DIALOG:
			showQuit();
			break;
		case BUYSUCCESS:
			IAPJni.orderSuccess();
			break;
		case BUYFAILD:
			IAPJni.orderFaild();
			break;
		case STAT_DATA:
			IAPJni.statData((String)msg.obj);
			break;
		case SHOWDIALOG:
			break;
		case MSGSTR:
			// arg1 selects visibility: 1 shows the text view, any other value hides it while its
			// text is still replaced.
			msgStrShow((String)msg.obj,msg.arg1);
			break;
		case SUNMIT:
			IAPJni.showSunmitHint();
			break;
		case DUIHUANSUCCESS:
			Toast.makeText(IAPJni.getContext(), (String)msg.obj, Toast.LENGTH_LONG).show();
			break;
		case OPEN_QQ:
			IAPJni.openQQ();
			break;
		case CALL_TEL:
			IAPJni.callTel();
			break;
		case NETWORK:
			break;
		case BILL_FINISH:
			break;
		}
	}
	
	/**
	 * Relies on the public textView having been assigned before any MSGSTR arrives.
	 */
	private void msgStrShow(String msg,int op){
			if(op == 1){
				textView.setVisibility(View.VISIBLE);
			}else {
				textView.setVisibility(View.INVISIBLE);
			}
	
			Log.e("msgStr", msg);
			textView.setText(msg);
	}
	
	public void showDialog(String title,String msg) {
		
	}
	
	public static Dialog dialog;
	/**
	 * Cancels the shared static dialog, which must have been assigned beforehand; HttpSend calls
	 * this after a valid redeem code.
	 */
	public static void winClose(){
		dialog.cancel();
	}
	
	public TextView textView ;
	
	public static void setButtonStateChangeListener1(View mView) {

		mView.setOnTouchListener(touchListener1);

	}
	
	/**
	 * Ends the app's own process directly rather than showing a dialog.
	 */
	private void showQuit() {
		Log.i("IAPJni", "退出游戏对话框");
		
		android.os.Process.killProcess(android.os.Process.myPid());
		
	}

	public static void main(String[] args) {

	}

}
