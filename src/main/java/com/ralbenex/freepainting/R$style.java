/*
 * Names int identifiers for style resources as public static non-final fields in a final class
 * that cannot be instantiated from outside. The capitalised Theme_ names sort before the lowercase
 * ones.
 */
package com.ralbenex.freepainting;

public final class R$style {
    public static int Theme_AccountServices = 2131886675;

    public static int Theme_FreePainting = 2131886704;

    public static int padding_se_10dp = 2131887287;

    public static int shapeAppearance_round_10 = 2131887288;

    public static int shapeAppearance_round_3 = 2131887289;

    public static int shapeAppearance_round_circle_10 = 2131887290;

    /**
     * Numeric suffixes sort as text. round_circle_100 follows round_circle_10, and round_circle_5
     * at 2131887299 lands between _45 and _50.
     */
    public static int shapeAppearance_round_circle_100 = 2131887291;

    public static int shapeAppearance_round_circle_15 = 2131887292;

    public static int shapeAppearance_round_circle_20 = 2131887293;

    public static int shapeAppearance_round_circle_25 = 2131887294;

    public static int shapeAppearance_round_circle_30 = 2131887295;

    public static int shapeAppearance_round_circle_35 = 2131887296;

    public static int shapeAppearance_round_circle_40 = 2131887297;

    public static int shapeAppearance_round_circle_45 = 2131887298;

    public static int shapeAppearance_round_circle_5 = 2131887299;

    public static int shapeAppearance_round_circle_50 = 2131887300;

    public static int shapeAppearance_round_circle_60 = 2131887301;

    public static int shapeAppearance_round_circle_70 = 2131887302;

    public static int shapeAppearance_round_circle_80 = 2131887303;

    public static int shapeAppearance_round_circle_90 = 2131887304;

    /**
     * shimmerDefaultStyle sorts after the shapeAppearance names because i is above a.
     */
    public static int shimmerDefaultStyle = 2131887305;

    public static int titleBlackStyle = 2131887306;

    private R$style() {
    }
}
