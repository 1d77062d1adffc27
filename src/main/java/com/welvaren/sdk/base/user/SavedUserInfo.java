package com.welvaren.sdk.base.user;

/**
 * A logged-in account as the SDK keeps it; token and oauthToken are the same login token.
 */
public class SavedUserInfo {
	public String userName;
	public String token;
	public String oauthToken;

	public SavedUserInfo(String userName, String token) {
		this.userName = userName;
		this.token = token;
		// Both fields start from the same token; reassigning one later does not change the other.
		this.oauthToken = token;
	}

	public boolean isValid() {
		// Name and token must both be non-null and non-empty.
		return userName != null && userName.length() > 0 && token != null && token.length() > 0;
	}
}
