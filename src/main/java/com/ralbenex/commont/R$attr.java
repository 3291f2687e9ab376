/*
 * Holds integer resource IDs for custom view attributes in public static int fields. The attribute
 * names cover auto-fitting text, card corners, shadow and stroke, bottom-text images and pressed
 * or selected text drawables. R$styleable reads these fields while it is being initialized to fill
 * its attribute arrays. Because the fields are not final, they are read at run time rather than
 * inlined, and none of them can be used as a switch case label.
 */
package com.ralbenex.commont;

/**
 * The IDs rise strictly down the file, with gaps between groups. For example, aftv_precision is
 * 2130968626 and the next field, borderSpacing, is 2130968708. Code therefore cannot reach a
 * neighbouring attribute by adding a fixed offset to an ID.
 */
public final class R$attr {
    public static int aftv_enable = 2130968624;
    public static int aftv_minTextSize = 2130968625;
    public static int aftv_precision = 2130968626;
    /**
     * Several card styleables share the borderSpacing, corner, shadow and stroke attributes in
     * this file. R$styleable puts the same ID into the BackgroundHelper, CardConstraintLayout,
     * CardImageView and CardTextView arrays.
     */
    public static int borderSpacing = 2130968708;
    public static int bottom_bg_color = 2130968717;
    public static int bottom_bg_height = 2130968718;
    public static int bottom_text = 2130968719;
    public static int bottom_text_color = 2130968720;
    public static int bottom_text_size = 2130968721;
    public static int cardDesiredAspect = 2130968753;
    public static int cornerColor = 2130968938;
    public static int cornerRadius = 2130968944;
    public static int drawableHeight = 2130969013;
    public static int drawablePressedColor = 2130969017;
    public static int drawableSelectTint = 2130969021;
    public static int drawableSelectTopCompat = 2130969022;
    public static int drawableWidth = 2130969030;
    public static int otherDrawableHeight = 2130969520;
    public static int otherDrawableWidth = 2130969521;
    public static int pressedAnim = 2130969569;
    public static int selected = 2130969616;
    public static int shadowColor = 2130969620;
    public static int shadowDY = 2130969621;
    public static int shadowDx = 2130969622;
    public static int shadowEnabled = 2130969623;
    public static int shadowRadius = 2130969624;
    /**
     * R$styleable copies these values into its int arrays when that class is initialized.
     * Reassigning a field here after that point changes the field but not the copies already in
     * those arrays.
     */
    public static int strokeColor = 2130969736;
    public static int strokeEnabled = 2130969737;
    public static int strokeWidth = 2130969738;
    public static int textPressedColor = 2130969853;
    public static int textSelectColor = 2130969854;

    /**
     * The private constructor keeps the class from being instantiated, since every member is
     * static.
     */
    private R$attr() {
    }
}
