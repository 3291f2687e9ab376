package unnamed;

/**
 * What the ad layer shows and asks for: the app's identity for the splash logo area and the SDK,
 * the ad placements, and the personalisation flags the SDK gets. AdsManager fills it from the
 * app's own values when it starts.
 */
public final class AdsConfig {
    private final String appId;
    private final String appName;
    private final int appIcon;
    private final String copyright;
    private final String splashCodeId;
    private final String interactionId;
    private final BannerConfig bannerConfig;
    private final CloseButtonConfig closeButtonConfig;
    private final SplashConfig splash;
    private int personalAdsType = 1;
    private String shakeAds = "1";

    public AdsConfig(String appId, String appName, int appIcon, String copyright, String splashCodeId,
                     String interactionId, BannerConfig bannerConfig, CloseButtonConfig closeButtonConfig,
                     SplashConfig splash) {
        this.appId = appId;
        this.appName = appName;
        this.appIcon = appIcon;
        this.copyright = copyright;
        this.splashCodeId = splashCodeId;
        this.interactionId = interactionId;
        this.bannerConfig = bannerConfig;
        this.closeButtonConfig = closeButtonConfig;
        this.splash = splash;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    /** Drawable resource of the app icon shown under the splash ad. */
    public int getAppIcon() {
        return appIcon;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getSplashCodeId() {
        return splashCodeId;
    }

    public String getInteractionId() {
        return interactionId;
    }

    public BannerConfig getBannerConfig() {
        return bannerConfig;
    }

    public CloseButtonConfig getCloseButtonConfig() {
        return closeButtonConfig;
    }

    public SplashConfig splash() {
        return splash;
    }

    /** 1 = personalised ads, 0 = off. */
    public int getPersonalAdsType() {
        return personalAdsType;
    }

    public void setPersonalAdsType(int personalAdsType) {
        this.personalAdsType = personalAdsType;
    }

    /** "1" = shake-to-open ads allowed, "0" = off. */
    public String getShakeAds() {
        return shakeAds;
    }

    public void setShakeAds(String shakeAds) {
        this.shakeAds = shakeAds;
    }

    /** How the splash page looks. */
    public static final class SplashConfig {
        private final boolean showClose;
        private final boolean hideLogo;
        private final boolean fullScreen;

        public SplashConfig(boolean showClose, boolean hideLogo, boolean fullScreen) {
            this.showClose = showClose;
            this.hideLogo = hideLogo;
            this.fullScreen = fullScreen;
        }

        public boolean isShowClose() {
            return showClose;
        }

        public boolean isHideLogo() {
            return hideLogo;
        }

        public boolean isFullScreen() {
            return fullScreen;
        }
    }
}
