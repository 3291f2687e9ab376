/*
 * Holds integer resource IDs for six mipmap images named after shapes, in static fields. The IDs
 * are not consecutive, so none can be derived from another.
 */
package com.ralbenex.commont;

public final class R$mipmap {
    public static int ic_circle = 2131623984;
    public static int ic_hexagon = 2131623989;
    public static int ic_line = 2131623993;
    public static int ic_oval = 2131623998;
    public static int ic_rectangular = 2131624000;
    public static int ic_triangle = 2131624004;

    private R$mipmap() {
    }
}
