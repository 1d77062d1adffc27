package com.welvaren.xutils.c;

/**
 * Stand-in for the xUtils-style client's HTTP exception: the status code, or -1 when the request
 * did not get an answer.
 */
public class b extends Exception {
	public final int a;

	public b(int statusCode, String message) {
		super(message);
		this.a = statusCode;
	}

	@Override
	public String toString() {
		return "HttpException(" + a + "): " + getMessage();
	}
}
