/*
 * Builds an SsjjFNProduct from the game's PayParams and starts the FN SDK payment on NaNoSDK's
 * activity. The channel's answer reaches the game through NaNoSDK's listener, so NaNoSDK.init and
 * setSDKListener must have run first.
 */
package com.lanrinex.nanobox.plugin;

import com.lanrinex.nanobox.NaNoSDK;
import com.lanrinex.nanobox.param.PayParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;

/**
 * The NaNo SDK's payment over the FN SDK: onResult 10 paid, 11 failed, 33 cancelled.
 */
public class NaNoPay {
	private static final NaNoPay sInstance = new NaNoPay();

	public static NaNoPay getInstance() {
		return sInstance;
	}

	public void pay(PayParams params) {
		SsjjFNProduct product = new SsjjFNProduct();
		product.productId = params.getProductId();
		product.productName = params.getProductName();
		product.productDesc = params.getProductDesc();
		// Numbers become decimal strings, e.g. price 600 and buyNum 2 give "600" and "2".
		product.price = String.valueOf(params.getPrice());
		product.productCount = String.valueOf(params.getBuyNum());
		// The same rate of 10 is set for every purchase, whatever the PayParams hold.
		product.rate = 10;
		// The coin name reuses the product name.
		product.coinName = params.getProductName();
		// The game's order number goes out as callbackInfo, which FNAdapterHW passes to
		// Welvaren.pay.
		product.callbackInfo = params.getOrderNo();
		product.serverId = params.getServerId();
		product.roleName = params.getRoleName();
		product.roleId = params.getRoleId();
		product.level = String.valueOf(params.getRoleLevel());
		SsjjFNSDK.getInstance().pay(NaNoSDK.getInstance().getContext(), product, new SsjjFNPayListener() {
			@Override
			public void onSucceed() {
				NaNoSDK.getInstance().getSDKListener().onResult(10, "pay success");
			}

			@Override
			public void onFailed(String msg) {
				NaNoSDK.getInstance().getSDKListener().onResult(11, msg);
			}

			@Override
			public void onCancel() {
				NaNoSDK.getInstance().getSDKListener().onResult(33, "pay cancelled");
			}
		});
	}
}
