package com.vk.sdk;

import standin.SocialGraph;

/**
 * Stand-in for the VK SDK's session (see standin.SocialGraph).
 */
public class VKSdk {
	public static void logout() {
		SocialGraph.signOut("vk");
	}
}
