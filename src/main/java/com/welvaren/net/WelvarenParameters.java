package com.welvaren.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters in the order they were added.
 */
public class WelvarenParameters {
	/**
	 * LinkedHashMap keeps insertion order. Adding a key again replaces its value but keeps its
	 * first position.
	 */
	private final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();

	public void add(String key, String value) {
		values.put(key, value);
	}

	public Map<String, String> asMap() {
		// Returns the live map, so changes through it also change these parameters.
		return values;
	}
}
