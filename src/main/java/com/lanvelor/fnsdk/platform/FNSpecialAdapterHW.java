/*
 * Bridges a game's generic "invoke by function name" calls to an overseas platform SDK, Facebook
 * app events and Google game services. A caller checks isSurportApi against the static name list
 * filled by init, then calls invoke, which moves onto the UI thread and routes the name to one
 * private handler. Most handlers read inputs from SsjjFNParams under "hw_param_" keys, call the
 * singleton SDK with a listener, and translate its result: SDK code 0 becomes listener code 1
 * (success) and any other code becomes 0. Facebook calls share FNAdapterHW.mCallbackManager, and
 * the share and like dialogs read static fields of FNConfigHR.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSpecialAdapter;
import com.lanvelor.fnsdk.google.GoogleGameService;
import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.net.Welvaren;
import com.welvaren.net.WelvarenLanguage;
import com.welvaren.social.FBFriend;
import com.welvaren.social.FBGetFriendsListCallback;
import com.welvaren.social.FBLikeDoc;
import com.welvaren.social.FBShareDoc;
import com.welvaren.social.WelvarenSocialCallback;
import com.welvaren.social.VKShareDoc;
import com.welvaren.social.VkJoinDoc;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FNSpecialAdapterHW extends SsjjFNSpecialAdapter {
	private static final String tag = "FNSpecialAdapterHaiwai";

	/**
	 * Static, so it is shared by every adapter instance and outlives any single init call; it
	 * holds the API names this adapter reports as supported.
	 */
	private static ArrayList<String> funcNameList = new ArrayList<String>();
	
	/**
	 * Returns the ISO 4217 code of the currency for the default locale's country;
	 * Currency.getInstance throws IllegalArgumentException when that country has no supported
	 * currency entry.
	 */
	private String getPayMoneyType() {
		Currency mCurrency = Currency.getInstance( Locale.getDefault() );
		return mCurrency.getCurrencyCode();
	}
	
	/**
	 * Hands out the live list itself, so a caller that edits it changes what isSurportApi answers.
	 */
	public static ArrayList<String> getFuncNameList(){
		return funcNameList;
	}
	
	/**
	 * Answers from the list filled by init, so before init has run it returns false for every
	 * name.
	 */
	public boolean isSurportApi(String api) {
		return funcNameList.contains(api);
	}
	
	/**
	 * The parent init runs first, then the name list is filled; nothing here clears the list, so
	 * each call appends the same names again, which contains-based lookups tolerate.
	 */
	public void init(Activity activity, SsjjFNAdapter adapter) {
		super.init(activity, adapter);
		
		funcNameList.add("hw_api_openCustomerServices");
		funcNameList.add("hw_api_bindTempAccount");
		funcNameList.add("hw_api_uploadHeadImage");
		funcNameList.add("hw_api_pickImageFromCamera");
		funcNameList.add("hw_api_pickImageFromLocal");
		funcNameList.add("hw_api_getHeadImage");
		funcNameList.add("hw_api_getFBFriendList");
		funcNameList.add("hw_api_inviteFBfriends");
		funcNameList.add("hw_api_getFBUserInfo");
		funcNameList.add("hw_api_fbLike");
		funcNameList.add("hw_api_storePraiseGuide");
		funcNameList.add("hw_api_getFBfriendListWithAppInstall");
		funcNameList.add("hw_api_logAccountEvent");
		funcNameList.add("hw_api_logPaySuccess");
		funcNameList.add("hw_api_logloadStartBeforeLogin");
		funcNameList.add("hw_api_logloadFinishBeforeLogin");
		funcNameList.add("hw_api_logClickEnterLog");
		funcNameList.add("hw_api_logRoleLoginLog");
		funcNameList.add("hw_api_loginServerLog");
		funcNameList.add("hw_api_logFinishGuide");
		funcNameList.add("hw_api_logMarry");
		funcNameList.add("hw_api_logJoinGangs");
		funcNameList.add("hw_api_logSpeakWorld");
		funcNameList.add("hw_api_logEventLog");
		funcNameList.add("hw_api_googleService_connect");
		funcNameList.add("hw_api_googleService_showLeaderboards");
		funcNameList.add("hw_api_googleService_showAchievements");
		funcNameList.add("hw_api_googleService_unLockAchievement");
		funcNameList.add("hw_api_googleService_submitLeaderboardScore");
		funcNameList.add("hw_api_googleService_disconnect");
		funcNameList.add("hw_api_googleService_checkConnect");
		funcNameList.add("hw_api_fbShowShareDialog");
		funcNameList.add("hw_api_fbShowLikeDialog");
		funcNameList.add("hw_api_selectLanguage");
		funcNameList.add("hw_api_getRegionInfo");
		funcNameList.add("hw_api_isRewardedVideoAvailable");
		funcNameList.add("hw_api_showRewardedVideo");
		funcNameList.add("hw_api_translateContent");
		
		// The four VK names are advertised only when the SDK's region field is "7"; invoke itself
		// does not check the region and will still route these names if they are passed in.
		if("7".equals(Welvaren.mRegion)) {
			funcNameList.add("hw_api_joinVKGroup");
			funcNameList.add("hw_api_inviteToVK");
			funcNameList.add("hw_api_getVKFriendWithUninstall");
			funcNameList.add("hw_api_getVKFriendWithInstall");
		}

	}

	/**
	 * All four arguments are final because they are captured by the Runnable; the work runs on the
	 * UI thread, so the handlers and the SDK calls they make start there even when invoke is
	 * called from a game thread.
	 */
	public void invoke(final Activity activity, final String funcName, final SsjjFNParams params, final SsjjFNListener listener) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Names are compared one by one with equals, so an unknown name falls through
				// every branch and the listener is never called.
				if("hw_api_openCustomerServices".equals(funcName)) {
					openCustomerServices(activity, params, listener);
				} else if("hw_api_bindTempAccount".equals(funcName)) {
					bindTempAccount(activity, listener);
				} else if("hw_api_uploadHeadImage".equals(funcName)) {
					uploadHeadImage(activity, params, listener);
				} else if("hw_api_pickImageFromCamera".equals(funcName)) {
					pickImageFromCamera(activity, params, listener);
				} else if("hw_api_pickImageFromLocal".equals(funcName)) {
					pickImageFromLocal(activity, params, listener);
				} else if("hw_api_pickImageFromCrop".equals(funcName)) {
					pickImageFromCrop(activity, params, listener);
				} else if("hw_api_getHeadImage".equals(funcName)) {
					getHeadImage(activity, params, listener);
				} else if("hw_api_getFBFriendList".equals(funcName)) {
					getFBfriendsList(activity, params, listener);
				} else if("hw_api_inviteFBfriends".equals(funcName)) {
					inviteFBfriends(activity, params, listener);
				} else if("hw_api_getFBUserInfo".equals(funcName)) {
					getFBUserInfo(activity, params, listener);
				} else if("hw_api_storePraiseGuide".equals(funcName)) {
					storePraiseGuide(activity, params, listener);
				} else if("hw_api_getFBfriendListWithAppInstall".equals(funcName)) {
					getFBfriendListWithAppInstall(activity, params, listener);
				} else if("hw_api_fbLike".equals(funcName)) {
					fbLike(activity, params, listener);
				} else if("hw_api_logAccountEvent".equals(funcName)) {
					// account events are accepted but not logged
				} else if("hw_api_logPaySuccess".equals(funcName)) {
					logPaySuccess(activity, params, listener);
				} else if("hw_api_logloadStartBeforeLogin".equals(funcName)) {
					logloadStartBeforeLogin(activity, params, listener);
				} else if("hw_api_logloadFinishBeforeLogin".equals(funcName)) {
					logloadFinishBeforeLogin(activity, params, listener);
				} else if("hw_api_logClickEnterLog".equals(funcName)) {
					logClickEnterGame(activity, params, listener);
				} else if("hw_api_logRoleLoginLog".equals(funcName)) {
					logRoleLogin(activity, params, listener);
				} else if("hw_api_loginServerLog".equals(funcName)) {
					loginServerLog(activity, params, listener);
				} else if("hw_api_logFinishGuide".equals(funcName)) {
					logFinishGuide(activity, params, listener);
				} else if("hw_api_logMarry".equals(funcName)) {
					logMarry(activity, params, listener);
				} else if("hw_api_logJoinGangs".equals(funcName)) {
					logJoinGangs(activity, params, listener);
				} else if("hw_api_logSpeakWorld".equals(funcName)) {
					logSpeakWorld(activity, params, listener);
				} else if("hw_api_logEventLog".equals(funcName)) {
					logEventLog(activity, params, listener);
				} else if("hw_api_googleService_connect".equals(funcName)) {
					googleServiceConnect(activity, params, listener);
				} else if("hw_api_googleService_showLeaderboards".equals(funcName)) {
					googleServiceShowLeaderboards(activity, params, listener);
				} else if("hw_api_googleService_showAchievements".equals(funcName)) {
					googleServiceShowAchievements(activity, params, listener);
				} else if("hw_api_googleService_unLockAchievement".equals(funcName)) {
					googleServiceUnLockAchievement(activity, params, listener);
				} else if("hw_api_googleService_submitLeaderboardScore".equals(funcName)) {
					googleServiceSubmitLeaderboardScore(activity, params, listener);
				} else if("hw_api_googleService_disconnect".equals(funcName)) {
					googleServiceDisconnect(activity, params, listener);
				} else if("hw_api_googleService_checkConnect".equals(funcName)) {
					googleServiceCheckConnect(activity, params, listener);
				} else if("hw_api_selectLanguage".equals(funcName)) {
					selectLanguage(activity, params, listener);
				} else if("hw_api_getRegionInfo".equals(funcName)) {
					getRegionInfo(activity, params, listener);
				} else if("hw_api_isRewardedVideoAvailable".equals(funcName)) {
					isRewardedVideoAvailable(activity, params, listener);
				} else if("hw_api_showRewardedVideo".equals(funcName)) {
					showRewardedVideo(activity, params, listener);
				} else if("hw_api_joinVKGroup".equals(funcName)) {
					// VK calls are handled by the static helpers of FNSpecailRU rather than by
					// methods here.
					FNSpecailRU.joinVKGroup(activity, params, listener);
				} else if("hw_api_inviteToVK".equals(funcName)) {
					FNSpecailRU.inviteToVK(activity, params, listener);
				}  else if("hw_api_getVKFriendWithUninstall".equals(funcName)) {
					FNSpecailRU.getVKFriendWithUninstall(activity, params, listener);
				}  else if("hw_api_getVKFriendWithInstall".equals(funcName)) {
					FNSpecailRU.getVKFriendWithInstall(activity, params, listener);
				} else if ("hw_api_fbShowShareDialog".equals(funcName)) {
					showShareAndLike(activity, params, listener, SHARE_TYPE);
				} else if ("hw_api_fbShowLikeDialog".equalsIgnoreCase(funcName)) {
					showShareAndLike(activity, params, listener, LIKE_TYPE);
				}else if("hw_api_translateContent".equals(funcName)) {
					translateContent(activity, params, listener);
				}
			}
		});
	}
	
	/**
	 * Markers passed to showShareAndLike to choose between the share and the like dialog.
	 */
	private static final String SHARE_TYPE = "share";
	private static final String LIKE_TYPE = "like";
	
	
	/**
	 * Passes server and role ids straight through; the listener is accepted but never called, so
	 * callers get no result for this API.
	 */
	private void openCustomerServices(final Activity activity, SsjjFNParams params, final SsjjFNListener listener) {
		String serverId = params.get("hw_param_serverId");
		String roleId = params.get("hw_param_roleId");
		
		Welvaren.getInstance().openCustomerServices(activity, serverId, roleId);
	}

	/**
	 * On SDK code 0 a toast is shown and the four bind fields from the SDK result are copied to
	 * "hw_param_bind_" keys with listener code 1; any other code shows a failure toast and returns
	 * 0 with empty data.
	 */
	private void bindTempAccount(final Activity activity, final SsjjFNListener listener) {
		Welvaren.getInstance().bindTmpAccount(activity, new SsjjHaiWaiListener() {
			
			@Override
			public void onCallback(int code, String mgs, SsjjHaiWaiParams data) {
				if(code == 0) {
					String userName = data.get("username");
					String timestamp = data.get("timestamp");
					String suid = data.get("suid");
					String suidSignStr = data.get("suidSignStr");
					
					Toast.makeText(activity, "綁定成功！", Toast.LENGTH_LONG).show();
					
					if(null != listener) {
						SsjjFNParams retData = new SsjjFNParams();
						retData.put("hw_param_bind_username", userName);
						retData.put("hw_param_bind_timestamp", timestamp);
						retData.put("hw_param_bind_suid", suid);
						retData.put("hw_param_bind_suidSignStr", suidSignStr);
						
						listener.onCallback(1, "綁定成功", retData);
					}
				} else {
					Toast.makeText(activity, "綁定失敗", Toast.LENGTH_LONG).show();
					
					if(null != listener) {
						SsjjFNParams retData = new SsjjFNParams();
						listener.onCallback(0, "綁定失敗", retData);
					}
				}
			}
		});
	}
	
	/**
	 * Reads path, compression flag, optional "W*H" size and image type, then uploads and reports
	 * imageId and url under "hw_param_imageId" and "hw_param_imageUrl" on SDK code 0.
	 */
	private void uploadHeadImage(final Activity activity, SsjjFNParams params, final SsjjFNListener listener) {
		String imagePath = params.get("hw_param_imagePath");
		String tmpIsCompress = params.get("hw_param_imageIsCompress");
		boolean imageIsCompress = true;
		
		// Compression stays on unless the flag is exactly "false"; a missing value, "FALSE" or "0"
		// all keep it on.
		if("false".equals(tmpIsCompress)) {
			imageIsCompress = false;
		}
		
		String imageCustomSize = params.get("hw_param_imageCustomSize");
		String imageType = params.get("hw_param_imageType");
		
		// Left empty when no size is given or the size is malformed, and the upload still goes
		// ahead with it; only a well-formed size adds imgWidth and imgHeight.
		SsjjHaiWaiParams customSize = new SsjjHaiWaiParams();
		
		if(!TextUtils.isEmpty(imageCustomSize)) {
			if(imageCustomSize.contains("*")) {
				// The split takes a regex, so the asterisk is escaped; String.split drops trailing
				// empty pieces, so "640*" gives one piece and reaches the error toast.
				String[] size = imageCustomSize.split("\\*");
				
				// For example "640*480" yields imgWidth "640" and imgHeight "480", and "*480"
				// yields pieces "" and "480", so the width becomes "0"; "640*480*2" has three
				// pieces and is rejected.
				if(size.length == 2) {
                    customSize.add("imgWidth", TextUtils.isEmpty(size[0]) ? "0": size[0]);
                    customSize.add("imgHeight", TextUtils.isEmpty(size[1]) ? "0": size[1]);
				} else {
					Toast.makeText(activity, "自定义尺寸格式错误", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(activity, "自定义尺寸格式错误", Toast.LENGTH_LONG).show();
			}
		}
		
		Welvaren.getInstance().uploadHeadImage(imagePath, imageType, customSize, imageIsCompress, new SsjjHaiWaiListener() {
			
			@Override
			public void onCallback(int code, String msg, SsjjHaiWaiParams data) {
				
				LogUtil.i("上传结果，code: " + code + " ,msg: " + msg);
				
				if(code == 0) {
					String imageId = data.get("imageId");
					String imageUrl = data.get("url");
					LogUtil.i("上传成功，imageId: " + imageId + " ,imageUrl: " + imageUrl);
					
					if(null != listener) {
						SsjjFNParams retData = new SsjjFNParams();
						
						retData.put("hw_param_imageId", imageId);
						retData.put("hw_param_imageUrl", imageUrl);
						
						listener.onCallback(1, "", retData);
					}
				} else {
					if(null != listener) {
						SsjjFNParams retData = new SsjjFNParams();
						
						listener.onCallback(0, "" + msg, retData);
					}
				}
			}
		});
	}
	
	/**
	 * The requested output path is passed to the SDK, and the path the SDK reports back is
	 * returned under the same "hw_param_camera_outputPath" key.
	 */
	private void pickImageFromCamera(final Activity activity, SsjjFNParams params, final SsjjFNListener listener) {
		String outputPath = params.get("hw_param_camera_outputPath");
		Welvaren.getInstance().pickImageFromCamera(activity, outputPath, new ImagePathListener(listener, "hw_param_camera_outputPath"));
	}
	
	/**
	 * Returns the chosen image's path under "hw_param_local_outputPath" with code 1, or code 0
	 * with the SDK message.
	 */
	private void pickImageFromLocal(final Activity activity, SsjjFNParams params, final SsjjFNListener listener) {
		Welvaren.getInstance().pickImageFromLocal(activity, new SsjjHaiWaiListener() {
			
			@Override
			public void onCallback(int code, String msg, SsjjHaiWaiParams data) {
				LogUtil.i("选择图片结果，code: " + code + " ,msg: " + msg);
				
				if(code == 0) {
					String imagePath = data.get("path");
					
					if(null != listener) {
						SsjjFNParams retData = new SsjjFNParams();
						
						retData.put("hw_param_local_outputPath", imagePath);
						
						listener.onCallback(1, "", retData);
					}
				} else {
					if(null != listener) {
						SsjjFNParams retData = new SsjjFNParams();
						
						listener.onCallback(0, "" + msg, retData);
					}
				}
			}
		});
	}
	
	/**
	 * The four crop sizes are forwarded as strings exactly as read, so any missing one goes to the
	 * SDK as null; the cropped file's path comes back under "hw_param_crop_outputPath".
	 */
	private void pickImageFromCrop(final Activity activity, final SsjjFNParams params, final SsjjFNListener listener) {
		String imagePath = params.get("hw_param_imagePath");
		String outputPath = params.get("hw_param_crop_outputPath");
		String aspectX = params.get("hw_param_crop_aspectW");
		String aspectY = params.get("hw_param_crop_aspectH");
		String outputX = params.get("hw_param_crop_outputW");
		String outputY = params.get("hw_param_crop_outputH");
		
		SsjjHaiWaiParams cropOption = new SsjjHaiWaiParams();
		
		cropOption.add("aspectX", aspectX);
		cropOption.add("aspectY", aspectY);
		cropOption.add("outputX", outputX);
		cropOption.add("outputY", outputY);
		
		String fileType = params.get("hw_param_crop_fileType");
		Welvaren.getInstance().cropImage(imagePath, outputPath, cropOption, fileType, new ImagePathListener(listener, "hw_param_crop_outputPath"));
	}

	/**
	 * Hands an image's path on as pickImageFromLocal does: code 1 with it under the key, or 0.
	 */
	private static class ImagePathListener implements SsjjHaiWaiListener {
		private final SsjjFNListener listener;
		private final String key;

		ImagePathListener(SsjjFNListener listener, String key) {
			this.listener = listener;
			this.key = key;
		}

		@Override
		public void onCallback(int code, String msg, SsjjHaiWaiParams data) {
			if (null == listener)
				return;
			SsjjFNParams retData = new SsjjFNParams();
			if (code == 0) {
				// The result path is always read from the SDK's "path" entry and stored under the
				// key given at construction, which lets camera and crop share this listener.
				retData.put(key, data.get("path"));
				listener.onCallback(1, "", retData);
			} else {
				listener.onCallback(0, "" + msg, retData);
			}
		}
	}
	
	/**
	 * Fetches an image by id and returns the SDK's "imageData" object unchanged under
	 * "hw_param_imageData"; the SDK message is forwarded on both success and failure.
	 */
	private void getHeadImage(Activity activity, SsjjFNParams params, final SsjjFNListener listener) {
		String imageId = params.get("hw_param_imageId");
		
		Welvaren.getInstance().getHeadImage(activity, imageId, new SsjjHaiWaiListener() {
			
			@Override
			public void onCallback(final int code, final String msg, final SsjjHaiWaiParams data) {
				
				if(code == 0) {
					
					// Both outcomes are posted to the main looper, so the caller's listener runs
					// on the main thread whichever thread the SDK calls back on.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						
						@Override
						public void run() {
							
							final Object bitMapObj = data.getObj("imageData");
							
							if(null != listener) {
								SsjjFNParams retData = new SsjjFNParams();
								retData.putObj("hw_param_imageData", bitMapObj);
								
								listener.onCallback(1, msg, retData);
							}
						}
					});
					
				} else {
					
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						
						@Override
						public void run() {
							if(null != listener) {
								SsjjFNParams retData = new SsjjFNParams();
								
								listener.onCallback(0, msg, retData);
							}
						}
					});
					
				}
				
			}
		});
	}
	
	/**
	 * Converts each FBFriend into its own SsjjFNParams with five "hw_param_fb_friend_" keys and
	 * returns the whole list as an object under "hw_param_fb_friendlist".
	 */
	private void getFBfriendsList(final Activity activity, SsjjFNParams params, final SsjjFNListener listener) {
		Welvaren.getInstance().getFBfriendsList(activity, FNAdapterHW.mCallbackManager, new FBGetFriendsListCallback() {
			
			@Override
			public void ongetListSuccess(ArrayList friendsSsjjArrayList) {
				// The SDK hands over a raw ArrayList; its elements are cast to FBFriend only as
				// the loop reads them, so a foreign element throws ClassCastException there.
				ArrayList<FBFriend> list = friendsSsjjArrayList;
				
				ArrayList<SsjjFNParams> friendList = new ArrayList<SsjjFNParams>();
				LogUtil.i("friendList size is " + list.size());
				
				for (FBFriend tmpFriend : list) {
					String id = tmpFriend.id;
					String fbName = tmpFriend.fbName;
					String imageURL = tmpFriend.imageURL;
					String userId = tmpFriend.userId;
					String userName = tmpFriend.userName;
					
					LogUtil.i("id: " + id + " ,fbName: "  + fbName + " ,imageURL: " + imageURL + " ,userId: " + userId + " ,userName" + userName);
					
					SsjjFNParams user = new SsjjFNParams();
					
					user.put("hw_param_fb_friend_id", tmpFriend.id);
					user.put("hw_param_fb_friend_fbName", tmpFriend.fbName);
					user.put("hw_param_fb_friend_imageUrl", tmpFriend.imageURL);
					user.put("hw_param_fb_friend_userId", tmpFriend.userId);
					user.put("hw_param_fb_friend_userName", tmpFriend.userName);
					
					friendList.add(user);
				}
				
				if(null != listener) {
					SsjjFNParams retData = new SsjjFNParams();
					
					retData.putObj("hw_param_fb_friendlist", friendList);
					
					listener.onCallback(1, "", retData);
				}
				
			}
			
			// An empty-or-null result and an error both report code 0 with an empty message, so a
			// caller cannot tell the two apart.
			@Override
			public void ongetListNull() {
				if(null != listener) {
					SsjjFNParams retData = new SsjjFNParams();
					
					listener.onCallback(0, "", retData);
				}
			}
			
			@Override
			public void ongetListError() {
				if(null != listener) {
					SsjjFNParams retData = new SsjjFNParams();
					
					listener.onCallback(0, "", retData);
				}
			}
		});
		
	}
	
	/**
	 * Requires a non-empty ArrayList of friend ids under "hw_param_idsToInvite"; otherwise the
	 * listener gets code 0 and the SDK is never called.
	 */
	private void inviteFBfriends(final Activity activity, SsjjFNParams params, final SsjjFNListener listener) {
		ArrayList<String> idsToInvite = null;
		// The cast checks only that the object is an ArrayList; a value of another type throws
		// ClassCastException here, is caught, leaves the list null and so ends in the early
		// failure below.
		try {
			idsToInvite = (ArrayList<String>) params.getObj("hw_param_idsToInvite");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(null == idsToInvite || idsToInvite.size() == 0) {
			LogUtil.i("idsToInvite is null");
			if(null != listener) {
				listener.onCallback(0, "idsToInvite is null", new SsjjFNParams());
			}
			return;
		}
		
		LogUtil.i("idsToInvite is not null");
		
		String inviteDoc = params.get("hw_param_inviteDoc");
		
		Welvaren.getInstance().inviteFBfriends(activity, idsToInvite, inviteDoc, FNAdapterHW.mCallbackManager, new WelvarenSocialCallback() {
			@Override
			public void onSuccess() {

				if(null != listener) {
					SsjjFNParams retData = new SsjjFNParams();
					
					listener.onCallback(1, "", retData);
				}
			}
			
			@Override
			public void onFail(String msg) {
				if(null != listener) {
					SsjjFNParams retData = new SsjjFNParams();
					
					listener.onCallback(0, "" + msg, retData);
				}
			}
		});
		
	}
	
	/**
	 * Queries one Facebook user's info and returns id, picture and name; an empty id is sent to
	 * the SDK as null.
	 */
	private void getFBUserInfo(final Activity activity, SsjjFNParams params, final SsjjFNListener listener) {
		String userId = params.get("hw_param_fb_user_id");
		
			if(TextUtils.isEmpty(userId)) {
				userId = null;
			}
			
			Welvaren.getInstance().getFBUserInfo(activity, userId, FNAdapterHW.mCallbackManager, new SsjjHaiWaiListener() {
				
				@Override
				public void onCallback(int code, String msg, SsjjHaiWaiParams data) {

					if(code == 0) {
						
						try {
							// The SDK returns the user info as a JSON string; the three getString
							// calls throw JSONException when a key is absent, which is reported to
							// the listener as code 0 with an empty message.
							JSONObject object = new JSONObject(data.get("userInfo"));
							LogUtil.i("userInfo: " + object.toString());
							
							String imageUrl = object.getString("picture");
							String id = object.getString("id");
							String name = object.getString("name");
							
							if(null != listener) {
								SsjjFNParams retData = new SsjjFNParams();
								
								retData.put("hw_param_fb_user_id", id);
								// The picture and name keys use "hw_param_fn_" while the id key
								// uses "hw_param_fb_"; callers must read them under exactly these
								// names.
								retData.put("hw_param_fn_user_imageUrl", imageUrl);
								retData.put("hw_param_fn_user_name", name);
								
								listener.onCallback(1, "", retData);
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
							
							if(null != listener) {
								SsjjFNParams retData = new SsjjFNParams();
								
								listener.onCallback(0, "", retData);
							}
						}
					} else {
						if(null != listener) {
							SsjjFNParams retData = new SsjjFNParams();
							
							listener.onCallback(0, "" + msg, retData);
						}
					}
				}
			});
	}
	
	/**
	 * Opens the SDK's store rating prompt and reports code 1 on SDK code 0, else 0 with the SDK
	 * message.
	 */
	private void storePraiseGuide(final Activity activity, SsjjFNParams params, final SsjjFNListener listener) {
		Welvaren.getInstance().storePraiseGuide(activity, new SsjjHaiWaiListener() {
			
			@Override
			public void onCallback(int code, String msg, SsjjHaiWaiParams data) {
				if(code == 0) {
					if(null != listener) {
						SsjjFNParams retData = new SsjjFNParams();
						
						listener.onCallback(1, "", retData);
					}
				} else {
					if(null != listener) {
						SsjjFNParams retData = new SsjjFNParams();
						
						listener.onCallback(0, "" + msg, retData);
					}
				}
			}
		});
	}
	
	/**
	 * Same conversion and result keys as getFBfriendsList, but the list comes from the SDK's
	 * friends-with-app-installed query.
	 */
	private void getFBfriendListWithAppInstall(final Activity activity, SsjjFNParams params, final SsjjFNListener listener) {
		Welvaren.getInstance().getFBfriendsListWithAppInstall(activity, FNAdapterHW.mCallbackManager, new FBGetFriendsListCallback() {
			
			@Override
			public void ongetListSuccess(ArrayList friendsSsjjArrayList) {
				ArrayList<FBFriend> list = friendsSsjjArrayList;
				
				ArrayList<SsjjFNParams> friendList = new ArrayList<SsjjFNParams>();
				
				LogUtil.i("friendList size is " + list.size());
				
				for (FBFriend tmpFriend : list) {
					String id = tmpFriend.id;
					String fbName = tmpFriend.fbName;
					String imageURL = tmpFriend.imageURL;
					String userId = tmpFriend.userId;
					String userName = tmpFriend.userName;
					
					LogUtil.i("id: " + id + " ,fbName: "  + fbName + " ,imageURL: " + imageURL + " ,userId: " + userId + " ,userName" + userName);
					
					SsjjFNParams user = new SsjjFNParams();
					
					user.put("hw_param_fb_friend_id", tmpFriend.id);
					user.put("hw_param_fb_friend_fbName", tmpFriend.fbName);
					user.put("hw_param_fb_friend_imageUrl", tmpFriend.imageURL);
					user.put("hw_param_fb_friend_userId", tmpFriend.userId);
					user.put("hw_param_fb_friend_userName", tmpFriend.userName);
					
					friendList.add(user);
				}
				
				if(null != listener) {
					SsjjFNParams retData = new SsjjFNParams();
					
					retData.putObj("hw_param_fb_friendlist", friendList);
					
					listener.onCallback(1, "", retData);
				}
			}
			
			@Override
			public void ongetListNull() {
				if(null != listener) {
					SsjjFNParams retData = new SsjjFNParams();
					
					listener.onCallback(0, "", retData);
				}
			}
			
			@Override
			public void ongetListError() {
				if(null != listener) {
					SsjjFNParams retData = new SsjjFNParams();
					
					listener.onCallback(0, "", retData);
				}
			}
		});
	}
	
	/**
	 * Both the page id and the like url must be non-empty in HWConfig, otherwise the call only
	 * logs and returns; the listener is never called on either path.
	 */
	private void fbLike(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		if(TextUtils.isEmpty(HWConfig.fbPageId) || TextUtils.isEmpty(HWConfig.fbLikeUrl)) {
			LogUtil.i("fbLike cancel, param is empty");
			return;
		}
		Welvaren.getInstance().fbLike(activity, HWConfig.fbPageId, HWConfig.fbLikeUrl);
	}
	
	/**
	 * Builds Facebook like and share documents and VK join and share documents from FNConfigHR,
	 * adds the caller's role and server ids, and opens one SDK dialog with them.
	 */
	private void showShareAndLike(final Activity activity, SsjjFNParams params, final SsjjFNListener listener, String type) {
		LogUtil.i("调用showShareAndLike：" + type);
		
		FBLikeDoc likeDoc = new FBLikeDoc(FNConfigHR.fbPageId, FNConfigHR.fbLikeUrl);
		FBShareDoc shareDoc = new FBShareDoc();
		shareDoc.link = FNConfigHR.fbShareLink;
		shareDoc.imageUrl = FNConfigHR.fbShareImageUrl;
		
		/**vk 相关配置**/
		VkJoinDoc vkJoinDoc = new VkJoinDoc(FNConfigHR.vkJoinGroupID, FNConfigHR.vkJoinGroupLink);
		VKShareDoc vkShareDoc = new VKShareDoc(FNConfigHR.vkShareLink, FNConfigHR.vkShareTitle, FNConfigHR.vkShareImageUrl, FNConfigHR.vkShareDescription);
		
		//外部传入的roleId和serverId
		String roleId = params.get("hw_param_fb_roleId");
		String serverId = params.get("hw_param_fb_serverId");
		
		// The SDK's result params, when present, are copied under "type_shared" and "msg"; SDK
		// code 0 maps to 1 and everything else to 0.
		SsjjHaiWaiListener ssjjHaiWaiListener = new SsjjHaiWaiListener() {
			@Override
			public void onCallback(int code, String msg, SsjjHaiWaiParams ssjjHaiWaiParams) {
				if (null != listener) {
					SsjjFNParams data = new SsjjFNParams();
					if (null != ssjjHaiWaiParams) {
						data.put("type_shared", ssjjHaiWaiParams.get("type_shared"));
						data.put("msg", ssjjHaiWaiParams.get("msg"));
					}
					// When the SDK sends a params object its "msg" entry wins over the callback
					// message, even if that entry is null; the callback message is used only when
					// params are null.
					String resultMsg = null != ssjjHaiWaiParams ? ssjjHaiWaiParams.get("msg") : msg;

					if (code == 0) {
						listener.onCallback(1, resultMsg, data);
					} else {
						listener.onCallback(0, resultMsg, data);
					}
				}
			}
		};

		// Any type other than SHARE_TYPE opens the like dialog.
		if (SHARE_TYPE.equals(type)) {
			Welvaren.getInstance().showShareDialog(activity, shareDoc, likeDoc, FNAdapterHW.mCallbackManager, vkJoinDoc, vkShareDoc, roleId, serverId, ssjjHaiWaiListener);
		} else {
			Welvaren.getInstance().showLikeDialog(activity, shareDoc, likeDoc, FNAdapterHW.mCallbackManager, vkJoinDoc, vkShareDoc, roleId, serverId, ssjjHaiWaiListener);
		}
	}

	/**
	 * Logs a Facebook app event named after the login type, and only for the exact values "login"
	 * or "register"; any other value logs nothing.
	 */
	private void logLoginEvent(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		LogUtil.i("logLoginEvent");
		
		String loginType = params.get("hw_param_loginType");
		
		if("login".equals(loginType) || "register".equals(loginType)) {
			AppEventsLogger logger = AppEventsLogger.newLogger(activity);
			logger.logEvent(loginType);
		}
	}
	
	/**
	 * When params are null the amount is sent as an empty string; otherwise the raw
	 * "hw_param_log_money" value is sent, which may be null if the key is absent.
	 */
	private void logPaySuccess(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		String price = "";
		if(null != params) {
			price = params.get("hw_param_log_money");
		}
		
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("event_purchase_amount", price);
		Welvaren.getInstance().purchaseEvent(activity, data);
	}
	
	/**
	 * This and the next two log calls pass no data map and ignore params and listener; they only
	 * mark a point in the startup and entry flow.
	 */
	private void logloadStartBeforeLogin(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		LogUtil.i("logloadStartBeforeLogin");
		
		Welvaren.getInstance().loadStartBeforeLoginLog(activity, null);
	}
	
	private void logloadFinishBeforeLogin(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		LogUtil.i("logloadFinishBeforeLogin");
		
		Welvaren.getInstance().loadFinishBeforeLoginLog(activity, null);
	}
	
	private void logClickEnterGame(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		LogUtil.i("logClickEnterGame");

		Welvaren.getInstance().clickEnterLog(activity, null);
	}
	
	/**
	 * Role name and id are sent under "event_role_name" and "event_role_id"; a missing key is sent
	 * as null.
	 */
	private void logRoleLogin(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		LogUtil.i("logRoleLogin");

		String roleName = params.get("hw_param_log_roleName");
		String roleId = params.get("hw_param_log_roleId");
		
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("event_role_name", roleName);
		data.put("event_role_id", roleId);
		Welvaren.getInstance().roleLoginLog(activity, data);
	}
	
	/**
	 * The server id is stored on the SDK before the server login log is sent with the same id
	 * under "event_select_service".
	 */
	private void loginServerLog(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		String serverId = params.get("hw_param_log_serverId");
		LogUtil.i("loginServerLog: " + serverId);
		
		Welvaren.getInstance().setServerId(serverId);
		
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("event_select_service", serverId);
		Welvaren.getInstance().loginServerLog(activity, data);
	}
	
	/**
	 * Same null-params rule as logPaySuccess: null params send an empty content id.
	 */
	private void logFinishGuide(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		String contentId = "";
		if(null != params) {
			contentId = params.get("hw_param_logFinishGuide_contentId");
		}
		
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("event_finish_guide_content_id", contentId);
		Welvaren.getInstance().finishGuideEvent(activity, data);
	}
	
	/**
	 * This and the next two events send an empty map; any params passed in are ignored.
	 */
	private void logMarry(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		Map<String, Object> data = new HashMap<String, Object>();
		Welvaren.getInstance().marryEvent(activity, data);
	}
	
	private void logJoinGangs(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		Map<String, Object> data = new HashMap<String, Object>();
		Welvaren.getInstance().joinGangsEvent(activity, data);
	}
	
	private void logSpeakWorld(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		Map<String, Object> data = new HashMap<String, Object>();
		Welvaren.getInstance().speakWorld(activity, data);
	}
	
	/**
	 * Logs a custom event whose name is read from "hw_param_logEventName".
	 */
	private void logEventLog(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		String name = params.get("hw_param_logEventName");
		
		Welvaren.getInstance().eventLog(activity, name);
	}
	
	/**
	 * Connects to Google game services; SDK code 0 reports success and code 1 failure.
	 */
	private void googleServiceConnect(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		GoogleGameService.getInstance().connect(activity, new SsjjHaiWaiListener() {
			
			@Override
			public void onCallback(int code, String msg, SsjjHaiWaiParams ssjjHaiWaiParams) {
				if(code == 0) {
					SsjjFNParams retData = new SsjjFNParams();
					
					if(null != listener) {
						listener.onCallback(1, "connected success", retData);
					}
				} else if(code == 1) {
					SsjjFNParams retData = new SsjjFNParams();
					
					if(null != listener) {
						listener.onCallback(0, "connected failed", retData);
					}
				}
			}
		});
	}
	
	/**
	 * This and the next method open the Google leaderboard and achievement screens without
	 * reporting back to the listener.
	 */
	private void googleServiceShowLeaderboards(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		GoogleGameService.getInstance().showLeaderboards(activity);
	}
	

	private void googleServiceShowAchievements(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		GoogleGameService.getInstance().showAchievements(activity);
	}
	

	/**
	 * Any Exception or other Throwable from the unlock call is logged and swallowed, so the caller
	 * gets no callback either way.
	 */
	private void googleServiceUnLockAchievement(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		try {
			String achievementId = params.get("hw_param_google_achievementId");
			GoogleGameService.getInstance().unLockAchievement(activity, achievementId);
		} catch(Exception e) {
			LogUtil.e("解锁成就发生异常...");
			e.printStackTrace();
		} catch(Throwable e) {
			LogUtil.e("解锁成就发生错误...");
			e.printStackTrace();
		}
		
	}
	
	/**
	 * The score is parsed as a long; for example "250" submits 250, while a missing or non-numeric
	 * value such as "abc" makes Long.valueOf throw and the default of 1000 is submitted instead.
	 */
	private void googleServiceSubmitLeaderboardScore(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		String leaderboardId = params.get("hw_param_google_leaderboardId");
		String score = params.get("hw_param_google_score");
		
		long scoreL = 1000;
		
		try {
			scoreL = Long.valueOf(score);
		} catch (Exception e) {
			e.printStackTrace();
		}
		GoogleGameService.getInstance().submitLeaderboardScore(activity, leaderboardId, scoreL);
		
	}
	
	private void googleServiceDisconnect(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		GoogleGameService.getInstance().disconnect();
	}
	
	/**
	 * Asks the service whether it is connected right now and answers synchronously with code 1 or
	 * 0.
	 */
	private void googleServiceCheckConnect(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		boolean ret = GoogleGameService.getInstance().isConnected();
		
		if(null != listener) {
			
			if(ret) {
				LogUtil.i("已经连接");
				
				SsjjFNParams retData = new SsjjFNParams();
				listener.onCallback(1, "Connected", retData);
			} else {
				LogUtil.i("未连接");
				
				SsjjFNParams retData = new SsjjFNParams();
				listener.onCallback(0, "Not connect", retData);
			}
		}
	}
	
	/**
	 * Switches the SDK language to the "hw_param_language_type" value and reports whether the SDK
	 * accepted it.
	 */
	private void selectLanguage(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		String lang = params.get("hw_param_language_type");
		
		boolean ret = Welvaren.getInstance().selectLanguage(activity, lang);
		
		if(null != listener) {
			if(ret) {
				// The data argument is null here, so listeners must not read params from it.
				listener.onCallback(1, "Swtich success", null);
			} else {
				listener.onCallback(0, "Swtich fail", null);
			}
		}
		
	}
	
	/**
	 * Queries the SDK only when a listener is present; a null region info reports code 0 with null
	 * data, otherwise location, country and lang are returned.
	 */
	private void getRegionInfo(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		
		if(null != listener) {
			WelvarenLanguage.RegionInfo regionInfo = Welvaren.getInstance().getRegionInfo();
			
			if(null == regionInfo) {
				listener.onCallback(0, "Get Region information fail", null);
			} else {
				SsjjFNParams data = new SsjjFNParams();
				data.put("hw_param_location", regionInfo.location);
				data.put("hw_param_country", regionInfo.country);
				data.put("hw_param_lang", regionInfo.lang);
				
				listener.onCallback(1, "success", data);
			}
			
		}
		
	}
	
	/**
	 * Like getRegionInfo, nothing is asked of the SDK without a listener, and both outcomes pass
	 * null data.
	 */
	private void isRewardedVideoAvailable(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		if(null != listener) {
			
			boolean ret = Welvaren.getInstance().isRewardedVideoAdAvailable();
			
			if(ret) {
				listener.onCallback(1, "", null);
			} else {
				listener.onCallback(0, "", null);
			}
		}
		
	}
	
	/**
	 * Without a listener nothing happens at all, so no ad is shown.
	 */
	private void showRewardedVideo(final Activity activity, SsjjFNParams params, final SsjjFNListener listener) {
		
		if(null != listener) {
			
			// A user who is not logged in gets code 0 and the SDK's ad call is skipped.
			if(!Welvaren.getInstance().isLogin()) {
				listener.onCallback(0, "Please login first", null);
				
			} else {
				String placementName = params.get("hw_param_video_placementName");
				String position = params.get("hw_param_video_position");
				
				Welvaren.getInstance().showRewardedVideoAd(placementName, position, new SsjjHaiWaiListener() {
					
					@Override
					public void onCallback(int code, String msg, SsjjHaiWaiParams result) {
						
						// On success the placement id and name and the reward name and amount from
						// the SDK result are returned; on failure data is null.
						if(code == 0) {
							SsjjFNParams data = new SsjjFNParams();
							
							data.put("hw_param_video_placementId", result.get("placementId"));
							data.put("hw_param_video_placementName", result.get("placementName"));
							data.put("hw_param_video_rewardName", result.get("rewardName"));
							data.put("hw_param_video_rewardAmount", result.get("rewardAmount"));
							
							listener.onCallback(1, "Play video success", data);
						} else {
							listener.onCallback(0, "Play video fail", null);
						}
						
					}
				});
			}
		}
		
	}
	
	/**
	 * Sends the content to the SDK for translation and forwards only the status and the SDK
	 * message; the returned data is always empty.
	 */
	private void translateContent(final Activity activity, SsjjFNParams params, final SsjjFNListener listener) {
		LogUtil.i("调用加翻译接口...");
		
		String content = params.get("hw_param_translate_content");
		
		Welvaren.getInstance().translateContent(content, new SsjjHaiWaiListener() {
			
			@Override
			public void onCallback(final int code, final String msg, SsjjHaiWaiParams ssjjHaiWaiParams) {
				if(code == 0) {
					
					if(null != listener) {
						listener.onCallback(1, msg, new SsjjFNParams());
					}
				} else if(null != listener) {
					listener.onCallback(0, msg, new SsjjFNParams());
				}
			}
		});
	}
}
