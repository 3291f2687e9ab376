/*
 * Lists int identifiers for custom view attributes. R$styleable repeats these same numbers as
 * literals, so the two files must agree for lookups by index to reach the right attribute. The
 * fields are public, static and not final.
 */
package com.ralbenex.freepainting;

public final class R$attr {
    /**
     * 2130968772 is the first entry of R$styleable.color_picker, at index
     * color_picker_center_color, which is 0.
     */
    public static int center_color = 2130968772;

    public static int center_radius = 2130968773;

    /**
     * cg_column through cg_selectStokeWidth fill positions 0 to 3 of R$styleable.ColorGridView, in
     * this same order.
     */
    public static int cg_column = 2130968774;

    public static int cg_raw = 2130968775;

    public static int cg_selectStokeColor = 2130968776;

    public static int cg_selectStokeWidth = 2130968777;

    public static int circle_radius = 2130968815;

    public static int csb_colorMode = 2130968957;

    public static int csb_progress = 2130968958;

    public static int csb_progressHeight = 2130968959;

    /**
     * This is the only attribute placed in more than one styleable array. 2130968975 is the last
     * entry of ColorGridView and ColorSeekBar, and the sole entry of PreviewColorView and
     * SpectrumView.
     */
    public static int customizeRadius = 2130968975;

    /**
     * Starts a run of 28 consecutive values, 2130969636 to 2130969663.
     * R$styleable.ShimmerConstraintLayout holds them in the same order at indices 0 to 27.
     */
    public static int shimmer_auto_start = 2130969636;

    public static int shimmer_base_alpha = 2130969637;

    public static int shimmer_base_color = 2130969638;

    public static int shimmer_clip_to_children = 2130969639;

    public static int shimmer_colored = 2130969640;

    public static int shimmer_direction = 2130969641;

    public static int shimmer_dropoff = 2130969642;

    public static int shimmer_duration = 2130969643;

    public static int shimmer_fill_colored = 2130969644;

    public static int shimmer_fill_height_radio = 2130969645;

    public static int shimmer_fill_paddingBottom = 2130969646;

    public static int shimmer_fill_paddingEnd = 2130969647;

    public static int shimmer_fill_paddingStart = 2130969648;

    public static int shimmer_fill_paddingTop = 2130969649;

    public static int shimmer_fill_round_corner = 2130969650;

    public static int shimmer_fixed_height = 2130969651;

    public static int shimmer_fixed_width = 2130969652;

    public static int shimmer_height_ratio = 2130969653;

    public static int shimmer_highlight_alpha = 2130969654;

    public static int shimmer_highlight_color = 2130969655;

    public static int shimmer_intensity = 2130969656;

    public static int shimmer_repeat_count = 2130969657;

    public static int shimmer_repeat_delay = 2130969658;

    public static int shimmer_repeat_mode = 2130969659;

    public static int shimmer_shape = 2130969660;

    public static int shimmer_start_delay = 2130969661;

    public static int shimmer_tilt = 2130969662;

    public static int shimmer_width_ratio = 2130969663;

    private R$attr() {
    }
}
