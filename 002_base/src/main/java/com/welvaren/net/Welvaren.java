package com.welvaren.net;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.welvaren.sdk.ApiConfig;
import com.welvaren.sdk.HttpRequestHelper;
import com.welvaren.sdk.StatisticsReporter;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.config.GameInfoProvider;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.priase.PraiseManager;
import com.welvaren.sdk.base.translation.Translator;
import com.welvaren.social.FBGetFriendsListCallback;
import com.welvaren.social.FBLikeDoc;
import com.welvaren.social.FBShareDoc;
import com.welvaren.social.VKShareDoc;
import com.welvaren.social.VkJoinDoc;
import com.welvaren.social.WelvarenSocialCallback;
import com.welvaren.xutils.b_2;
import com.welvaren.xutils.c.b;
import com.welvaren.xutils.d.a.d;
import com.welvaren.xutils.d.b.c_2;
import com.welvaren.xutils.d.g;
import com.welvaren.xutils.d.i;

import org.json.JSONObject;

import standin.Billing;

import java.util.ArrayList;
import java.util.Map;

/**
 * The overseas SDK's facade: start-up, accounts, logs, social and the other services.
 */
public class Welvaren {
	/**
	 * The publisher's region of this game; "7" is the VK region.
	 */
	public static String mRegion;
	private static final Welvaren sInstance = new Welvaren();
	private Activity mActivity;
	private SsjjHaiWaiListener mLogoutListener;

	public static Welvaren getInstance() {
		return sInstance;
	}

	/**
	 * Code 0 once the SDK is ready; 1 when there is no network to reach the services.
	 */
	public void init(Activity activity, String clientId, String clientKey, SsjjHaiWaiListener listener) {
		mActivity = activity;
		WelvarenSDK.mClientId = clientId;
		WelvarenSDK.mClientKey = clientKey;
		GameInfoProvider.getInstance(activity).clientId = clientId;
		WelvarenLanguage.init(activity);
		if (!HttpRequestHelper.isNetworkAvailable(activity)) {
			listener.onCallback(1, "network unavailable", null);
			return;
		}
		PraiseManager.initRatings(activity);
		listener.onCallback(0, "init success", null);
	}

	/**
	 * Asks the version service; code 8 when this build is below the minimum version (the game
	 * must quit), 0 otherwise, 1 when the service does not answer.
	 */
	public void checkUpdate(final Activity activity, final SsjjHaiWaiListener listener) {
		g params = new g();
		params.c("client_id", WelvarenSDK.mClientId);
		new b_2(10 * 1000).a(c_2.GET, ApiConfig.API_BASE_URL + "app/version", params, new d() {
			@Override
			public void onSuccess(i response) {
				try {
					JSONObject json = new JSONObject((String) response.a);
					PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
					int flag = info.versionCode < json.getInt("min_version_code") ? 8 : 0;
					listener.onCallback(flag, json.optString("update_url"), null);
				} catch (Exception e) {
					listener.onCallback(1, "bad version info", null);
				}
			}

			@Override
			public void onFailure(b error, String message) {
				listener.onCallback(1, message, null);
			}
		});
	}

	public boolean isLogin() {
		return LoginManager.getInstance().getCurrentUser() != null;
	}

	public void login(Activity activity, WelvarenDialogListener listener) {
		LoginManager.getInstance().login(activity, LoginManager.MODE_LOGIN, listener);
	}

	public void switchAccount(Activity activity, WelvarenDialogListener listener) {
		LoginManager.getInstance().login(activity, LoginManager.MODE_SWITCH, listener);
	}

	/**
	 * Told of every logout, whether the game asked for it or the player logged out in the dialog.
	 */
	public void setLogoutListener(SsjjHaiWaiListener listener) {
		mLogoutListener = listener;
	}

	public void logout() {
		LoginManager.getInstance().logoutAll();
	}

	public void onLogout() {
		if (mLogoutListener != null)
			mLogoutListener.onCallback(0, "logout", null);
	}

	/**
	 * Lets a logged-in guest give the account a name and password (or tie it to an existing
	 * account); code 0 with the account's username, timestamp, suid and suidSignStr, 1 otherwise.
	 */
	public void bindTmpAccount(Activity activity, final SsjjHaiWaiListener listener) {
		if (!isLogin()) {
			listener.onCallback(1, "Please login first", null);
			return;
		}
		LoginManager.getInstance().login(activity, LoginManager.MODE_BIND, new WelvarenDialogListener() {
			@Override
			public void onComplete(Bundle values) {
				SsjjHaiWaiParams data = new SsjjHaiWaiParams();
				for (String key : new String[] {"username", "timestamp", "suid", "suidSignStr"})
					data.add(key, values.getString(key));
				listener.onCallback(0, "bind success", data);
			}

			@Override
			public void onCancel() {
				listener.onCallback(1, "bind cancelled", null);
			}

			@Override
			public void onError(DialogError error) {
				listener.onCallback(1, error.getMessage(), null);
			}

			@Override
			public void onWelvarenException(WelvarenException exception) {
				listener.onCallback(1, exception.getMessage(), null);
			}
		});
	}

