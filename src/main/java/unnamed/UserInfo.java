package unnamed;

/** The user's ad choices that the SDK must follow. */
public final class UserInfo {
    private final boolean personalAdsOff;
    private final boolean shakeAdsOff;

    public UserInfo(boolean personalAdsOff, boolean shakeAdsOff) {
        this.personalAdsOff = personalAdsOff;
        this.shakeAdsOff = shakeAdsOff;
    }

    public boolean isPersonalAdsOff() {
        return personalAdsOff;
    }

    public boolean isShakeAdsOff() {
        return shakeAdsOff;
    }
}
