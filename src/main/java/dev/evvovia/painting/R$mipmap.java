/*
 * Android resource ids for seven mipmap images, each a static non-final int read by name; the
 * private constructor blocks instances.
 */
package dev.evvovia.painting;

public final class R$mipmap {
        public static int delete_image = 2131623960;
        public static int dialog_background = 2131623961;
        public static int ic_arrow_left_black = 2131623981;
        public static int ic_clear = 2131623985;
        public static int ic_redo = 2131624001;
        public static int ic_save = 2131624002;
        public static int ic_undo = 2131624005;

        private R$mipmap() {
        }
    }
