package com.welvaren.sdk;

/**
 * Addresses of the publisher's services; each ends with "/" so paths are appended directly.
 */
public class ApiConfig {
	public static final String API_BASE_URL = "https://api.publisher.example/";
	public static final String WEB_BASE_URL = "https://m.publisher.example/";
	/**
	 * Unlike the two constants, this can be reassigned. StatisticsReporter and the email task
	 * build their URLs on API_BASE_URL, not on this field.
	 */
	public static String baseUrl = API_BASE_URL;
}
