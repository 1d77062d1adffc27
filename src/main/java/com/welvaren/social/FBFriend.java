package com.welvaren.social;

/**
 * A Facebook friend; userId and userName are the friend's game account, when there is one.
 */
public class FBFriend {
	public String id;
	public String fbName;
	public String imageURL;
	/**
	 * Both may be absent when the friend has no game account.
	 */
	public String userId;
	public String userName;
}
