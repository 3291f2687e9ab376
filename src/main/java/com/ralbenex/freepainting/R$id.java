/*
 * Declares int identifiers for views and other named ids, one public static non-final field per
 * name, in a final class whose private constructor prevents instances. Names sort by character
 * code, so a capital letter falls before an underscore: colorView gets 2131296580 and
 * color_fragment gets 2131296581. Many names here, such as blue, red, free_brush and
 * palette_cross, also exist in other resource classes with unrelated values. Since all of them are
 * plain ints, the compiler cannot catch a mix-up.
 */
package com.ralbenex.freepainting;

public final class R$id {
    /**
     * about and about_log are separate identifiers, 2131296289 and 2131296290.
     */
    public static int about = 2131296289;

    public static int about_log = 2131296290;

    public static int alpha = 2131296354;

    public static int alpha_ed = 2131296355;

    public static int alpha_seekBar = 2131296356;

    public static int always_color = 2131296360;

    public static int always_color2 = 2131296361;

    public static int anti_cancellation = 2131296368;

    public static int appLogo = 2131296371;

    public static int appName = 2131296372;

    public static int back = 2131296382;

    public static int back_fragment_back = 2131296383;

    public static int back_ground_log = 2131296384;

    public static int back_ground_name = 2131296385;

    public static int back_ground_recyclerview = 2131296386;

    public static int background_recyclerview = 2131296387;

    /**
     * R$id.blue (2131296527) is neither R$color.blue (2131099730) nor R$string.blue (2131820750).
     * Using it where a colour or text identifier is expected compiles but names a different
     * resource.
     */
    public static int blue = 2131296527;

    public static int bottom_to_top = 2131296530;

    public static int brush_brush = 2131296535;

    public static int brush_every_item = 2131296536;

    public static int brush_fragment = 2131296537;

    public static int brush_progress_bar = 2131296538;

    public static int brush_size = 2131296539;

    public static int catalog_background_recyclerview = 2131296553;

    public static int chalkboard = 2131296563;

    public static int circular = 2131296568;

    public static int cl_tool = 2131296570;

    public static int colorView = 2131296580;

    public static int color_fragment = 2131296581;

    public static int color_grid = 2131296582;

    public static int color_list_indicator = 2131296583;

    public static int color_list_view = 2131296584;

    public static int color_progress_bar = 2131296585;

    public static int color_recyclerview_always = 2131296586;

    public static int color_slider = 2131296587;

    public static int continue_editing = 2131296599;

    public static int cute_log = 2131296609;

    /**
     * cvChalkboard comes after cute_log because v sorts above u. cvComposeView follows it because
     * h sorts before o.
     */
    public static int cvChalkboard = 2131296610;

    public static int cvComposeView = 2131296611;

    public static int cycle_View_brush = 2131296612;

    public static int cycle_View_painting = 2131296613;

    /**
     * dialog_cancel and dialog_cancel1 hold adjacent values, 2131296628 and 2131296629, as do
     * dialog_confirm and dialog_confirm1. The trailing 1 is the only difference between each pair
     * of names.
     */
    public static int dialog_cancel = 2131296628;

    public static int dialog_cancel1 = 2131296629;

    public static int dialog_confirm = 2131296630;

    public static int dialog_confirm1 = 2131296631;

    public static int dialog_content1 = 2131296632;

    public static int dialog_content2 = 2131296633;

    public static int dialog_image = 2131296634;

    /**
     * ed_blue, ed_green and ed_red sort alphabetically by colour word. ed_rgb follows them because
     * rgb sorts after red.
     */
    public static int ed_blue = 2131296656;

    public static int ed_green = 2131296657;

    public static int ed_red = 2131296658;

    public static int ed_rgb = 2131296659;

    public static int endBarrier = 2131296666;

    public static int eraserSize_size = 2131296670;

    public static int eraser_progress_bar = 2131296671;

    public static int eraser_size = 2131296672;

    public static int ever_back_rc = 2131296674;

    public static int every_back_fragment_log = 2131296675;

    public static int every_background_item = 2131296676;

    public static int every_background_item2 = 2131296677;

    public static int feedback = 2131296682;

    public static int feedback_log = 2131296683;

    public static int flBanner = 2131296694;

    public static int flower = 2131296697;

    public static int flower2 = 2131296698;

    public static int fragment_view = 2131296701;

    public static int frameLayout = 2131296702;

    public static int free_background = 2131296703;

    public static int free_brush = 2131296704;

    public static int free_color = 2131296705;

    /**
     * free_delete and free_painting_save fall among the free_ ids in string order, between
     * free_color and free_rubber.
     */
    public static int free_delete = 2131296706;

    public static int free_painting_save = 2131296707;

    public static int free_rubber = 2131296708;

    public static int free_shape = 2131296709;

    public static int glass_log = 2131296715;

    public static int glass_recyclerview = 2131296716;

    public static int go_back = 2131296718;

    public static int go_home = 2131296719;

    public static int gradient_log = 2131296721;

    public static int green = 2131296724;

    public static int grid_log = 2131296725;

    public static int ground_glass_log = 2131296726;

    public static int ground_glass_recyclerview = 2131296727;

