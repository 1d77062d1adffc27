package com.welvaren.xutils.http;

import java.util.LinkedHashMap;

/**
 * Stand-in for the xUtils-style client's request parameters: addBodyParameter(name, value) adds a body field.
 */
public class RequestParams {
	public final LinkedHashMap<String, String> bodyParams = new LinkedHashMap<String, String>();

	public void addBodyParameter(String name, String value) {
		bodyParams.put(name, value);
	}
}
