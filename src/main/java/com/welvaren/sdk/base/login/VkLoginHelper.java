package com.welvaren.sdk.base.login;

import android.app.Activity;

import standin.SocialGraph;

/**
 * VK sign-in for the login dialog; loginState says which flow the result belongs to.
 */
public class VkLoginHelper {
	public static int loginState;
	private static final VkLoginHelper sInstance = new VkLoginHelper();

	public static VkLoginHelper getInstance() {
		return sInstance;
	}

	public void login(Activity activity) {
		// The result goes to the account service as action 12, with "vk" as the network.
		LoginManager.getInstance().thirdPartyLogin("vk", SocialGraph.signIn("vk"));
	}
}
