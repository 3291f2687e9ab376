/*
 * Wraps start-up and configuration of the underlying ad SDK behind one shared instance. initSdk
 * builds a CsjAdLoader from the AdsConfig held by TTAdsProvider.Companion, initializes and starts
 * AdSdk, and reports the outcome to a consumer as a Boolean; once TTInitCallback sets the static
 * initialized flag, later calls report TRUE immediately. updateConfig rebuilds the loader after
 * user settings change and pushes it to the SDK, and getAdManager returns null until the SDK has
 * started.
 */
package com.belroro.ads.ttads;

import android.content.Context;

import androidx.core.util.Consumer;

import com.belroro.ads.AdsManager;

import unnamed.AdNativeLoader;
import unnamed.AdSdk;
import unnamed.CsjAdLoader;
import unnamed.ViewTagChecker;

public final class TTAdsSdk {

    public static final TTAdsSdk instance = new TTAdsSdk();

    public static boolean initialized = false;

    public final void initSdkChecked(final Context context, final Consumer consumer) {
        initSdk(context, consumer);
    }

    public static void setInitialized(boolean value) {
        initialized = value;
    }

    public final void initSdk(Context context, Consumer consumer) {
        if (!initialized) {
            // A null config means appName or appId was empty, and the consumer gets FALSE without
            // the SDK being touched.
            CsjAdLoader config = buildAdConfig();
            if (config == null) {
                consumer.accept(Boolean.FALSE);
                return;
            }
            AdSdk.init(context, config);
            // initialized is not set here; TTInitCallback sets it only on success, so a failed
            // start can be retried.
            AdSdk.start(new TTInitCallback(consumer));
        } else {
            consumer.accept(Boolean.TRUE);
        }
    }

    public final CsjAdLoader buildAdConfig() {
        CsjAdLoader ads;
        AdsManager.AdsInitCallback callBack = AdsManager.getProvider();//初始化实例
        if (callBack != null) {//如果当前有初始化实例
            // The emptiness checks run only when AdsManager has a provider; without one, the
            // builder runs with whatever the config holds.
            if (callBack.isEmpty(TTAdsProvider.Companion.getAdsConfig().getAppName())) {
                ViewTagChecker.warn("请先设置appName");
                return null;
            }
            if (callBack.isEmpty(TTAdsProvider.Companion.getAdsConfig().getAppId())) {
                ViewTagChecker.warn("请先设置ADS_APP_ID");
                return null;
            }
        }
        // Each getAdsConfig call throws if TTAdsProvider.init has not stored a config yet. The
        // data string is a JSON array of name/value pairs: with personal ads type 1 and shake ads
        // "0", it carries personal_ads_type "1" and is_shake_ads "0".
        ads = new CsjAdLoader.Builder()
                .appId(TTAdsProvider.Companion.getAdsConfig().getAppId())
                .appName(TTAdsProvider.Companion.getAdsConfig().getAppName())
                .useTextureView(false)
                .allowShowNotify(true)
                .debug(AdsManager.isDebug())
                .directDownloadNetworkType()
                .supportMultiProcess(false)
                .customController(new TTAdsConfig())
                .themeStatus(1)
                .data("[{\"name\": \"personal_ads_type\", \"value\": \"" + TTAdsProvider.Companion.getAdsConfig().getPersonalAdsType() + "\"},{\"name\": \"is_shake_ads\", \"value\": \"" + TTAdsProvider.Companion.getAdsConfig().getShakeAds() + "\"}]")
                .build();
        return ads;
    }

    public final AdNativeLoader getAdManager() {
        if (initialized) {
            return AdSdk.getAdManager();
        } else {
            ViewTagChecker.warn("TTAdSdk is not init, please check.");
            return null;
        }
    }


    public final void updateConfig(){
        // A config that fails the appName or appId checks is dropped silently, leaving the SDK's
        // current config in place.
        CsjAdLoader config = buildAdConfig();
        if (config != null) {
            AdSdk.updateConfig(config);
        }
    }

}
