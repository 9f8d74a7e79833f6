/*
 * Passes the activity's lifecycle to the SdkLogic in m_sdkLogic. Ini gets this activity in
 * onCreate, and resume and pause follow the framework's step.
 */
package com.pelranor.bydrqp.downjoy;

import android.app.Activity;
import android.os.Bundle;

import com.pelranor.common.SdkLogicBase;
import com.pelranor.sdk.SdkLogic;

public class MainActivity extends Activity {
	// The game's SDK calls reach the channel through this.
	public SdkLogicBase m_sdkLogic = new SdkLogic();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_sdkLogic.Ini(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		m_sdkLogic.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		m_sdkLogic.onPause();
	}

	@Override
	protected void onDestroy() {
		// The SDK is torn down before super.onDestroy, while the activity still exists.
		m_sdkLogic.onDestroy();
		super.onDestroy();
	}
}
