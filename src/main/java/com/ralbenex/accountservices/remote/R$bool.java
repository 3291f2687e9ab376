/*
 * Holds int identifiers, not the boolean values themselves, for three boolean resources numbered
 * contiguously from 0x7f050000 to 0x7f050002.
 */
package com.ralbenex.accountservices.remote;

public final class R$bool {

    private R$bool() {
    }

    public static int abc_action_bar_embed_tabs = 0x7f050000;
    public static int abc_config_actionMenuItemAllCaps = 0x7f050001;
    public static int mtrl_btn_textappearance_all_caps = 0x7f050002;
}
