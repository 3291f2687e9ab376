/*
 * Holds integer resource IDs for string resources used in dialog and permission texts, in public
 * static int fields. Since the fields are not final, they are read at run time and cannot be
 * switch case labels.
 */
package com.ralbenex.commont;

public final class R$string {
    public static int dialog_cancel = 2131820792;
    public static int dialog_confirm = 2131820793;
    public static int dialog_tip = 2131820797;
    /**
     * The four label_permission_message entries have consecutive IDs, 2131820841 to 2131820844, in
     * the same order as their number suffixes.
     */
    public static int label_permission_message_1 = 2131820841;
    public static int label_permission_message_2 = 2131820842;
    public static int label_permission_message_3 = 2131820843;
    public static int label_permission_message_4 = 2131820844;
    public static int permission_content1 = 2131821073;
    public static int permission_content2 = 2131821074;
    public static int permission_content3 = 2131821075;
    public static int permission_negative = 2131821083;
    /**
     * The permission_positive and permission_positive1 entries are different resources with IDs
     * one apart. Passing one where the other is meant still compiles but resolves a different
     * string.
     */
    public static int permission_positive = 2131821090;
    public static int permission_positive1 = 2131821091;
    public static int permission_title = 2131821119;
    public static int qrsavesuccess = 2131821140;

    private R$string() {
    }
}
