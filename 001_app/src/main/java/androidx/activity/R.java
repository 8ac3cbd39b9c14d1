package androidx.activity;

public final class R {
    private R() {
    }

    public static final class id_2 {
        public static int report_drawn = 2131362898;
        public static int view_tree_on_back_pressed_dispatcher_owner = 2131363367;

        private id_2() {
        }
    }
}
