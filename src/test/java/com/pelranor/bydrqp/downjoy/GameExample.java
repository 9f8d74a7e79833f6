package com.pelranor.bydrqp.downjoy;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.pelranor.common.SdkLogicBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// Starts the game as Android does, then logs in as -Dplayer, buys -Dcode at -Dprice and exits.
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	@Test
	public void play() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		SdkLogicBase sdk = activity.m_sdkLogic;
		sdk.sdkLogin("", "", "", "", "");
		answer(System.getProperty("player"), BUTTON_POSITIVE);
		sdk.sdkPay(Integer.getInteger("code"), "order-1", "", Float.parseFloat(System.getProperty("price")), 0);
		sdk.sdkCommand("game_exit", "", "", "", "");
		answer(null, BUTTON_POSITIVE);
		System.out.println("activity finished: " + activity.isFinishing());
	}

	// Types the account, if any, into the latest dialog and presses a button.
	static void answer(String account, int button) {
		shadowOf(getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (account != null) {
			((EditText) shadowOf(dialog).getView()).setText(account);
		}
		dialog.getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
	}
}
