/*
 * Keeps the SDK's language in static state as one of four codes and maps it to a locale tag by
 * position. Region info combines the stored region, the device's country and the language, and
 * only once init has stored a context.
 */
package com.welvaren.net;

import android.content.Context;

import com.welvaren.sdk.base.login.changeregion.RegionStore;

import java.util.Arrays;
import java.util.Locale;

/**
 * The SDK's language (en, cn, hk or ru; hk until one is selected) and the player's region.
 */
public class WelvarenLanguage {
	private static final String[] LANGUAGES = {"en", "cn", "hk", "ru"};
	/**
	 * Parallel to LANGUAGES, so index i of one matches index i of the other: "cn" is at index 1
	 * and gives "zh-CN". Both arrays must keep the same length and order.
	 */
	private static final String[] LOCALES = {"en", "zh-CN", "zh-TW", "ru"};
	private static String sLanguage = "hk";
	private static Context sContext;

	static void init(Context context) {
		sContext = context.getApplicationContext();
	}

	/**
	 * An unknown code returns false and leaves the current language as it was.
	 */
	static boolean setLanguage(String lang) {
		if (!Arrays.asList(LANGUAGES).contains(lang))
			return false;
		sLanguage = lang;
		return true;
	}

	public static String getLanguage() {
		return sLanguage;
	}

	public static String getLocale() {
		// indexOf cannot give -1 here, because sLanguage only ever holds a value from LANGUAGES.
		return LOCALES[Arrays.asList(LANGUAGES).indexOf(sLanguage)];
	}

	/**
	 * Null until the SDK is initialised.
	 */
	public static RegionInfo getRegionInfo() {
		if (sContext == null)
			return null;
		return new RegionInfo(RegionStore.getRegion(sContext), Locale.getDefault().getCountry(), sLanguage);
	}

	public static class RegionInfo {
		public final String location;
		public final String country;
		public final String lang;

		RegionInfo(String location, String country, String lang) {
			this.location = location;
			this.country = country;
			this.lang = lang;
		}
	}
}
