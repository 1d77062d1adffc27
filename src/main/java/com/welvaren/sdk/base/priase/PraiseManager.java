/*
 * Keeps a static map from RatingVendor to RatingProvider and routes rating requests through it.
 * initRatings must run first to fill and initialize the map. requestRating shows PraiseDialog when
 * praise is enabled, and rateWith, called from the dialog's click listener, forwards to the chosen
 * provider.
 */
package com.welvaren.sdk.base.priase;

import android.content.Context;

import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.priase.rating.GooglePlayRatingProvider;
import com.welvaren.sdk.base.priase.rating.RatingProvider;
import com.welvaren.sdk.common.util.SdkErrorLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用评价管理器类，管理各应用市场的评价页面。
 *
 */
public class PraiseManager {

    /**
     * The registered rating provider of each RatingVendor.
     */
    private static Map<RatingVendor, RatingProvider> ratingProviders = new HashMap<RatingVendor, RatingProvider>();

    /**
     * 获取应用评价提供者对象
     * @param vendor 应用评价的类型，查看{@link RatingVendor}
     * @return 返回对应的应用评价提供者对象
     */
    private static RatingProvider providerFor(RatingVendor vendor) {
        RatingProvider provider = null;
        // Only GOOGLE is looked up by key; a null or any other vendor falls back to the GOOGLE
        // entry, and the result is null when nothing is registered, as before initRatings.
        if(vendor != null) {
            switch (vendor) {
                case GOOGLE:
                    provider = ratingProviders.get(vendor);
                    break;
                default:
                    break;
            }
        }

        if(provider == null) {
            provider = ratingProviders.get(RatingVendor.GOOGLE);
        }

        return provider;
    }

    /**
     * 注册应用市场评价提供者
     */
    private static void registerProviders() {
        if (ratingProviders != null) {
            ratingProviders.put(RatingVendor.GOOGLE, new GooglePlayRatingProvider());
        }
    }

    /**
     * 初始化应用评价功能
     */
    public static void initRatings(Context context) {
        // Clearing first makes repeated calls replace the providers instead of keeping earlier
        // instances.
        clearProviders();

        registerProviders();

        for (RatingVendor vendor : ratingProviders.keySet()) {
            RatingProvider provider = ratingProviders.get(vendor);
            if (provider != null) {
                // Each registered provider is initialized with the given context;
                // registerProviders adds only the Google Play one.
                provider.init(context);
            }
        }
    }

    /**
     * 显示应用评价对话框
     *
     * @param ctx 上下文
     * @param listener 回调函数
     */
    public static void requestRating(Context ctx, SsjjHaiWaiListener listener) {
        if (LoginManager.praiseEnabled) {
            PraiseDialog.getInstance().showDialog(ctx, listener);
        } else {
            // When praise is disabled, nothing is shown and the listener is never called; only a
            // log entry is written.
            SdkErrorLogger.log("不显示引导商店应用评价");
        }
    }

    /**
     * 根据类型调用对应应用市场的应用评价
     */
    static void rateWith(Context context, RatingVendor vendor, WelvarenParameters parameters, SsjjHaiWaiListener listener) {
        // The provider is used without a null check, so initRatings must have run before any
        // rating is requested.
        providerFor(vendor).rate(context, parameters, listener);
    }

    private static void clearProviders() {
        ratingProviders.clear();
    }
}
