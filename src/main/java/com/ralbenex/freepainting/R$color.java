/*
 * Names int identifiers for colour resources, one public static non-final field each, inside a
 * final class whose private constructor blocks instances. A field holds the handle used to look a
 * colour up, not a packed colour, so it has to be resolved before drawing. Names run in
 * character-code order rather than numeric order. Values rise down the list, with gaps between
 * families, so no value can be computed from another by arithmetic on its name.
 */
package com.ralbenex.freepainting;

public final class R$color {
    /**
     * always_color_1 to always_color_11 take 2131099675 to 2131099685 in string order. So
     * always_color_10 is 2131099676 and always_color_2 is 2131099678; the suffix does not give the
     * position.
     */
    public static int always_color_1 = 2131099675;

    public static int always_color_10 = 2131099676;

    public static int always_color_11 = 2131099677;

    public static int always_color_2 = 2131099678;

    public static int always_color_3 = 2131099679;

    public static int always_color_4 = 2131099680;

    public static int always_color_5 = 2131099681;

    public static int always_color_6 = 2131099682;

    public static int always_color_7 = 2131099683;

    public static int always_color_8 = 2131099684;

    public static int always_color_9 = 2131099685;

    public static int amber_100 = 2131099686;

    public static int amber_200 = 2131099687;

    public static int amber_300 = 2131099688;

    public static int amber_400 = 2131099689;

    /**
     * amber_50 sorts after amber_400 and before amber_500, so its value 2131099690 lies between
     * theirs. The same placement recurs in the other families here that have a 50 entry, such as
     * blue_50 at 2131099735.
     */
    public static int amber_50 = 2131099690;

    public static int amber_500 = 2131099691;

    public static int amber_600 = 2131099692;

    public static int amber_700 = 2131099693;

    public static int amber_800 = 2131099694;

    public static int amber_900 = 2131099695;

    /**
     * Letter-prefixed entries such as amber_A100 come after the numbered ones, because a capital A
     * sorts above any digit.
     */
    public static int amber_A100 = 2131099696;

    public static int amber_A200 = 2131099697;

    public static int amber_A400 = 2131099698;

    public static int amber_A700 = 2131099699;

    /**
     * The value jumps from 2131099699 for amber_A700 to 2131099720 here. Gaps like this mean
     * neighbouring names need not differ by one.
     */
    public static int black = 2131099720;

    /**
     * The bare name sorts before blue_100. R$id.blue and R$string.blue carry different values
     * under the same name, so the class qualifier decides which identifier is meant.
     */
    public static int blue = 2131099730;

    public static int blue_100 = 2131099731;

    public static int blue_200 = 2131099732;

    public static int blue_300 = 2131099733;

    public static int blue_400 = 2131099734;

    public static int blue_50 = 2131099735;

    public static int blue_500 = 2131099736;

    public static int blue_600 = 2131099737;

    public static int blue_700 = 2131099738;

    public static int blue_800 = 2131099739;

    public static int blue_900 = 2131099740;

    public static int blue_A100 = 2131099741;

    public static int blue_A200 = 2131099742;

    public static int blue_A400 = 2131099743;

    public static int blue_A700 = 2131099744;

    /**
     * blue_grey_100 follows blue_A700 because a lowercase g sorts above a capital A.
     */
    public static int blue_grey_100 = 2131099745;

    public static int blue_grey_200 = 2131099746;

    public static int blue_grey_300 = 2131099747;

    public static int blue_grey_400 = 2131099748;

    public static int blue_grey_50 = 2131099749;

    public static int blue_grey_500 = 2131099750;

    public static int blue_grey_600 = 2131099751;

    public static int blue_grey_700 = 2131099752;

    public static int blue_grey_800 = 2131099753;

    public static int blue_grey_900 = 2131099754;

    public static int brown_100 = 2131099761;

    public static int brown_200 = 2131099762;

    public static int brown_300 = 2131099763;

    public static int brown_400 = 2131099764;

    public static int brown_50 = 2131099765;

    public static int brown_500 = 2131099766;

    public static int brown_600 = 2131099767;

