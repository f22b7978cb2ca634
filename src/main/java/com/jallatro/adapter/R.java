package com.jallatro.adapter;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131689510;
        public static final int load_more_click_to_load_more = 2131689604;
        public static final int load_more_error = 2131689605;
        public static final int load_more_loaded_empty = 2131689606;
        public static final int load_more_loaded_no_more = 2131689607;
        public static final int load_more_loading = 2131689608;

        private string() {
        }
    }

    public static final class layout {
        public static final int load_more_default_footer = 2131427568;

        private layout() {
        }
    }

    public static final class id {
        public static final int load_more_default_footer_progress_bar = 2131296785;
        public static final int load_more_default_footer_text_view = 2131296786;

        private id() {
        }
    }

}
