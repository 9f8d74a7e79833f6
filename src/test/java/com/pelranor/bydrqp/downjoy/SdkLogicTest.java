/*
 * Drives MainActivity's SdkLogic under Robolectric against the Downjoy stub, checking what the
 * game receives as strings in calls. Each test gets an activity that is created but not started.
 * GameExample.answer idles the main looper around each button press, so assertions after it see
 * callbacks already delivered.
 */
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
	/**
	 * Any payment that ends unpaid gives this callback, and the stub answers unpaid unless
	 * Downjoy.paid is set.
	 */
	static final String PAY_FAILED = "CallBackPayReuslt[-1, 支付失败]";
	ActivityController<MainActivity> controller;
	SdkLogicBase sdk;

	@Before
	public void start() {
		DanglePay.onDestroy(); // releases the SDK that an earlier test signed in
		// A static field, so it would otherwise carry over from the previous test.
		DanglePay.m_iLoginState = 0;
		Downjoy.paid = false;
		calls.clear();
		// With create() alone, onResume has not yet reached the SDK.
		controller = Robolectric.buildActivity(MainActivity.class).create();
		sdk = controller.get().m_sdkLogic;
	}

	void login(String account, int button) {
		sdk.sdkLogin("", "", "", "", "");
		answer(account, button);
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
		// After destroy, further resume and pause leave the state at destroyed.
		sdk.onResume();
		sdk.onPause();
		assertEquals("destroyed", Downjoy.state);
	}

	@Test
	public void loginGivesTokenAndMid() {
		login("alice", BUTTON_POSITIVE);
		// Status 2 with a null user id and a 36-character token, and digits in the info slot,
		// which the stub takes from the name's hashCode with the sign bit cleared.
		assertTrue(calls.get(0).matches("nativeCallBackSdkLogin\\[2, null, [-0-9a-f]{36}, \\d+, 0\\]"));
	}

	@Test
	public void emptyOrCancelledLoginFails() {
		login("", BUTTON_POSITIVE);
		// Cancel gives the same failure as an empty account.
		login(null, BUTTON_NEGATIVE);
		String failed = "nativeCallBackSdkLogin[-1, null, null, 登录失败, 0]";
		assertEquals(List.of(failed, failed), calls);
	}

	@Test
	public void paySignedIn() {
		login("alice", BUTTON_POSITIVE);
		calls.clear();
		// Code 2 at price 6 maps to 6元金币礼包, sent as both product name and body.
		sdk.sdkPay(2, "order-1", "", 6, 0);
		assertEquals("6元金币礼包,6元金币礼包,order-1,6.0", Downjoy.payment);
		Downjoy.paid = true;
		sdk.sdkPay(4, "order-2", "", 30, 0);
		// One unpaid answer, then one paid answer, in that order.
		assertEquals(List.of(PAY_FAILED, "CallBackPayReuslt[1, 支付成功]"), calls);
	}

	@Test
	public void paySignedOutLogsInThenPaysSameOrder() {
		sdk.sdkPay(3, "order-3", "", 12, 0);
		// Signed out, pay first opens a login dialog, and answering it pays with the same order id
		// and price.
		answer("bob", BUTTON_POSITIVE);
		assertEquals("12元钻石礼包,12元钻石礼包,order-3,12.0", Downjoy.payment);
		assertEquals(List.of(PAY_FAILED), calls);
	}

	@Test
	public void failedOrCancelledLoginDuringPayShowsNoticeThenFails() {
		for (int button : new int[] { BUTTON_POSITIVE, BUTTON_NEGATIVE }) {
			calls.clear();
			sdk.sdkPay(1, "order-4", "", 6, 0);
			answer("", button);
			assertEquals("支付失败！需要登录当乐账号才可以购买该商品哦",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			// The notice comes first, and the failure reaches the game only once it is dismissed.
			assertTrue(calls.isEmpty());
			answer(null, BUTTON_POSITIVE);
			assertEquals(List.of(PAY_FAILED), calls);
		}
	}

	@Test
	public void propNamesMatchCodeAndExactPrice() {
		assertEquals("首充特惠礼包", DanglePay.GetPropName(1, 99));
		assertEquals("618元金币礼包", DanglePay.GetPropName(2, 618));
		// Codes 2 and 3 need an exact listed price. 6.5, 618 for code 3 and the unknown code 5 all
		// give the empty string.
		assertEquals("", DanglePay.GetPropName(2, 6.5f));
		assertEquals("328元钻石礼包", DanglePay.GetPropName(3, 328));
		assertEquals("", DanglePay.GetPropName(3, 618));
		assertEquals("贵族礼包", DanglePay.GetPropName(4, 1));
		assertEquals("", DanglePay.GetPropName(5, 6));
	}

	@Test
	public void exitConfirmedFinishesActivity() {
		assertEquals("2", sdk.sdkCommand("game_exit", "", "", "", ""));
		answer(null, BUTTON_POSITIVE);
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void otherCommandOpensNothingAndCancelledExitKeepsRunning() {
		assertEquals("1", sdk.sdkCommand("pay", "", "", "", ""));
		shadowOf(getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// GAME_EXIT also returns 2 and opens the exit dialog, so the match ignores case.
		assertEquals("2", sdk.sdkCommand("GAME_EXIT", "", "", "", ""));
		answer(null, BUTTON_NEGATIVE);
		assertFalse(controller.get().isFinishing());
	}

	@Test
	public void logoutNoticesGameOnlyWhenSignedIn() {
		Downjoy.logout();
		// With nobody signed in, the stub reports an error and the game hears nothing.
		assertTrue(calls.isEmpty());
		login("alice", BUTTON_POSITIVE);
		calls.clear();
		Downjoy.logout();
		assertEquals(List.of("navtiveNotice[11, null]"), calls);
		Downjoy.payment = null;
		sdk.sdkPay(2, "order-5", "", 6, 0); // signed out: asks for a login before paying
		assertNull(Downjoy.payment);
		answer("alice", BUTTON_POSITIVE);
		assertEquals("6元金币礼包,6元金币礼包,order-5,6.0", Downjoy.payment);
	}

	@Test
	public void chargeSourceIsTheStringNull() {
		// The four-letter string, not a null reference.
		assertEquals("null", sdk.getOrderReqChargeSource(1, 6));
	}

	@Test
	public void networkOperatorMapsSim() {
		MainActivity activity = controller.get();
		String[] sims = { "46007", "46009", "46011", "46010" };
		for (int i = 0; i < 4; i++) {
			shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator(sims[i]);
			// (i + 1) % 4 gives 1, 2 and 3 for the three listed codes, and 0 for 46010, which is
			// not listed.
			assertEquals((i + 1) % 4, GlobalMethod.GetNetWorkOperator(activity));
		}
	}
}
