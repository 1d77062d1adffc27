/*
 * Unity activity that forwards SDK requests to the NaNoUser, NaNoPay and NaNoSDK singletons and
 * sends results back to the game through UnitySendMessage. The public request methods post their
 * SDK call through runOnMainThread. JSON inputs are parsed first, and a missing or mistyped field
 * makes the parser return null. Results come back through the UnityNaNoSDKListener installed in
 * initSDK, which calls sendCallback with one of the CALLBACK_* method names. Every lifecycle
 * callback is forwarded to the SDK, before super except in onCreate.
 */
package com.lanrinex.nanobox;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.lanrinex.nanobox.log.NaNoLog;
import com.lanrinex.nanobox.param.PayParams;
import com.lanrinex.nanobox.param.UserExtraData;
import com.lanrinex.nanobox.plugin.NaNoPay;
import com.lanrinex.nanobox.plugin.NaNoUser;
import com.lanrinex.nanobox.utils.me.ManifestUtil;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.regex.Pattern;

import org.json.JSONObject;

/** 
 * nanosdk 扩展unity activity,主要是接收unity和native的双向调用
 * 注意事项：unity activity 有一个UnityPlayer代理unity对activity的事件请求
 * 如onpause onconfigurationchanged等,因此activity请尽量扩展于UnityPlayerActivity
 * 
*/
public class NaNoUnityContext extends UnityPlayerActivity {
	/**
	 * UnitySendMessage looks up its target object by this name, so every callback goes to the
	 * GameObject with exactly this name.
	 */
	public static final String CALLBACK_GAMEOBJECT_NAME = "(nanosdk_callback)";// 此字段名称一定要与客户端对应
	/**
	 * 回调方法名（NanoSDK 初始化成功）
	 */
	public static final String CALLBACK_INIT = "OnInitSuc";
	
	/**
	 * 回调方法名（用户登录成功/用户切换账号成功）
	 */
	public static final String CALLBACK_LOGIN = "OnLoginSuc";
	
	/**
	 * 回调方法名（登出）
	 */
	public static final String CALLBACK_LOGOUT = "OnLogout";
	
	/**
	 * 回调方法名（用户在切换账号）
	 */
	public static final String CALLBACK_SWITCH_LOGIN = "OnSwitchLogin";
	
	/**
	 * 回调方法名（NanoSDK 支付成功）
	 */
	public static final String CALLBACK_PAY = "OnPaySuc";
	
	/**
	 * 回调方法名（用户同意权限请求）
	 */
	public static final String CALLBACK_REQUEST_PERMISSION = "OnRequestPermissionSuc";
	
	/**
	 * Method name for the notch report sent from onAttachedToWindow, with payload "1" or "0".
	 */
	public static final String CALLBACK_NOTCHSCREEN = "OnGetNotchScreenSuc";
	
