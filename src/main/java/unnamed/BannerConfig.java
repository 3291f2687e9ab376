package unnamed;

/**
 * A banner placement: its code id, the SDK's size type (0-7, see TTBannerManager.loadBannerAd) and
 * an explicit size in dp (width 0 = take the container's width).
 */
public final class BannerConfig {
    private final String codeId;
    private final int sizeType;
    private final float widthDp;
    private final float heightDp;

    public BannerConfig(String codeId, int sizeType, float widthDp, float heightDp) {
        this.codeId = codeId;
        this.sizeType = sizeType;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getSizeType() {
        return sizeType;
    }

    public float getWidthDp() {
        return widthDp;
    }

    public float getHeightDp() {
        return heightDp;
    }
}
