/*
 * A single shared instance links the game to the publisher's account, payment, social, image, ad,
 * translation and statistics services. init must run first, because it stores the activity, the
 * client id and key, and the region that later calls read. Server requests go through call, which
 * turns a JSON reply into code 0 or 1 plus an SsjjHaiWaiParams for the listener. An image pick
 * spans two calls: mPickListener and mPickOutput are shared until the host forwards
 * onActivityResult. The share dialog offers VK besides Facebook only in region "7", and every
 * event method ends in StatisticsReporter, most of them through log.
 */
package com.welvaren.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.facebook.CallbackManager;
import com.welvaren.sdk.ApiConfig;
import com.welvaren.sdk.HttpRequestHelper;
import com.welvaren.sdk.LocalizedStrings;
import com.welvaren.sdk.StatisticsReporter;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.config.GameInfoProvider;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.changeregion.RegionStore;
import com.welvaren.sdk.base.priase.PraiseManager;
import com.welvaren.sdk.base.translation.Translator;
import com.welvaren.sdk.base.ui.WebPageLauncher;
import com.welvaren.sdk.base.util.DebugLog;
import com.welvaren.social.FBFriend;
import com.welvaren.social.FBGetFriendsListCallback;
import com.welvaren.social.FBLikeDoc;
import com.welvaren.social.FBShareDoc;
import com.welvaren.social.VKShareDoc;
import com.welvaren.social.VkJoinDoc;
import com.welvaren.social.WelvarenSocialCallback;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.callback.RequestCallBack;
import com.welvaren.xutils.http.client.HttpMethod;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.ResponseInfo;

import org.json.JSONObject;

import standin.Ads;
import standin.Billing;
import standin.SocialGraph;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The overseas SDK's facade: start-up, accounts, logs, social and the other services.
 */
public class Welvaren {
	/**
	 * The player's region, read from RegionStore at start: "1" Asia, "7" Europe, the VK region.
	 */
	public static String mRegion;
	/**
	 * Built eagerly when the class loads, so getInstance never returns null and every caller
	 * shares the one activity, pending pick and logout listener below.
	 */
	private static final Welvaren sInstance = new Welvaren();
	/**
	 * Request codes for startActivityForResult. onActivityResult ignores every other code, so
	 * these two must stay distinct from each other and from the host's own codes.
	 */
	private static final int PICK_LOCAL = 0x5A2;
	private static final int PICK_CAMERA = 0x5A3;
	/**
	 * Set only by init. roleLog, translateContent, setServerId, loginFinishLog and
	 * onActivityResult read it, so each of them needs init to have run first.
	 */
	private Activity mActivity;
	/**
	 * Holds the one pending pick. Each pick method overwrites both fields, so if a second pick
	 * starts before the first returns, the first listener is never called.
	 */
	private SsjjHaiWaiListener mPickListener;
	private File mPickOutput;
	private SsjjHaiWaiListener mLogoutListener;

	public static Welvaren getInstance() {
		return sInstance;
	}

	/**
	 * Code 0 once the SDK is ready; 1 when there is no network to reach the services.
	 */
	public void init(Activity activity, String clientId, String clientKey, SsjjHaiWaiListener listener) {
		// The activity and credentials are stored before the network check, so they are in place
		// even when the callback reports code 1. The callback runs before init returns.
		mActivity = activity;
		WelvarenSDK.mClientId = clientId;
		WelvarenSDK.mClientKey = clientKey;
		GameInfoProvider.getInstance(activity).clientId = clientId;
		WelvarenLanguage.init(activity);
		// Any stored region other than "europe", null included, maps to "1"; calling equals on the
		// literal keeps a null from throwing. Only "7" makes showSocialDialog offer VK.
		mRegion = "europe".equals(RegionStore.getRegion(activity)) ? "7" : "1";
		if (!HttpRequestHelper.isNetworkAvailable(activity)) {
			listener.onCallback(1, "network unavailable", null);
			return;
		}
		// Ratings are initialised only when the network is available; a code-1 init skips this
		// step.
		PraiseManager.initRatings(activity);
		listener.onCallback(0, "init success", null);
	}

