package standin;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the sign-in and social services (Facebook, Google, VK, Apple), answered from the
 * social graph in stubs/social.json: the device's user of each network, users, friends, app
 * installs and groups. A sign-in token is "tok-" and the user's id.
 */
public class SocialGraph {
	private static JSONObject graph;
	private static final Set<String> signedOut = new HashSet<String>();

	static synchronized JSONObject graph() {
		if (graph == null) {
			try {
				graph = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/social.json")), StandardCharsets.UTF_8));
			} catch (Exception e) {
				throw new IllegalStateException("stubs/social.json: " + e, e);
			}
		}
		return graph;
	}

	/** Signs the device's user of the network in: its token. */
	public static synchronized String signIn(String network) {
		signedOut.remove(network);
		return "tok-" + graph().optJSONObject("device").optString(network);
	}

	public static synchronized void signOut(String network) {
		signedOut.add(network);
	}

	/** The user a token belongs to ({id, name, picture}), or null for an unknown token. */
	public static JSONObject user(String token) {
		if (token == null || !token.startsWith("tok-"))
			return null;
		String id = token.substring(4);
		JSONObject user = graph().optJSONObject("users").optJSONObject(id);
		try {
			return user == null ? null : new JSONObject().put("id", id).put("name", user.optString("name"))
					.put("picture", "https://social.example/" + id + ".png").put("installed", user.optBoolean("installed", true))
					.put("friends", user.optJSONArray("friends"));
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
