/*
 * Turns the HTTP result of a translation request into one call on the listener through the
 * Translator's notify methods. A transport failure, a null or empty body, a body that is not JSON
 * or lacks its fields, or a nonzero code each lead to notifyFailure. Only code 0 with a content
 * string leads to notifySuccess with that content.
 */
package com.welvaren.sdk.base.translation;

import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.sdk.LocalizedStrings;
import com.welvaren.sdk.common.LogUtils;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.callback.RequestCallBack;
import com.welvaren.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 海外翻译回调
 */
 class TranslateCallback extends RequestCallBack {
	final SsjjHaiWaiListener listener;
	final Translator translator;
	
	TranslateCallback(Translator translator, SsjjHaiWaiListener listener) {
		this.translator = translator;
		this.listener = listener;
	}

	@Override
	public void onFailure(HttpException error, String message) {
		// The server message goes only to the log, and the listener gets a localized text.
		LogUtils.e("43_translate", "翻译失败，服务器请求失败："+message);
		translator.notifyFailure(LocalizedStrings.get("翻譯失敗"), listener);
	}

	@Override
	public void onSuccess(ResponseInfo response) {
		// A null response or an empty body is reported as a failure, as a bad body is.
		if (response != null) {
			String result = (String) response.result;
			LogUtils.i("43_translate", result);
			if (!LogUtils.isEmpty(result)) {
				int code;
				String content;
				try {
					JSONObject jsonObject = new JSONObject(result);
					// getInt throws JSONException when code is missing or not numeric, and so does
					// getString for a missing content; both land in the catch below.
					code = jsonObject.getInt("code");
					if (code == 0) {
						content = jsonObject.getString("content");
						LogUtils.e("43_translate", "翻译成功“："+content);
						translator.notifySuccess(content, listener);
					} else {
						LogUtils.e("43_translate", "翻译失败，服务器返回code不为0："+code);
						// The code is appended to the localized text, so a server code of 3 gives
						// that text followed by 3.
						translator.notifyFailure(LocalizedStrings.get("翻译失败")+code, listener);
					}
				} catch (JSONException e) {
					LogUtils.e("43_translate", "翻译失败，解析下发参数失败");
					translator.notifyFailure(LocalizedStrings.get("翻译失败"), listener);
					e.printStackTrace();
				}
			} else {
				translator.notifyFailure(LocalizedStrings.get("翻译失败"), listener);
			}
		} else {
			translator.notifyFailure(LocalizedStrings.get("翻译失败"), listener);
		}
	}
}
