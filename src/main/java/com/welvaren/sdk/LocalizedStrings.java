package com.welvaren.sdk;

import com.welvaren.net.WelvarenLanguage;

import java.util.HashMap;

/**
 * The SDK's texts are written in traditional Chinese and are their own keys; the other languages
 * list the texts they translate, and a text with no translation stays as it is.
 */
public class LocalizedStrings {
	private static final HashMap<String, String> EN = new HashMap<String, String>();

	static {
		EN.put("\u767b\u5165\u4e2d...", "Logging in...");
		EN.put("\u8a3b\u518a\u4e2d...", "Registering...");
		EN.put("\u78ba\u5b9a", "OK");
		EN.put("\u66f4\u591a", "More");
		EN.put("\u8907\u88fd", "Copy");
		EN.put("\u6e05\u9664", "Clear");
	}

	public static String get(String key) {
		// Only "en" has translations. Every other language, and any text missing from EN, gets the
		// key itself back.
		if ("en".equals(WelvarenLanguage.getLanguage()) && EN.containsKey(key))
			return EN.get(key);
		return key;
	}
}
