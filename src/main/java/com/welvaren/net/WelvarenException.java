package com.welvaren.net;

/**
 * A failed Welvaren request; the status code is the HTTP status, or -1 when there was none.
 */
public class WelvarenException extends Exception {
	/**
	 * Stays -1 when the message-only constructor is used, so callers can tell that no HTTP status
	 * was received.
	 */
	private int statusCode = -1;

	public WelvarenException(String message) {
		super(message);
	}

	public WelvarenException(String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
