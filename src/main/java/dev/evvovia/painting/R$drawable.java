/*
 * Android resource ids for the painting module's drawables, one public static int per resource,
 * read by name from code that needs an image, icon or shape. Each field is a plain int with no
 * behaviour; the class only groups them, and its private constructor blocks instances. Ids rise in
 * the same order as the names run alphabetically, so a new entry placed by name should keep its
 * generated value rather than be renumbered by hand.
 */
package dev.evvovia.painting;

/**
 * The fields are static but not final, so they are not compile-time constants: a class that reads
 * one gets the value at run time instead of a copy inlined when it was compiled.
 */
public final class R$drawable {
        /**
         * Plain names such as air_brush, hexagon, line and oval sit beside the ic_ entries as
         * separate resources with their own ids.
         */
        public static int air_brush = 2131230843;
        public static int hexagon = 2131230933;
        /**
         * The ic_ pen and doodle entries pair with the pen names in R$string by suffix, such as
         * ic_crayon_pen with crayon_pen; an id here is only a key and says nothing about how the
         * pen draws.
         */
        public static int ic_airbrush = 2131230934;
        public static int ic_back_x = 2131230938;
        public static int ic_balloon_doodle = 2131230939;
        public static int ic_coral_pink_orange_heart = 2131230951;
        public static int ic_crayon_pen = 2131230952;
        public static int ic_cute_grass_patch = 2131230953;
        public static int ic_fluorescent_pen = 2131230954;
        public static int ic_fur_pen = 2131230955;
        public static int ic_ink_pen = 2131230957;
        /**
         * Four ic_layer_ ids for close, confirm, copy and scale, each its own resource.
         */
        public static int ic_layer_close = 2131230961;
        public static int ic_layer_confirm = 2131230962;
        public static int ic_layer_copy = 2131230963;
        public static int ic_layer_scale = 2131230964;
        public static int ic_light_mint_green_butterfly = 2131230965;
        public static int ic_light_pink_hexagon = 2131230966;
        public static int ic_long_fur_pen = 2131230967;
        public static int ic_marker_pen = 2131230971;
        public static int ic_paint_brush_pen = 2131230977;
        public static int ic_photo_album = 2131230980;
        public static int ic_photo_album_expand = 2131230981;
        public static int ic_pink_sunshine_doodle = 2131230982;
        public static int ic_purpel_plower_pen = 2131230984;
        public static int ic_rainbow_cloud_doodle = 2131230985;
        public static int ic_rainbow_pen = 2131230986;
        public static int ic_red_strawberry_doodle = 2131230987;
        public static int ic_ribbon_pen = 2131230988;
        public static int ic_round_pen = 2131230989;
        /**
         * Seven ic_section_ ids, background through shape, match the seven painting_section_
         * titles in R$string by suffix.
         */
        public static int ic_section_background = 2131230992;
        public static int ic_section_blackboard = 2131230993;
        public static int ic_section_brush = 2131230994;
        public static int ic_section_color = 2131230995;
        public static int ic_section_eraser = 2131230996;
        public static int ic_section_library = 2131230997;
        public static int ic_section_shape = 2131230998;
        public static int ic_shaded_pen = 2131230999;
        public static int ic_sketchy_pen = 2131231000;
        public static int ic_snail_doodle = 2131231001;
        public static int ic_spray_ink_pen = 2131231002;
        public static int ic_spray_paint_pen = 2131231003;
        public static int ic_watermelon_slices_doodle = 2131231004;
        public static int ic_web_pen = 2131231005;
        public static int ic_white_clouds_pen = 2131231006;
        public static int line = 2131231017;
        public static int oval = 2131231095;
        /**
         * Background images are numbered per style as painting_bg_<style>_<n>, and the count
         * differs by style, from three entries for hairy up to eight for scenic_spot, so code that
         * builds these names from a style and a number may use only the numbers listed here for
         * that style.
         */
        public static int painting_bg_cute_1 = 2131231096;
        public static int painting_bg_cute_2 = 2131231097;
        public static int painting_bg_cute_3 = 2131231098;
        public static int painting_bg_cute_4 = 2131231099;
        public static int painting_bg_cute_5 = 2131231100;
        public static int painting_bg_cute_6 = 2131231101;
        public static int painting_bg_glass_1 = 2131231102;
        public static int painting_bg_glass_2 = 2131231103;
        public static int painting_bg_glass_3 = 2131231104;
        public static int painting_bg_glass_4 = 2131231105;
        public static int painting_bg_glass_5 = 2131231106;
        public static int painting_bg_gradient_1 = 2131231107;
        public static int painting_bg_gradient_2 = 2131231108;
        public static int painting_bg_gradient_3 = 2131231109;
        public static int painting_bg_gradient_4 = 2131231110;
        public static int painting_bg_gradient_5 = 2131231111;
        public static int painting_bg_gradient_6 = 2131231112;
        public static int painting_bg_grid_1 = 2131231113;
        public static int painting_bg_grid_2 = 2131231114;
        public static int painting_bg_grid_3 = 2131231115;
        public static int painting_bg_grid_4 = 2131231116;
        public static int painting_bg_grid_5 = 2131231117;
        public static int painting_bg_grid_6 = 2131231118;
        public static int painting_bg_ground_glass_1 = 2131231119;
        public static int painting_bg_ground_glass_2 = 2131231120;
        public static int painting_bg_ground_glass_3 = 2131231121;
        public static int painting_bg_ground_glass_4 = 2131231122;
        public static int painting_bg_ground_glass_5 = 2131231123;
        public static int painting_bg_hairy_1 = 2131231124;
        public static int painting_bg_hairy_2 = 2131231125;
        public static int painting_bg_hairy_3 = 2131231126;
        /**
         * Eight painting_bg_icon_ ids; solid has an icon but no numbered images, while cute and
         * grid have numbered images but no icon, so a style list cannot assume both kinds exist
         * for every style.
         */
        public static int painting_bg_icon_glass = 2131231127;
        public static int painting_bg_icon_gradient = 2131231128;
        public static int painting_bg_icon_ground_glass = 2131231129;
        public static int painting_bg_icon_hairy = 2131231130;
        public static int painting_bg_icon_plastic = 2131231131;
        public static int painting_bg_icon_scenic_spot = 2131231132;
        public static int painting_bg_icon_sculpture = 2131231133;
        public static int painting_bg_icon_solid = 2131231134;
        public static int painting_bg_plastic_1 = 2131231135;
        public static int painting_bg_plastic_2 = 2131231136;
        public static int painting_bg_plastic_4 = 2131231137;
        public static int painting_bg_scenic_spot_1 = 2131231138;
        public static int painting_bg_scenic_spot_2 = 2131231139;
        public static int painting_bg_scenic_spot_3 = 2131231140;
        public static int painting_bg_scenic_spot_4 = 2131231141;
        public static int painting_bg_scenic_spot_5 = 2131231142;
        public static int painting_bg_scenic_spot_6 = 2131231143;
        public static int painting_bg_scenic_spot_7 = 2131231144;
        public static int painting_bg_scenic_spot_8 = 2131231145;
        public static int painting_bg_sculpture_1 = 2131231146;
        public static int painting_bg_sculpture_2 = 2131231147;
        public static int painting_bg_sculpture_3 = 2131231148;
        public static int painting_bg_sculpture_4 = 2131231149;
        public static int painting_bg_sculpture_5 = 2131231150;
        /**
         * rectangle, round and triangle are plain-named like line, oval and hexagon above; entries
         * stay in alphabetical order, so related names can end up far apart.
         */
        public static int rectangle = 2131231156;
        public static int round = 2131231157;
        public static int triangle = 2131231183;

        /**
         * Private, so no instance is ever made and the fields are read only through the class
         * name.
         */
        private R$drawable() {
        }
    }
