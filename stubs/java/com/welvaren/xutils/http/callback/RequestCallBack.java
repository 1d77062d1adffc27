package com.welvaren.xutils.http.callback;

import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;

/**
 * Stand-in for the xUtils-style client's request callback; both methods run on the main thread.
 */
public abstract class RequestCallBack {
	private Object userTag;

	public abstract void onSuccess(ResponseInfo response);

	public abstract void onFailure(HttpException error, String message);

	public void setUserTag(Object tag) {
		userTag = tag;
	}

	public Object getUserTag() {
		return userTag;
	}
}
