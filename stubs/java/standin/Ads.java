package standin;

/**
 * Stand-in for the rewarded-video ad network: whether a video is ready, and the reward a watched
 * video gives, are settings of the stand-in.
 */
public class Ads {
	public static boolean available = true;
	private static String rewardName = "gold";
	private static int rewardAmount = 10;

	/** Plays a video of the placement: the reward, or null when none was ready. */
	public static String[] show(String placementName) {
		if (!available)
			return null;
		return new String[] {"placement_" + Math.abs(String.valueOf(placementName).hashCode() % 1000), rewardName, String.valueOf(rewardAmount)};
	}
}
