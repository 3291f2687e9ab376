/*
 * Holds int identifiers for array resources as public static fields of a final class. The private
 * constructor keeps other classes from creating instances. The fields are not final, so any code
 * can reassign one, and every later reader then sees the new value.
 */
package com.ralbenex.freepainting;

public final class R$array {
    /**
     * The capital S sorts this name ahead of the lowercase ones. Its value is two below
     * background_glass rather than one.
     */
    public static int SelectionColorList = 2130903040;

    public static int background_glass = 2130903042;

    public static int background_ground_glass = 2130903043;

    public static int background_hairy = 2130903044;

    public static int background_hot = 2130903045;

    public static int background_name = 2130903046;

    public static int background_pager_image = 2130903047;

    public static int background_pager_name = 2130903048;

    public static int background_plastic = 2130903049;

    public static int background_scenic_spot = 2130903050;

    public static int background_sculpture = 2130903051;

    public static int brush_array_image = 2130903052;

    public static int brush_array_name = 2130903053;

    public static int brush_painter_backcolor = 2130903054;

    public static int brush_painter_imager = 2130903055;

    public static int color_always = 2130903056;

    public static int free_background_image = 2130903057;

    public static int shape = 2130903058;

    /**
     * The constructor is empty and private, so the class exists only for its static fields.
     */
    private R$array() {
    }
}
