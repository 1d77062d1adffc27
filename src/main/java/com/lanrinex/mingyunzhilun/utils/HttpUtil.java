/*
 * Sends HTTP GET and POST requests with form-style parameters and returns the response body as one
 * string, or null. Both request methods build their parameter string with urlParamsFormat, use
 * 30-second connect and read timeouts, and return a body only for status 200. Any exception is
 * printed and swallowed. Each request disconnects its connection and closes its reader in a
 * finally block.
 */
package com.lanrinex.mingyunzhilun.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HttpUtil {

    /**http get
     * @param str_url http url
     * @param paramsMap the request parameter
     * @return response
     */
    public static String httpGet(String str_url,  Map<String, String> paramsMap){
        // result stays null unless the server answers 200, so callers get null both for a non-200
        // status and for any exception caught below.
        String result = null;
        HttpURLConnection httpURLConnection = null;
        InputStreamReader inputStreamReader = null;
        try {
            String params = "";
            if (paramsMap != null){
                params = urlParamsFormat(paramsMap,"UTF-8");
            }

            String fullUrl = str_url+"?"+params;
            LogUtil.i("the GET request fullUrl is ["+fullUrl+"]");
            URL url = new URL(fullUrl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            // A timeout raises an exception, and the catch below turns it into a null result.
            httpURLConnection.setConnectTimeout(30*1000);
            httpURLConnection.setReadTimeout(30*1000);
            // getResponseCode sends the request and waits for the status line. Any status other
            // than 200, including other 2xx codes, leaves result null.
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK){//200 means connection success;404 means an error
                // The reader uses the platform default charset, not one taken from the response
                // headers.
                inputStreamReader = new InputStreamReader(httpURLConnection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuffer stringBuffer = new StringBuffer();
                String temp = null;
                // readLine strips line terminators, so a multi-line body comes back joined with no
                // separators: "a\nb" becomes "ab".
                while((temp = bufferedReader.readLine())!=null){
                    stringBuffer.append(temp);
                }
                result = stringBuffer.toString();
                LogUtil.i("the GET request result is ["+result+"]");
            } else {
                LogUtil.e("get connection failed. the response code is ["+httpURLConnection.getResponseCode()+"]; url is ["+fullUrl+"]");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both cleanups are null-guarded because an exception can hit before the connection or
            // the reader is created.
            if (httpURLConnection != null){
                httpURLConnection.disconnect();
            }
            if (inputStreamReader != null){
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**http post
     * @param str_url http url
     * @param paramsMap the request parameter
     * @return response
     */
    public static String httpPost(String str_url, Map<String, String> paramsMap) {
        String result = null;
        HttpURLConnection httpURLConnection = null;
        InputStreamReader inputStreamReader = null;
        try {
            LogUtil.i("the POST request url is :["+str_url+"]; params is ["+paramsMap+"]");
            String params = "";
            if (paramsMap != null){
                params = urlParamsFormat(paramsMap,"UTF-8");
            }

            URL url = new URL(str_url);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            //connection timeout
            httpURLConnection.setConnectTimeout(30 * 1000);
            //read response timeout
            httpURLConnection.setReadTimeout(30 * 1000);
            //pattern of interaction with connection
            httpURLConnection.setDoInput(true);
            //allow params to commit to connection
            httpURLConnection.setDoOutput(true);
            //request pattern
            httpURLConnection.setRequestMethod("POST");
            // The body is sent form-encoded, which matches the key=value&key=value output of
            // urlParamsFormat.
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            httpURLConnection.setRequestProperty("Charset", "utf-8");

            // getOutputStream opens the connection and, because setDoOutput(true) was called,
            // allows a body to be written. A null map sends an empty body.
            DataOutputStream dos = new DataOutputStream(httpURLConnection.getOutputStream());

            // writeBytes keeps only the low byte of each char. That is enough here because
            // URLEncoder output is all ASCII.
            dos.writeBytes(params);

            dos.flush();
            // The body is flushed and closed before getResponseCode reads the reply.
            dos.close();

            // Same rule as in httpGet: only 200 yields a body, and any other code is logged with
            // the URL and null is returned.
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK){//200 means connection success;404 means an error
                inputStreamReader = new InputStreamReader(httpURLConnection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuffer stringBuffer = new StringBuffer();
                String temp = null;
                while((temp = bufferedReader.readLine())!=null){
                    stringBuffer.append(temp);
                }
                result = stringBuffer.toString();
                LogUtil.i("the POST request result is ["+result+"]");
            } else {
                LogUtil.e("get connection failed. the response code is["+httpURLConnection.getResponseCode()+"]; url is ["+str_url+"]");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null){
                httpURLConnection.disconnect();
            }
            if (inputStreamReader != null){
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }


    /**
     * format params
     * @param map params with k-v map
     * @param encode encode
     * @return format result
     * @throws UnsupportedEncodingException exception
     */
    public static String urlParamsFormat(Map<String, String> map, String encode) throws UnsupportedEncodingException {
        // Builds k1=v1&k2=v2 in the map's iteration order. An empty map, or one whose entries are
        // all skipped, yields "".
        StringBuilder sb = new StringBuilder();
        Set<String> keySet = map.keySet();
        Iterator<String> keys = keySet.iterator();
        while (keys.hasNext()){
            String key = keys.next();
            String value = map.get(key);
            // Entries with a null or empty key or value are dropped: {a:"1 2", b:""} gives
            // "a=1+2".
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)){
                continue;
            }
            // Both sides are encoded with the given charset name. An unknown name throws
            // UnsupportedEncodingException, which httpGet and httpPost catch, so they return null.
            key = URLEncoder.encode(key,encode);
            value = URLEncoder.encode(value,encode);

            // '&' goes only between pairs, so there is never a leading or trailing separator.
            if (sb.length()>0){
                sb.append("&");

            }
            sb.append(key).append("=").append(value);

        }

        return sb.toString();
    }
}
