package com.pelranor.common;

// Hands results to the game's native side, which loads the library behind these calls.
public class AndroidApiSdk {
	public static native void nativeCallBackSdkLogin(int iRet, String strUserId, String strToken, String strInfo, int iType);

	public static native void navtiveNotice(int iNotice, String strInfo);

	public static native void CallBackPayReuslt(int iRet, String strInfo);
}
