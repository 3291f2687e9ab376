/*
 * Pairs attribute-id arrays with index constants. Each int[] field lists attribute identifiers,
 * and each Name_attr field gives the position of one attribute inside the array called Name. The
 * arrays repeat R$attr values as literal numbers, so they do not follow later changes to R$attr
 * fields. The arrays and index fields are public, static and not final, so code elsewhere can
 * overwrite them, and every reader shares the result.
 */
package com.ralbenex.freepainting;

public final class R$styleable {
    /**
     * ColorGridView_cg_column is 0 because ColorGridView[0] is 2130968774, the value of
     * R$attr.cg_column.
     */
    public static int ColorGridView_cg_column = 0;

    public static int ColorGridView_cg_raw = 1;

    public static int ColorGridView_cg_selectStokeColor = 2;

    public static int ColorGridView_cg_selectStokeWidth = 3;

    /**
     * customizeRadius has a different index in each array that holds it: 4 in ColorGridView, 3 in
     * ColorSeekBar, and 0 in PreviewColorView and SpectrumView.
     */
    public static int ColorGridView_customizeRadius = 4;

    public static int ColorSeekBar_csb_colorMode = 0;

    public static int ColorSeekBar_csb_progress = 1;

    public static int ColorSeekBar_csb_progressHeight = 2;

    public static int ColorSeekBar_customizeRadius = 3;

    public static int PreviewColorView_customizeRadius = 0;

    /**
     * The 28 ShimmerConstraintLayout indices run from 0 to 27, in the same order as the attribute
     * values in that array.
     */
    public static int ShimmerConstraintLayout_shimmer_auto_start = 0;

    public static int ShimmerConstraintLayout_shimmer_base_alpha = 1;

    public static int ShimmerConstraintLayout_shimmer_base_color = 2;

    public static int ShimmerConstraintLayout_shimmer_clip_to_children = 3;

    public static int ShimmerConstraintLayout_shimmer_colored = 4;

    public static int ShimmerConstraintLayout_shimmer_direction = 5;

    public static int ShimmerConstraintLayout_shimmer_dropoff = 6;

    public static int ShimmerConstraintLayout_shimmer_duration = 7;

    public static int ShimmerConstraintLayout_shimmer_fill_colored = 8;

    public static int ShimmerConstraintLayout_shimmer_fill_height_radio = 9;

    public static int ShimmerConstraintLayout_shimmer_fill_paddingBottom = 10;

    public static int ShimmerConstraintLayout_shimmer_fill_paddingEnd = 11;

    public static int ShimmerConstraintLayout_shimmer_fill_paddingStart = 12;

    public static int ShimmerConstraintLayout_shimmer_fill_paddingTop = 13;

    public static int ShimmerConstraintLayout_shimmer_fill_round_corner = 14;

    public static int ShimmerConstraintLayout_shimmer_fixed_height = 15;

    public static int ShimmerConstraintLayout_shimmer_fixed_width = 16;

    public static int ShimmerConstraintLayout_shimmer_height_ratio = 17;

    public static int ShimmerConstraintLayout_shimmer_highlight_alpha = 18;

    public static int ShimmerConstraintLayout_shimmer_highlight_color = 19;

    public static int ShimmerConstraintLayout_shimmer_intensity = 20;

    public static int ShimmerConstraintLayout_shimmer_repeat_count = 21;

    public static int ShimmerConstraintLayout_shimmer_repeat_delay = 22;

    public static int ShimmerConstraintLayout_shimmer_repeat_mode = 23;

    public static int ShimmerConstraintLayout_shimmer_shape = 24;

    public static int ShimmerConstraintLayout_shimmer_start_delay = 25;

    public static int ShimmerConstraintLayout_shimmer_tilt = 26;

    public static int ShimmerConstraintLayout_shimmer_width_ratio = 27;

    public static int SpectrumView_customizeRadius = 0;

    /**
     * Holds five entries, at indices 0 to 4: the four cg_ attributes, then customizeRadius.
     */
    public static int[] ColorGridView = {
            2130968774,
            2130968775,
            2130968776,
            2130968777,
            2130968975
    };

    public static int[] ColorSeekBar = {
            2130968957,
            2130968958,
            2130968959,
            2130968975
    };

    /**
     * PreviewColorView and SpectrumView each hold the single value 2130968975, read at index 0.
     */
    public static int[] PreviewColorView = {
            2130968975
    };

    public static int[] ShimmerConstraintLayout = {
            2130969636,
            2130969637,
            2130969638,
            2130969639,
            2130969640,
            2130969641,
            2130969642,
            2130969643,
            2130969644,
            2130969645,
            2130969646,
            2130969647,
            2130969648,
            2130969649,
            2130969650,
            2130969651,
            2130969652,
            2130969653,
            2130969654,
            2130969655,
            2130969656,
            2130969657,
            2130969658,
            2130969659,
            2130969660,
            2130969661,
            2130969662,
            2130969663
    };

    public static int[] SpectrumView = {
            2130968975
    };

    /**
     * Reading color_picker[color_picker_circle_radius] gives color_picker[2], which is 2130968815,
     * the value of R$attr.circle_radius.
     */
    public static int[] color_picker = {
            2130968772,
            2130968773,
            2130968815
    };

    public static int color_picker_center_color = 0;

    public static int color_picker_center_radius = 1;

    public static int color_picker_circle_radius = 2;

    private R$styleable() {
    }
}
