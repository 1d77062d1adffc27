package com.facebook;

import android.content.Intent;

/**
 * Stand-in for Facebook's callback manager: it receives the activity results of Facebook's screens.
 */
public class CallbackManager {
	public static CallbackManager create() {
		return new CallbackManager();
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Always false: it handles no result, while Facebook's manager returns true for results of
		// its own requests.
		return false;
	}
}
