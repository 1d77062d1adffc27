package com.lanvelor.fnsdk.google;

import android.app.Activity;

import com.welvaren.net.SsjjHaiWaiListener;

/**
 * Stand-in for the Google Play Games wrapper.
 */
public class GoogleGameService {
	private static final GoogleGameService sInstance = new GoogleGameService();

	public static GoogleGameService getInstance() {
		return sInstance;
	}

	public void connect(Activity activity, SsjjHaiWaiListener listener) {
	}

	public boolean isConnected() {
		return false;
	}

	public void disconnect() {
	}

	public void unLockAchievement(Activity activity, String achievementId) {
	}

	public void submitLeaderboardScore(Activity activity, String leaderboardId, long score) {
	}

	public void showLeaderboards(Activity activity) {
	}

	public void showAchievements(Activity activity) {
	}
}
