package com.welvaren.xutils.d.a;

import com.welvaren.xutils.c.b;
import com.welvaren.xutils.d.i;

/**
 * Stand-in for the xUtils-style client's request callback; both methods run on the main thread.
 */
public abstract class d {
	private Object userTag;

	public abstract void onSuccess(i response);

	public abstract void onFailure(b error, String message);

	public void setUserTag(Object tag) {
		userTag = tag;
	}

	public Object getUserTag() {
		return userTag;
	}
}
