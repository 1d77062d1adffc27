/*
 * Builds a scrollable test panel with one centered button per function name from
 * FNSpecialAdapterHW.getFuncNameList, and routes each click to a private helper that calls
 * SsjjFNSpecial.invoke with that name and fixed sample parameters. Each button's tag holds its
 * function name, and one shared listener reads the tag and matches it against a chain of string
 * comparisons; a name with no matching branch is logged and nothing else happens. Helpers that
 * pass a listener report the callback result through showMsg or LogUtil, and two helpers start a
 * second invoke from inside the first callback. inflate creates the listener before wiring the
 * buttons, and release drops it.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;

import java.util.ArrayList;
import java.util.Random;

/**
 * Dialog whose content is assembled in code: getResId returns 0 and inflate assigns the inherited
 * view field directly.
 */
public class FNTestDialog extends FNDialog{

	/**
	 * Vertical container holding the generated buttons, set in inflate and placed as the only
	 * child of the scroll view.
	 */
	protected LinearLayout mFuncView;
	/**
	 * Single listener shared by every button, created by initClickListener before any button is
	 * wired and set to null in release.
	 */
	private View.OnClickListener mOnClick;
	/**
	 * Log tag used by the click listener and by showMsg.
	 */
	private final String tag = "TEST";
	public FNTestDialog(Context context) {
		super(context);
	}

	@Override
	protected int getResId() {
		// No layout resource id is supplied, because inflate builds the whole view tree itself.
		return 0;
	}
	
	@Override
	protected void inflate() {
		// A ScrollView takes a single direct child, so all buttons go into one vertical
		// LinearLayout that becomes that child.
		ScrollView scrollView = new ScrollView(context);
		LinearLayout content = new LinearLayout(context);
		content.setBackgroundColor(Color.WHITE);
		content.setOrientation(LinearLayout.VERTICAL);
		// Must run before the loop, because each button receives mOnClick when it is created;
		// moving this after the loop would attach a null listener to every button.
		initClickListener();
		// Button order follows this list's order, and an empty list leaves an empty white panel.
		ArrayList<String> funcList = FNSpecialAdapterHW.getFuncNameList();
		for(String key : funcList){
			Button button = new Button(context);
			button.setText(key);
			// The text is only the visible label, while onClick reads the tag, so both carry the
			// same key.
			button.setTag(key);
			button.setOnClickListener(mOnClick);
			LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lParam.gravity = Gravity.CENTER;
			content.addView(button,lParam);
		}
		mFuncView = content;
		// MATCH_PARENT width makes the white background fill the scroll view's width, and
		// WRAP_CONTENT height lets the list grow taller than the screen so the ScrollView can
		// scroll it.
		FrameLayout.LayoutParams fParam = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		scrollView.addView(mFuncView,fParam);
		// Stores the finished tree in the inherited view field that holds the dialog's content.
		view = scrollView;
	}
	
