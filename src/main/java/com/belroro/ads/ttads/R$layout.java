/*
 * Holds the integer ID of a single layout resource; not instantiable.
 */
package com.belroro.ads.ttads;

public final class R$layout {
    public static int dlg_dislike_custom = 0x7f0c0068;

    private R$layout() {
    }
}
