package com.pelranor.common;

import com.pelranor.sdk.SdkLogic;

public class AndroidApi {
	// Ends the game by finishing the activity that SdkLogic.Ini was given.
	public static void GameExit(String strInfo) {
		SdkLogic.m_mainActivity.finish();
	}
}
