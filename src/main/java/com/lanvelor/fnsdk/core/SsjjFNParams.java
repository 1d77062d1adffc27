package com.lanvelor.fnsdk.core;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Named values passed to and from invoke: strings with put/get, any object with putObj/getObj.
 */
public class SsjjFNParams {
	/**
	 * Strings and objects live in separate maps, so one key can hold both.
	 */
	private final HashMap<String, String> strings = new HashMap<String, String>();
	private final HashMap<String, Object> objects = new HashMap<String, Object>();

	public void put(String key, String value) {
		strings.put(key, value);
	}

	public String get(String key) {
		return strings.get(key);
	}

	public void putObj(String key, Object value) {
		objects.put(key, value);
	}

	public Object getObj(String key) {
		return objects.get(key);
	}

	/**
	 * The strings, and each object as its text.
	 */
	public String toJson() {
		// Objects are added after the strings, so an object overwrites a string of the same key in
		// the JSON.
		JSONObject json = new JSONObject(strings);
		try {
			for (String key : objects.keySet())
				json.put(key, String.valueOf(objects.get(key)));
		} catch (Exception e) {
			// A JSON error is rethrown unchecked, so toString can fail too.
			throw new IllegalStateException(e);
		}
		return json.toString();
	}

	@Override
	public String toString() {
		return toJson();
	}
}
