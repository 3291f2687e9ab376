/*
 * Static integer IDs for three drawable resources; the private constructor blocks instantiation.
 */
package com.belroro.ads;

public final class R$drawable {
    public static int abc_jump_shape = 0x7f08004d;
    public static int ads_ic_banner_close = 0x7f080079;
    public static int ads_ic_interaction_close = 0x7f08007a;

    private R$drawable() {
    }
}
