/*
 * Encodes the fields as a query string for GET or a request body otherwise, sends them on the
 * AsyncTask pool and posts the outcome to the main looper; only status 200 succeeds, and an
 * exception before any status arrives fails with code -1.
 */
package com.welvaren.xutils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.callback.RequestCallBack;
import com.welvaren.xutils.http.client.HttpMethod;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.ResponseInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Stand-in for the xUtils-style HTTP client: send(...) sends the request on the background pool and
 * answers the callback on the main thread.
 */
public class HttpUtils {
	private final int timeout;

	public HttpUtils(int timeoutMs) {
		this.timeout = timeoutMs;
	}

	public void send(final HttpMethod method, final String url, final RequestParams params, final RequestCallBack callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			public void run() {
				int status = -1;
				String body;
				try {
					StringBuilder form = new StringBuilder();
					if (params != null)
						for (Map.Entry<String, String> e : params.bodyParams.entrySet())
							form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8"))
									.append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
					boolean get = method == HttpMethod.GET;
					HttpURLConnection conn = (HttpURLConnection) new URL(get && form.length() > 0 ? url + "?" + form : url).openConnection();
					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
					conn.setRequestMethod(method.name());
					if (!get) {
						conn.setDoOutput(true);
						OutputStream out = conn.getOutputStream();
						out.write(form.toString().getBytes("UTF-8"));
						out.close();
					}
					status = conn.getResponseCode();
					InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream buf = new ByteArrayOutputStream();
					byte[] chunk = new byte[4096];
					for (int n; in != null && (n = in.read(chunk)) > 0; )
						buf.write(chunk, 0, n);
					body = buf.toString("UTF-8");
				} catch (Exception e) {
					body = String.valueOf(e.getMessage());
				}
				final int code = status;
				final String text = body;
				main.post(new Runnable() {
					public void run() {
						if (code == HttpURLConnection.HTTP_OK)
							callback.onSuccess(new ResponseInfo(text));
						else
							callback.onFailure(new HttpException(code, text), text);
					}
				});
			}
		});
	}
}
