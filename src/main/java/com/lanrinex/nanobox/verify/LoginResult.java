/*
 * Parses the verify service's JSON answer once, in the constructor, into read-only fields.
 * NaNoUser builds it on a pool thread and delivers it to onAuthResult.
 */
package com.lanrinex.nanobox.verify;

import org.json.JSONObject;

/**
 * The verified login: what the NaNo verify service answered.
 */
public class LoginResult {
	private boolean success;
	private String userId;
	private String username;
	private String nickname;
	private String loginSign;
	private String raw_data;
	private int age;
	private String realName;
	private String idCard;

	/**
	 * Reads the verify service's answer: code 0 is a verified login, its data the user's fields.
	 */
	public LoginResult(String answer) {
		JSONObject json;
		try {
			json = new JSONObject(answer);
		} catch (Exception e) {
			// Text that fails to parse becomes an empty object. success is then false and every
			// field keeps its default.
			json = new JSONObject();
		}
		JSONObject data = json.optJSONObject("data");
		// Example: {"code":0,"data":{...}} is a success. Any other code, or a missing code (read
		// as -1), is not, but a data object still fills the fields below.
		success = json.optInt("code", -1) == 0 && data != null;
		if (data == null)
			return;
		userId = data.optString("userId");
		username = data.optString("username");
		nickname = data.optString("nickname");
		loginSign = data.optString("loginSign");
		// The whole answer is kept only when a data object was present.
		raw_data = answer;
		age = data.optInt("age");
		realName = data.optString("realName");
		idCard = data.optString("idCard");
	}

	public boolean isSuccess() {
		return success;
	}

	public String getUserId() {
		return userId;
	}

	public String getUsername() {
		return username;
	}

	public String getNickname() {
		return nickname;
	}

	public String getLoginSign() {
		return loginSign;
	}

	public String getRaw_data() {
		return raw_data;
	}

	public int getAge() {
		return age;
	}

	public String getRealName() {
		return realName;
	}

	public String getIdCard() {
		return idCard;
	}
}