    public static int brown_700 = 2131099768;

    public static int brown_800 = 2131099769;

    public static int brown_900 = 2131099770;

    public static int chessboard_0 = 2131099779;

    public static int chessboard_1 = 2131099780;

    public static int color_picker_magic_indicator_bg_color = 2131099782;

    public static int color_picker_magic_indicator_sel_text_color = 2131099783;

    public static int color_picker_magic_indicator_slider_color = 2131099784;

    public static int color_picker_magic_indicator_text_color = 2131099785;

    public static int cyan_100 = 2131099786;

    public static int cyan_200 = 2131099787;

    public static int cyan_300 = 2131099788;

    public static int cyan_400 = 2131099789;

    public static int cyan_50 = 2131099790;

    public static int cyan_500 = 2131099791;

    public static int cyan_600 = 2131099792;

    public static int cyan_700 = 2131099793;

    public static int cyan_800 = 2131099794;

    public static int cyan_900 = 2131099795;

    public static int cyan_A100 = 2131099796;

    public static int cyan_A200 = 2131099797;

    public static int cyan_A400 = 2131099798;

    public static int cyan_A700 = 2131099799;

    public static int dark_grey = 2131099800;

    public static int dark_purple_100 = 2131099801;

    public static int dark_purple_200 = 2131099802;

    public static int dark_purple_300 = 2131099803;

    public static int dark_purple_400 = 2131099804;

    public static int dark_purple_50 = 2131099805;

    public static int dark_purple_500 = 2131099806;

    public static int dark_purple_600 = 2131099807;

    public static int dark_purple_700 = 2131099808;

    public static int dark_purple_800 = 2131099809;

    public static int dark_purple_900 = 2131099810;

    public static int dark_purple_A100 = 2131099811;

    public static int dark_purple_A200 = 2131099812;

    public static int dark_purple_A400 = 2131099813;

    public static int dark_purple_A700 = 2131099814;

    public static int deep_orange_100 = 2131099815;

    public static int deep_orange_200 = 2131099816;

    public static int deep_orange_300 = 2131099817;

    public static int deep_orange_400 = 2131099818;

    public static int deep_orange_50 = 2131099819;

    public static int deep_orange_500 = 2131099820;

    public static int deep_orange_600 = 2131099821;

    public static int deep_orange_700 = 2131099822;

    public static int deep_orange_800 = 2131099823;

    public static int deep_orange_900 = 2131099824;

    public static int deep_orange_A100 = 2131099825;

    public static int deep_orange_A200 = 2131099826;

    public static int deep_orange_A400 = 2131099827;

    public static int deep_orange_A700 = 2131099828;

    /**
     * gray here and grey further down are separate families with their own values. For example,
     * gray_200 is 2131099877 while grey_200 is 2131099901, so a one-letter slip picks a different
     * resource.
     */
    public static int gray = 2131099876;

    public static int gray_200 = 2131099877;

    public static int gray_300 = 2131099878;

    public static int gray_400 = 2131099879;

    public static int gray_500 = 2131099880;

    public static int gray_600 = 2131099881;

    public static int gray_700 = 2131099882;

    /**
     * gray_900 sits one value after gray_700 because this family has no gray_800 entry.
     */
    public static int gray_900 = 2131099883;

    /**
     * gray_a1 follows gray_900 because a lowercase a sorts above the digits.
     */
    public static int gray_a1 = 2131099884;

    public static int green = 2131099885;

    public static int green_100 = 2131099886;

    public static int green_200 = 2131099887;

    public static int green_300 = 2131099888;

    public static int green_400 = 2131099889;

    public static int green_50 = 2131099890;

    public static int green_500 = 2131099891;

    public static int green_600 = 2131099892;

    public static int green_700 = 2131099893;

    public static int green_800 = 2131099894;

    public static int green_900 = 2131099895;

    public static int green_A100 = 2131099896;

    public static int green_A200 = 2131099897;

    public static int green_A400 = 2131099898;

    public static int green_A700 = 2131099899;

    public static int grey_100 = 2131099900;