    public static int hairy_log = 2131296732;

    public static int hairy_recyclerview = 2131296733;

    public static int header = 2131296734;

    public static int horizontal_dividing_line = 2131296746;

    public static int hot_image = 2131296748;

    public static int hot_log = 2131296749;

    public static int hot_recyclerview = 2131296750;

    public static int ib_left = 2131296751;

    public static int ibt_contact = 2131296752;

    public static int image_progress_bar = 2131296759;

    public static int image_size = 2131296760;

    public static int indicator_container = 2131296767;

    public static int iv_close = 2131296778;

    public static int iv_color_pencil = 2131296779;

    public static int jiaosha = 2131296782;

    public static int left_to_right = 2131296790;

    public static int linear = 2131296794;

    public static int llPermission = 2131296800;

    public static int magic_indicator = 2131296815;

    /**
     * main_painting_view_temp follows main_painting_view at the next value, because the shorter
     * name sorts first.
     */
    public static int main_painting_view = 2131296816;

    public static int main_painting_view_temp = 2131296817;

    public static int my_painting_back = 2131296877;

    public static int my_painting_back1 = 2131296878;

    public static int no_have_something = 2131296892;

    public static int one_view = 2131296904;

    public static int paintings_show = 2131296923;

    /**
     * Holds 2131296924, which is distinct from R$color.palette_cross at 2131100643.
     */
    public static int palette_cross = 2131296924;

    public static int palette_hook = 2131296925;

    public static int parent_log = 2131296930;

    public static int parent_log1 = 2131296931;

    public static int pattern_pen = 2131296936;

    public static int plastic_log = 2131296940;

    public static int plastic_recyclerview = 2131296941;

    public static int por = 2131296943;

    public static int por_1 = 2131296944;

    public static int por_2 = 2131296945;

    public static int preview_color_view = 2131296949;

    public static int pri_back = 2131296950;

    public static int pri_webView = 2131296951;

    public static int privacy = 2131296952;

    public static int privacy_log = 2131296953;

    public static int radial = 2131296958;

    public static int recyclerview_background_item = 2131296962;

    public static int recyclerview_background_item2 = 2131296963;

    public static int red = 2131296964;

    public static int report = 2131296965;

    public static int report_1 = 2131296966;

    public static int restart = 2131296968;

    public static int reverse = 2131296969;

    public static int right_to_left = 2131296975;

    public static int rubber_fragment = 2131296981;

    public static int rv_every_background_image = 2131296982;

    public static int save_back = 2131296983;

    public static int save_share_top = 2131296986;

    public static int save_top = 2131296987;

    /**
     * sb_blue, sb_green and sb_red follow the same alphabetical order as the ed_ and tv_ colour
     * ids.
     */
    public static int sb_blue = 2131296989;

    public static int sb_green = 2131296990;

    public static int sb_red = 2131296991;

    public static int scenic_spot_log = 2131296993;

    public static int scenisspot_recyclerview = 2131296994;

    public static int scroll_view = 2131297000;

    public static int sculpture_log = 2131297002;

    public static int sculpture_recyclerview = 2131297003;

    public static int setting_back = 2131297017;

    public static int settings = 2131297018;

    public static int shape_fragment = 2131297019;

    public static int share = 2131297020;

    public static int spectrum_view = 2131297040;

    public static int startBarrier = 2131297054;

    public static int straight_line = 2131297061;

    public static int system_setting = 2131297068;

    public static int system_setting_log = 2131297069;

    public static int temp_view = 2131297097;

    public static int textView_contact = 2131297107;

    public static int textView_emailid = 2131297108;

    public static int textView_mail = 2131297109;

    public static int textView_word = 2131297110;

    public static int thirdSDK = 2131297121;

    public static int thirdSDK_1 = 2131297122;

    public static int title = 2131297124;

    public static int title_container = 2131297126;

    public static int top = 2131297129;

    /**
     * top_free_paint and top_free_painting are distinct ids, 2131297132 and 2131297133; the longer
     * name is not an alias.
     */
    public static int top_free_paint = 2131297132;

    public static int top_free_painting = 2131297133;

    public static int top_to_bottom = 2131297134;

    public static int tv_bad = 2131297179;

    public static int tv_blue = 2131297180;

    public static int tv_contact = 2131297181;

    public static int tv_good = 2131297183;

    public static int tv_green = 2131297184;

    public static int tv_opacity = 2131297185;

    public static int tv_red = 2131297190;

    public static int tv_title = 2131297192;

    public static int tv_useragree = 2131297193;

    public static int tv_version = 2131297194;

    public static int userInfo = 2131297216;

    public static int userInfo_1 = 2131297217;

    public static int user_agreement = 2131297218;

    public static int user_agreement_log = 2131297219;

    /**
     * webView at 2131297237 precedes web_main at 2131297238, for the same
     * capital-before-underscore reason.
     */
    public static int webView = 2131297237;

    public static int web_main = 2131297238;

    public static int withdraw = 2131297242;

    public static int yingmeng = 2131297250;

    /**
     * Empty and private, so no instance of this holder is ever needed to read an id.
     */
    private R$id() {
    }
}
