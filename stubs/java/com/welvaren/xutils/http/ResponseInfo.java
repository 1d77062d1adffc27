package com.welvaren.xutils.http;

/**
 * Stand-in for the xUtils-style client's response: result is the body text.
 */
public class ResponseInfo {
	public final Object result;

	public ResponseInfo(String body) {
		this.result = body;
	}

	@Override
	public String toString() {
		return String.valueOf(result);
	}
}
