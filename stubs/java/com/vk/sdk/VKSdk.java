package com.vk.sdk;

/**
 * Stand-in for the VK SDK's session.
 */
public class VKSdk {
	public static void logout() {
	}
}
