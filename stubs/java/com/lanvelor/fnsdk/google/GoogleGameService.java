package com.lanvelor.fnsdk.google;

import android.app.Activity;
import android.app.AlertDialog;

import com.welvaren.net.SsjjHaiWaiListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.SocialGraph;

/**
 * Stand-in for the Google Play Games wrapper: connecting signs the device's Google user in (see
 * standin.SocialGraph); achievements and scores are recorded for that player and the lists show
 * what was recorded.
 */
public class GoogleGameService {
	private static final GoogleGameService sInstance = new GoogleGameService();
	private String player;
	private final List<String> achievements = new ArrayList<String>();
	private final Map<String, Long> scores = new LinkedHashMap<String, Long>();

	public static GoogleGameService getInstance() {
		return sInstance;
	}

	/** Code 0 when connected, 1 when the sign-in failed. */
	public void connect(Activity activity, SsjjHaiWaiListener listener) {
		player = SocialGraph.signIn("google");
		listener.onCallback(player == null ? 1 : 0, player == null ? "sign-in failed" : "connected", null);
	}

	public boolean isConnected() {
		return player != null;
	}

	public void disconnect() {
		SocialGraph.signOut("google");
		player = null;
	}

	/** Recorded only while connected, as are scores. */
	public void unLockAchievement(Activity activity, String achievementId) {
		if (isConnected() && !achievements.contains(achievementId))
			achievements.add(achievementId);
	}

	/** Keeps the player's best score of each leaderboard. */
	public void submitLeaderboardScore(Activity activity, String leaderboardId, long score) {
		if (!isConnected())
			return;
		Long best = scores.get(leaderboardId);
		scores.put(leaderboardId, best == null ? score : Math.max(best, score));
	}

	public void showLeaderboards(Activity activity) {
		show(activity, "Leaderboards", String.valueOf(scores));
	}

	public void showAchievements(Activity activity) {
		show(activity, "Achievements", String.valueOf(achievements));
	}

	private void show(Activity activity, String title, String text) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(isConnected() ? text : "not connected").setPositiveButton("OK", null).show();
	}
}
