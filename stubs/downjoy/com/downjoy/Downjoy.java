// Stand-in for the Downjoy SDK, a sign-in and billing service not rebuilt here: plain dialogs, no
// icon drawn, and payments answer unpaid.
package com.downjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import java.util.UUID;

public class Downjoy {
	private static Downjoy instance;
	/** Set by tests alone: payments then answer paid. */
	public static boolean paid;
	/** The lifecycle state, and what the last payment asked for. */
	public static String state, payment;
	private LogoutListener logoutListener;
	private LoginInfo signedIn;

	public static Downjoy getInstance(Activity activity, String merchantId, String appId,
			String serverSeqNum, String appKey, InitListener initListener) {
		if (instance == null) {
			instance = new Downjoy();
		}
		state = "init";
		initListener.onInitComplete();
		return instance;
	}

	public void showDownjoyIconAfterLogined(boolean show) {}

	public void setInitLocation(int location) {}

	public void setLogoutListener(LogoutListener listener) {
		logoutListener = listener;
	}

	public void openLoginDialog(Activity activity, CallbackListener<LoginInfo> listener) {
		EditText account = new EditText(activity);
		new AlertDialog.Builder(activity).setTitle("Downjoy").setView(account)
				.setPositiveButton("登录", (dialog, which) -> {
					String name = account.getText().toString();
					if (name.isEmpty()) {
						listener.callback(2001, new LoginInfo(null, null, null, null, "no account"));
						return;
					}
					signedIn = new LoginInfo("" + (name.hashCode() & 0x7fffffff), name, name,
							UUID.randomUUID().toString(), null);
					listener.callback(2000, signedIn);
				})
				.setNegativeButton("取消", (dialog, which) ->
						listener.callback(2002, new LoginInfo(null, null, null, null, "cancelled")))
				.show();
	}

	public void openPaymentDialog(Activity activity, float money, String productName, String body,
			String transNo, String serverName, String playerName, CallbackListener<String> listener) {
		payment = productName + "," + body + "," + transNo + "," + money;
		listener.callback(paid ? 2000 : 2001, null);
	}

	public void openExitDialog(Activity activity, CallbackListener<String> listener) {
		new AlertDialog.Builder(activity).setTitle("Downjoy")
				.setPositiveButton("退出", (dialog, which) -> listener.callback(2000, null))
				.setNegativeButton("取消", (dialog, which) -> listener.callback(2002, null))
				.show();
	}

	public void resume(Activity activity) {
		state = "resumed";
	}

	public void pause() {
		state = "paused";
	}

	// Releases the SDK: the next getInstance starts with nobody signed in.
	public void destroy() {
		state = "destroyed";
		instance = null;
	}

	// The player logs out in the Downjoy game center.
	public static void logout() {
		if (instance.signedIn == null) {
			instance.logoutListener.onLogoutError("nobody is signed in");
		} else {
			instance.signedIn = null;
			instance.logoutListener.onLogoutSuccess();
		}
	}
}
