/*
 * Sends a text to the translation endpoint as a signed form POST and reports the outcome to a
 * listener. translate checks the content, and buildRequest fills in a missing target from the
 * device locale and signs the fields. TranslateCallback then parses the response and calls
 * notifySuccess or notifyFailure. The listener receives code 0 with the translated text, or code 1
 * with a localized message.
 */
package com.welvaren.sdk.base.translation;

import android.content.Context;

import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.net.WelvarenLanguage;
import com.welvaren.sdk.ApiConfig;
import com.welvaren.sdk.HttpRequestHelper;
import com.welvaren.sdk.LocalizedStrings;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.common.LogUtils;
import com.welvaren.sdk.common.device.DeviceInfo;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.http.client.HttpMethod;
import com.welvaren.xutils.http.RequestParams;

public class Translator  {

	/**
	 * Package-private, so callers outside the package obtain the shared instance through
	 * getInstance.
	 */
	Translator(){}
	
	public static Translator getInstance() {
		return TranslatorHolder.INSTANCE.getTranslator();
	}
	
	/**
	 * 构造请求体
	 */
	private RequestParams buildRequest(Context context, String source, String target, String content) {
		RequestParams params = new RequestParams();
		String timestamp = String.valueOf(System.currentTimeMillis());
		if(LogUtils.isEmpty(source)) source = "";
		if (LogUtils.isEmpty(content)) {
			LogUtils.e("43_translate","翻译失败需要翻译得语言内容为："+content);
			// A null return makes translate report failure instead of sending the request.
			return  null;
		} 
		if(LogUtils.isEmpty(target)) {
			target = getDeviceLanguage(context);
			if(LogUtils.isEmpty(target)){
				LogUtils.e("43_translate","翻译失败，没有设置target语言 获取当前语言失败...");
				return null;
			}
		}
		
		String md5Content = HttpRequestHelper.md5(content);
		params.addBodyParameter("source", source);
		params.addBodyParameter("target", target);
		params.addBodyParameter("content", content);
		params.addBodyParameter("content_md5", md5Content);
		params.addBodyParameter("timestamp", timestamp);
		params.addBodyParameter("client_id", WelvarenSDK.mClientId);
		// The signature is the MD5 of source, target, content MD5, client id, timestamp and client
		// key, joined in that order; a blank source adds nothing because it was set to empty
		// above.
		params.addBodyParameter("signature", HttpRequestHelper.md5(source + target + md5Content + WelvarenSDK.mClientId + timestamp + WelvarenSDK.mClientKey));
		return params;
	}
	
	/**
	 * 获取当前语言环境语言
	 */
	private String getDeviceLanguage(Context context) {
		String locale = null;
		String language = DeviceInfo.getLanguage(context);
		String country = DeviceInfo.getCountry(context);
		if(LogUtils.isEmpty(language)) {
			//若无法获取当前设备language，使用 WelvarenLanguage.getLocale()
			locale = WelvarenLanguage.getLocale();
		}else {
			LogUtils.i("43_translate","获取设备语言："+language+"-"+country);
			// For language en and country US this yields en-US.
			locale = language+"-"+country;
		}
		
		return locale; 
	}

	final void notifySuccess(String result, SsjjHaiWaiListener listener) {
		// With no listener, a success is only logged and a failure is dropped silently.
		if (listener != null)
			listener.onCallback(0, result, new SsjjHaiWaiParams());
		else
			LogUtils.e("43_translate", "研发传入的翻译回调为空...");
	}
	
	final void notifyFailure(String msg, SsjjHaiWaiListener listener) {
		if (listener != null)
			listener.onCallback(1, msg, new SsjjHaiWaiParams());
	}
	
	/**
	 * 翻译接口
	 */
	public void translate(Context context, String content, SsjjHaiWaiListener listener) {
		// An empty source is sent blank, and an empty target is taken from the device locale.
		translate(context,"", "", content, listener);
	}
	
	/**
	 *  带原语言翻译接口
	 */
	public void translate(Context context, String source, String target, String content, SsjjHaiWaiListener listener) {
		if(StringUtil.isEmpty(content)){
			notifyFailure(LocalizedStrings.get("翻译失败，翻译内容为空"), listener);
			return;
		}
		
		String url = ApiConfig.baseUrl + "util/translation/googleTranslate";
		HttpUtils xutils = new HttpUtils(10*1000);
		RequestParams params = buildRequest(context, source, target, content);
		// The callback is given this instance, so its result goes through the same notify methods.
		if(params != null) xutils.send(HttpMethod.POST, url, params, new TranslateCallback(this, listener));
		else {
			notifyFailure(LocalizedStrings.get("翻譯失敗，輸入內容為空"), listener);
		}
	}
}
