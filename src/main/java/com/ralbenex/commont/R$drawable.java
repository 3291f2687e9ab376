/*
 * Holds integer resource IDs for five drawable resources in static fields, with IDs that rise with
 * the names.
 */
package com.ralbenex.commont;

public final class R$drawable {
    public static int air_brush = 2131230843;
    public static int flower = 2131230901;
    public static int pencil = 2131231151;
    public static int slide_up = 2131231177;
    public static int writing_brush = 2131231203;

    private R$drawable() {
    }
}
