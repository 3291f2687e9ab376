/*
 * Plugs the TT ad SDK into AdsManager as the provider named TT_ADS. init publishes this provider's
 * AdsConfig through the static ConfigHolder, which TTAdsSdk reads when building the SDK config,
 * then starts the SDK and, on success, creates the rewarded-ads manager before reporting success.
 * The splash, interaction and banner methods return early with an error to the listener until the
 * initialized flag is set. A lifecycle callback on the Application adds a configurable close
 * button to full-screen video activities when they resume.
 */
package com.belroro.ads.ttads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.belroro.ads.AdsManager;
import com.belroro.ads.BaseSplashAdsFragment;

import java.util.Arrays;
import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.AdsConfig;
import unnamed.CloseButtonConfig;
import unnamed.DimensionConverter;
import unnamed.UserInfo;

public final class TTAdsProvider extends AdsManager.AdsInitCallback {
    /**
     * Backing field for ConfigHolder; null until init calls setAdsConfig, and reading it earlier
     * through getAdsConfig throws.
     */
    public static AdsConfig adsConfig;
    /**
     * Static holder that lets code without a provider instance, such as TTAdsSdk.buildAdConfig,
     * reach the current AdsConfig.
     */
    public static final ConfigHolder Companion = new ConfigHolder(null);
    /**
     * Set when init() starts SDK start, and cleared again if SDK start reports failure.
     * TTAdsSdk.initialized tracks the SDK itself.
     */
    public static boolean initialized = false;
    /**
     * Static, so the guard is shared across provider instances as well as across init calls.
     */
    private static boolean lifecycleRegistered = false;
    /**
     * Assigned only in the init success callback, so it is null until the SDK first reports a
     * successful start.
     */
    public TTRewardedAdsManager rewardedAdsManager;

    @Override
    public String getName() {
        return "TT_ADS";
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The config is published on every call, even when already initialized, so a later init
        // replaces the AdsConfig that TTAdsSdk reads.
        Companion.setAdsConfig(getAdsConfig());
        if(initialized){
            Log.e("AdsUtils", "Initialized TTads");
            return;
        }
        Log.e("AdsUtils","start init TTads");
        // Set before the SDK call so a second init made while the first is pending returns early
        // instead of starting the SDK again; the failure branch resets it so init can retry.
        initialized = true;
        // TTAdsSdk answers with Boolean TRUE or FALSE; when its own flag is already set it answers
        // TRUE at once without restarting the SDK.
        TTAdsSdk.instance.initSdkChecked(context, o -> {
            if ((boolean) o) {
                // Assigned before onInitSuccess runs, so the manager is already in place when
                // success is reported.
                setRewardedAdsManager(new TTRewardedAdsManager(context));
                onInitSuccess();
            } else {
                initialized = false;
                onInitFailed();
            }
        });
        AdsManager.log("项目将使用穿山甲广告================", "文档地址：https://www.pangle.cn/union/media/union/download/detail?id=4&docId=5de8d9b3b1afac0012933105&osType=android");

        // 初始化全屏广告关闭按钮
        Application application = AdsManager.instance.getApplication(context);
        // The lifecycle callbacks are registered only once, even when init runs again after a
        // failed SDK start.
        if(application != null && !lifecycleRegistered){
            registerLifecycleCallbacks(application);
            lifecycleRegistered = true;
        }
    }

