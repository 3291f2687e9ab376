/*
 * Holds integer resource IDs for three layout resources, in public static int fields.
 */
package com.ralbenex.commont;

public final class R$layout {
    public static int activity_container = 2131492894;
    public static int dialog_loading = 2131492966;
    public static int dialog_permissions = 2131492967;

    private R$layout() {
    }
}
