/*
 * Lists int identifiers for mipmap image resources as public static non-final fields of a final
 * class that cannot be instantiated from outside. The leading underscore of _sculpture sorts below
 * every lowercase letter, so it takes the first value, 2131623936. Several names mirror entries in
 * R$string or R$drawable under different numbers.
 */
package com.ralbenex.freepainting;

public final class R$mipmap {
    /**
     * R$string._sculpture shares this name but holds 2131820547.
     */
    public static int _sculpture = 2131623936;

    public static int airbrush = 2131623937;

    public static int anti_cancellation = 2131623938;

    public static int background_back = 2131623939;

    public static int balloon = 2131623940;

    /**
     * big_pencil jumps to 2131623953 from balloon at 2131623940, so the values here are not
     * contiguous.
     */
    public static int big_pencil = 2131623953;

    public static int butterfly = 2131623954;

    public static int charcoal = 2131623955;

    public static int circular = 2131623956;

    public static int cloud = 2131623957;

    public static int coloring = 2131623958;

    public static int compared = 2131623959;

    public static int delete_image = 2131623960;

    public static int dialog_background = 2131623961;

    /**
     * feedback and feedbacks are separate identifiers at adjacent values. privacy_policy and
     * privacy_policys, system_rights and system_rightss, to_score and to_scores, and
     * user_agreement and user_agreements pair up the same way.
     */
    public static int feedback = 2131623962;

    public static int feedbacks = 2131623963;

    public static int flower = 2131623964;

    public static int free_delete = 2131623965;

    public static int free_painting_save = 2131623966;

    /**
     * gallery and gallery1 are distinct identifiers, 2131623967 and 2131623968.
     */
    public static int gallery = 2131623967;

    public static int gallery1 = 2131623968;

    public static int glass = 2131623969;

    public static int go_back = 2131623970;

    public static int go_in = 2131623971;

    public static int gouache = 2131623972;

    public static int gradual_change = 2131623973;

    public static int grass = 2131623974;

    public static int ground_glass = 2131623975;

    public static int hairy = 2131623976;

    public static int heart = 2131623977;

    public static int hexagon = 2131623978;

    public static int highlighter = 2131623979;

    public static int hot = 2131623980;

    /**
     * ic_chalkboard here is 2131623982, not R$drawable.ic_chalkboard at 2131230947.
     */
    public static int ic_chalkboard = 2131623982;

    public static int ic_chalkboard_painting = 2131623983;

    public static int ic_clear = 2131623985;

    public static int ic_close_circle_x_white = 2131623986;

    public static int ic_close_x = 2131623987;

    public static int ic_coloring = 2131623988;

    public static int ic_illustrator_copy = 2131623990;

    public static int ic_launcher = 2131623991;

    public static int ic_launcher_round = 2131623992;

    public static int ic_my_work = 2131623994;

    public static int ic_my_work_delete = 2131623995;

    public static int ic_my_work_edit = 2131623996;

    public static int ic_my_work_share = 2131623997;

    public static int ic_paintingfree = 2131623999;

    public static int ic_redo = 2131624001;

    public static int ic_save = 2131624002;

    public static int ic_selected_icon = 2131624003;

    public static int ic_undo = 2131624005;

    public static int logo = 2131624008;

    public static int main_background = 2131624009;

    public static int my_paintings = 2131624010;

    public static int mypainting = 2131624011;

    public static int paint_brush = 2131624012;

    public static int paintbrush = 2131624013;

    public static int pencil = 2131624014;

    public static int plastic = 2131624015;

    public static int polygon = 2131624016;

    public static int privacy_policy = 2131624017;

    public static int privacy_policys = 2131624018;

    public static int quill_pen = 2131624019;

    public static int rainbow = 2131624020;

    public static int rainbow_pen = 2131624021;

    public static int round_pen = 2131624022;

    public static int scenic_spot = 2131624023;

    public static int setting = 2131624024;

    /**
     * setting_back and settings_back are different fields, 2131624025 and 2131624026.
     * R$id.setting_back is a third, unrelated value.
     */
    public static int setting_back = 2131624025;

    public static int settings_back = 2131624026;

    public static int skin = 2131624027;

    public static int slide_up = 2131624028;

    public static int snail = 2131624029;

    public static int solid_color = 2131624030;

    public static int star_type = 2131624031;

    public static int straight_line = 2131624032;

    public static int strawberry = 2131624033;

    public static int sun = 2131624034;

    public static int system_rights = 2131624035;

    public static int system_rightss = 2131624036;

    public static int to_score = 2131624037;

    public static int to_scores = 2131624038;

    public static int triangle = 2131624039;

    public static int user_agreement = 2131624040;

    public static int user_agreements = 2131624041;

    public static int watermelon = 2131624042;

    public static int with_draw = 2131624043;

    /**
     * writing_brush closes the list at 2131624044. R$string.writing_brush is a separate
     * identifier.
     */
    public static int writing_brush = 2131624044;

    private R$mipmap() {
    }
}
