/*
 * Maps each drawable resource name to an int identifier through one public static, non-final field
 * per name, inside a final class whose private constructor prevents instances. Every value carries
 * the upper bits 0x7f08, and names and values ascend together from 0x7f080029 at the first field
 * to 0x7f0801e1 at the last. The numbering has gaps between name groups and sometimes within them,
 * so an identifier must be read from its field, not computed from a neighbour's position. Being
 * non-final, the fields are read at run time on each use and cannot be switch case labels.
 */
package com.ralbenex.accountservices.remote;

public final class R$drawable {

    /**
     * Because this constructor is private, no outside code can create an instance; every access
     * goes through the static fields.
     */
    private R$drawable() {
    }

    /**
     * The first field's low bits are 0x0029, index 41, so indexes in this class do not start at
     * zero. The abc_ names then run to 0x7f080078 at abc_vector_test.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f080029;
    public static int abc_action_bar_item_background_material = 0x7f08002a;
    public static int abc_btn_borderless_material = 0x7f08002b;
    public static int abc_btn_check_material = 0x7f08002c;
    public static int abc_btn_check_material_anim = 0x7f08002d;
    /**
     * The numeric suffixes in these names, such as _000 and _015, are part of the resource name
     * only and do not relate to the identifier; abc_btn_check_to_on_mtrl_015 is simply the next
     * value, 0x7f08002f.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 0x7f08002e;
    public static int abc_btn_check_to_on_mtrl_015 = 0x7f08002f;
    public static int abc_btn_colored_material = 0x7f080030;
    public static int abc_btn_default_mtrl_shape = 0x7f080031;
    public static int abc_btn_radio_material = 0x7f080032;
    public static int abc_btn_radio_material_anim = 0x7f080033;
    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080034;
    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080035;
    /**
     * These two names differ in their suffixes by 11, yet their values are consecutive, 0x7f080036
     * and 0x7f080037, because values follow sorted name order only.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080036;
    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080037;
    public static int abc_cab_background_internal_bg = 0x7f080038;
    public static int abc_cab_background_top_material = 0x7f080039;
    public static int abc_cab_background_top_mtrl_alpha = 0x7f08003a;
    public static int abc_control_background_material = 0x7f08003b;
    public static int abc_dialog_material_background = 0x7f08003c;
    public static int abc_edit_text_material = 0x7f08003d;
    public static int abc_ic_ab_back_material = 0x7f08003e;
    public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08003f;
    public static int abc_ic_clear_material = 0x7f080040;
    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080041;
    public static int abc_ic_go_search_api_material = 0x7f080042;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080043;
    public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080044;
    public static int abc_ic_menu_overflow_material = 0x7f080045;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080046;
    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080047;
    public static int abc_ic_menu_share_mtrl_alpha = 0x7f080048;
    public static int abc_ic_search_api_material = 0x7f080049;
    public static int abc_ic_voice_search_api_material = 0x7f08004a;
    public static int abc_item_background_holo_dark = 0x7f08004b;
    public static int abc_item_background_holo_light = 0x7f08004c;
    /**
     * The abc_ run skips exactly one value here. abc_item_background_holo_light is 0x7f08004c and
     * abc_list_divider_material is 0x7f08004e, so 79 fields cover the 80 values from 0x29 to 0x78.
     */
    public static int abc_list_divider_material = 0x7f08004e;
    public static int abc_list_divider_mtrl_alpha = 0x7f08004f;
    public static int abc_list_focused_holo = 0x7f080050;
    public static int abc_list_longpressed_holo = 0x7f080051;
    public static int abc_list_pressed_holo_dark = 0x7f080052;
    public static int abc_list_pressed_holo_light = 0x7f080053;
    public static int abc_list_selector_background_transition_holo_dark = 0x7f080054;
    public static int abc_list_selector_background_transition_holo_light = 0x7f080055;
    public static int abc_list_selector_disabled_holo_dark = 0x7f080056;
    public static int abc_list_selector_disabled_holo_light = 0x7f080057;
    public static int abc_list_selector_holo_dark = 0x7f080058;
    public static int abc_list_selector_holo_light = 0x7f080059;
    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f08005a;
    public static int abc_popup_background_mtrl_mult = 0x7f08005b;
    public static int abc_ratingbar_indicator_material = 0x7f08005c;
    public static int abc_ratingbar_material = 0x7f08005d;
    public static int abc_ratingbar_small_material = 0x7f08005e;
    public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08005f;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080060;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080061;
    public static int abc_scrubber_primary_mtrl_alpha = 0x7f080062;
    public static int abc_scrubber_track_mtrl_alpha = 0x7f080063;
    public static int abc_seekbar_thumb_material = 0x7f080064;
    public static int abc_seekbar_tick_mark_material = 0x7f080065;
    public static int abc_seekbar_track_material = 0x7f080066;
    public static int abc_spinner_mtrl_am_alpha = 0x7f080067;
    public static int abc_spinner_textfield_background_material = 0x7f080068;
    public static int abc_star_black_48dp = 0x7f080069;
    public static int abc_star_half_black_48dp = 0x7f08006a;
    public static int abc_switch_thumb_material = 0x7f08006b;
    public static int abc_switch_track_mtrl_alpha = 0x7f08006c;
    public static int abc_tab_indicator_material = 0x7f08006d;
    public static int abc_tab_indicator_mtrl_alpha = 0x7f08006e;
    public static int abc_text_cursor_material = 0x7f08006f;
    public static int abc_text_select_handle_left_mtrl = 0x7f080070;
    public static int abc_text_select_handle_middle_mtrl = 0x7f080071;
    public static int abc_text_select_handle_right_mtrl = 0x7f080072;
    public static int abc_textfield_activated_mtrl_alpha = 0x7f080073;
    public static int abc_textfield_default_mtrl_alpha = 0x7f080074;
    public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080075;
    public static int abc_textfield_search_default_mtrl_alpha = 0x7f080076;
    public static int abc_textfield_search_material = 0x7f080077;
    public static int abc_vector_test = 0x7f080078;
    /**
     * After abc_vector_test at 0x7f080078, no field in this class takes the next three values, and
     * avd_hide_password starts at 0x7f08007c.
     */
    public static int avd_hide_password = 0x7f08007c;
    public static int avd_show_password = 0x7f08007d;
    /**
     * The btn_ group is a contiguous run of eight values, 0x7f0800a5 to 0x7f0800ac, in the same
     * alphabetical order as the names.
     */
    public static int btn_checkbox_checked_mtrl = 0x7f0800a5;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800a6;
    public static int btn_checkbox_unchecked_mtrl = 0x7f0800a7;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800a8;
    public static int btn_radio_off_mtrl = 0x7f0800a9;
    public static int btn_radio_off_to_on_mtrl_animation = 0x7f0800aa;
    public static int btn_radio_on_mtrl = 0x7f0800ab;
    public static int btn_radio_on_to_off_mtrl_animation = 0x7f0800ac;
    /**
     * The design_ group is contiguous from 0x7f0800af to 0x7f0800b3; two values separate it from
     * the btn_ group above.
     */
    public static int design_fab_background = 0x7f0800af;
    public static int design_ic_visibility = 0x7f0800b0;
    public static int design_ic_visibility_off = 0x7f0800b1;
    public static int design_password_eye = 0x7f0800b2;
    public static int design_snackbar_background = 0x7f0800b3;
    /**
     * The ic_ group is the sparsest in this class. Values go 0xd7, then 0xdd to 0xe2, 0xe4, 0xe5,
     * 0xee, 0xf8 to 0xfa, 0xfc to 0xff and finally 0x10f, so neighbouring fields differ by
     * anything from 1 to 16.
     */
    public static int ic_arrow_back_black_24 = 0x7f0800d7;
    public static int ic_call_answer = 0x7f0800dd;
    public static int ic_call_answer_low = 0x7f0800de;
    public static int ic_call_answer_video = 0x7f0800df;
    public static int ic_call_answer_video_low = 0x7f0800e0;
    public static int ic_call_decline = 0x7f0800e1;
    public static int ic_call_decline_low = 0x7f0800e2;
    public static int ic_clear_black_24 = 0x7f0800e4;
    public static int ic_clock_black_24dp = 0x7f0800e5;
    public static int ic_keyboard_black_24dp = 0x7f0800ee;
    public static int ic_m3_chip_check = 0x7f0800f8;
    public static int ic_m3_chip_checked_circle = 0x7f0800f9;
    public static int ic_m3_chip_close = 0x7f0800fa;
    public static int ic_mtrl_checked_circle = 0x7f0800fc;
    public static int ic_mtrl_chip_checked_black = 0x7f0800fd;
    public static int ic_mtrl_chip_checked_circle = 0x7f0800fe;
    public static int ic_mtrl_chip_close_circle = 0x7f0800ff;
    public static int ic_search_black_24 = 0x7f08010f;
    /**
     * The m3_ group runs without gaps from 0x7f08012c to 0x7f080136, eleven fields in all.
     */
    public static int m3_avd_hide_password = 0x7f08012c;
    public static int m3_avd_show_password = 0x7f08012d;
    public static int m3_bottom_sheet_drag_handle = 0x7f08012e;
    public static int m3_password_eye = 0x7f08012f;
    public static int m3_popupmenu_background_overlay = 0x7f080130;
    public static int m3_radiobutton_ripple = 0x7f080131;
    public static int m3_selection_control_ripple = 0x7f080132;
    public static int m3_tabs_background = 0x7f080133;
    public static int m3_tabs_line_indicator = 0x7f080134;
    public static int m3_tabs_rounded_line_indicator = 0x7f080135;
    public static int m3_tabs_transparent_background = 0x7f080136;
    /**
     * The material_ group runs from 0x7f080139 to 0x7f080142. The mtrl_ group follows directly at
     * 0x7f080143, with no value between them.
     */
    public static int material_cursor_drawable = 0x7f080139;
    public static int material_ic_calendar_black_24dp = 0x7f08013a;
    public static int material_ic_clear_black_24dp = 0x7f08013b;
    public static int material_ic_edit_black_24dp = 0x7f08013c;
    public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f08013d;
    public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f08013e;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08013f;
    public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080140;
    public static int material_ic_menu_arrow_down_black_24dp = 0x7f080141;
    public static int material_ic_menu_arrow_up_black_24dp = 0x7f080142;
    /**
     * The 37 mtrl_ fields fill every value from 0x7f080143 to 0x7f080167. For example,
     * mtrl_dialog_background, eleven fields in, is 0x7f080143 + 11 = 0x7f08014e.
     */
    public static int mtrl_bottomsheet_drag_handle = 0x7f080143;
    public static int mtrl_checkbox_button = 0x7f080144;
    public static int mtrl_checkbox_button_checked_unchecked = 0x7f080145;
    public static int mtrl_checkbox_button_icon = 0x7f080146;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080147;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080148;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080149;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f08014a;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f08014b;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f08014c;
    public static int mtrl_checkbox_button_unchecked_checked = 0x7f08014d;
    public static int mtrl_dialog_background = 0x7f08014e;
    public static int mtrl_dropdown_arrow = 0x7f08014f;
    public static int mtrl_ic_arrow_drop_down = 0x7f080150;
    public static int mtrl_ic_arrow_drop_up = 0x7f080151;
    public static int mtrl_ic_cancel = 0x7f080152;
    public static int mtrl_ic_check_mark = 0x7f080153;
    public static int mtrl_ic_checkbox_checked = 0x7f080154;
    public static int mtrl_ic_checkbox_unchecked = 0x7f080155;
    public static int mtrl_ic_error = 0x7f080156;
    public static int mtrl_ic_indeterminate = 0x7f080157;
    public static int mtrl_navigation_bar_item_background = 0x7f080158;
    public static int mtrl_popupmenu_background = 0x7f080159;
    public static int mtrl_popupmenu_background_overlay = 0x7f08015a;
    /**
     * The switch thumb names keep strict alphabetical order, so mtrl_switch_thumb_checked_pressed
     * (0x7f08015d) precedes mtrl_switch_thumb_pressed (0x7f08015f), although both names end in
     * _pressed.
     */
    public static int mtrl_switch_thumb = 0x7f08015b;
    public static int mtrl_switch_thumb_checked = 0x7f08015c;
    public static int mtrl_switch_thumb_checked_pressed = 0x7f08015d;
    public static int mtrl_switch_thumb_checked_unchecked = 0x7f08015e;
    public static int mtrl_switch_thumb_pressed = 0x7f08015f;
    public static int mtrl_switch_thumb_pressed_checked = 0x7f080160;
    public static int mtrl_switch_thumb_pressed_unchecked = 0x7f080161;
    public static int mtrl_switch_thumb_unchecked = 0x7f080162;
    public static int mtrl_switch_thumb_unchecked_checked = 0x7f080163;
    public static int mtrl_switch_thumb_unchecked_pressed = 0x7f080164;
    public static int mtrl_switch_track = 0x7f080165;
    public static int mtrl_switch_track_decoration = 0x7f080166;
    public static int mtrl_tabs_default_indicator = 0x7f080167;
    /**
     * navigation_empty_icon sits at 0x7f080169, one past the skipped 0x7f080168. The notification
     * and notify names that follow are contiguous through 0x7f080176.
     */
    public static int navigation_empty_icon = 0x7f080169;
    public static int notification_action_background = 0x7f08016a;
    public static int notification_bg = 0x7f08016b;
    public static int notification_bg_low = 0x7f08016c;
    public static int notification_bg_low_normal = 0x7f08016d;
    public static int notification_bg_low_pressed = 0x7f08016e;
    public static int notification_bg_normal = 0x7f08016f;
    public static int notification_bg_normal_pressed = 0x7f080170;
    public static int notification_icon_background = 0x7f080171;
    public static int notification_oversize_large_icon_bg = 0x7f080172;
    public static int notification_template_icon_bg = 0x7f080173;
    public static int notification_template_icon_low_bg = 0x7f080174;
    public static int notification_tile_bg = 0x7f080175;
    public static int notify_panel_notification_icon_bg = 0x7f080176;
    /**
     * The last four fields are far apart: test_level_drawable at 0x7f0801ca, the tooltip pair at
     * 0x7f0801cd and 0x7f0801ce, and utils_toast_bg at 0x7f0801e1. The last is the highest value
     * in the class, with index 0x1e1, or 481.
     */
    public static int test_level_drawable = 0x7f0801ca;
    public static int tooltip_frame_dark = 0x7f0801cd;
    public static int tooltip_frame_light = 0x7f0801ce;
    public static int utils_toast_bg = 0x7f0801e1;
}
