package com.umeng.socialize.core;

public final class R {

    public static final class drawable {
        public static int umeng_socialize_back_icon = 2131231190;
        public static int umeng_socialize_btn_bg = 2131231191;
        public static int umeng_socialize_copy = 2131231192;
        public static int umeng_socialize_copyurl = 2131231193;
        public static int umeng_socialize_delete = 2131231194;
        public static int umeng_socialize_edit_bg = 2131231195;
        public static int umeng_socialize_menu_default = 2131231196;
        public static int umeng_socialize_more = 2131231197;
        public static int umeng_socialize_share_music = 2131231198;
        public static int umeng_socialize_share_video = 2131231199;
        public static int umeng_socialize_share_web = 2131231200;

        private drawable() {
        }
    }

    public static final class id {
        public static int progress_bar_parent = 2131296955;
        public static int root = 2131296976;
        public static int socialize_image_view = 2131297035;
        public static int socialize_text_view = 2131297036;
        public static int umeng_back = 2131297197;
        public static int umeng_del = 2131297198;
        public static int umeng_image_edge = 2131297199;
        public static int umeng_share_btn = 2131297200;
        public static int umeng_share_icon = 2131297201;
        public static int umeng_socialize_follow = 2131297202;
        public static int umeng_socialize_follow_check = 2131297203;
        public static int umeng_socialize_share_bottom_area = 2131297204;
        public static int umeng_socialize_share_edittext = 2131297205;
        public static int umeng_socialize_share_titlebar = 2131297206;
        public static int umeng_socialize_share_word_num = 2131297207;
        public static int umeng_socialize_titlebar = 2131297208;
        public static int umeng_title = 2131297209;
        public static int umeng_web_title = 2131297210;
        public static int webView = 2131297237;

        private id() {
        }
    }

    public static final class layout {
        public static int socialize_share_menu_item = 2131493058;
        public static int umeng_socialize_oauth_dialog = 2131493064;
        public static int umeng_socialize_share = 2131493065;

        private layout() {
        }
    }

    public static final class string {
        public static int umeng_socialize_sharetodouban = 2131821218;
        public static int umeng_socialize_sharetolinkin = 2131821219;
        public static int umeng_socialize_sharetorenren = 2131821220;
        public static int umeng_socialize_sharetosina = 2131821221;
        public static int umeng_socialize_sharetotencent = 2131821222;
        public static int umeng_socialize_sharetotwitter = 2131821223;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_UMDefault = 2131886782;
        public static int umeng_socialize_popup_dialog = 2131887307;

        private style() {
        }
    }

    private R() {
    }
}
