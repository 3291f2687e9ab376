/*
 * Describes custom attribute sets, pairing an int array of attribute IDs from R$attr with index
 * constants that give each attribute's position in that array. Each array is named after a view or
 * helper. An index constant named Set_attr is the position of R$attr.attr inside the Set array, so
 * code reading attributes by index must use the constants of the same set. Each array is filled
 * from R$attr when this class is initialized, so the arrays hold whatever values those fields had
 * at that moment. Within each array the IDs are in ascending order, and the indexes follow that
 * order.
 */
package com.ralbenex.commont;

public final class R$styleable {
    /**
     * The AutoFitTextView indexes 0 to 2 match the three entries of the AutoFitTextView array:
     * aftv_enable, aftv_minTextSize and aftv_precision.
     */
    public static int AutoFitTextView_aftv_enable = 0;
    public static int AutoFitTextView_aftv_minTextSize = 1;
    public static int AutoFitTextView_aftv_precision = 2;
    /**
     * The BackgroundHelper indexes run from 0 to 10 across eleven attributes. For example,
     * BackgroundHelper_strokeWidth is 10 and picks R$attr.strokeWidth, the last element of the
     * BackgroundHelper array.
     */
    public static int BackgroundHelper_borderSpacing = 0;
    public static int BackgroundHelper_cornerColor = 1;
    public static int BackgroundHelper_cornerRadius = 2;
    public static int BackgroundHelper_shadowColor = 3;
    public static int BackgroundHelper_shadowDY = 4;
    public static int BackgroundHelper_shadowDx = 5;
    public static int BackgroundHelper_shadowEnabled = 6;
    public static int BackgroundHelper_shadowRadius = 7;
    public static int BackgroundHelper_strokeColor = 8;
    public static int BackgroundHelper_strokeEnabled = 9;
    public static int BackgroundHelper_strokeWidth = 10;
    /**
     * The CardBottomTextImageView indexes 0 to 4 cover attributes that none of the other sets
     * share.
     */
    public static int CardBottomTextImageView_bottom_bg_color = 0;
    public static int CardBottomTextImageView_bottom_bg_height = 1;
    public static int CardBottomTextImageView_bottom_text = 2;
    public static int CardBottomTextImageView_bottom_text_color = 3;
    public static int CardBottomTextImageView_bottom_text_size = 4;
    /**
     * The CardConstraintLayout set adds cardDesiredAspect at position 1, which shifts every later
     * attribute up by one. Here cornerColor is 2, while BackgroundHelper_cornerColor is 1, so
     * using an index from another set would read the wrong attribute.
     */
    public static int CardConstraintLayout_borderSpacing = 0;
    public static int CardConstraintLayout_cardDesiredAspect = 1;
    public static int CardConstraintLayout_cornerColor = 2;
    public static int CardConstraintLayout_cornerRadius = 3;
    public static int CardConstraintLayout_shadowColor = 4;
    public static int CardConstraintLayout_shadowDY = 5;
    public static int CardConstraintLayout_shadowDx = 6;
    public static int CardConstraintLayout_shadowEnabled = 7;
    public static int CardConstraintLayout_shadowRadius = 8;
    public static int CardConstraintLayout_strokeColor = 9;
    public static int CardConstraintLayout_strokeEnabled = 10;
    public static int CardConstraintLayout_strokeWidth = 11;
    /**
     * The CardImageView indexes match the BackgroundHelper ones position for position, since the
     * two arrays list the same attributes in the same order.
     */
    public static int CardImageView_borderSpacing = 0;
    public static int CardImageView_cornerColor = 1;
    public static int CardImageView_cornerRadius = 2;
    public static int CardImageView_shadowColor = 3;
    public static int CardImageView_shadowDY = 4;
    public static int CardImageView_shadowDx = 5;
    public static int CardImageView_shadowEnabled = 6;
    public static int CardImageView_shadowRadius = 7;
    public static int CardImageView_strokeColor = 8;
    public static int CardImageView_strokeEnabled = 9;
    public static int CardImageView_strokeWidth = 10;
    /**
     * The CardTextView indexes also equal the BackgroundHelper and CardImageView ones. The three
     * sets stay separate constants, so each can change without touching the others.
     */
    public static int CardTextView_borderSpacing = 0;
    public static int CardTextView_cornerColor = 1;
    public static int CardTextView_cornerRadius = 2;
    public static int CardTextView_shadowColor = 3;
    public static int CardTextView_shadowDY = 4;
    public static int CardTextView_shadowDx = 5;
    public static int CardTextView_shadowEnabled = 6;
    public static int CardTextView_shadowRadius = 7;
    public static int CardTextView_strokeColor = 8;
    public static int CardTextView_strokeEnabled = 9;
    public static int CardTextView_strokeWidth = 10;
    /**
     * The SuperTextView indexes 0 to 10 follow the ascending IDs of its attributes. For example,
     * selected (2130969616) sits at 8, between pressedAnim at 7 and textPressedColor at 9.
     */
    public static int SuperTextView_drawableHeight = 0;
    public static int SuperTextView_drawablePressedColor = 1;
    public static int SuperTextView_drawableSelectTint = 2;
    public static int SuperTextView_drawableSelectTopCompat = 3;
    public static int SuperTextView_drawableWidth = 4;
    public static int SuperTextView_otherDrawableHeight = 5;
    public static int SuperTextView_otherDrawableWidth = 6;
    public static int SuperTextView_pressedAnim = 7;
    public static int SuperTextView_selected = 8;
    public static int SuperTextView_textPressedColor = 9;
    public static int SuperTextView_textSelectColor = 10;
    /**
     * Each array is built when this class is initialized, by reading the current R$attr field
     * values. The arrays are public and mutable, so every reader shares the same instance.
     */
    public static int[] AutoFitTextView = new int[]{R$attr.aftv_enable, R$attr.aftv_minTextSize, R$attr.aftv_precision};
    /**
     * The attribute IDs ascend through the array, from borderSpacing (2130968708) to strokeWidth
     * (2130969738). Adding an attribute in the middle would shift every later index constant.
     */
    public static int[] BackgroundHelper = new int[]{R$attr.borderSpacing, R$attr.cornerColor, R$attr.cornerRadius, R$attr.shadowColor, R$attr.shadowDY, R$attr.shadowDx, R$attr.shadowEnabled, R$attr.shadowRadius, R$attr.strokeColor, R$attr.strokeEnabled, R$attr.strokeWidth};
    public static int[] CardBottomTextImageView = new int[]{R$attr.bottom_bg_color, R$attr.bottom_bg_height, R$attr.bottom_text, R$attr.bottom_text_color, R$attr.bottom_text_size};
    /**
     * This array has twelve entries, one more than BackgroundHelper, because cardDesiredAspect
     * (2130968753) sorts between borderSpacing and cornerColor.
     */
    public static int[] CardConstraintLayout = new int[]{R$attr.borderSpacing, R$attr.cardDesiredAspect, R$attr.cornerColor, R$attr.cornerRadius, R$attr.shadowColor, R$attr.shadowDY, R$attr.shadowDx, R$attr.shadowEnabled, R$attr.shadowRadius, R$attr.strokeColor, R$attr.strokeEnabled, R$attr.strokeWidth};
    public static int[] CardImageView = new int[]{R$attr.borderSpacing, R$attr.cornerColor, R$attr.cornerRadius, R$attr.shadowColor, R$attr.shadowDY, R$attr.shadowDx, R$attr.shadowEnabled, R$attr.shadowRadius, R$attr.strokeColor, R$attr.strokeEnabled, R$attr.strokeWidth};
    public static int[] CardTextView = new int[]{R$attr.borderSpacing, R$attr.cornerColor, R$attr.cornerRadius, R$attr.shadowColor, R$attr.shadowDY, R$attr.shadowDx, R$attr.shadowEnabled, R$attr.shadowRadius, R$attr.strokeColor, R$attr.strokeEnabled, R$attr.strokeWidth};
    /**
     * The SuperTextView array has eleven entries, matching indexes 0 through 10 above.
     */
    public static int[] SuperTextView = new int[]{R$attr.drawableHeight, R$attr.drawablePressedColor, R$attr.drawableSelectTint, R$attr.drawableSelectTopCompat, R$attr.drawableWidth, R$attr.otherDrawableHeight, R$attr.otherDrawableWidth, R$attr.pressedAnim, R$attr.selected, R$attr.textPressedColor, R$attr.textSelectColor};

    /**
     * The private constructor keeps the class from being instantiated. Every member is static.
     */
    private R$styleable() {
    }
}
