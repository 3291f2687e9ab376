/*
 * Holds the integer ID of a single layout resource; not instantiable.
 */
package com.belroro.ads;

public final class R$layout {
    public static int fragment_splash_ads = 0x7f0c007e;

    private R$layout() {
    }
}