	/**
	 * Set in onCreate and set again in onResume and onActivityResult. setNotchScreen does nothing
	 * while it is null.
	 */
	public Activity activity;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NaNoLog.e("unity main activity");
		activity = this;
		initSDK(savedInstanceState);
	}

	/**
	 * 初始化sdk
	 * @Title: initSDK 
	 * @param savedInstanceState void
	 */
	private void initSDK(Bundle savedInstanceState) {
		// 加入Activity生命周期代理.
		NaNoSDK.getInstance().setSDKListener(new UnityNaNoSDKListener(this));
		// The listener is set before init, so it is already registered when init(this) runs. Both
		// onCreate overloads are then forwarded, the no-argument one first.
		NaNoSDK.getInstance().init(this);
		NaNoSDK.getInstance().onCreate();
		NaNoSDK.getInstance().onCreate(savedInstanceState);
	}

	/**
	 * 登录接口
	 * @Title: login
	 * void
	 */
	public void login(){
		// The SDK call is wrapped in runOnMainThread instead of being made on the calling thread.
		// logout, exit, pay, submitExtraData and requestPermission follow the same pattern.
		NaNoSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				NaNoUser.getInstance().login();				
			}
		});
	}
	
	/**
	 * 登出接口
	 * @Title: logout 
	 * void
	 */
	public void logout(){
		NaNoSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				NaNoUser.getInstance().logout();				
			}
		});
	}
	
	/**
	 * 上报游戏数据
	 * @Title: submitExtraData 
	 * @param gamedataString 游戏数据，Json格式
	 * void
	 */
	public void submitExtraData(String gamedataString) {
		// Parsing runs on the caller's thread. Malformed JSON makes parseGameData return null, and
		// the call is dropped with nothing sent to the listener.
		final UserExtraData gameData = parseGameData(gamedataString);
		if (gameData == null)
			return;
		NaNoSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				NaNoUser.getInstance().submitExtraData(gameData);
			}
		});
	}
	
	/**
	 * 退出接口
	 * @Title: exit
	 * void
	 */
	public void exit(){
		NaNoSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				NaNoUser.getInstance().exit();				
			}
		});
	}
	
	/***
	 * 是否支持退出功能
	 * @Title: isSupportExit
	 * @return boolean
	 */
	public boolean isSupportExit(){
		// Unlike the other entry points, this query runs synchronously on the caller's thread.
		return NaNoUser.getInstance().isSupport("exit");
	}
	
	/**
	 * 支付接口
	 * @Title: pay 
	 * @param paramJson PayParams json数据
	 * void
	 */
	public void pay(String paramJson){
		final PayParams payParams = parsePayParams(paramJson);
		if (payParams == null) {
			// Unlike submitExtraData, a bad payload is reported: code 11 reaches the listener,
			// whose onResult shows the pay-failed toast.
			NaNoSDK.getInstance().getSDKListener().onResult(11, "pay params error");
			return;
		}
		NaNoSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				NaNoPay.getInstance().pay(payParams);				
			}
		});
	}
	
	/**
	 * 权限请求，该方法并不会对是否有同意权限进行验证，请使用者请求完毕后，对同意权限Code进行相关的验证，再进行相关业务相关操作
	 * @param appCode 授权码
	 * @param msg 提示信息
	 */
	public void requestPermission(final int appCode,final String msg){
		// appCode and msg are passed through unchanged, and nothing is returned to the caller.
		NaNoSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				NaNoSDK.getInstance().requestPermission(appCode,msg);
			}
		});
	}	

	/**
	 * 获取sp编号，用途是标识判断sdk初始化时传递的参数
	 * @Title: getSpId 
	 * @return String
	 */
	public String getSpId() {
		return NaNoSDK.getInstance().getPlatformMark();
	}
	
	/**
	 * 获取manifest 中meta-data中自定义的参数内容
	 * @param key 自定义参数的key
	 * @return 返回数据内容
	 */
	public String getGameCustomParam(String key) {
		return ManifestUtil.getString(this, key, "");
	}
	    
	/**
	 * 解析游戏数据
	 * @Title: parseGameData 
	 * @param gamedataString json
	 * @return UserExtraData, null when a field is missing or of another type
	 */
	private UserExtraData parseGameData(String gamedataString) {
		// Required keys are dataType, roleId, roleName, roleLevel, serverId, serverName, coinNum,
		// roleCreateTime, roleLevelUpTime and vip. A missing key makes getInt or getString throw,
		// which is caught below.
		UserExtraData gameData = new UserExtraData();
		try {
			JSONObject jo = new JSONObject(gamedataString);
			gameData.setDataType(jo.getInt("dataType"));
			gameData.setRoleID(jo.getString("roleId"));
			gameData.setRoleName(jo.getString("roleName"));
			// roleLevel is kept only when it is all digits. "12" is set, while "Lv12" or "" leaves
			// the field unset instead of failing the parse, but the key itself must exist.
			if(isNumeric(jo.getString("roleLevel")))//如果id值为字符串或空则不传，防止crash
				gameData.setRoleLevel(jo.getString("roleLevel"));

			gameData.setServerID(jo.getInt("serverId"));
			gameData.setServerName(jo.getString("serverName"));
			gameData.setMoneyNum(jo.getInt("coinNum"));
			// The two times are digit strings converted by Long.valueOf. A digit string too long
			// for a long throws NumberFormatException, and the catch turns that into null.
			if(isNumeric(jo.getString("roleCreateTime")))//如果id值为字符串或空则不传，防止crash
			gameData.setRoleCreateTime(Long.valueOf(jo.getString("roleCreateTime")));
			if(isNumeric(jo.getString("roleLevelUpTime")))//如果id值为字符串或空则不传，防止crash
			gameData.setRoleLevelUpTime(Long.valueOf(jo.getString("roleLevelUpTime")));
			
			gameData.setVip(jo.getInt("vip"));
		} catch (Exception e) {
			// Any exception, including one from a null or malformed input string, makes the whole
			// parse return null.
			e.printStackTrace();
			return null;
		}
		return gameData;
	}

	/**
	 * 解析支付参数
	 * @Title: parsePayParams 
	 * @param paramsString json
	 * @return PayParams, null when a field is missing or of another type
	 */
	private PayParams parsePayParams(String paramsString) {
		// All 16 keys must be present with a usable type. Unlike parseGameData, no field here is
		// optional, and roleLevel is read as an int.
		PayParams ppm = new PayParams();
		try {
			JSONObject jo = new JSONObject(paramsString);
			ppm.setBuyNum(jo.getInt("buyNum"));
			ppm.setCoinNum(jo.getInt("coinNum"));
			ppm.setExtData(jo.getString("extData"));
			ppm.setPrice(jo.getInt("price"));
			ppm.setProductId(jo.getString("productId"));
			ppm.setProductName(jo.getString("productName"));
			ppm.setProductDesc(jo.getString("productDesc"));
			// 以下游戏角色信息必须传递
			ppm.setRoleId(jo.getString("roleId"));
			ppm.setRoleName(jo.getString("roleName"));
			ppm.setRoleLevel(jo.getInt("roleLevel"));
			// serverId is read as a string here but as an int in parseGameData, so the two
			// payloads use different types for this key.
			ppm.setServerId(jo.getString("serverId"));
			ppm.setServerName(jo.getString("serverName"));
			ppm.setVip(jo.getInt("vip"));
			ppm.setOrderNo(jo.getString("orderNo"));
			ppm.setOrderName(jo.getString("orderName"));
			ppm.setNotifyURL(jo.getString("notifyUrl"));

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return ppm;
	}

	/***
	 * 正则判断字符串是否数值
	 * @Title:isNumeric
	 * 
	 * @param str
	 * 
	 * @return boolean
	 */
	public static boolean isNumeric(String str) {
		// matches() needs the whole string to be digits: "42" gives true, while "", "-1" and "4.2"
		// give false. A null str throws NullPointerException.
		Pattern pattern = Pattern.compile("[0-9]+");
		return pattern.matcher(str).matches();
	}
	
	/**
	 * 设置刘海屏属性
	 */
	@TargetApi(Build.VERSION_CODES.P)
	public void setNotchScreen(){
		// Below API 28, or while activity is null, nothing happens. Otherwise the window's cutout
		// mode is set to short edges on the UI thread, so content may extend into the cutout along
		// the short edges.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P&&activity!=null){
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
						lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
						activity.getWindow().setAttributes(lp);						
					}
				});
			 }
	}
	
	/**
	 * 回调函数，通知结果，extras为null时以空字符串发送
	 */
	public void sendCallback(String method, String extras) {
		if(extras==null)
			extras = "";
		// The target object name is fixed. method picks the script method, which receives extras
		// as its single string argument.
		UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, method, extras);
	}

	/**<br>功能简述: 通过判断页面上是否有刘海屏占用
	 * <br>功能详细描述: 
	 * </p>
	 * @param window
	 * @return 是否有刘海屏
	 */
	@TargetApi(Build.VERSION_CODES.P)
	public boolean isNotchScreen(Window window) {
		// Returns true only on API 28+ when the decor view has root insets with a cutout, and any
		// non-null rect list counts. getRootWindowInsets is null until the view is attached.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
			if (windowInsets == null) {
				return false;
			}
			DisplayCutout displayCutout = windowInsets.getDisplayCutout();
			if (displayCutout == null) {
				return false;
			}
			if (displayCutout.getBoundingRects() == null) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The SDK sees the result before super. activity is then reassigned, as in onResume.
		NaNoSDK.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
		activity = this;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// super runs first, so the window is attached when the insets are read. The result reaches
		// the game as "1" or "0" on each attach.
		sendCallback(CALLBACK_NOTCHSCREEN, isNotchScreen(getWindow())?"1":"0");
    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		NaNoSDK.getInstance().onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onBackPressed() {
		NaNoSDK.getInstance().onBackPressed();
		super.onBackPressed();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		NaNoSDK.getInstance().onWindowFocusChanged(hasFocus);
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onStart() {
		NaNoSDK.getInstance().onStart();
		super.onStart();
	}

	@Override
	public void onPause() {
		NaNoSDK.getInstance().onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		NaNoSDK.getInstance().onResume();
		super.onResume();
		// activity is refreshed after super.onResume, so setNotchScreen targets this instance.
		activity = this;
	}

	@Override
	public void onNewIntent(Intent intent) {
		NaNoSDK.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	public void onStop() {
		NaNoSDK.getInstance().onStop();
		super.onStop();
	}

	@Override
	public void onDestroy() {
		NaNoSDK.getInstance().onDestroy();
		super.onDestroy();
	}
	
	@Override
	public void onRestart() {
		NaNoSDK.getInstance().onRestart();
		super.onRestart();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		NaNoSDK.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Permission results go only to the SDK's onRequestPermissionResult. The superclass
		// version is not called.
		NaNoSDK.getInstance().onRequestPermissionResult(requestCode,permissions,grantResults);
	}
}
