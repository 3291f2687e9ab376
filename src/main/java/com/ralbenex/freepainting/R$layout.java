/*
 * Gives each layout name an int identifier through public static non-final fields of a final class
 * that cannot be instantiated from outside. Values rise with the names in character-code order,
 * with small gaps.
 */
package com.ralbenex.freepainting;

public final class R$layout {
    public static int activity_about = 2131492892;

    public static int activity_background = 2131492893;

    /**
     * activity_feedback is 2131492895, two above activity_background at 2131492893. No field in
     * this class holds the value between them.
     */
    public static int activity_feedback = 2131492895;

    public static int activity_main = 2131492896;

    public static int activity_mypainting = 2131492897;

    public static int activity_privacy = 2131492898;

    public static int activity_save_share = 2131492900;

    public static int activity_setting = 2131492901;

    public static int activity_start = 2131492902;

    public static int activity_useragree = 2131492903;

    public static int background_item = 2131492904;

    public static int background_item2 = 2131492905;

    public static int background_pager_item = 2131492906;

    public static int brush_item = 2131492940;

    /**
     * brush_painter_item and brush_painter_item2 are two separate identifiers with adjacent
     * values, 2131492941 and 2131492942.
     */
    public static int brush_painter_item = 2131492941;

    public static int brush_painter_item2 = 2131492942;

    public static int color_item = 2131492944;

    public static int color_item2 = 2131492945;

    public static int dialog_color_picker = 2131492962;

    public static int dialog_delete = 2131492963;

    public static int dialog_grade = 2131492964;

    public static int dialog_hint = 2131492965;

    public static int every_back_item = 2131492969;

    public static int every_back_item2 = 2131492970;

    public static int every_image_item = 2131492971;

    public static int fragment_background = 2131492972;

    /**
     * fragment_brush and fragment_brush2 are distinct identifiers, 2131492973 and 2131492974.
     * fragment_free_painting and fragment_shape pair with their 2 forms in the same way.
     */
    public static int fragment_brush = 2131492973;

    public static int fragment_brush2 = 2131492974;

    public static int fragment_catalog_background = 2131492975;

    public static int fragment_color = 2131492976;

    public static int fragment_everyback = 2131492977;

    public static int fragment_free_painting = 2131492978;

    public static int fragment_free_painting2 = 2131492979;

    public static int fragment_glass = 2131492980;

    public static int fragment_ground = 2131492981;

    public static int fragment_hairy = 2131492982;

    public static int fragment_hot = 2131492983;

    public static int fragment_plastic = 2131492984;

    public static int fragment_rubber = 2131492985;

    public static int fragment_scenispot = 2131492986;

    public static int fragment_sculpture = 2131492987;

    public static int fragment_shape = 2131492988;

    public static int fragment_shape2 = 2131492989;

    public static int item_picker_color = 2131492993;

    /**
     * pager_navigator_layout_no_scroll follows pager_navigator_layout at the next value.
     */
    public static int pager_navigator_layout = 2131493053;

    public static int pager_navigator_layout_no_scroll = 2131493054;

    public static int top2_fragment_freepaint = 2131493060;

    public static int top_fragment_freepainting = 2131493061;

    /**
     * webload_layout ends the list at 2131493067, the highest value in this class.
     */
    public static int webload_layout = 2131493067;

    private R$layout() {
    }
}
