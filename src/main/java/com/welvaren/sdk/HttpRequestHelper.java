/*
 * Builds form-encoded strings from ordered parameters, sends them with HttpURLConnection and reads
 * the answer as UTF-8 text. Any failure surfaces as WelvarenException. openUrl blocks the calling
 * thread, so StatisticsReporter runs it on a pool thread.
 */
package com.welvaren.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welvaren.net.WelvarenException;
import com.welvaren.net.WelvarenParameters;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;

/**
 * Blocking HTTP calls to the publisher's services and the helpers their requests need.
 */
public class HttpRequestHelper {

	/**
	 * The fields every account request carries.
	 */
	public void addCommonParams(WelvarenParameters parameters) {
		parameters.add("client_id", WelvarenSDK.mClientId);
		parameters.add("sdkVersion", WelvarenSDK.SDK_VERSION);
	}

	public static String encodeParameters(WelvarenParameters parameters) {
		StringBuilder sb = new StringBuilder();
		if (parameters == null)
			return "";
		try {
			for (Map.Entry<String, String> e : parameters.asMap().entrySet()) {
				// A null value drops its key entirely, so {a:"1", b:null, c:"x y"} encodes as
				// "a=1&c=x+y".
				if (e.getValue() == null)
					continue;
				if (sb.length() > 0)
					sb.append('&');
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (Exception e) {
			// UTF-8 is a required charset, so this only turns the checked exception into an
			// unchecked one.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Sends the request and returns the body of a 200 answer; any other status throws with it.
	 */
	public static String openUrl(Context context, String url, String method, WelvarenParameters parameters, WelvarenParameters headers) throws WelvarenException {
		String query = encodeParameters(parameters);
		HttpURLConnection conn = null;
		try {
			boolean get = "GET".equals(method);
			// For GET, the parameters go into the query string, and "?" is added only when there
			// are any. Other methods send them as the body.
			conn = (HttpURLConnection) new URL(get && query.length() > 0 ? url + "?" + query : url).openConnection();
			conn.setConnectTimeout(15 * 1000);
			conn.setReadTimeout(15 * 1000);
			conn.setRequestMethod(method);
			if (!get) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(query.getBytes("UTF-8"));
				out.close();
			}
			int status = conn.getResponseCode();
			// Only 200 counts as success, so any other 2xx status also throws.
			if (status != 200)
				throw new WelvarenException("http status " + status, status);
			return read(conn.getInputStream());
		} catch (WelvarenException e) {
			// Rethrown as it is, so the status code is not lost in the generic wrap below.
			throw e;
		} catch (Exception e) {
			// Timeouts and I/O errors get status -1, and String.valueOf turns a null message into
			// "null".
			throw new WelvarenException(String.valueOf(e.getMessage()));
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// The loop stops on a read that returns 0 or -1.
		for (int n; (n = in.read(buf)) > 0; )
			out.write(buf, 0, n);
		in.close();
		return out.toString("UTF-8");
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when there is no connectivity service or no active network.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
