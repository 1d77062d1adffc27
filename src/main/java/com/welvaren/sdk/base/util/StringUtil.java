/*
 * Null-tolerant text checks; isBlank also treats whitespace-only text, such as "  ", as empty.
 */
package com.welvaren.sdk.base.util;

public class StringUtil {
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static boolean isNotEmpty(String text) {
		return !isEmpty(text);
	}

	public static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}
}
