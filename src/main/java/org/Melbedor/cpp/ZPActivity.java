/*
 * Starts background HTTP requests for the ZhuanPan, DuiHuan and kefu activity types. Each public
 * method fills a new HttpThread with a request key from the Post_ constants, an activity type from
 * the Act_ constants and any extra fields. It then runs the HttpThread on a new Thread of its own.
 * Calls return at once and hand nothing back to the caller, and repeated calls run at the same
 * time on separate threads.
 */
package org.Melbedor.cpp;

public class ZPActivity {
	/**
	 * Request keys passed to HttpThread.setKey.
	 */
	public final static String Post_getCode = "getCode" ;
	public final static String Post_exchange = "exchange" ;
	public final static String Post_status = "status" ;
	public final static String Post_click = "click";
	public final static String Post_getAward = "getAward";
	public final static String Post_feedback = "feedback";
	
	/**
	 * Activity types passed to HttpThread.setActType. Every method except getDuiHuanStatus and
	 * Feedback uses Act_Zhuanpan.
	 */
	public final static String Act_Zhuanpan = "ZhuanPan" ;
	public final static String Act_DuiHuan = "DuiHuan" ;
	public final static String Act_Kefu = "kefu" ;

	public void getZPActivityStatus(){
		HttpThread myThread = new HttpThread() ;
		myThread.setKey(Post_status);
		myThread.setActType(Act_Zhuanpan) ;
		Thread thread = new Thread(myThread);
		thread.start();
	}

	public void getZPEnabled(){
		HttpThread myThread = new HttpThread() ;
		myThread.setKey(Post_click);
		myThread.setActType(Act_Zhuanpan) ;
		Thread thread = new Thread(myThread);
		thread.start();
	}

	public void getAward(int awardId){
		HttpThread myThread = new HttpThread() ;
		myThread.setKey(Post_getAward);
		myThread.setActType(Act_Zhuanpan) ;
		myThread.setAwardId(awardId);
		Thread thread = new Thread(myThread);
		thread.start();
	}

	public void exchange(int awardId, String phoneNum, String userName, String address){
		// Sets the most fields of any request: the award id plus phone number, user name and
		// address.
		HttpThread myThread = new HttpThread() ;
		myThread.setKey(Post_exchange);
		myThread.setActType(Act_Zhuanpan) ;
		myThread.setAwardId(awardId);
		myThread.setPhoneNum(phoneNum);
		myThread.setUserName(userName);
		myThread.setAddress(address);
		Thread thread = new Thread(myThread);
		thread.start();
	}

	public void getCode(String awardCode){
		HttpThread myThread = new HttpThread() ;
		myThread.setKey(Post_getCode);
		myThread.setActType(Act_Zhuanpan) ;
		myThread.setAwardCode(awardCode);
		Thread thread = new Thread(myThread);
		thread.start();
	}

	public void getDuiHuanStatus(){
		// Uses the same status key as getZPActivityStatus and differs only by Act_DuiHuan.
		HttpThread myThread = new HttpThread() ;
		myThread.setKey(Post_status);
		myThread.setActType(Act_DuiHuan) ;
		Thread thread = new Thread(myThread);
		thread.start();
	}

	public void Feedback(String phoneNum, String text){
		// The only request that uses Act_Kefu. The text is passed through setContent.
		HttpThread myThread = new HttpThread() ;
		myThread.setKey(Post_feedback);
		myThread.setActType(Act_Kefu) ;
		myThread.setPhoneNum(phoneNum);
		myThread.setContent(text);
		Thread thread = new Thread(myThread);
		thread.start();
	}
}