    public static int grey_200 = 2131099901;

    public static int grey_300 = 2131099902;

    public static int grey_400 = 2131099903;

    public static int grey_50 = 2131099904;

    public static int grey_500 = 2131099905;

    public static int grey_600 = 2131099906;

    public static int grey_700 = 2131099907;

    public static int grey_800 = 2131099908;

    public static int grey_900 = 2131099909;

    /**
     * grey_939393 sorts after grey_900 because, after the shared grey_9, the character 3 is above
     * 0.
     */
    public static int grey_939393 = 2131099910;

    public static int grey_black_1000 = 2131099911;

    public static int grey_white_1000 = 2131099912;

    public static int indigo_100 = 2131099916;

    public static int indigo_200 = 2131099917;

    public static int indigo_300 = 2131099918;

    public static int indigo_400 = 2131099919;

    public static int indigo_50 = 2131099920;

    public static int indigo_500 = 2131099921;

    public static int indigo_600 = 2131099922;

    public static int indigo_700 = 2131099923;

    public static int indigo_800 = 2131099924;

    public static int indigo_900 = 2131099925;

    public static int indigo_A100 = 2131099926;

    public static int indigo_A200 = 2131099927;

    public static int indigo_A400 = 2131099928;

    public static int indigo_A700 = 2131099929;

    public static int light_blue_100 = 2131099930;

    public static int light_blue_200 = 2131099931;

    public static int light_blue_300 = 2131099932;

    public static int light_blue_400 = 2131099933;

    public static int light_blue_50 = 2131099934;

    public static int light_blue_500 = 2131099935;

    public static int light_blue_600 = 2131099936;

    public static int light_blue_700 = 2131099937;

    public static int light_blue_800 = 2131099938;

    public static int light_blue_900 = 2131099939;

    public static int light_blue_A100 = 2131099940;

    public static int light_blue_A200 = 2131099941;

    public static int light_blue_A400 = 2131099942;

    public static int light_blue_A700 = 2131099943;

    public static int light_green_100 = 2131099944;

    public static int light_green_200 = 2131099945;

    public static int light_green_300 = 2131099946;

    public static int light_green_400 = 2131099947;

    public static int light_green_50 = 2131099948;

    public static int light_green_500 = 2131099949;

    public static int light_green_600 = 2131099950;

    public static int light_green_700 = 2131099951;

    public static int light_green_800 = 2131099952;

    public static int light_green_900 = 2131099953;

    public static int light_green_A100 = 2131099954;

    public static int light_green_A200 = 2131099955;

    public static int light_green_A400 = 2131099956;

    public static int light_green_A700 = 2131099957;

    public static int lime_100 = 2131099958;

    public static int lime_200 = 2131099959;

    public static int lime_300 = 2131099960;

    public static int lime_400 = 2131099961;

    public static int lime_50 = 2131099962;

    public static int lime_500 = 2131099963;

    public static int lime_600 = 2131099964;

    public static int lime_700 = 2131099965;

    public static int lime_800 = 2131099966;

    public static int lime_900 = 2131099967;

    public static int lime_A100 = 2131099968;

    public static int lime_A200 = 2131099969;

    public static int lime_A400 = 2131099970;

    public static int lime_A700 = 2131099971;

    /**
     * orange_100 is 2131100629, well above lime_A700 at 2131099971, so the identifiers in this
     * class are not one contiguous block.
     */
    public static int orange_100 = 2131100629;

    public static int orange_200 = 2131100630;

    public static int orange_300 = 2131100631;

    public static int orange_400 = 2131100632;

    public static int orange_50 = 2131100633;

    public static int orange_500 = 2131100634;

    public static int orange_600 = 2131100635;

    public static int orange_700 = 2131100636;

    public static int orange_800 = 2131100637;

    public static int orange_900 = 2131100638;

    public static int orange_A100 = 2131100639;

    public static int orange_A200 = 2131100640;

    public static int orange_A400 = 2131100641;

    public static int orange_A700 = 2131100642;

