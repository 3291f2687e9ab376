/*
 * Android resource ids for the painting module's strings, one static int per entry, read by name
 * wherever text is shown. Like the other R$ classes it holds no logic and cannot be instantiated,
 * and its non-final fields are read at run time rather than inlined.
 */
package dev.evvovia.painting;

public final class R$string {
        /**
         * Unprefixed entries mix pen names and background style names in one alphabetical run; the
         * pen names match the ic_ drawable names by suffix, such as fur_pen with ic_fur_pen and
         * airbrush with ic_airbrush.
         */
        public static int airbrush = 2131820589;
        public static int brushes = 2131820758;
        public static int crayon_pen = 2131820785;
        /**
         * cute, glass, grid, ground_glass, hairy, plastic, scenic_spot and sculpture share their
         * names with the painting_bg_ styles in R$drawable; gradual_change and solid_color are
         * worded differently from the gradient and solid drawable names.
         */
        public static int cute = 2131820787;
        public static int fluorescent_pen = 2131820807;
        public static int fur_pen = 2131820817;
        public static int glass = 2131820819;
        public static int gradual_change = 2131820823;
        public static int grid = 2131820825;
        public static int ground_glass = 2131820826;
        public static int hairy = 2131820827;
        public static int ink_pen = 2131820836;
        public static int long_fur_pen = 2131820862;
        public static int marker_pen = 2131820945;
        public static int paint_brush_pen = 2131821040;
        /**
         * The painting_ prefix groups screen text: dialog buttons, save results, section titles,
         * storage permission text and a toast about a pending shape.
         */
        public static int painting_background_custom_image = 2131821042;
        public static int painting_color_custom = 2131821043;
        public static int painting_color_normal = 2131821044;
        public static int painting_dialog_cancel = 2131821045;
        public static int painting_dialog_clear = 2131821046;
        public static int painting_dialog_confirm = 2131821047;
        public static int painting_dialog_exit = 2131821048;
        public static int painting_reference_material_album = 2131821049;
        public static int painting_save_failed = 2131821050;
        public static int painting_save_success = 2131821051;
        public static int painting_section_background = 2131821052;
        public static int painting_section_blackboard = 2131821053;
        public static int painting_section_brush = 2131821054;
        public static int painting_section_color = 2131821055;
        public static int painting_section_eraser = 2131821056;
        public static int painting_section_library = 2131821057;
        public static int painting_section_shape = 2131821058;
        public static int painting_shape_pending_operation_toast = 2131821059;
        public static int painting_storage_permission_continue = 2131821060;
        public static int painting_storage_permission_denied = 2131821061;
        public static int painting_storage_permission_rationale = 2131821062;
        /**
         * pattern_pen has no ic_pattern_pen partner in R$drawable, unlike most other pen names
         * here.
         */
        public static int pattern_pen = 2131821068;
        public static int plastic = 2131821130;
        public static int rainbow_pen = 2131821142;
        public static int ribbon_pen = 2131821149;
        public static int round_pen = 2131821150;
        public static int scenic_spot = 2131821152;
        public static int sculpture = 2131821153;
        public static int shaded_pen = 2131821160;
        public static int sketchy_pen = 2131821164;
        public static int solid_color = 2131821169;
        public static int spray_ink_pen = 2131821171;
        public static int spray_paint_pen = 2131821172;
        public static int web_pen = 2131821226;

        /**
         * Private, so the class is used only for its static fields.
         */
        private R$string() {
        }
    }
