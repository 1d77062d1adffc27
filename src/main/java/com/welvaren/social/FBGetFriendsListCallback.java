package com.welvaren.social;

import java.util.ArrayList;

public interface FBGetFriendsListCallback {
	/**
	 * @param friends the FBFriend entries
	 */
	void ongetListSuccess(ArrayList friends);

	void ongetListNull();

	void ongetListError();
}