	/**
	 * Asks the version service; code 8 when this build is below the minimum version (the game
	 * must quit), 0 otherwise, 1 when the service does not answer.
	 */
	public void checkUpdate(final Activity activity, final SsjjHaiWaiListener listener) {
		// The check is asynchronous with a 10 * 1000 timeout, so the listener is called later from
		// the HTTP callback, not before checkUpdate returns.
		RequestParams params = new RequestParams();
		params.addBodyParameter("client_id", WelvarenSDK.mClientId);
		new HttpUtils(10 * 1000).send(HttpMethod.GET, ApiConfig.API_BASE_URL + "app/version", params, new RequestCallBack() {
			@Override
			public void onSuccess(ResponseInfo response) {
				try {
					JSONObject json = new JSONObject((String) response.result);
					PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
					// Example: an installed versionCode of 40 against a min_version_code of 42
					// gives flag 8, while 42 or above gives 0. The update_url, or "" when it is
					// absent, travels as msg in both cases.
					int flag = info.versionCode < json.getInt("min_version_code") ? 8 : 0;
					listener.onCallback(flag, json.optString("update_url"), null);
				} catch (Exception e) {
					// A body that is not JSON, or one without an integer min_version_code, ends
					// here as code 1.
					listener.onCallback(1, "bad version info", null);
				}
			}

			@Override
			public void onFailure(HttpException error, String message) {
				listener.onCallback(1, message, null);
			}
		});
	}

	public boolean isLogin() {
		// Logged in means LoginManager holds a current user. When it does not, uploadHeadImage and
		// openCustomerServices send an empty oauth_token.
		return LoginManager.getInstance().getCurrentUser() != null;
	}

	public void login(Activity activity, WelvarenDialogListener listener) {
		// login and switchAccount differ only in the mode they pass; both answer through the given
		// dialog listener.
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
		// Does nothing until setLogoutListener has been called. The listener always receives code
		// 0, the message "logout" and null params.
		if (mLogoutListener != null)
			mLogoutListener.onCallback(0, "logout", null);
	}

