package com.pelnoren.bkfire.club.app.christmas;

public final class R {
    private R() {}

    public final static class color {
        public static int main_navigation_bar_color = 0x7f010000;

        private color() {}
    }

    public final static class drawable {
        public static int ic_main_bottom_nav_menu_artroom = 0x7f020000;
        public static int ic_main_bottom_nav_menu_artroom_checked = 0x7f020001;
        public static int ic_main_bottom_nav_menu_artroom_normal = 0x7f020002;
        public static int ic_main_bottom_nav_menu_discover = 0x7f020003;
        public static int ic_main_bottom_nav_menu_discover_checked = 0x7f020004;
        public static int ic_main_bottom_nav_menu_discover_normal = 0x7f020005;
        public static int ic_main_bottom_nav_menu_magicroom = 0x7f020006;
        public static int ic_main_bottom_nav_menu_magicroom_checked = 0x7f020007;
        public static int ic_main_bottom_nav_menu_magicroom_normal = 0x7f020008;
        public static int ic_main_bottom_nav_menu_mine = 0x7f020009;
        public static int ic_main_bottom_nav_menu_mine_checked = 0x7f02000a;
        public static int ic_main_bottom_nav_menu_mine_normal = 0x7f02000b;
        public static int ic_main_bottom_nav_menu_shop = 0x7f02000c;
        public static int ic_main_bottom_nav_menu_shop_checked = 0x7f02000d;
        public static int ic_main_bottom_nav_menu_shop_normal = 0x7f02000e;
        public static int main_bottom_nav_bg = 0x7f02000f;
        public static int main_bottom_nav_top_decorate = 0x7f020010;
        public static int main_toolbar_bg = 0x7f020011;
        public static int main_toolbar_bottom_decorate_1 = 0x7f020012;
        public static int main_toolbar_bottom_decorate_2 = 0x7f020013;
        public static int main_vip_purchased_welcome_dialog_bg = 0x7f020014;

        private drawable() {}
    }
}
