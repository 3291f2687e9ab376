/*
 * Maps each animation resource name to an int identifier, one public static field per name. The
 * class is final and has a private constructor, so it serves only as a namespace. Every value
 * shares the upper bits 0x7f01, and names and values rise together. The low 16 bits therefore act
 * as an entry index in name order.
 */
package com.ralbenex.accountservices.remote;

public final class R$anim {

    /**
     * Being private, this constructor means no outside code can create an instance; every use goes
     * through the static fields.
     */
    private R$anim() {
    }

    /**
     * These fields are static but not final, so they are not compile-time constants. A use site
     * reads the stored value at run time, and the fields cannot serve as switch case labels.
     */
    public static int abc_fade_in = 0x7f010000;
    public static int abc_fade_out = 0x7f010001;
    public static int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static int abc_popup_enter = 0x7f010003;
    public static int abc_popup_exit = 0x7f010004;
    public static int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static int abc_slide_in_bottom = 0x7f010006;
    public static int abc_slide_in_top = 0x7f010007;
    public static int abc_slide_out_bottom = 0x7f010008;
    public static int abc_slide_out_top = 0x7f010009;
    public static int abc_tooltip_enter = 0x7f01000a;
    public static int abc_tooltip_exit = 0x7f01000b;
    /**
     * Values jump from 0x7f01000b to 0x7f01000e here, so an identifier cannot be found by counting
     * fields or by adding one to its neighbour's value.
     */
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000e;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000f;
    public static int btn_checkbox_to_checked_icon_null_animation = 0x7f010010;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010011;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010012;
    public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010013;
    public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010014;
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010015;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010016;
    public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010017;
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010018;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010019;
    /**
     * Entries are sparse from here on: a run from 0x7f010027 to 0x7f01002a, then 0x7f01003c, then
     * a run from 0x7f010041 to the last field at 0x7f01004f.
     */
    public static int design_bottom_sheet_slide_in = 0x7f010027;
    public static int design_bottom_sheet_slide_out = 0x7f010028;
    public static int design_snackbar_in = 0x7f010029;
    public static int design_snackbar_out = 0x7f01002a;
    public static int fragment_fast_out_extra_slow_in = 0x7f01003c;
    public static int linear_indeterminate_line1_head_interpolator = 0x7f010041;
    public static int linear_indeterminate_line1_tail_interpolator = 0x7f010042;
    public static int linear_indeterminate_line2_head_interpolator = 0x7f010043;
    public static int linear_indeterminate_line2_tail_interpolator = 0x7f010044;
    public static int m3_bottom_sheet_slide_in = 0x7f010045;
    public static int m3_bottom_sheet_slide_out = 0x7f010046;
    public static int m3_motion_fade_enter = 0x7f010047;
    public static int m3_motion_fade_exit = 0x7f010048;
    public static int m3_side_sheet_enter_from_left = 0x7f010049;
    public static int m3_side_sheet_enter_from_right = 0x7f01004a;
    public static int m3_side_sheet_exit_to_left = 0x7f01004b;
    public static int m3_side_sheet_exit_to_right = 0x7f01004c;
    public static int mtrl_bottom_sheet_slide_in = 0x7f01004d;
    public static int mtrl_bottom_sheet_slide_out = 0x7f01004e;
    public static int mtrl_card_lowers_interpolator = 0x7f01004f;
}
