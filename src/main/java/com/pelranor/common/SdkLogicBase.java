/*
 * Declares the abstract contract between the game and a login and billing channel: Ini with the
 * host activity, then login, pay and string commands, plus the lifecycle hooks that MainActivity
 * forwards.
 */
package com.pelranor.common;

import android.app.Activity;

public abstract class SdkLogicBase {
	public abstract void Ini(Activity mainActivity);

	public abstract void sdkLogin(String strLoginType, String P2, String P3, String P4, String P5);

	public abstract void sdkPay(int iPayCode, String strOrderId, String strExtra, float fPayPrice, int iInfullType);

	public abstract String sdkCommand(String strCommand, String P2, String P3, String P4, String P5);

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onDestroy();

	public abstract String getOrderReqChargeSource(int pay_type, float fMoney);
}
