package com.pelranor.bydrqp.downjoy;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static com.pelranor.bydrqp.downjoy.GameExample.answer;
import static com.pelranor.game.ShadowAndroidApiSdk.calls;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.downjoy.Downjoy;
import com.pelranor.common.GlobalMethod;
import com.pelranor.common.SdkLogicBase;
import com.pelranor.sdk.DanglePay;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SdkLogicTest {
	static final String PAY_FAILED = "CallBackPayReuslt[-1, 支付失败]";
	ActivityController<MainActivity> controller;
	SdkLogicBase sdk;

	@Before
	public void start() {
		DanglePay.onDestroy(); // releases the SDK that an earlier test signed in
		DanglePay.m_iLoginState = 0;
		Downjoy.paid = false;
		calls.clear();
		controller = Robolectric.buildActivity(MainActivity.class).create();
		sdk = controller.get().m_sdkLogic;
	}

	@Test
	public void startInitsSdkAndLifecycleReachesIt() {
		assertEquals("init", Downjoy.state);
		controller.start().resume();
		assertEquals("resumed", Downjoy.state);
		controller.pause();
		assertEquals("paused", Downjoy.state);
		controller.stop().destroy();
		assertEquals("destroyed", Downjoy.state);
		sdk.onResume();
		sdk.onPause();
		assertEquals("destroyed", Downjoy.state);
	}
}
