package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's UnityPlayer: UnitySendMessage prints one line per call and keeps
 * the calls for the host and the tests to read.
 */
public class UnityPlayer {
	public static final List<String[]> messages = new ArrayList<String[]>();

	public static void UnitySendMessage(String gameObject, String method, String text) {
		// The call is only recorded; Unity delivers it to the named game object's method.
		synchronized (messages) {
			messages.add(new String[] {gameObject, method, text});
		}
		System.out.println("UnitySendMessage " + gameObject + " " + method + " " + text);
	}
}
