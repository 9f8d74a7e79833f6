/*
 * Adapts the generic SdkLogicBase entry points to DanglePay. Ini stores the activity, reads the
 * network operator and creates the command handler, then initialises DanglePay. Login, pay and
 * lifecycle calls are passed straight to DanglePay, and the game_exit command goes through a
 * Handler message that opens the exit dialog.
 */
package com.pelranor.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.pelranor.common.GlobalMethod;
import com.pelranor.common.SdkLogicBase;

public class SdkLogic extends SdkLogicBase {

	public static Activity m_mainActivity;
	int m_iNetWorkOperator = 0;
	public SdkCommondMsgHandler handlerMsg = null;

	@Override
	public void Ini(Activity mainActivity) {
		m_mainActivity = mainActivity;
		m_iNetWorkOperator = GlobalMethod.GetNetWorkOperator(m_mainActivity);
		handlerMsg = new SdkCommondMsgHandler();
		DanglePay.Init(mainActivity);
	}

	@Override
	public void sdkLogin(String strLoginType, String P2, String P3, String P4,
			String P5) {
		System.out.println("sdkLogin in sdkLogic ----- " + strLoginType + " " + P2
				+ " " + P3 + " " + P4 + " " + P5 + ":");
		DanglePay.Login();
	}

	@Override
	public void sdkPay(int iPayCode, String strOrderId, String strExtra, float fPayPrice,
			int iInfullType) {
		System.out.println("sdkPay in sdkLogic ----- " + iPayCode + " " + strOrderId
				+ " " + strExtra + " " + fPayPrice + " " + iInfullType + ":");
		// Pay either opens the payment dialog or, when not logged in, starts login first; the
		// result comes later through callbacks, not as a return value here.
		DanglePay.Pay(iPayCode, strOrderId, strExtra, fPayPrice);
	}

	@Override
	public String sdkCommand(String strCommand, String P2, String P3, String P4,
			String P5) {
		System.out.println("sdkCommand in sdkLogic ----- " + strCommand + " " + P2
				+ " " + P3 + " " + P4 + " " + P5 + ":");
		// Returns "2" when the command is game_exit in any letter case and "1" otherwise.
		// strCommand must be non-null, and Ini must have run, since handlerMsg is created there.
		String strRet = "1";
		if (strCommand.equalsIgnoreCase("game_exit")) {
			// Posting the message defers Quit to the handler's message loop instead of calling it
			// inside this method.
			Message msg = new Message();
			 msg.what = 0;
			 handlerMsg.sendMessage(msg);
			strRet = "2";
		}
		return strRet;
	}

	@Override
	public void onResume() {
		System.out.println("onResume in sdkLogic ----- ");
		DanglePay.onResume();
	}

	@Override
	public void onPause() {
		System.out.println("onPause in sdkLogic ----- ");
		DanglePay.onPause();
	}

	@Override
	public void onDestroy() {
		System.out.println("onDestroy in sdkLogic ----- ");
		DanglePay.onDestroy();
	}

	@Override
	public String getOrderReqChargeSource(int pay_type, float fMoney) {
		System.out.println("SdkLogic:getOrderReqChargeSource:" + pay_type);
		// Returns the four-letter string "null", not a null reference, for every pay type and
		// amount.
		return "null";
	}
	static class SdkCommondMsgHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Every message opens the exit dialog, whatever its what value.
			System.out.println("SdkCommondMsgHandler");
			DanglePay.Quit();
			super.handleMessage(msg);
		}
	}
}
