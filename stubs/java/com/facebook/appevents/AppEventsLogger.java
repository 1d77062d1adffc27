package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Facebook's app-event logger: each event is written to the log.
 */
public class AppEventsLogger {
	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logEvent(String eventName) {
		// Only written to the local log; Facebook's logger sends events to its servers.
		Log.i("AppEventsLogger", eventName);
	}
}