	/**
	 * Lets a logged-in guest give the account a name and password (or tie it to an existing
	 * account); code 0 with the account's username, timestamp, suid and suidSignStr, 1 otherwise.
	 */
	public void bindTmpAccount(Activity activity, final SsjjHaiWaiListener listener) {
		// Without a login the bind dialog never opens, and the listener is answered at once.
		if (!isLogin()) {
			listener.onCallback(1, "Please login first", null);
			return;
		}
		LoginManager.getInstance().login(activity, LoginManager.MODE_BIND, new WelvarenDialogListener() {
			@Override
			public void onComplete(Bundle values) {
				SsjjHaiWaiParams data = new SsjjHaiWaiParams();
				// All four keys are always added; a key missing from the dialog's Bundle is stored
				// with a null value rather than left out.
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
		// Billing.purchase answers synchronously, so the listener is called before pay returns.
		// orderInfo only goes into the log lines and the statistics report.
		if (!Billing.purchase(productId, price)) {
			DebugLog.log("pay", orderInfo + " " + productId + " " + price + ": not paid");
			listener.onCallback(1, "payment not completed", null);
			return;
		}
		DebugLog.log("pay", orderInfo + " " + productId + " " + price + ": paid");
		// Only a paid purchase is reported to statistics, under event_pay/pay_success with
		// orderInfo as the payload.
		StatisticsReporter.report(activity, "event_pay", "pay_success", orderInfo);
		listener.onCallback(0, "paid", null);
	}

	/**
	 * The game's role events (select server, create role, enter game, level up).
	 */
	public void roleLog(String eventName, Map<String, Object> data) {
		// Reports with the activity stored by init, so init must come first.
		log(mActivity, "event_role", eventName, data);
	}

	/**
	 * The customer-service page for the player's role on that server.
	 */
	public void openCustomerServices(Activity activity, String serverId, String roleId) {
		WelvarenParameters parameters = new WelvarenParameters();
		parameters.add("client_id", WelvarenSDK.mClientId);
		// Without a login the page gets an empty oauth_token instead of the call failing.
		parameters.add("oauth_token", isLogin() ? LoginManager.getInstance().getCurrentUser().oauthToken : "");
		parameters.add("server_id", serverId);
		parameters.add("role_id", roleId);
		parameters.add("spec_lang", WelvarenLanguage.getLocale());
		// The parameters are URL-encoded onto ApiConfig.baseUrl, whereas call uses API_BASE_URL.
		// The page title comes from a LocalizedStrings lookup.
		WebPageLauncher.open(activity, ApiConfig.baseUrl + "help/service?" + HttpRequestHelper.encodeParameters(parameters),
				LocalizedStrings.get("\u5728\u7dda\u5ba2\u670d"), null);
	}

	/**
	 * Calls a publisher service. An answer {"code": 0, "content": ...} gives code 0 with the
	 * content's fields (or "content" itself); anything else code 1 with its message.
	 */
	private void call(HttpMethod method, String path, RequestParams params, final SsjjHaiWaiListener listener) {
		// Uses a 15 * 1000 timeout, longer than checkUpdate's. Every path hands the listener a
		// non-null SsjjHaiWaiParams, which reward and getHeadImage rely on when they add to it.
		new HttpUtils(15 * 1000).send(method, ApiConfig.API_BASE_URL + path, params, new RequestCallBack() {
			@Override
			public void onSuccess(ResponseInfo response) {
				SsjjHaiWaiParams data = new SsjjHaiWaiParams();
				try {
					JSONObject json = new JSONObject((String) response.result);
					// opt returns null for a missing content, so a failure reply without one
					// arrives with msg "null".
					Object content = json.opt("content");
					// A missing or non-integer code throws, and the call ends as code 1 with "bad
					// answer".
					if (json.getInt("code") != 0) {
						listener.onCallback(1, String.valueOf(content), data);
						return;
					}
					// Example: {"code":0,"content":{"imageId":"7","url":"u"}} gives content as the
					// object's JSON text, plus imageId "7" and url "u". A plain content, such as a
					// base64 string, fills only content.
					data.add("content", String.valueOf(content));
					if (content instanceof JSONObject)
						for (java.util.Iterator<String> keys = ((JSONObject) content).keys(); keys.hasNext(); ) {
							String key = keys.next();
							data.add(key, ((JSONObject) content).getString(key));
						}
					listener.onCallback(0, "", data);
				} catch (Exception e) {
					listener.onCallback(1, "bad answer: " + e.getMessage(), data);
				}
			}

			@Override
			public void onFailure(HttpException error, String message) {
				listener.onCallback(1, message, new SsjjHaiWaiParams());
			}
		});
	}

	/**
	 * Uploads the image as the player's head image, resized to imgWidth*imgHeight when given,
	 * as JPEG when compressed (PNG otherwise); code 0 with imageId and url.
	 */
	public void uploadHeadImage(String path, String type, SsjjHaiWaiParams customSize, boolean compress, SsjjHaiWaiListener listener) {
		// A null path, or a file BitmapFactory cannot decode, ends at once with code 1 and sends
		// no request.
		Bitmap image = path == null ? null : BitmapFactory.decodeFile(path);
		if (image == null) {
			listener.onCallback(1, "cannot read image " + path, new SsjjHaiWaiParams());
			return;
		}
		// customSize must not be null. A missing size means 0, and a value that is not an integer
		// makes parseInt throw out of this method.
		int width = customSize.get("imgWidth") == null ? 0 : Integer.parseInt(customSize.get("imgWidth"));
		int height = customSize.get("imgHeight") == null ? 0 : Integer.parseInt(customSize.get("imgHeight"));
		// Resizing needs both sides; for example, imgWidth 128 with no imgHeight keeps the
		// original size.
		if (width > 0 && height > 0)
			image = Bitmap.createScaledBitmap(image, width, height, true);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// JPEG at quality 80 when compressed; otherwise PNG, which is lossless and ignores the
		// quality argument.
		image.compress(compress ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, compress ? 80 : 100, bytes);
		RequestParams params = new RequestParams();
		params.addBodyParameter("client_id", WelvarenSDK.mClientId);
		params.addBodyParameter("oauth_token", isLogin() ? LoginManager.getInstance().getCurrentUser().oauthToken : "");
		params.addBodyParameter("type", type);
		// The bytes travel base64-encoded without line breaks in the form body. The reply's
		// fields, such as imageId and url, come back through call.
		params.addBodyParameter("image", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
		call(HttpMethod.POST, "image/upload", params, listener);
	}

	/**
	 * An uploaded head image by its id: code 0 with the Bitmap as "imageData".
	 */
	public void getHeadImage(Activity activity, String imageId, final SsjjHaiWaiListener listener) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", imageId);
		// Decoding happens only on code 0; other answers pass straight through with call's
		// message.
		call(HttpMethod.GET, "image/get", params, new SsjjHaiWaiListener() {
			@Override
			public void onCallback(int code, String msg, SsjjHaiWaiParams data) {
				if (code == 0) {
					// The content must be base64 text. If its bytes are not an image,
					// decodeByteArray gives null, so imageData is null while the code stays 0.
					byte[] bytes = Base64.decode(data.get("content"), Base64.DEFAULT);
					data.addObj("imageData", BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
				}
				listener.onCallback(code, msg, data);
			}
		});
	}

	public void pickImageFromLocal(Activity activity, SsjjHaiWaiListener listener) {
		mPickListener = listener;
		// The picked image is copied into a fresh cache file named with the current time, so
		// repeated picks do not overwrite each other.
		mPickOutput = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".img");
		// The result goes to the host activity, which must pass it on to onActivityResult; the
		// listener is not called before then.
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_LOCAL);
	}

	/**
	 * A photo from the camera into outputPath; a path outside the external storage and the app's
	 * own storage is taken as relative to the external storage.
	 */
	public void pickImageFromCamera(Activity activity, String outputPath, SsjjHaiWaiListener listener) {
		File external = Environment.getExternalStorageDirectory();
		// Example: "shots/a.jpg" becomes shots/a.jpg under the external storage, while a path
		// already under the external storage or the app's data directory (the parent of
		// getFilesDir) is kept as given.
		File output = outputPath.startsWith(external.getPath()) || outputPath.startsWith(activity.getFilesDir().getParent())
				? new File(outputPath) : new File(external, outputPath);
		// The camera app writes straight to this file, so its folders must exist first; if they
		// cannot be made, the pick ends as code 1 "no image".
		output.getParentFile().mkdirs();
		mPickListener = listener;
		mPickOutput = output;
		activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output)), PICK_CAMERA);
	}

	/**
	 * The picker's or camera's answer: code 0 with the image's "path".
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with other request codes, or arriving when no pick is pending, are ignored, so
		// the host can forward every result here.
		if ((requestCode != PICK_LOCAL && requestCode != PICK_CAMERA) || mPickListener == null)
			return;
		SsjjHaiWaiListener listener = mPickListener;
		// The listener is cleared before any work, so a repeated result for the same request is
		// ignored and the listener is called only once.
		mPickListener = null;
		SsjjHaiWaiParams result = new SsjjHaiWaiParams();
		try {
			// A cancelled picker or camera reports code 1 with the message "cancelled".
			if (resultCode != Activity.RESULT_OK)
				throw new IllegalStateException("cancelled");
			if (requestCode == PICK_LOCAL) {
				// Reads through mActivity from init, not through the activity that started the
				// pick.
				InputStream in = mActivity.getContentResolver().openInputStream(data.getData());
				try {
					OutputStream out = new FileOutputStream(mPickOutput);
					try {
						byte[] buffer = new byte[8192];
						// Copies in 8 KB chunks until read reports the end of the stream.
						for (int n; (n = in.read(buffer)) > 0; )
							out.write(buffer, 0, n);
					} finally {
						// Both streams close in finally blocks, so a failed copy still releases
						// them before it reaches the catch as code 1.
						out.close();
					}
				} finally {
					in.close();
				}
			}
			// For the camera this is the only check: the camera app must have written mPickOutput.
			if (!mPickOutput.isFile())
				throw new IllegalStateException("no image");
			result.add("path", mPickOutput.getAbsolutePath());
			listener.onCallback(0, "", result);
		} catch (Exception e) {
			// String.valueOf turns a null exception message into "null"; the result params are
			// empty here.
			listener.onCallback(1, String.valueOf(e.getMessage()), result);
		}
	}

	/**
	 * Cuts the largest centred part of the image with the aspect aspectX:aspectY, scales it to
	 * outputX*outputY when given, and writes it to outputPath as the file type (png or jpg).
	 */
	public void cropImage(String imagePath, String outputPath, SsjjHaiWaiParams cropOption, String fileType, SsjjHaiWaiListener listener) {
		SsjjHaiWaiParams result = new SsjjHaiWaiParams();
		Bitmap image = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
		if (image == null) {
			listener.onCallback(1, "cannot read image " + imagePath, result);
			return;
		}
		// Missing or non-numeric aspect values fall back to the image's own size, which keeps the
		// full frame. Example: 1000x600 with no aspect gives ax 1000 and ay 600, then width
		// min(1000, 600*1000/600) = 1000 and height 1000*600/1000 = 600.
		int ax = number(cropOption.get("aspectX"), image.getWidth()), ay = number(cropOption.get("aspectY"), image.getHeight());
		// Integer arithmetic throughout. For 1000x600 at 16:9, 600*16/9 = 1066, so width is 1000
		// and height is 1000*9/16 = 562; at 1:1, width is min(1000, 600) = 600 and height is 600.
		int width = Math.min(image.getWidth(), image.getHeight() * ax / ay), height = width * ay / ax;
		// The offsets centre the cut: 16:9 on 1000x600 starts at x 0 and y (600-562)/2 = 19, while
		// 1:1 starts at x 200 and y 0.
		Bitmap crop = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
		// Without outputX and outputY the crop keeps its own size, so this scaling is one-to-one.
		crop = Bitmap.createScaledBitmap(crop, number(cropOption.get("outputX"), width), number(cropOption.get("outputY"), height), true);
		File output = new File(outputPath);
		// Missing folders of outputPath are created, so outputPath must name a file inside some
		// directory.
		output.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(output);
			try {
				// Only "png", in any letter case, picks PNG; every other fileType, null included,
				// writes JPEG at quality 90.
				crop.compress("png".equalsIgnoreCase(fileType) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
			result.add("path", output.getAbsolutePath());
			listener.onCallback(0, "", result);
		} catch (Exception e) {
			listener.onCallback(1, String.valueOf(e.getMessage()), result);
		}
	}

	/**
	 * parseInt throws for null, empty or non-numeric text, and any such case returns the fallback.
	 * "0" or a negative number is returned as it is.
	 */
	private static int number(String text, int fallback) {
		try {
			return Integer.parseInt(text);
		} catch (Exception e) {
			return fallback;
		}
	}

	public void getFBfriendsList(Activity activity, CallbackManager callbackManager, FBGetFriendsListCallback callback) {
		// The plain list passes installed as null and the app-installed list passes true; both end
		// in the same account lookup.
		friends(null, callback);
	}

	public void getFBfriendsListWithAppInstall(Activity activity, CallbackManager callbackManager, FBGetFriendsListCallback callback) {
		friends(true, callback);
	}

	/**
	 * The Facebook friends (with the app, when installed is true), each with the friend's game
	 * account as the account service knows it.
	 */
	private void friends(Boolean installed, final FBGetFriendsListCallback callback) {
		// Friends come synchronously from the signed-in Facebook session. An empty list ends with
		// ongetListNull, and no request is sent.
		final List<JSONObject> friends = SocialGraph.friends(SocialGraph.signIn("facebook"), installed);
		if (friends.isEmpty()) {
			callback.ongetListNull();
			return;
		}
		StringBuilder ids = new StringBuilder();
		// Ids are joined with commas and no trailing comma; for example, friends 11 and 22 give
		// "11,22".
		for (JSONObject friend : friends)
			ids.append(ids.length() > 0 ? "," : "").append(friend.optString("id"));
		RequestParams params = new RequestParams();
		params.addBodyParameter("network", "facebook");
		params.addBodyParameter("ids", ids.toString());
		call(HttpMethod.POST, "user/thirdparty/accounts", params, new SsjjHaiWaiListener() {
			@Override
			public void onCallback(int code, String msg, SsjjHaiWaiParams accounts) {
				// Any failed lookup drops the whole list and calls ongetListError.
				if (code != 0) {
					callback.ongetListError();
					return;
				}
				ArrayList<FBFriend> list = new ArrayList<FBFriend>();
				for (JSONObject each : friends) {
					FBFriend friend = new FBFriend();
					friend.id = each.optString("id");
					friend.fbName = each.optString("name");
					friend.imageURL = each.optString("picture");
					// The accounts reply is keyed by friend id, with "userId:userName" text.
					// Splitting with a limit of 2 keeps any further colons in the name:
					// "42:hero:x" gives userId 42 and userName "hero:x". Friends without a game
					// account keep userId and userName unset.
					String account = accounts.get(friend.id);
					if (account != null) {
						friend.userId = account.split(":", 2)[0];
						friend.userName = account.split(":", 2)[1];
					}
					list.add(friend);
				}
				callback.ongetListSuccess(list);
			}
		});
	}

	public void inviteFBfriends(Activity activity, ArrayList<String> ids, String text, CallbackManager callbackManager, WelvarenSocialCallback callback) {
		// Signs in to Facebook and reports to the callback synchronously; a failed invite gives
		// the message "only friends can be invited".
		if (SocialGraph.invite(SocialGraph.signIn("facebook"), ids))
			callback.onSuccess();
		else
			callback.onFail("only friends can be invited");
	}

	/**
	 * The Facebook user (the signed-in one when userId is null): code 0 with "userInfo", a JSON of
	 * id, name and picture.
	 */
	public void getFBUserInfo(Activity activity, String userId, CallbackManager callbackManager, SsjjHaiWaiListener listener) {
		// A given userId is looked up directly without signing in; only a null userId uses the
		// signed-in user.
		JSONObject user = userId == null ? SocialGraph.user(SocialGraph.signIn("facebook")) : SocialGraph.userById(userId);
		SsjjHaiWaiParams data = new SsjjHaiWaiParams();
		if (user == null) {
			listener.onCallback(1, "no such user", data);
			return;
		}
		// The whole user object travels as JSON text under userInfo.
		data.add("userInfo", user.toString());
		listener.onCallback(0, "", data);
	}

	/**
	 * Opens the page's like page.
	 */
	public void fbLike(Activity activity, String pageId, String likeUrl) {
		// Hands likeUrl to whichever app handles ACTION_VIEW, with pageId as the "page_id" extra;
		// nothing reports back.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(likeUrl)).putExtra("page_id", pageId));
	}

	public void showShareDialog(Activity activity, FBShareDoc shareDoc, FBLikeDoc likeDoc, CallbackManager callbackManager,
			VkJoinDoc vkJoinDoc, VKShareDoc vkShareDoc, String roleId, String serverId, SsjjHaiWaiListener listener) {
		// Share and like use the same dialog, told apart by the boolean.
		showSocialDialog(activity, true, shareDoc, likeDoc, vkJoinDoc, vkShareDoc, roleId, serverId, listener);
	}

	public void showLikeDialog(Activity activity, FBShareDoc shareDoc, FBLikeDoc likeDoc, CallbackManager callbackManager,
			VkJoinDoc vkJoinDoc, VKShareDoc vkShareDoc, String roleId, String serverId, SsjjHaiWaiListener listener) {
		showSocialDialog(activity, false, shareDoc, likeDoc, vkJoinDoc, vkShareDoc, roleId, serverId, listener);
	}

	/**
	 * The share (or like) dialog: Facebook, and VK in region "7". A share is rewarded once per
	 * role and server: code 0 with type_shared; 1 with msg "1" when already rewarded, "0" when the
	 * share failed. A like opens the page (Facebook) or joins the group (VK): code 0.
	 */
	private void showSocialDialog(final Activity activity, final boolean share, final FBShareDoc shareDoc, final FBLikeDoc likeDoc,
			final VkJoinDoc vkJoinDoc, final VKShareDoc vkShareDoc, final String roleId, final String serverId, final SsjjHaiWaiListener listener) {
		// The item index decides the network: 0 is Facebook and 1 is VK, and VK is listed only in
		// region "7".
		final String[] networks = "7".equals(mRegion) ? new String[] {"Facebook", "VK"} : new String[] {"Facebook"};
		// The title is a LocalizedStrings lookup chosen by share.
		new AlertDialog.Builder(activity).setTitle(LocalizedStrings.get(share ? "\u5206\u4eab" : "\u9ede\u8b9a"))
				.setItems(networks, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						boolean vk = which == 1;
						SsjjHaiWaiParams result = new SsjjHaiWaiParams();
						// A like answers code 0 with type_shared "vk_joined" or "fb_liked",
						// depending on the network tapped, and makes no reward request.
						if (!share) {
							if (vk)
								SocialGraph.joinGroup(SocialGraph.signIn("vk"), vkJoinDoc.groupId);
							else
								fbLike(activity, likeDoc.pageId, likeDoc.likeUrl);
							result.add("type_shared", vk ? "vk_joined" : "fb_liked");
							listener.onCallback(0, "", result);
						} else if (!SocialGraph.share(SocialGraph.signIn(vk ? "vk" : "facebook"), vk ? vkShareDoc.link : shareDoc.link)) {
							// A share first posts the doc's link through the chosen network. A
							// false result stops here with msg "0", before any reward request.
							result.add("msg", "0");
							listener.onCallback(1, "share failed", result);
						} else {
							// Only a successful share asks the server for a reward; the listener
							// is then answered asynchronously from reward.
							reward(vk ? "vk_shared" : "fb_shared", roleId, serverId, listener);
						}
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					// Dismissing the list counts as a failed share or like: code 1 with msg "0".
					public void onCancel(DialogInterface dialog) {
						SsjjHaiWaiParams result = new SsjjHaiWaiParams();
						result.add("msg", "0");
						listener.onCallback(1, "cancelled", result);
					}
				}).show();
	}

	private void reward(final String type, String roleId, String serverId, final SsjjHaiWaiListener listener) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("client_id", WelvarenSDK.mClientId);
		params.addBodyParameter("role_id", roleId);
		params.addBodyParameter("server_id", serverId);
		// type is "fb_shared" or "vk_shared". Together with role_id and server_id it lets the
		// server reward each share once per role and server.
		params.addBodyParameter("type", type);
		call(HttpMethod.POST, "share/reward", params, new SsjjHaiWaiListener() {
			@Override
			public void onCallback(int code, String msg, SsjjHaiWaiParams data) {
				// data is never null here, because call always supplies params.
				data.add("type_shared", type);
				// Example: a reply of {"code":1,"content":1} arrives as code 1 with msg "1", so
				// msg stays "1" (already rewarded). Any other failure gives "0", and success gives
				// "rewarded".
				data.add("msg", code == 0 ? "rewarded" : "1".equals(msg) ? "1" : "0");
				listener.onCallback(code, msg, data);
			}
		});
	}

	/**
	 * Joins the VK group: code 0, or 1 for an unknown group or one joined already.
	 */
	public void joinVKGroup(String groupId, SsjjHaiWaiListener listener) {
		// Runs synchronously, and the listener gets an empty params object either way.
		boolean joined = SocialGraph.joinGroup(SocialGraph.signIn("vk"), groupId);
		listener.onCallback(joined ? 0 : 1, joined ? "join success" : "join failed", new SsjjHaiWaiParams());
	}

	public void inviteToVK(String friendId, SsjjHaiWaiListener listener) {
		// The single id is wrapped in a one-element list because SocialGraph.invite takes a list
		// of ids.
		boolean invited = SocialGraph.invite(SocialGraph.signIn("vk"), java.util.Collections.singletonList(friendId));
		listener.onCallback(invited ? 0 : 1, invited ? "invite sent" : "only friends can be invited", new SsjjHaiWaiParams());
	}

	/**
	 * The VK friends with (installed true) or without the app: objects of id, name and photo.
	 */
	public List<JSONObject> getVKFriends(boolean installed) {
		// Synchronous: the list comes back directly instead of through a listener, which
		// FNSpecailRU's friend lists rely on.
		return SocialGraph.friends(SocialGraph.signIn("vk"), installed);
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
		return Ads.available;
	}

	/**
	 * Plays a rewarded video: code 0 with placementId, placementName, rewardName and rewardAmount.
	 */
	public void showRewardedVideoAd(String placementName, String position, SsjjHaiWaiListener listener) {
		// Ads.show gives null when no video played; otherwise a three-entry array read as the
		// placement id, reward name and reward amount.
		String[] reward = Ads.show(placementName);
		SsjjHaiWaiParams result = new SsjjHaiWaiParams();
		if (reward == null) {
			listener.onCallback(1, "no video", result);
			return;
		}
		// placementName echoes the argument rather than a value from Ads.
		result.add("placementId", reward[0]);
		result.add("placementName", placementName);
		result.add("rewardName", reward[1]);
		result.add("rewardAmount", reward[2]);
		listener.onCallback(0, "", result);
	}

	public void translateContent(String content, SsjjHaiWaiListener listener) {
		// Translates with the activity stored by init, so init must come first.
		Translator.getInstance().translate(mActivity, content, listener);
	}

	public void setServerId(String serverId) {
		// Needs init first, since GameInfoProvider is fetched with the stored activity.
		GameInfoProvider.getInstance(mActivity).serverId = serverId;
	}

	private void log(Context context, String eventId, String eventName, Map<String, Object> data) {
		// A null map becomes an empty string; otherwise the map is written as JSON, so {level=5}
		// gives {"level":5}.
		StatisticsReporter.report(context, eventId, eventName, data == null ? "" : new JSONObject(data).toString());
	}

	/**
	 * Each event method from here on only fixes the event id and name that log reports under.
	 */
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
		// Unlike the other log methods, data must be non-null here. A missing event_role_id stores
		// the text "null" as roleId.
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
		// uid is reported as it is, not wrapped in JSON, using the activity from init.
		StatisticsReporter.report(mActivity, "event_login_finish", "login_finish", uid);
	}

	public void setOauthData(Context context, String ext) {
		// ext goes into the report untouched, under event_oauth/oauth_data.
		StatisticsReporter.report(context, "event_oauth", "oauth_data", ext);
	}

	public void eventLog(Context context, String eventName) {
		// Custom events carry no data, so their payload is an empty string.
		log(context, "event_custom", eventName, null);
	}
}