    /**
     * palette_cross and palette_hook here differ from R$id.palette_cross at 2131296924 and from
     * R$drawable.ic_palette_cross at 2131230978. Each lookup needs the identifier from the
     * matching class.
     */
    public static int palette_cross = 2131100643;

    public static int palette_hook = 2131100644;

    public static int pink_100 = 2131100645;

    public static int pink_200 = 2131100646;

    public static int pink_300 = 2131100647;

    public static int pink_400 = 2131100648;

    public static int pink_50 = 2131100649;

    public static int pink_500 = 2131100650;

    public static int pink_600 = 2131100651;

    public static int pink_700 = 2131100652;

    public static int pink_800 = 2131100653;

    public static int pink_900 = 2131100654;

    public static int pink_A100 = 2131100655;

    public static int pink_A200 = 2131100656;

    public static int pink_A400 = 2131100657;

    public static int pink_A700 = 2131100658;

    public static int purple_100 = 2131100670;

    public static int purple_200 = 2131100671;

    public static int purple_300 = 2131100672;

    public static int purple_400 = 2131100673;

    public static int purple_50 = 2131100674;

    public static int purple_500 = 2131100675;

    public static int purple_600 = 2131100676;

    public static int purple_700 = 2131100677;

    public static int purple_800 = 2131100678;

    public static int purple_900 = 2131100679;

    public static int purple_A100 = 2131100680;

    public static int purple_A200 = 2131100681;

    public static int purple_A400 = 2131100682;

    public static int purple_A700 = 2131100683;

    /**
     * purple_be follows purple_A700 because a lowercase b sorts above a capital A, and it takes
     * the next value, 2131100684.
     */
    public static int purple_be = 2131100684;

    /**
     * red at 2131100685 comes right after purple_be with no gap, and it is a different number from
     * R$id.red and R$string.red.
     */
    public static int red = 2131100685;

    public static int red_100 = 2131100686;

    public static int red_200 = 2131100687;

    public static int red_300 = 2131100688;

    public static int red_400 = 2131100689;

    public static int red_50 = 2131100690;

    public static int red_500 = 2131100691;

    public static int red_600 = 2131100692;

    public static int red_700 = 2131100693;

    public static int red_800 = 2131100694;

    public static int red_900 = 2131100695;

    public static int red_A100 = 2131100696;

    public static int red_A200 = 2131100697;

    public static int red_A400 = 2131100698;

    public static int red_A700 = 2131100699;

    public static int teal_100 = 2131100712;

    public static int teal_200 = 2131100713;

    public static int teal_300 = 2131100714;

    public static int teal_400 = 2131100715;

    public static int teal_50 = 2131100716;

    public static int teal_500 = 2131100717;

    public static int teal_600 = 2131100718;

    public static int teal_700 = 2131100719;

    public static int teal_800 = 2131100720;

    public static int teal_900 = 2131100721;

    public static int teal_A100 = 2131100722;

    public static int teal_A200 = 2131100723;

    public static int teal_A400 = 2131100724;

    public static int teal_A700 = 2131100725;

    public static int transparent = 2131100729;

    /**
     * white, white_80 and white_back are 2131100732, 2131100733 and 2131100737, so they do not
     * form one consecutive run.
     */
    public static int white = 2131100732;

    public static int white_80 = 2131100733;

    public static int white_back = 2131100737;

    public static int yellow_100 = 2131100738;

    public static int yellow_200 = 2131100739;

    public static int yellow_300 = 2131100740;

    public static int yellow_400 = 2131100741;

    public static int yellow_50 = 2131100742;

    public static int yellow_500 = 2131100743;

    public static int yellow_600 = 2131100744;

    public static int yellow_700 = 2131100745;

    public static int yellow_800 = 2131100746;

    public static int yellow_900 = 2131100747;

    public static int yellow_A100 = 2131100748;

    public static int yellow_A200 = 2131100749;

    public static int yellow_A400 = 2131100750;

    public static int yellow_A700 = 2131100751;

    /**
     * Only code inside this class could create an instance, and none does, so all use goes through
     * the static fields.
     */
    private R$color() {
    }
}
