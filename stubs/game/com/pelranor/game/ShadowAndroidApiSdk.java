// Stand-in for the game's native library: prints each call it receives and keeps them in order.
package com.pelranor.game;

import com.pelranor.common.AndroidApiSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Unlike the native methods on AndroidApiSdk, these replacements load no library and pass nothing
 * on to the game; they only print and record each call.
 */
@Implements(AndroidApiSdk.class)
public class ShadowAndroidApiSdk {
	public static final List<String> calls = new ArrayList<>();

	private static void receive(String name, Object... values) {
		String call = name + Arrays.toString(values);
		System.out.println("game receives " + call);
		calls.add(call);
	}

	@Implementation
	protected static void nativeCallBackSdkLogin(int iRet, String strUserId, String strToken, String strInfo, int iType) {
		receive("nativeCallBackSdkLogin", iRet, strUserId, strToken, strInfo, iType);
	}

	@Implementation
	protected static void navtiveNotice(int iNotice, String strInfo) {
		receive("navtiveNotice", iNotice, strInfo);
	}

	@Implementation
	protected static void CallBackPayReuslt(int iRet, String strInfo) {
		receive("CallBackPayReuslt", iRet, strInfo);
	}
}