	private void initClickListener(){
		mOnClick = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i(tag, "onClick");
				String funcName;
				// A view without a tag is ignored; every button built in inflate has one.
				if (v.getTag()!=null){
					funcName = (String)v.getTag();
					Log.i(tag, "click funcName: " + funcName);
				}
				else
					return;
				
				// Exact string match selects the helper, and some keys lead to helpers with other
				// names, such as hw_api_logAccountEvent to logLoginEvent and
				// hw_api_logClickEnterLog to logClickEnterGame.
				if ("hw_api_openCustomerServices".equals(funcName))
					openCustomerServices();
				else if ("hw_api_bindTempAccount".equals(funcName)) {
					bindTempAccount();
				} else if ("hw_api_uploadHeadImage".equals(funcName)) {
					uploadHeadImage();
				} else if ("hw_api_pickImageFromCamera".equals(funcName))
					pickImageFromCamera();
				else if ("hw_api_pickImageFromLocal".equals(funcName))
					pickImageFromLocal();
				else if ("hw_api_getHeadImage".equals(funcName)) {
					getHeadImage();
				} else if ("hw_api_getFBFriendList".equals(funcName)) {
					getFBfriendsList();
				} else if ("hw_api_inviteFBfriends".equals(funcName)) {
					inviteFBfriends();
				} else if ("hw_api_getFBUserInfo".equals(funcName)) {
					getFBUserInfo();
				} else if ("hw_api_storePraiseGuide".equals(funcName)) {
					storePraiseGuide();
				} else if ("hw_api_fbLike".equals(funcName)) {
					fbLike();
				} else if ("hw_api_logAccountEvent".equals(funcName)) {
					logLoginEvent();
				} else if ("hw_api_logPaySuccess".equals(funcName)) {
					logPaySuccess();
				} else if ("hw_api_logloadStartBeforeLogin".equals(funcName)) {
					logloadStartBeforeLogin();
				} else if ("hw_api_logloadFinishBeforeLogin".equals(funcName)) {
					logloadFinishBeforeLogin();
				} else if ("hw_api_logClickEnterLog".equals(funcName)) {
					logClickEnterGame();
				} else if ("hw_api_logRoleLoginLog".equals(funcName)) {
					logRoleLogin();
				} else if ("hw_api_loginServerLog".equals(funcName)) {
					loginServerLog();
				} else if ("hw_api_logFinishGuide".equals(funcName)) {
					logFinishGuide();
				} else if ("hw_api_logMarry".equals(funcName)) {
					logMarry();
				} else if ("hw_api_logJoinGangs".equals(funcName)) {
					logJoinGangs();
				} else if ("hw_api_googleService_connect".equals(funcName)){
					googleServiceConnect();
				} else if ("hw_api_googleService_showLeaderboards".equals(funcName)) {
					googleServiceShowLeaderboards();
				} else if ("hw_api_googleService_showAchievements".equals(funcName)) {
					googleServiceShowAchievements();
				} else if ("hw_api_googleService_unLockAchievement".equals(funcName)) {
					googleServiceUnLockAchievement();
				} else if ("hw_api_googleService_submitLeaderboardScore".equals(funcName)) {
					googleServiceSubmitLeaderboardScore();
				} else if ("hw_api_googleService_disconnect".equals(funcName)) {
					googleServiceDisconnect();
				} else if ("hw_api_googleService_checkConnect".equals(funcName)) { 
					googleServiceCheckConnect();
				} else if ("hw_api_getFBfriendListWithAppInstall".equals(funcName)){
					getFBfriendListWithAppInstall();
				} else if ("hw_api_selectLanguage".equals(funcName)) {
					selectLanguage();	
				} else if ("hw_api_getRegionInfo".equals(funcName)) {
					getRegionInfo();	
				} else if ("hw_api_isRewardedVideoAvailable".equals(funcName)) {
					isRewardedVideoAvailable();	
				} else if ("hw_api_showRewardedVideo".equals(funcName)) {
					showRewardedVideo();
				} else if ("hw_api_joinVKGroup".equals(funcName)) {
					joinVKGroup();
				} else if ("hw_api_inviteToVK".equals(funcName)) {
					inviteToVK();
				} else if ("hw_api_getVKFriendWithUninstall".equals(funcName)) {
					getVKFriendWithUninstall();
				} else if ("hw_api_getVKFriendWithInstall".equals(funcName)) {
					getVKFriendWithInstall();
				} else if ("hw_api_logEventLog".equals(funcName)) {
					logEventLog();
				} else if ("hw_api_logSpeakWorld".equals(funcName)) {
					logSpeakWorld();
				} else if ("hw_api_fbShowShareDialog".equals(funcName)) {
					fbShowShareDialog();
				} else if ("hw_api_fbShowLikeDialog".equalsIgnoreCase(funcName)) {
					fbShowLikeDialog();
				} else if ("hw_api_translateContent".equals(funcName)) {
					translateContent();
				}
			}
		};
	}
	
	@Override
	protected void release() {
		super.release();
		// Drops this dialog's reference to the shared listener after the base class has released
		// its own state.
		mOnClick = null;
	}
	@Override
	protected void onBackPressed() {
		// Back simply closes the dialog.
		dismiss();
	}
	
	//For Test
	private void openCustomerServices(){
		// Sends server and role ids with a null listener, so no result comes back to this panel.
		SsjjFNParams param = new SsjjFNParams();
		//需要记录的角色相关信息
		param.put("hw_param_serverId", "999");
		param.put("hw_param_roleId", "99990001");
		
		// Every helper casts context to Activity, so the dialog must be built with an Activity
		// context; any other Context throws ClassCastException on the first click.
		SsjjFNSpecial.getInstance().invoke((Activity)context, "hw_api_openCustomerServices", param, null);
	}
	
	private void bindTempAccount() {
		// Sends null params; on code 1 the callback reads the four hw_param_bind_ fields from data
		// and shows them in one message plus a long toast, on code 0 it shows msg, and any other
		// code produces no output.
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_bindTempAccount", null, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 1) {
					String userName = data.get("hw_param_bind_username");
					String timestamp = data.get("hw_param_bind_timestamp");
					String suid = data.get("hw_param_bind_suid");
					String suidSignStr = data.get("hw_param_bind_suidSignStr");
					showMsg("bind success, userName: " + userName + " , timestamp: " + timestamp + " , suid: " + suid
							+ " , suidSignStr: " + suidSignStr);
					Toast.makeText(context, "bind success", Toast.LENGTH_LONG).show();
				} else if (code == 0) {
					showMsg("bind failure: " + msg);
					Toast.makeText(context, "bind failure", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Two steps: first picks a local image through SsjjFNSDK with the action pickImageFromLocal,
	 * then, inside that callback, uploads the returned outputPath as a head image through
	 * SsjjFNSpecial.
	 */
	private void uploadHeadImage() {
		// 从本地选择一张图片
		SsjjFNParams params = new SsjjFNParams();
		SsjjFNSDK.getInstance().invoke((Activity) context, "pickImageFromLocal", params, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				// The upload starts only when the pick callback reports code 0; any other code
				// ends the flow silently.
				if (code == 0) {
					String path = data.get("outputPath");

					SsjjFNParams param = new SsjjFNParams();
					// All upload options travel as strings, including the compress flag and the
					// size text.
					param.put("hw_param_imagePath", path);
					param.put("hw_param_imageIsCompress", "true");
					param.put("hw_param_imageCustomSize", "600*600");
					param.put("hw_param_imageType", "1");
					SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_uploadHeadImage", param,
							new SsjjFNListener() {
								@Override
								public void onCallback(int code, String msg, SsjjFNParams data) {
									// Upload result: code 1 shows the image id and URL read from
									// data, code 0 shows msg, and other codes show nothing.
									if (code == 1) {
										String imageId = data.get("hw_param_imageId");
										String imageUrl = data.get("hw_param_imageUrl");
										showMsg("upload success，imageId: " + imageId + " , imageUrl: " + imageUrl);
										Toast.makeText(context, "upload success", Toast.LENGTH_LONG).show();
									} else if (code == 0) {
										showMsg("upload failure: " + msg);
										Toast.makeText(context, "upload failure", Toast.LENGTH_LONG).show();
									}
								}
							});
				}
			}
		});
	}

	/**
	 * Requests the image stored under id "999" and reports success on code 1 or msg on code 0.
	 */
	private void getHeadImage() {
		SsjjFNParams param = new SsjjFNParams();
		param.put("hw_param_imageId", "999");
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_getHeadImage", param, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 1) {
					showMsg("getHeadImage success");
					data.getObj("hw_param_imageData");
				}else if (code == 0) {
					showMsg("getHeadImage failure: " + msg);
				}
			}
		});
	}

	private void getFBfriendsList() {
		// On code 1, data holds an ArrayList of SsjjFNParams under hw_param_fb_friendlist; each
		// entry's five fields go into one message, so three friends produce three messages
		// followed by the success message.
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_getFBFriendList", null, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 1) {
					ArrayList<SsjjFNParams> friendIdList = (ArrayList<SsjjFNParams>) data.getObj("hw_param_fb_friendlist");
					// 游戏接入方自行处理实现
					for (SsjjFNParams friend : friendIdList) {
						String id = friend.get("hw_param_fb_friend_id");
						String fbName = friend.get("hw_param_fb_friend_fbName");
						String imageURL = friend.get("hw_param_fb_friend_imageUrl");
						String userId = friend.get("hw_param_fb_friend_userId");
						String userName = friend.get("hw_param_fb_friend_userName");
						showMsg("id: " + id + " ,fbName: " + fbName + " ,imageURL: " + imageURL + " ,userId: " + userId + " ,userName" + userName);
					}
					showMsg("getFriendList success");
				} else if (code == 0) {
					showMsg("getFriendList failure: " + msg);
					Toast.makeText(context, "getFriendList failure", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	private void inviteFBfriends() {
		
		// The id list is passed as an object under hw_param_idsToInvite, together with the
		// invitation text as a plain string.
		ArrayList<String> inviteIdList = new ArrayList<String>();
		inviteIdList.add("");
		SsjjFNParams param = new SsjjFNParams();
		param.putObj("hw_param_idsToInvite", inviteIdList);
		param.put("hw_param_inviteDoc", "你好啊，测试FB邀请好友。");
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_inviteFBfriends", param, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 1) {
					showMsg("invite fbfriend success");
				} else if (code == 0) {
					showMsg("invite fbfriend failure: " + msg);
					Toast.makeText(context, "invite failure", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	private void getFBUserInfo() {
		SsjjFNParams param = new SsjjFNParams();
		// On code 1 the callback reads id, image URL and name from data and shows each one in its
		// own message after the success message.
		param.put("hw_param_fb_user_id", "");
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_getFBUserInfo", param, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 1) {
					String id = data.get("hw_param_fb_user_id");
					String imageUrl = data.get("hw_param_fn_user_imageUrl");
					String name = data.get("hw_param_fn_user_name");
					showMsg("getUserInfo success");
					showMsg("id: " + id);
					showMsg("imageUrl: " + imageUrl);
					showMsg("name: " + name);
				} else if (code == 0) {
					showMsg("getUserInfo failure: " + msg);
					Toast.makeText(context, "getUserInfo failure", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	private void storePraiseGuide() {
		// Sends null params and reports only success, or failure with msg; codes other than 1 and
		// 0 are ignored.
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_storePraiseGuide", null, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 1){
					showMsg("success");
				} else if (code == 0) {
					showMsg("failure: " + msg);
				}
			}
		});
	}

	private void getFBfriendListWithAppInstall() {
		// Same result handling and list key as getFBfriendsList, only the action name differs.
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_getFBfriendListWithAppInstall", null, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 1) {
					ArrayList<SsjjFNParams> friendIdList = (ArrayList<SsjjFNParams>) data.getObj("hw_param_fb_friendlist");
					// 游戏接入方自行处理实现
					for (SsjjFNParams friend : friendIdList) {
						String id = friend.get("hw_param_fb_friend_id");
						String fbName = friend.get("hw_param_fb_friend_fbName");
						String imageURL = friend.get("hw_param_fb_friend_imageUrl");
						String userId = friend.get("hw_param_fb_friend_userId");
						String userName = friend.get("hw_param_fb_friend_userName");
						showMsg("id: " + id + " ,fbName: " + fbName + " ,imageURL: " + imageURL + " ,userId: " + userId + " ,userName" + userName);
					}
					showMsg("getFriendList success");
				} else if (code == 0) {
					showMsg("getFriendList failure: " + msg);
					Toast.makeText(context, "getFriendList failure", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Passes an empty params object rather than null, with no listener.
	 */
	private void fbLike() {
		SsjjFNParams param = new SsjjFNParams();
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_fbLike", param, null);
	}

	private void logLoginEvent(){
		// Reached from the hw_api_logAccountEvent button and sends the hw_param_loginType value
		// with no listener.
		SsjjFNParams param = new SsjjFNParams();
		param.put("hw_param_loginType", "login"); //login|register
		param.put("hw_param_loginType", "register");
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_logAccountEvent", param, null);
	}
	
	private void logPaySuccess(){
		SsjjFNParams param = new SsjjFNParams();
		// The paid amount is sent as the string "10", not as a number.
		param.put("hw_param_log_money", "10");
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_logPaySuccess", param, null);
	}
	
	private void logloadStartBeforeLogin(){
		// Log calls such as this and the next two send no params and no listener; the action name
		// alone identifies the event.
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_logloadStartBeforeLogin", null, null);
	}
	
	private void logloadFinishBeforeLogin(){
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_logloadFinishBeforeLogin", null, null);
	}
	
	private void logClickEnterGame(){
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_logClickEnterLog", null, null);
	}
	
	private void logRoleLogin(){
		SsjjFNParams param = new SsjjFNParams();
		// Role name and role id travel as separate string keys.
		param.put("hw_param_log_roleName", "全能战士");
		param.put("hw_param_log_roleId", "12345");
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_logRoleLoginLog", param, null);
	}
	
	private void loginServerLog(){
		SsjjFNParams param = new SsjjFNParams();
		// The server id is passed as a string.
		param.put("hw_param_log_serverId", "11");
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_loginServerLog", param, null);
	}
	
	private void logFinishGuide(){
		SsjjFNParams params = new SsjjFNParams();
		// Sends a content id for the finished guide, with no listener.
		params.put("hw_param_logFinishGuide_contentId", "xxxx");
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_logFinishGuide", params, null);
	}
	
	private void logMarry(){
		// Sends no params and no listener.
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_logMarry", null, null);
	}
	
	private void logJoinGangs(){
		// Sends no params and no listener.
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_logJoinGangs", null, null);
	}

	private void logSpeakWorld() {
		// Sends no params and no listener.
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_logSpeakWorld", null, null);
	}

	private void logEventLog() {
		SsjjFNParams params = new SsjjFNParams();
		// The event is identified only by its free-text name string.
		params.put("hw_param_logEventName", "战力到达100w");
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_logEventLog", params, null);
	}

	private void googleServiceConnect(){
		// Every code other than 1 counts as failure here, unlike helpers that react only to code
		// 0.
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_googleService_connect", null, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 1) {
					showMsg("connect success");
					Toast.makeText(context, "connect success", Toast.LENGTH_LONG).show();
				} else {
					showMsg("connect failure");
					Toast.makeText(context, "connect failure", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	private void googleServiceShowLeaderboards() {
		// Opens the leaderboard view with no params and no listener.
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_googleService_showLeaderboards", null, null);
	}

	private void googleServiceShowAchievements() {
		// Opens the achievements view with no params and no listener.
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_googleService_showAchievements", null, null);
	}


	private void googleServiceUnLockAchievement(){
		SsjjFNParams param = new SsjjFNParams();
		// 此处信息仅供测试，请使用自己游戏信息
		param.put("hw_param_google_achievementId", "123456");
		// Unlocks by achievement id only; no callback confirms the unlock.
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_googleService_unLockAchievement", param, null);
	}

	private void googleServiceSubmitLeaderboardScore(){
		SsjjFNParams param = new SsjjFNParams();
		// 此处信息仅供测试，请使用自己游戏信息
		param.put("hw_param_google_leaderboardId", "123456");
		// Both the leaderboard id and the score are passed as strings.
		param.put("hw_param_google_score", "123456");
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_googleService_submitLeaderboardScore", param, null);
	}

	private void googleServiceDisconnect(){
		// Disconnects with no params and no listener; googleServiceCheckConnect can confirm the
		// new state afterwards.
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_googleService_disconnect", null, null);
	}

	private void googleServiceCheckConnect(){
		// Code 1 means connected; every other code is shown as not connected.
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_googleService_checkConnect", null, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 1) {
					showMsg("Connected");
				} else {
					showMsg("Not connect");
				}
			}
		});
	}

	private void selectLanguage(){
		// The bound 4 in nextInt must match this array's length; adding a language code without
		// raising it leaves the new entry unreachable.
		String[] langs = {"cn", "en", "hk", "ru"};
		// A new Random is seeded with the current time on each click, so the choice is index 0 to
		// 3 at random, and two clicks in the same millisecond pick the same code.
		String lang = langs[new Random(System.currentTimeMillis()).nextInt(4)];
		SsjjFNParams param = new SsjjFNParams();
		param.put("hw_param_language_type", lang);
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_selectLanguage", param, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 1) {
					showMsg("Swtich lang success");
				} else {
					showMsg("Swtich lang fail");
				}
			}
		});
	}

	private void getRegionInfo(){
		// On code 1 the whole data object is shown as JSON, then location, country and language
		// are read by key.
		SsjjFNSpecial.getInstance().invoke((Activity)context, "hw_api_getRegionInfo", null, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 1) {
					showMsg("Get region info success: " + data.toJson());
					String location = data.get("hw_param_location");
					String country = data.get("hw_param_country");
					String lang = data.get("hw_param_lang");
				} else {
					showMsg("Get region info fail");
				}
			}
		});
	}

	private void isRewardedVideoAvailable(){
		// Code 1 means a video is ready; any other code is shown as not ready.
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_isRewardedVideoAvailable", null, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 1) {
					showMsg("Is realdy");
				} else {
					showMsg("is not realdy");
				}
			}
		});
	}

	private void showRewardedVideo(){
		SsjjFNParams params = new SsjjFNParams();
		// Placement and position names are sent with the show request, and the callback prints the
		// returned data as JSON on code 1.
		params.put("hw_param_video_placementName", "DefaultRewardedVideo");
		params.put("hw_param_video_position", "DefaultPosition");
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_showRewardedVideo", params, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 1) {
					showMsg("Show video success: " + data.toJson());
				} else {
					showMsg("Show video fail");
				}
			}
		});
	}

	private void joinVKGroup() {
		SsjjFNParams params = new SsjjFNParams();
		// Sends the group id together with a link, both as strings.
		params.put("hw_param_vk_group_id", "131673976");
		params.put("hw_param_vk_group_link", "https://vk.example/group");
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_joinVKGroup", params, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 1) {
					// Both branches show msg, so only its text tells success from failure.
					showMsg(msg);
				} else {
					showMsg(msg);
				}
			}
		});
	}

	private void inviteToVK(){
		SsjjFNParams params = new SsjjFNParams();
		// Invites one friend by id and prefixes msg with the outcome in the shown message.
		params.put("hw_param_vk_friend_id", "111111345");
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_inviteToVK", params, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 1) {
					showMsg("invite succ: " + msg);
				} else {
					showMsg("invite fail: " + msg);
				}
			}
		});
	}

	private void getVKFriendWithUninstall() {
		// On code 1, data holds an ArrayList of SsjjFNParams under hw_param_friendlist; each
		// friend is shown through toString before its id, name and photo fields are read.
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_getVKFriendWithUninstall", null, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 1) {
					ArrayList<SsjjFNParams> friendList = (ArrayList<SsjjFNParams>) data.getObj("hw_param_friendlist");
					for(SsjjFNParams friend : friendList) {
						showMsg(friend.toString());
						String uid = friend.get("hw_param_vk_user_id");
						String userName = friend.get("hw_param_vk_user_name");
						String photoUrl = friend.get("hw_param_vk_user_photo");
					}
				} else {
					showMsg(msg);
				}
			}
		});

	}

	private void getVKFriendWithInstall() {
		// Same list key and per-friend handling as getVKFriendWithUninstall, only the action name
		// differs.
		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_getVKFriendWithInstall", null, new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if(code == 1) {
					ArrayList<SsjjFNParams> friendList = (ArrayList<SsjjFNParams>) data.getObj("hw_param_friendlist");
					for(SsjjFNParams friend : friendList) {
						showMsg(friend.toString());
						String uid = friend.get("hw_param_vk_user_id");
						String userName = friend.get("hw_param_vk_user_name");
						String photoUrl = friend.get("hw_param_vk_user_photo");
					}
				} else {
					showMsg(msg);
				}
			}
		});
	}

	/**
	 * Shared reporting path for most callbacks: writes to the log under tag and shows a short
	 * toast.
	 */
	private void showMsg(String str) {
		Log.i(tag, str);
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
	}

	// fb显示分享，带回调
	private void fbShowShareDialog() {
		// Sends role and server ids; on code 1 type_shared picks the platform message and the
		// reward message follows for any type, while on code 0 the data value under "msg" chooses
		// between the already-rewarded text ("1") and the failure text ("0").
		SsjjFNParams params = new SsjjFNParams();
		// 角色信息
		params.put("hw_param_fb_roleId", "131673976");
		params.put("hw_param_fb_serverId", "998");

		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_fbShowShareDialog", params,
				new SsjjFNListener() {
					@Override
					public void onCallback(int code, String msg, SsjjFNParams data) {
						if (code == 1) {
							String type = data.get("type_shared");
							if ("fb_shared".equals(type)) {
								showMsg("FB分享成功");
							} else if ("vk_shared".equals(type)) {
								showMsg("VK分享成功");
							}
							// 下发奖励
							showMsg("下发奖励");
						} else if (code == 0) {
							String failMSg = data.get("msg");
							if ("1".equals(failMSg)) {
								showMsg("分享成功，但已领取奖励");
							} else if ("0".equals(failMSg)) {
								showMsg("分享失败");
							}
						}
					}
				});
	}

	// fb显示点赞，，带回调
	private void fbShowLikeDialog() {
		// Same result handling as fbShowShareDialog, sending server id "999" instead of "998".
		SsjjFNParams params = new SsjjFNParams();
		// 角色信息
		params.put("hw_param_fb_roleId", "131673976");
		params.put("hw_param_fb_serverId", "999");

		SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_fbShowLikeDialog", params,
				new SsjjFNListener() {
					@Override
					public void onCallback(int code, String msgCode, SsjjFNParams data) {
						if (code == 1) {
							String type = data.get("type_shared");
							if ("fb_shared".equals(type)) {
								showMsg("FB分享成功");
							} else if ("vk_shared".equals(type)) {
								showMsg("VK分享成功");
							}
							// 下发奖励
							showMsg("下发奖励");
						} else if (code == 0) {
							String failMSg = data.get("msg");
							if ("1".equals(failMSg)) {
								showMsg("分享成功，但已领取奖励");
							} else if ("0".equals(failMSg)) {
								showMsg("分享失败");
							}
						}
					}
				});
	}

	private void translateContent() {
		SsjjFNParams params = new SsjjFNParams();
		// On code 1 the result text arrives in msg and is shown directly as a toast; other codes
		// show a fixed failure toast.
		params.put("hw_param_translate_content", "how are you?");
		SsjjFNSpecial.getInstance().invoke((Activity)context, "hw_api_translateContent", params
		, new SsjjFNListener(){
			@Override
			public void onCallback(int resultCode, String msg, SsjjFNParams ssjjFNParams) {
				if(resultCode == 1) {
					Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "翻译失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void pickImageFromCamera(){
		SsjjFNParams param = new SsjjFNParams();
		// The output path is "/" + DIRECTORY_PICTURES + "/picture.jpg", that is
		// "/Pictures/picture.jpg", with no external storage directory in front, unlike the crop
		// path in pickImageFromLocal.
		param.put("hw_param_camera_outputPath", "/"+Environment.DIRECTORY_PICTURES+"/picture.jpg");
		SsjjFNSpecial.getInstance().invoke((Activity) context,
				"hw_api_pickImageFromCamera", param,
				new SsjjFNListener() {
					@Override
					public void onCallback(int code, String msg, SsjjFNParams data) {
						if (code == 1) {
							// Results here go through LogUtil, and only success also shows a
							// toast; failure is logged with msg only.
							LogUtil.i("pickImageFromCamera success");
							String imagePath = data.get("hw_param_camera_outputPath");
							LogUtil.i("image path = "+imagePath);
							Toast.makeText(context, "take photo success, pimage path = "+imagePath, Toast.LENGTH_LONG).show();
						} else if(code == 0){
							LogUtil.i("pickImageFromCamera failure: " + msg);
						}
					}
				});
	}

	/**
	 * Two steps: picks a local image, then, inside the success callback, sends that path to
	 * hw_api_pickImageFromCrop with a 1:1 aspect and a fixed crop output path.
	 */
	private void pickImageFromLocal(){
		SsjjFNParams param = new SsjjFNParams();
		SsjjFNSpecial.getInstance().invoke((Activity) context,
				"hw_api_pickImageFromLocal", param,
				new SsjjFNListener() {
					@Override
					public void onCallback(int code, String msg, SsjjFNParams data) {
						if (code == 1) {
							LogUtil.i("pickImageFromLocal success");
							String imagePath = data.get("hw_param_local_outputPath");
							LogUtil.i("local image path = "+imagePath);
							Toast.makeText(context, "pick local image success,image path = "+imagePath, Toast.LENGTH_LONG).show();
							SsjjFNParams cropParam = new SsjjFNParams();
							cropParam.put("hw_param_imagePath", imagePath);
							// The crop file path is the external storage directory followed by
							// "/Pictures/picture_crop.jpg", so each crop writes to the same file
							// name.
							cropParam.put("hw_param_crop_outputPath", Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_PICTURES+"/picture_crop.jpg");// 截图
							// 宽(x)高(y)比
							cropParam.put("hw_param_crop_aspectW", "1");
							cropParam.put("hw_param_crop_aspectH", "1");
							SsjjFNSpecial.getInstance().invoke((Activity) context, "hw_api_pickImageFromCrop",cropParam, new SsjjFNListener() {
								@Override
								public void onCallback(int code, String msg, SsjjFNParams data) {
									if (code == 1) {
										LogUtil.i("pickImageFromCrop success");
										// The crop callback reads the final path back from the
										// same hw_param_crop_outputPath key that was sent.
										String imagePath = data.get("hw_param_crop_outputPath");
										LogUtil.i("crop image path = "+imagePath);
										Toast.makeText(context, "crop image success, image path = "+imagePath, Toast.LENGTH_LONG).show();
									} else if(code == 0){
										LogUtil.i("pickImageFromCrop failure: " + msg);
									}
								}
							});
						} else if(code == 0){
							// A failed pick is only logged, and no crop is attempted.
							LogUtil.i("pickImageFromLocal failure: " + msg);
						}
					}
				});
	}
}
