/*
 * Wraps the Downjoy SDK behind static calls for setup, login, payment, the exit dialog and
 * lifecycle forwarding, and reports outcomes to native code through AndroidApiSdk and AndroidApi.
 * Static fields shared by all methods hold the SDK instance, the activity, a login state and the
 * last payment request. Init must run first, because Login, Pay and Quit use the SDK instance
 * without a null check. A Pay made while not logged in saves the request and opens login. If that
 * login succeeds, a Handler message runs Pay again with the saved values; if it fails or is
 * cancelled, a dialog is shown and a failed payment is reported.
 */
package com.pelranor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.InitListener;
import com.downjoy.LoginInfo;
import com.downjoy.LogoutListener;
import com.pelranor.common.AndroidApi;
import com.pelranor.common.AndroidApiSdk;

public class DanglePay {
	private static Downjoy downjoy;
	// 商户后台分配的商户号
	private static String merchantId = "YOUR_MERCHANT_ID";
	// 商户后台分配的应用id
	private static String appId = "YOUR_APP_ID";
	// 商户后台分配的app秘钥，请一定要保密
	private static String appKey = "YOUR_APP_KEY";
	// 合作渠道id,如没有，可以写0 或 null等
	private static String serverSeqNum = "1";
	/**
	 * Receives the message posted after a login started by Pay succeeds. A what of 1 runs Pay
	 * again with the saved fields, and any other value is ignored.
	 */
	public static Handler handlerMsg = new DangleMsgHandler();

	/**
	 * Last payment request, saved by Pay so the run after login uses the same code, order id and
	 * price; that run passes an empty user name.
	 */
	public static int m_iPayCode;
	public static String m_strOrderId;
	public static float m_fPayPrice;
	static class DangleMsgHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				System.out.println("guestLogin------------------------pay");
				Pay(m_iPayCode, m_strOrderId, "", m_fPayPrice);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * Login state: 0 means not logged in, 1 means login was opened by Pay with a payment pending,
	 * and 2 means logged in.
	 */
	public static int m_iLoginState = 0;

	private static Activity m_mainActivity = null;

	public static void Init(Activity mainActivity) {
		m_mainActivity = mainActivity;
		// 为当乐提供初始化的 Activity
		InitListener initListener = new InitListener() {
			@Override
			public void onInitComplete() {
				System.out.println("初始化成功");
			}
		};
		// Gets the SDK instance with the merchant and app fields; the init listener only logs.
		downjoy = Downjoy.getInstance(m_mainActivity, merchantId, appId,
				serverSeqNum, appKey, initListener);
		// 显示当乐游戏中心浮标
		downjoy.showDownjoyIconAfterLogined(true);

		downjoy.setInitLocation(4);

		// Logout sets the state back to 0, so the next Pay goes through login again, and sends
		// notice code 11 to native code.
		downjoy.setLogoutListener(new LogoutListener() {

			@Override
			public void onLogoutSuccess() {
				System.out.println("注销成功");
				m_iLoginState = 0;
				AndroidApiSdk.navtiveNotice(11, "null");
			}

			@Override
			public void onLogoutError(String errorInfo) {
				System.out.println("注销失败：" + errorInfo);
			}
		});
	}

	public static void Login() {
		downjoy.openLoginDialog(m_mainActivity,
				new CallbackListener<LoginInfo>() {
					@Override
					public void callback(int statusCode, LoginInfo loginInfo) {
						// Only a status of 2000 with non-null login info counts as success.
						// Statuses 2001 (failure) and 2002 (cancel) take the same steps as each
						// other, and any other code or null info leaves the state unchanged.
						if (statusCode == 2000 && loginInfo != null) {
							String mid = loginInfo.getUmid(); // 这里获取用户mid
							String username = loginInfo.getUserName(); // 这里获取用户登录时的用户名
							String nickname = loginInfo.getNickName(); // 这里获取当乐昵称
							String token = loginInfo.getToken(); // 这里获取用户登录的用户token

							System.out.println("登录成功: mid:" + mid + "\n"
									+ "username:" + username + "\n" + "nickname:"
									+ nickname);
							
							// 支付前触发的登录成功后继续支付
							if(m_iLoginState == 1){
								m_iLoginState = 2;
								Message msg = new Message();
								msg.what = 1;
								handlerMsg.sendMessage(msg);
							}else{
								// A plain login reports code 2 to native code with the token and
								// mid.
								m_iLoginState = 2;
								AndroidApiSdk.nativeCallBackSdkLogin(2, "null", token, mid, 0);
							}
							
							
						} else if (statusCode == 2001 && loginInfo != null) {
							System.out.println("登录失败:" + loginInfo.getMsg());
							// After a failed login that Pay started, a non-cancelable dialog is
							// shown, and payment failure -1 is reported only when its button is
							// pressed. A plain login failure reports -1 right away.
							if(m_iLoginState == 1){
								m_iLoginState = 0;
								new AlertDialog.Builder(m_mainActivity).setCancelable(false)
						        .setTitle("提示").setMessage("支付失败！需要登录当乐账号才可以购买该商品哦")
						        .setPositiveButton("确定", new DialogInterface.OnClickListener() 
						        {
						          public void onClick(DialogInterface dialog, int whichButton)
						          {
											AndroidApiSdk.CallBackPayReuslt(-1, "支付失败");
						          }
						        }).show();
							}else{
								m_iLoginState = 0;
								AndroidApiSdk.nativeCallBackSdkLogin(-1, "null", "null", "登录失败", 0);
							}
						} else if (statusCode == 2002 && loginInfo != null) {
							System.out.println("取消登录:" + loginInfo.getMsg());
							if(m_iLoginState == 1){
								m_iLoginState = 0;
								new AlertDialog.Builder(m_mainActivity).setCancelable(false)
						        .setTitle("提示").setMessage("支付失败！需要登录当乐账号才可以购买该商品哦")
						        .setPositiveButton("确定", new DialogInterface.OnClickListener() 
						        {
						          public void onClick(DialogInterface dialog, int whichButton)
						          {
											AndroidApiSdk.CallBackPayReuslt(-1, "支付失败");
						          }
						        }).show();
							}else{
								m_iLoginState = 0;
								AndroidApiSdk.nativeCallBackSdkLogin(-1, "null", "null", "登录失败", 0);
							}
						}
					}
				});
	}

