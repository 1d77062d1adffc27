package com.welvaren.xutils.http.client;

/**
 * Stand-in for the xUtils-style client's request method.
 */
public enum HttpMethod {
	/**
	 * Only two methods; the xUtils enum also has PUT, DELETE and others.
	 */
	POST, GET
}
