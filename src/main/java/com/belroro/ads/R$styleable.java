/*
 * Describes the AdBannerView attribute set as an array of attribute IDs plus one index constant
 * per attribute.
 */
package com.belroro.ads;

public final class R$styleable {
    public static int[] AdBannerView = {2130968622, 2130968648, 2130969118, 2130969371, 2130969376, 2130969377, 2130969550};
    /**
     * Each index constant is a position in the AdBannerView array, running 0 through 6 in
     * declaration order.
     */
    public static int AdBannerView_adTag = 0x00000000;
    public static int AdBannerView_aspectRatio = 0x00000001;
    public static int AdBannerView_customTag = 0x00000002;
    public static int AdBannerView_isInitSize = 0x00000003;
    public static int AdBannerView_isPreLoadPlaceholder = 0x00000004;
    public static int AdBannerView_isUseInitSize = 0x00000005;
    public static int AdBannerView_placeholderLayout = 0x00000006;

    private R$styleable() {
    }
}
