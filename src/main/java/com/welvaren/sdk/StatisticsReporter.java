/*
 * Gathers the event fields, the client id and the current role and server ids on the calling
 * thread. It then posts them form-encoded to the statistics endpoint on a pool thread, so the
 * caller never waits for the network.
 */
package com.welvaren.sdk;

import android.content.Context;
import android.os.AsyncTask;

import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.base.config.GameInfoProvider;
import com.welvaren.sdk.log.SdkLogger;

/**
 * Sends one event to the publisher's statistics service, in the background.
 */
public class StatisticsReporter {
	public static void report(final Context context, String eventId, String eventName, String ext) {
		final WelvarenParameters parameters = new WelvarenParameters();
		parameters.add("client_id", WelvarenSDK.mClientId);
		parameters.add("event_id", eventId);
		parameters.add("event_name", eventName);
		parameters.add("ext", ext);
		parameters.add("role_id", GameInfoProvider.getInstance(context).roleId);
		parameters.add("server_id", GameInfoProvider.getInstance(context).serverId);
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			public void run() {
				try {
					HttpRequestHelper.openUrl(context, ApiConfig.API_BASE_URL + "stat/report", "POST", parameters, null);
				} catch (Exception e) {
					// A failed report is only logged; it is not retried.
					SdkLogger.info("report failed: " + e.getMessage());
				}
			}
		});
	}
}