	// 支付，未登录时先登录
	public static void Pay(int iPayCode, String strOrderId, 
			String strUserName, float fPayPrice) {
		m_iPayCode = iPayCode;
		m_strOrderId = strOrderId;
		m_fPayPrice = fPayPrice;
		// Any state but 2, including 1 from an earlier pending pay, starts login again and
		// overwrites the saved request.
		if(m_iLoginState != 2){
			m_iLoginState = 1;
			Login();
		}else{
			// An unmatched pay code or price gives an empty product name, which is still passed to
			// the dialog.
			String productName = GetPropName(iPayCode, fPayPrice);
			String serverName = "bydrqp";
			String playerName = "player";

			downjoy.openPaymentDialog(m_mainActivity, fPayPrice, productName, productName,
					strOrderId, serverName, playerName,
					new CallbackListener<String>() {

						@Override
						public void callback(int statusCode, String cachePayUrl) {

							// Only 2000 and 2001 are reported; any other status sends nothing to
							// native code.
							if (statusCode == 2000) {
								System.out.println("支付成功");
								AndroidApiSdk.CallBackPayReuslt(1, "支付成功");
							} else if (statusCode == 2001) {
								System.out.println("支付失败");
								AndroidApiSdk.CallBackPayReuslt(-1, "支付失败");
							}
						}
					});
		}
	}

	// 退出当乐sdk，回调里的code为 2000 退出当乐成功， 2002 退出当乐失败
	public static void Quit() {
		downjoy.openExitDialog(m_mainActivity, new CallbackListener<String>() {
			public void callback(int statusCode, String info) {

				// 2000 exits the game through AndroidApi; 2002 only logs, and the game keeps
				// running.
				if (2000 == statusCode) {
					AndroidApi.GameExit("");
				} else if (2002 == statusCode) {
					System.out.println("退出失败！");
				}
			}
		});
	}

	public static void onResume(){
		if (null != downjoy) {
			downjoy.resume(m_mainActivity);
		}
	}
	
	public static void onPause(){
		if (null != downjoy) {
			downjoy.pause();
		}
	}
	
	/**
	 * Clearing the field turns later onResume and onPause calls into no-ops; Init must run again
	 * before any login, pay or quit.
	 */
	public static void onDestroy(){
		if (null != downjoy) {
			downjoy.destroy();
			downjoy = null;
		}
	}
	
	/**
	 * Maps a pay code and price to a product name by exact float comparison with whole numbers.
	 * For example, code 2 with 28.0f gives "28元金币礼包", while code 3 with 618.0f gives an empty
	 * string because that price is listed only under code 2. Codes outside 1 to 4 also give an
	 * empty string.
	 */
	public static String GetPropName(int iPayCode, float fPrice)
	{
		String strPropName = "";
		switch (iPayCode)
		{
			case 1:{
				strPropName = "首充特惠礼包";
			}break;
			case 2:{
				if(fPrice == 6)
					strPropName = "6元金币礼包";
				else if(fPrice == 12)
					strPropName = "12元金币礼包";
				else if(fPrice == 28)
					strPropName = "28元金币礼包";
				else if(fPrice == 50)
					strPropName = "50元金币礼包";
				else if(fPrice == 108)
					strPropName = "108元金币礼包";
				else if(fPrice == 328)
					strPropName = "328元金币礼包";
				else if(fPrice == 618)
					strPropName = "618元金币礼包";
			}break;
			case 3:{
				if(fPrice == 6)
					strPropName = "6元钻石礼包";
				else if(fPrice == 12)
					strPropName = "12元钻石礼包";
				else if(fPrice == 28)
					strPropName = "28元钻石礼包";
				else if(fPrice == 50)
					strPropName = "50元钻石礼包";
				else if(fPrice == 108)
					strPropName = "108元钻石礼包";
				else if(fPrice == 328)
					strPropName = "328元钻石礼包";
			}break;
			case 4:{
				strPropName = "贵族礼包";
			}break;
		}
		return strPropName;
	}
	
}
