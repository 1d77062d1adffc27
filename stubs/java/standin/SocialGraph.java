package standin;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sign-in and social services (Facebook, Google, VK, Apple), answered from the
 * social graph in stubs/social.json: the device's user of each network, users, friends, app
 * installs and groups. A sign-in token is "tok-" and the user's id.
 */
public class SocialGraph {
	private static JSONObject graph;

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
		return "tok-" + graph().optJSONObject("device").optString(network);
	}

	/** Ends the network's session; the next sign-in gives the device's user again. */
	public static synchronized void signOut(String network) {
	}

	/** The user a token belongs to ({id, name, picture}), or null for an unknown token. */
	public static JSONObject user(String token) {
		return token == null || !token.startsWith("tok-") ? null : userById(token.substring(4));
	}

	/** The user of the id ({id, name, picture}), or null for an unknown id. */
	public static JSONObject userById(String id) {
		JSONObject user = graph().optJSONObject("users").optJSONObject(id);
		try {
			return user == null ? null : new JSONObject().put("id", id).put("name", user.optString("name"))
					.put("picture", "https://social.example/" + id + ".png").put("installed", user.optBoolean("installed", true))
					.put("friends", user.optJSONArray("friends"));
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The friends of the token's user ({id, name, picture}); installed null means all of them. */
	public static List<JSONObject> friends(String token, Boolean installed) {
		List<JSONObject> friends = new ArrayList<JSONObject>();
		JSONObject user = user(token);
		for (int i = 0; user != null && user.optJSONArray("friends") != null && i < user.optJSONArray("friends").length(); i++) {
			JSONObject friend = userById(user.optJSONArray("friends").optString(i));
			if (friend != null && (installed == null || installed == friend.optBoolean("installed")))
				friends.add(friend);
		}
		return friends;
	}

	/** An invitation reaches only friends: true when every id is one. */
	public static boolean invite(String token, List<String> ids) {
		List<String> friendIds = new ArrayList<String>();
		for (JSONObject friend : friends(token, null))
			friendIds.add(friend.optString("id"));
		return !ids.isEmpty() && friendIds.containsAll(ids);
	}

	/** Joins the group: false for an unknown group or one the user is in already. */
	public static synchronized boolean joinGroup(String token, String groupId) {
		JSONObject user = user(token);
		org.json.JSONArray members = graph().optJSONObject("groups").optJSONArray(groupId);
		if (user == null || members == null || members.toString().contains("\"" + user.optString("id") + "\""))
			return false;
		members.put(user.optString("id"));
		return true;
	}

	/** Posts the link on the user's wall: false when there is no link or no such user. */
	public static boolean share(String token, String link) {
		return user(token) != null && link != null && !link.isEmpty();
	}
}
