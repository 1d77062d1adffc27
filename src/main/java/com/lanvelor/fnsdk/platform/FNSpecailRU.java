/*
 * Forwards the FN SDK's VK requests to the Welvaren singleton, reading the ids from the FN params.
 * For the join and invite calls, answer turns Welvaren's result codes into FN codes. The two
 * friend lists come synchronously from Welvaren.getVKFriends and are repackaged before the
 * listener is called.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.net.Welvaren;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The VK calls of the Russian region: code 1 on success, 0 on failure, with the SDK's message.
 */
public class FNSpecailRU {
	public static void joinVKGroup(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		Welvaren.getInstance().joinVKGroup(params.get("hw_param_vk_group_id"), answer(listener));
	}

	public static void inviteToVK(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		Welvaren.getInstance().inviteToVK(params.get("hw_param_vk_friend_id"), answer(listener));
	}

	public static void getVKFriendWithUninstall(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		friends(false, listener);
	}

	public static void getVKFriendWithInstall(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		friends(true, listener);
	}

	private static SsjjHaiWaiListener answer(final SsjjFNListener listener) {
		return new SsjjHaiWaiListener() {
			@Override
			public void onCallback(int code, String msg, SsjjHaiWaiParams data) {
				// Welvaren's 0 becomes 1 and any other code becomes 0. The message passes through
				// unchanged, and the params are always a new empty object.
				if (null != listener)
					listener.onCallback(code == 0 ? 1 : 0, msg, new SsjjFNParams());
			}
		};
	}

	/**
	 * The friends under "hw_param_friendlist", each with hw_param_vk_user_id, _name and _photo.
	 */
	private static void friends(boolean installed, SsjjFNListener listener) {
		// Without a listener the friend list is not fetched at all.
		if (null == listener)
			return;
		ArrayList<SsjjFNParams> friendList = new ArrayList<SsjjFNParams>();
		for (JSONObject friend : Welvaren.getInstance().getVKFriends(installed)) {
			SsjjFNParams user = new SsjjFNParams();
			user.put("hw_param_vk_user_id", friend.optString("id"));
			user.put("hw_param_vk_user_name", friend.optString("name"));
			// optString yields "" for a field the friend lacks, so every entry carries all three
			// keys.
			user.put("hw_param_vk_user_photo", friend.optString("picture"));
			friendList.add(user);
		}
		SsjjFNParams retData = new SsjjFNParams();
		retData.putObj("hw_param_friendlist", friendList);
		// Always code 1 with an empty message, even when the list is empty.
		listener.onCallback(1, "", retData);
	}
}
