/*
 * Static integer IDs for two views in this package; not instantiable.
 */
package com.belroro.ads.ttads;

public final class R$id {
    public static int lv_dislike_custom = 0x7f09022d;
    public static int tv_personalize_prompt = 0x7f0903a4;

    private R$id() {
    }
}
