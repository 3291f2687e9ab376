/*
 * Holds integer resource IDs for view IDs in static fields. These are the values code uses to find
 * the matching views in inflated layouts. The constructor is private, so the class is never
 * instantiated.
 */
package com.ralbenex.commont;

public final class R$id {
    public static int cancel = 2131296549;
    public static int confirm = 2131296591;
    public static int container = 2131296595;
    public static int content = 2131296596;
    public static int horizontal_dividing = 2131296745;
    public static int load_tag = 2131296807;
    public static int spin_kit = 2131297041;
    public static int title = 2131297124;
    public static int vertical_dividing = 2131297225;

    private R$id() {
    }
}
