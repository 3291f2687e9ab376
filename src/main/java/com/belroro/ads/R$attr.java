/*
 * Static integer IDs for this package's custom view attributes, one field per attribute; the
 * private constructor prevents instantiation.
 */
package com.belroro.ads;

public final class R$attr {
    public static int adTag = 0x7f04002e;
    public static int aspectRatio = 0x7f040048;
    public static int customTag = 0x7f04021e;
    public static int isInitSize = 0x7f04031b;
    public static int isPreLoadPlaceholder = 0x7f040320;
    public static int isUseInitSize = 0x7f040321;
    public static int placeholderLayout = 0x7f0403ce;

    private R$attr() {
    }
}
