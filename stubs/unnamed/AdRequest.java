/*
 * Stand-in for the ad network SDK's ad slot request and its builder.
 */
package unnamed;

public final class AdRequest {
    public final String codeId;
    public final int imageWidth;
    public final int imageHeight;
    public final float expressWidthDp;
    public final float expressHeightDp;
    public final int adCount;
    public final AdLoadType loadType;

    private AdRequest(Builder b) {
        codeId = b.codeId;
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
        expressWidthDp = b.expressWidthDp;
        expressHeightDp = b.expressHeightDp;
        adCount = b.adCount;
        loadType = b.loadType;
    }

    public static final class Builder {
        private String codeId;
        private int imageWidth;
        private int imageHeight;
        private float expressWidthDp;
        private float expressHeightDp;
        private int adCount = 1;
        private AdLoadType loadType;
        private boolean deepLink;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            expressWidthDp = widthDp;
            expressHeightDp = heightDp;
            return this;
        }

        public Builder setAdLoadType(AdLoadType type) {
            loadType = type;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            deepLink = support;
            return this;
        }

        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
