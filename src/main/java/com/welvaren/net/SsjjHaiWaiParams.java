package com.welvaren.net;

import java.util.HashMap;

/**
 * Named values handed back by Welvaren: strings with add/get, objects with addObj/getObj.
 */
public class SsjjHaiWaiParams {
	/**
	 * Strings and objects sit in separate maps, so one key can hold both. A put replaces the old
	 * value, and a get of an absent key gives null.
	 */
	private final HashMap<String, String> strings = new HashMap<String, String>();
	private final HashMap<String, Object> objects = new HashMap<String, Object>();

	public void add(String key, String value) {
		strings.put(key, value);
	}

	public String get(String key) {
		return strings.get(key);
	}

	public void addObj(String key, Object value) {
		objects.put(key, value);
	}

	public Object getObj(String key) {
		return objects.get(key);
	}
}
