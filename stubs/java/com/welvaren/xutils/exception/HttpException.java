package com.welvaren.xutils.exception;

/**
 * Stand-in for the xUtils-style client's HTTP exception: the status code, or -1 when the request
 * did not get an answer.
 */
public class HttpException extends Exception {
	public final int exceptionCode;

	public HttpException(int statusCode, String message) {
		super(message);
		this.exceptionCode = statusCode;
	}

	@Override
	public String toString() {
		return "HttpException(" + exceptionCode + "): " + getMessage();
	}
}
