package com.pelranor.common;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

public class GlobalMethod {
	// The SIM's operator: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 anything else or no SIM.
	public static int GetNetWorkOperator(Activity activity) {
		String strOperator = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		switch (strOperator == null ? "" : strOperator) {
		case "46000": case "46002": case "46004": case "46007": case "46008":
			return 1;
		case "46001": case "46006": case "46009":
			return 2;
		case "46003": case "46005": case "46011":
			return 3;
		default:
			return 0;
		}
	}
}
