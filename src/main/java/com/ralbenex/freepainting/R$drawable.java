/*
 * Supplies int identifiers for drawable resources as public static non-final fields in a final,
 * non-instantiable class. Several names also appear in R$id, R$string or R$mipmap with different
 * numbers, so the class qualifier decides which resource a lookup reaches.
 */
package com.ralbenex.freepainting;

public final class R$drawable {
    /**
     * air_brush is 2131230843 here. The similar R$mipmap.airbrush and R$string.airbrush are
     * separate identifiers with other values.
     */
    public static int air_brush = 2131230843;

    public static int backgroud_shape = 2131230846;

    public static int background_bk = 2131230847;

    public static int bg_color_edit = 2131230848;

    public static int bg_magic_indicator = 2131230849;

    public static int brush_background = 2131230883;

    public static int brush_item_background = 2131230884;

    public static int confirm_bg = 2131230893;

    public static int continue_editing_bg = 2131230894;

    public static int dialog_cannel_bg = 2131230900;

    /**
     * free_background through free_shape here are drawable identifiers. For example, free_brush is
     * 2131230907, while R$id.free_brush is 2131296704 and R$string.free_brush is 2131820811.
     */
    public static int free_background = 2131230906;

    public static int free_brush = 2131230907;

    public static int free_color = 2131230908;

    /**
     * free_color_selected follows free_color and takes the next value, 2131230909.
     */
    public static int free_color_selected = 2131230909;

    public static int free_rubber = 2131230910;

    public static int free_shape = 2131230911;

    public static int function_back = 2131230912;

    /**
     * glass_1 to glass_5 take five consecutive values, 2131230913 to 2131230917. Further down,
     * ground_glass_1 to _5, plastic_1 to _4, scenic_spot_1 to _8 and sculpture_1 to _5 form
     * similar runs.
     */
    public static int glass_1 = 2131230913;

    public static int glass_2 = 2131230914;

    public static int glass_3 = 2131230915;

    public static int glass_4 = 2131230916;

    public static int glass_5 = 2131230917;

    public static int gradient_1 = 2131230918;

    public static int gradient_2 = 2131230919;

    public static int gradient_3 = 2131230920;

    public static int gradient_4 = 2131230921;

    public static int gradient_5 = 2131230922;

    public static int gradient_6 = 2131230923;

    public static int gray_shape21 = 2131230924;

    public static int ground_glass_1 = 2131230925;

    public static int ground_glass_2 = 2131230926;

    public static int ground_glass_3 = 2131230927;

    public static int ground_glass_4 = 2131230928;

    public static int ground_glass_5 = 2131230929;

    public static int hairy_1 = 2131230930;

    public static int hairy_2 = 2131230931;

    public static int hairy_3 = 2131230932;

    public static int ic_back = 2131230936;

    public static int ic_black_close = 2131230940;

    /**
     * ic_chalkboard here (2131230947) differs from R$mipmap.ic_chalkboard (2131623982).
     */
    public static int ic_chalkboard = 2131230947;

    public static int ic_color_pencil = 2131230950;

    public static int ic_launcher_background = 2131230959;

    public static int ic_launcher_foreground = 2131230960;

    public static int ic_my_work = 2131230976;

    public static int ic_palette_cross = 2131230978;

    public static int ic_palette_hook = 2131230979;

    public static int ic_prise = 2131230983;

    public static int ic_round_rect = 2131230990;

    /**
     * icon_canvas_scale_16_9 sorts before icon_canvas_scale_1_1 because the digit 6 is below the
     * underscore. So 16_9 gets 2131231007 and 1_1 gets 2131231008.
     */
    public static int icon_canvas_scale_16_9 = 2131231007;

    public static int icon_canvas_scale_1_1 = 2131231008;

    public static int icon_canvas_scale_3_4 = 2131231009;

    public static int icon_canvas_scale_4_3 = 2131231010;

    public static int icon_canvas_scale_9_16 = 2131231011;

    public static int icon_canvas_scale_according_to_image = 2131231012;

    public static int icon_canvas_scale_custom = 2131231013;

    public static int icon_canvas_scale_screen = 2131231014;

    public static int icon_close = 2131231015;

    public static int main_acti_back = 2131231031;

    public static int main_shape21 = 2131231032;

    public static int my_painting_bg = 2131231080;

    public static int plastic_1 = 2131231152;

    public static int plastic_2 = 2131231153;

    public static int plastic_3 = 2131231154;

    public static int plastic_4 = 2131231155;

    public static int scenic_spot_1 = 2131231158;

    public static int scenic_spot_2 = 2131231159;

    public static int scenic_spot_3 = 2131231160;

    public static int scenic_spot_4 = 2131231161;

    public static int scenic_spot_5 = 2131231162;

    public static int scenic_spot_6 = 2131231163;

    public static int scenic_spot_7 = 2131231164;

    public static int scenic_spot_8 = 2131231165;

    public static int sculpture_1 = 2131231166;

    public static int sculpture_2 = 2131231167;

    public static int sculpture_3 = 2131231168;

    public static int sculpture_4 = 2131231169;

    public static int sculpture_5 = 2131231170;

    public static int seek_bar_log = 2131231171;

    public static int seekbar_background = 2131231172;

    public static int setting_background = 2131231173;

    public static int shape_radius15_white = 2131231174;

    /**
     * slide_up also exists in R$mipmap as 2131624028; this one is 2131231177.
     */
    public static int slide_up = 2131231177;

    public static int thumb = 2131231179;

    public static int to_home_bg = 2131231180;

    public static int white_half_shape_19 = 2131231202;

    private R$drawable() {
    }
}
