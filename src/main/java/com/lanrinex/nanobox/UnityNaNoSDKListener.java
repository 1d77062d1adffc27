/*
 * Receives SDK events and turns them into messages to the Unity game through the activity's
 * sendCallback, or into short toasts. onLoginResult and onSwitchAccount(String) only set
 * isSwitchAccount. A later successful onAuthResult reads that flag and sends the user details as
 * JSON under CALLBACK_LOGIN. Status codes from onResult are handled on the main thread.
 */
package com.lanrinex.nanobox;

import android.widget.Toast;

import com.lanrinex.nanobox.base.INaNoSDKListener;
import com.lanrinex.nanobox.log.NaNoLog;
import com.lanrinex.nanobox.verify.LoginResult;

import org.json.JSONObject;

/**
 * 针对Unity需求实现nanosdk的回调接口
 */
public class UnityNaNoSDKListener implements INaNoSDKListener {
	
	private static final String TAG = "UnityNaNoSDKListener----";
	private NaNoUnityContext mContext;
	/**
	 * Holds whichever of onLoginResult (false) or onSwitchAccount(String) (true) ran last, and is
	 * copied into the login JSON.
	 */
	private boolean isSwitchAccount = false;
	
	/**
	 * 构造器
	 * @Title:UnityNaNoSDKListener
	 * @param unityActivity
	 */
	public UnityNaNoSDKListener(NaNoUnityContext unityActivity){
		this.mContext = unityActivity;
	}

	@Override
	public void onLoginResult(String result) {
		//注意！在这里，自行处理登录成功的相关功能，请不要处理和界面相关的操作，涉及到参数的，json格式的，请自行解析
		NaNoLog.d(TAG+"SDK登录成功，不用做处理，在onAuthResult中处理登录成功，参数如下:");
		NaNoLog.d(TAG+result);
		isSwitchAccount = false;
	}

	@Override
	public void onSwitchAccount() {
		//回调游戏客户端游戏中帐号切换事件
		mContext.sendCallback(NaNoUnityContext.CALLBACK_SWITCH_LOGIN, null);
	}

	@Override
	public void onSwitchAccount(String result) {
		//注意！在这里，自行处理登录成功的相关功能，请不要处理和界面相关的操作，涉及到参数的，json格式的，请自行解析
		NaNoLog.d(TAG+"SDK切换账号成功，不用做处理，在onAuthResult中处理登录成功，参数如下:");
		NaNoLog.d(TAG+result);
		isSwitchAccount = true;
	}

	@Override
	public void onLogout() {
		// 回调游戏客户端游戏中帐号登出事件
		mContext.sendCallback(NaNoUnityContext.CALLBACK_LOGOUT, null);
	}

	@Override
	public void onAuthResult(LoginResult verifyResult) {
		try {
			// A failed verification is only logged, and the game gets no callback.
			if (verifyResult.isSuccess()) {
				JSONObject json = new JSONObject();
				// The game receives exactly these keys: isSwitchAccount, userId, username,
				// nickname, loginSign, rawData, age, realName and idCard.
				json.put("isSwitchAccount", isSwitchAccount);
				json.put("userId", verifyResult.getUserId());
				json.put("username", verifyResult.getUsername());
				json.put("nickname", verifyResult.getNickname());
				json.put("loginSign", verifyResult.getLoginSign());
				json.put("rawData", verifyResult.getRaw_data());
				json.put("age", verifyResult.getAge());
				json.put("realName", verifyResult.getRealName());
				json.put("idCard", verifyResult.getIdCard());

				// 回调游戏客户端游戏登录成功事件
				mContext.sendCallback(NaNoUnityContext.CALLBACK_LOGIN, json.toString());
			} else {
				NaNoLog.d(TAG + "login verify failed.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResult(final int code, final String msg) {
		NaNoLog.d(TAG+"onResult.code:"+code+";msg:"+msg);
		NaNoSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// Codes 1 and 10 notify the game (init and payment), and 10 also shows a toast.
				// Codes 2, 5, 11, 33 and 34 show only a toast, and any other code is ignored after
				// the log line above.
				switch (code) {
				case 1:
					// 初始化成功
					mContext.sendCallback(NaNoUnityContext.CALLBACK_INIT, null);
					break;
				case 2:
					tip("SDK初始化失败");
					break;
				case 5:
					tip("登录失败");
					break;
				
				case 10:
					tip("支付成功");
					mContext.sendCallback(NaNoUnityContext.CALLBACK_PAY, null);
					break;
				case 11:
					tip("支付失败");
					break;
				case 33:
					tip("支付取消");
					break;
				case 34:
					tip("未知错误");
					break;
				default:
					break;
				}
			}
		});
	}
	
	/**
	 * 权限请求通知，当用户允许或勾选不再询问的时相关提示
	 */
	@Override
	public void onRequestPermissionSuccess(int code, String msg) {
		// The code is sent as its decimal string, so 7 becomes "7". msg is not forwarded.
		mContext.sendCallback(NaNoUnityContext.CALLBACK_REQUEST_PERMISSION, code+"");
	}
	
	private void tip(final String msg) {
		// tip is called from inside onResult's main-thread runnable, so the toast is posted again
		// rather than shown at once.
		NaNoSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

}
