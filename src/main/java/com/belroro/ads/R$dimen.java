/*
 * Static integer IDs for two dimension resources; not instantiable.
 */
package com.belroro.ads;

public final class R$dimen {
    public static int banner_height = 0x7f070052;
    public static int dp_1 = 0x7f070092;

    private R$dimen() {
    }
}
