/*
 * Holds the integer ID of one string resource; not instantiable.
 */
package com.belroro.ads;

public final class R$string {
    public static int jump = 0x7f110126;

    private R$string() {
    }
}
