package com.welvaren.xutils.d;

import java.util.LinkedHashMap;

/**
 * Stand-in for the xUtils-style client's request parameters: c(name, value) adds a body field.
 */
public class g {
	public final LinkedHashMap<String, String> a = new LinkedHashMap<String, String>();

	public void c(String name, String value) {
		a.put(name, value);
	}
}