    @Override
    public void onUserInfoChanged() {
        try {
            // With no user info the config is left as is and no update is pushed; any exception,
            // including an unset config, is only printed.
            UserInfo user = AdsManager.instance.getUserInfo();
            if (user != null) {
                // Opt-outs map onto the config: personal ads off gives type 0, otherwise 1; shake
                // ads off gives "0", otherwise "1"; updateConfig then rebuilds the SDK config from
                // these values.
                getAdsConfig().setPersonalAdsType(user.isPersonalAdsOff() ? 0 : 1);
                getAdsConfig().setShakeAds(user.isShakeAdsOff() ? "0" : "1");
                TTAdsSdk.instance.updateConfig();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean showSplash(FragmentActivity activity, int groupId, AdsManager.AdsListener listener, Object... codeId) {
        // This checks the provider flag, which becomes true as soon as init starts, not
        // TTAdsSdk.initialized, which waits for the SDK's success callback.
        if (!initialized) {
            AdsManager.log("tt no init");
            listener.onError("sdk not init");
            return false;
        }
        BaseSplashAdsFragment fg = new SplashAdsFragment();
        fg.setAdsConfig(getAdsConfig());
        fg.setListener(listener);
        // The splash code ID comes from the AdsConfig.
        fg.setCodeId(getAdsConfig().getSplashCodeId());
        // Replaces whatever sits in the groupId container and adds the transaction to the back
        // stack under "os"; commitAllowingStateLoss lets it commit even after the activity has
        // saved its state.
        activity.getSupportFragmentManager().beginTransaction().replace(groupId, fg).addToBackStack("os").commitAllowingStateLoss();
        return true;
    }

    @Override
    public boolean showInteraction(final ComponentActivity activity, final AdsManager.InteractionListener listener, Object... codeId) {
        if (!initialized) {
            AdsManager.log("tt no init");
            if (listener != null) {
                listener.onError();
            }
            return false;
        }
        TTInteractionAdsManager interactionAdsManager = new TTInteractionAdsManager(activity);
        // A new interaction manager is created per call and is handed a copy of the codeId
        // varargs.
        return interactionAdsManager.showAd(activity, listener, Arrays.copyOf(codeId, codeId.length));
    }

    @Override
    public void showBanner(final ComponentActivity act, FrameLayout container, final AdsManager.AdsEventListener listener) {
        if (!initialized) {
            AdsManager.log("tt no init");
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        // A fresh banner manager per call, built from the application context; requireNonNull
        // throws if that context is null.
        TTBannerManager bannerManager = new TTBannerManager(Objects.requireNonNull(act.getApplicationContext()));
        bannerManager.showDefaultBanner(act, container, listener);
    }


    public final void setRewardedAdsManager(TTRewardedAdsManager value) {
        this.rewardedAdsManager = value;
    }

    /*初始化全屏广告关闭按钮*/
    public final void registerLifecycleCallbacks(Application application) {
        // Only onActivityResumed does any work; every other callback is empty.
        Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only the activity whose simple class name matches TTFullScreenVideoActivity gets
                // a button. This runs on every resume, but the button is added only once.
                String className = activity.getClass().getSimpleName();
                //在此处进行类名的判断
                if (Objects.equals(className, "TTFullScreenVideoActivity")) {
                    try {
                        AdsManager.log("当前是插屏，开始添加关闭按钮");
                        // The button is added only when the close-button config exists and is
                        // enabled; addCloseButton itself checks only for null.
                        CloseButtonConfig adsConfigCloseConfig = getAdsConfig().getCloseButtonConfig();
                        if (adsConfigCloseConfig != null && adsConfigCloseConfig.isEnabled()) {
                            attachCloseButton(TTAdsProvider.this, activity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public final void addCloseButton(Activity act) {
        CloseButtonConfig configData = getAdsConfig().getCloseButtonConfig();
        if (configData != null) {
            // Searches the decor view for the button's tag; a match means an earlier resume
            // already added it, so nothing is added again.
            if (act.getWindow().getDecorView().findViewWithTag("tt_close_button") != null) {
                return;
            }
            ImageView closeButton = new ImageView(act);
            closeButton.setTag("tt_close_button");
            closeButton.setImageResource(configData.getIconRes());
            DimensionConverter dimensionConverter = DimensionConverter.INSTANCE;
            // Width and height are converted from dp to pixels, while the four margins below are
            // applied as given, in pixels.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    dimensionConverter.dpToPx(act, configData.getSize().getWidth()),
                    dimensionConverter.dpToPx(act, configData.getSize().getHeight()),
                    configData.getGravity()
            );
            params.topMargin = configData.getTopMargin();
            params.rightMargin = configData.getRightMargin();
            params.leftMargin = configData.getLeftMargin();
            params.bottomMargin = configData.getBottomMargin();
            closeButton.setOnClickListener(view -> {
                closeActivity(act, view);
            });
            // addContentView layers the button over the activity's existing content rather than
            // replacing it.
            act.getWindow().addContentView(closeButton, params);
        }
    }

    public static void closeActivity(Activity act, View it) {
        // Tapping the button finishes the whole activity hosting the ad.
        act.finish();
    }

    /**
     * Static bridge the anonymous lifecycle callback uses to reach the instance method on the
     * enclosing provider.
     */
    public static final void attachCloseButton(TTAdsProvider provider, Activity act) {
        provider.addCloseButton(act);
    }

    public static final class ConfigHolder {
        /**
         * Delegates to the no-argument constructor; the marker argument plays no part.
         */
        public ConfigHolder(DefaultConstructorMarker marker) {
            this();
        }

        public final AdsConfig getAdsConfig() {
            AdsConfig config = adsConfig;
            // Reading before any setAdsConfig call throws UninitializedPropertyAccessException
            // instead of returning null.
            if (config == null) {
                throw new UninitializedPropertyAccessException("lateinit property adsConfig has not been initialized");
            }
            return config;
        }

        public final void setAdsConfig(AdsConfig config) {
            adsConfig = config;
        }

        public ConfigHolder() {
        }

    }

}
