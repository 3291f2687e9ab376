/*
 * Binds string resource names to int identifiers through public static non-final fields in a final
 * class that cannot be instantiated from outside. Ordering is by character code, so names starting
 * with a capital letter come first, then the underscore-led _sculpture, then the lowercase names.
 * For example, If_you is 2131820544 and about is 2131820575.
 */
package com.ralbenex.freepainting;

public final class R$string {
    public static int If_you = 2131820544;

    public static int Illustration_copy = 2131820545;

    public static int Mail = 2131820546;

    /**
     * _sculpture here differs from R$mipmap._sculpture at 2131623936.
     */
    public static int _sculpture = 2131820547;

    public static int about = 2131820575;

    public static int agree_privacy = 2131820588;

    public static int airbrush = 2131820589;

    public static int animal = 2131820596;

    /**
     * app_name and the two suffixed names after it hold three consecutive values, starting at
     * 2131820597.
     */
    public static int app_name = 2131820597;

    public static int app_name_oppo = 2131820598;

    public static int app_name_vivo = 2131820599;

    public static int back_to_home = 2131820601;

    public static int big_pencil = 2131820748;

    public static int blackboard_color = 2131820749;

    public static int blue = 2131820750;

    public static int brush_size = 2131820757;

    public static int cartoon_characters = 2131820770;

    public static int chalkboard_color = 2131820771;

    public static int chalkboard_painting = 2131820772;

    public static int charcoal = 2131820776;

    /**
     * color, color_always and color_used run from 2131820780 to 2131820782. R$array.color_always
     * is a separate array identifier, 2130903056.
     */
    public static int color = 2131820780;

    public static int color_always = 2131820781;

    public static int color_used = 2131820782;

    public static int coloring = 2131820783;

    public static int continue_editing = 2131820784;

    public static int custom_color = 2131820786;

    public static int dialog_label_continue_after_accepting = 2131820794;

    public static int dialog_label_disagree = 2131820795;

    public static int dialog_privacy_policy_user_agreement_content1 = 2131820796;

    public static int dislike_app = 2131820798;

    public static int eraser_size = 2131820800;

    /**
     * feedback also appears in R$id and R$mipmap with other values, so the class prefix is what
     * selects the string.
     */
    public static int feedback = 2131820806;

    public static int free_background = 2131820810;

    public static int free_brush = 2131820811;

    public static int free_color = 2131820812;

    public static int free_paint = 2131820813;

    public static int free_rubber = 2131820814;

    public static int free_shape = 2131820815;

    public static int fruit = 2131820816;

    public static int gallery = 2131820818;

    public static int glass = 2131820819;

    public static int gouache = 2131820821;

    public static int grade_info = 2131820822;

    public static int gradual_change = 2131820823;

    public static int green = 2131820824;

    public static int grid = 2131820825;

    public static int ground_glass = 2131820826;

    public static int hairy = 2131820827;

    public static int highlighter = 2131820829;

    public static int hot = 2131820830;

    public static int icp_2021084237_21a = 2131820832;

    public static int image_size = 2131820833;

    public static int like_app = 2131820857;

    public static int login_in = 2131820860;

    public static int my_paint = 2131821030;

    public static int my_work = 2131821031;

    public static int no_market = 2131821033;

    public static int no_pers = 2131821034;

    /**
     * oK_to_clear_text and oK_to_delete_text sort after no_pers because a lowercase o is above n;
     * the capital K does not move them.
     */
    public static int oK_to_clear_text = 2131821036;

    public static int oK_to_delete_text = 2131821037;

    public static int opacity = 2131821038;

    public static int paint_brush = 2131821039;

    public static int paintbrush = 2131821041;

    public static int pattern_pen = 2131821068;

    public static int pencil = 2131821069;

    public static int permission_1 = 2131821070;

    public static int plant = 2131821129;

    public static int plastic = 2131821130;

    public static int privacy_policy = 2131821131;

    public static int quill_pen = 2131821141;

    public static int rainbow_pen = 2131821142;

    public static int recently_used = 2131821145;

    /**
     * red is 2131821146, placed between recently_used and regular_color by string order.
     * R$color.red and R$id.red are other identifiers.
     */
    public static int red = 2131821146;

    public static int regular_color = 2131821147;

    public static int report = 2131821148;

    public static int round_pen = 2131821150;

    public static int save_share = 2131821151;

    public static int scenic_spot = 2131821152;

    public static int settings = 2131821159;

    public static int share = 2131821161;

    /**
     * skin and skin_1 are distinct strings at adjacent values.
     */
    public static int skin = 2131821165;

    public static int skin_1 = 2131821166;

    public static int slider = 2131821167;

    public static int solid_color = 2131821169;

    public static int spectrum = 2131821170;

    public static int supportbiggerlens_com = 2131821177;

    public static int system_permission_management = 2131821179;

    public static int system_rights = 2131821180;

    public static int title_activity_t = 2131821183;

    public static int to_score = 2131821184;

    public static int user_agreement = 2131821224;

    public static int wallpaper = 2131821225;

    public static int whether_to_exit = 2131821228;

    public static int wl_privacy = 2131821229;

    public static int wl_third_SDK = 2131821230;

    public static int wl_user_areement = 2131821231;

    public static int wl_user_info = 2131821232;

    public static int writing_brush = 2131821233;

    /**
     * yingmeng ends the list at 2131821234. R$id.yingmeng is 2131297250, a separate identifier.
     */
    public static int yingmeng = 2131821234;

    private R$string() {
    }
}