	/**
	 * Buys the product through the app store; code 0 when it was paid, 1 when not.
	 */
	public void pay(Activity activity, String productId, String price, String orderInfo, SsjjHaiWaiListener listener) {
		if (!Billing.purchase(productId, price)) {
			listener.onCallback(1, "payment not completed", null);
			return;
		}
		StatisticsReporter.report(activity, "event_pay", "pay_success", orderInfo);
		listener.onCallback(0, "paid", null);
	}

	/**
	 * The game's role events (select server, create role, enter game, level up).
	 */
	public void roleLog(String eventName, Map<String, Object> data) {
		log(mActivity, "event_role", eventName, data);
	}

	public void openCustomerServices(Activity activity, String serverId, String roleId) {
	}

	public void uploadHeadImage(String path, String type, SsjjHaiWaiParams customSize, boolean compress, SsjjHaiWaiListener listener) {
	}

	public void pickImageFromLocal(Activity activity, SsjjHaiWaiListener listener) {
	}

	public void getHeadImage(Activity activity, String imageId, SsjjHaiWaiListener listener) {
	}

	public void getFBfriendsList(Activity activity, CallbackManager callbackManager, FBGetFriendsListCallback callback) {
	}

	public void getFBfriendsListWithAppInstall(Activity activity, CallbackManager callbackManager, FBGetFriendsListCallback callback) {
	}

	public void inviteFBfriends(Activity activity, ArrayList<String> ids, String text, CallbackManager callbackManager, WelvarenSocialCallback callback) {
	}

	public void getFBUserInfo(Activity activity, String userId, CallbackManager callbackManager, SsjjHaiWaiListener listener) {
	}

	public void fbLike(Activity activity, String pageId, String likeUrl) {
	}

	public void showShareDialog(Activity activity, FBShareDoc shareDoc, FBLikeDoc likeDoc, CallbackManager callbackManager,
			VkJoinDoc vkJoinDoc, VKShareDoc vkShareDoc, String roleId, String serverId, SsjjHaiWaiListener listener) {
	}

	public void showLikeDialog(Activity activity, FBShareDoc shareDoc, FBLikeDoc likeDoc, CallbackManager callbackManager,
			VkJoinDoc vkJoinDoc, VKShareDoc vkShareDoc, String roleId, String serverId, SsjjHaiWaiListener listener) {
	}

	public void storePraiseGuide(Activity activity, SsjjHaiWaiListener listener) {
		PraiseManager.requestRating(activity, listener);
	}

	public boolean selectLanguage(Context context, String lang) {
		return WelvarenLanguage.setLanguage(lang);
	}

	public WelvarenLanguage.RegionInfo getRegionInfo() {
		return WelvarenLanguage.getRegionInfo();
	}

	public boolean isRewardedVideoAdAvailable() {
		return false;
	}

	public void showRewardedVideoAd(String placementName, String position, SsjjHaiWaiListener listener) {
	}

	public void translateContent(String content, SsjjHaiWaiListener listener) {
		Translator.getInstance().translate(mActivity, content, listener);
	}

	public void setServerId(String serverId) {
		GameInfoProvider.getInstance(mActivity).serverId = serverId;
	}

	private void log(Context context, String eventId, String eventName, Map<String, Object> data) {
		StatisticsReporter.report(context, eventId, eventName, data == null ? "" : new JSONObject(data).toString());
	}

	public void purchaseEvent(Context context, Map<String, Object> data) {
		log(context, "event_purchase", "purchase", data);
	}

	public void loadStartBeforeLoginLog(Context context, Map<String, Object> data) {
		log(context, "event_load_start", "load_start_before_login", data);
	}

	public void loadFinishBeforeLoginLog(Context context, Map<String, Object> data) {
		log(context, "event_load_finish", "load_finish_before_login", data);
	}

	public void clickEnterLog(Context context, Map<String, Object> data) {
		log(context, "event_click_enter", "click_enter_game", data);
	}

	public void roleLoginLog(Context context, Map<String, Object> data) {
		GameInfoProvider.getInstance(context).roleId = String.valueOf(data.get("event_role_id"));
		log(context, "event_role_login", "role_login", data);
	}

	public void loginServerLog(Context context, Map<String, Object> data) {
		log(context, "event_login_server", "login_server", data);
	}

	public void finishGuideEvent(Context context, Map<String, Object> data) {
		log(context, "event_finish_guide", "finish_guide", data);
	}

	public void marryEvent(Context context, Map<String, Object> data) {
		log(context, "event_marry", "marry", data);
	}

	public void joinGangsEvent(Context context, Map<String, Object> data) {
		log(context, "event_join_gangs", "join_gangs", data);
	}

	public void speakWorld(Context context, Map<String, Object> data) {
		log(context, "event_speak_world", "speak_world", data);
	}

	public void loginFinishLog(String uid) {
		StatisticsReporter.report(mActivity, "event_login_finish", "login_finish", uid);
	}

	public void setOauthData(Context context, String ext) {
		StatisticsReporter.report(context, "event_oauth", "oauth_data", ext);
	}

	public void eventLog(Context context, String eventName) {
		log(context, "event_custom", eventName, null);
	}
}
