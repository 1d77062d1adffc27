package com.welvaren.sdk.base.config;

import android.content.Context;

/**
 * The game's ids the SDK's pages need: the client, and the role and server in play.
 */
public class GameInfoProvider {
	private static GameInfoProvider sInstance;
	public String clientId = "";
	public String roleId = "";
	public String serverId = "";

	/**
	 * Synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized GameInfoProvider getInstance(Context context) {
		if (sInstance == null)
			sInstance = new GameInfoProvider();
		return sInstance;
	}
}
