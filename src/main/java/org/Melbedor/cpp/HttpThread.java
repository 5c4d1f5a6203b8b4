/*
 * Builds the JSON request body from device identifiers, the channel id and values set through the
 * setters, then submits it synchronously through IAPJni's shared HttpSend. The setters must run
 * before run(), because run() only reads the fields. The key set with setKey decides both which
 * optional fields are added and which endpoint and reply branch HttpSend uses.
 */
package org.Melbedor.cpp;

import org.json.JSONObject;

public class HttpThread implements Runnable
{
	private String _actType;
	private String _key;
	private String _address;
	private int _awardId;
	private String _phoneNum;
	private String _awardCode;
	private String _userName;
	private String _content;
	
	public void setKey(String value){
		_key = value;
	}
	
	public void setAwardId(int value){
		_awardId = value;
	}
	
	public void setPhoneNum(String value){
		_phoneNum = value;
	}
	
	public void setUserName(String value){
		_userName = value;
	}
	
	public void setAddress(String value){
		_address = value;
	}
	
	public void setAwardCode(String value){
		_awardCode = value;
	}
	
	public void setActType(String value){
		_actType = value;
	}
	
	public void setContent(String value){
		_content = value;
	}
	
	@Override
	public void run()
	{
		try
		{
			// These fields go into every request body regardless of key; userType is always 2.
			JSONObject jsb = new JSONObject();
			jsb.put("IMEI", IAPUtil.getIMEI());
			jsb.put("IMSI", IAPUtil.getIMSI());
			jsb.put("MAC",IAPUtil.getLocalMacAddress());
			jsb.put("versionCode",IAPUtil.getVersionCode());
			jsb.put("ActivityType",_actType);
			jsb.put("userType",2);
			jsb.put("channelid",IAPJni.getZzxCid());  
			
			// Key-specific fields: getAward adds AwardID; exchange adds the award id and contact
			// details; getCode adds the redeem code; feedback adds phone, name, content and a
			// second IMEI entry.
			if (_key == "getAward") {
				jsb.put("AwardID",_awardId);
			}
			if (_key == "exchange") {
				jsb.put("AwardID",_awardId);
				jsb.put("PhoneNum",_phoneNum);
				jsb.put("UserName",_userName);
				jsb.put("Address",_address);
			}
			if (_key == "getCode") {
				jsb.put("awardCode",_awardCode);
			}
			if (_key == "feedback") {
				jsb.put("phone",_phoneNum);
				jsb.put("name",_userName);
				jsb.put("content",_content);
				jsb.put("imei",IAPUtil.getIMEI());
			}
			// Runs the blocking HTTP call on whatever thread executes this Runnable; a JSON build
			// failure skips the submit and is only printed.
			IAPJni.getHttp().httpSubmit(_actType,_key,jsb.toString());
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
}
