/*
 * Tracks every login callback still waiting for an answer in one shared static list. Each callback
 * adds itself when constructed and removes itself in onSuccess or onFailure, so a subclass that
 * overrides either without calling super stays listed until cancelAll.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.log.SdkLogger;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.callback.RequestCallBack;
import com.welvaren.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A login dialog request callback; cancelAll marks every open one cancelled, so a late answer
 * leaves the dialog alone.
 */
public abstract class LoginRequestCallBack extends RequestCallBack {
	/**
	 * Guarded by its own monitor, because constructors, answers and cancelAll may run on different
	 * threads.
	 */
	private static final List<LoginRequestCallBack> open = new ArrayList<LoginRequestCallBack>();
	private boolean cancelled;

	public LoginRequestCallBack() {
		synchronized (open) {
			open.add(this);
		}
	}

	public boolean hasCancel() {
		return cancelled;
	}

	/**
	 * After this, the cancelled callbacks are no longer listed, so a later close on them removes
	 * nothing.
	 */
	public static void cancelAll() {
		synchronized (open) {
			for (LoginRequestCallBack callBack : open)
				callBack.cancelled = true;
			open.clear();
		}
	}

	@Override
	public void onSuccess(ResponseInfo response) {
		close();
	}

	@Override
	public void onFailure(HttpException error, String message) {
		close();
	}

	/**
	 * Removing a callback that is not listed, as after cancelAll, does nothing.
	 */
	private void close() {
		synchronized (open) {
			open.remove(this);
		}
	}

	protected void log(String tag, HttpException error, String message) {
		SdkLogger.info(tag + " request failed: " + error + ", " + message);
	}

	protected void log(String tag, ResponseInfo response) {
		SdkLogger.debug(tag + " request answered: " + response);
	}
}
