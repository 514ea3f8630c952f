package org.telbenor.buildchecker;

public final class R {
    private R() {
    }

    public static final class color {
        public static int background_color = 2131034141;

        public static int black = 2131034146;

        public static int foreground_color = 2131034205;

        public static int purple_200 = 2131034874;

        public static int purple_500 = 2131034875;

        public static int purple_700 = 2131034876;

        public static int teal_200 = 2131034889;

        public static int teal_700 = 2131034890;

        public static int white = 2131034893;

        private color() {
        }
    }

    public static final class drawable {
        public static int build_checker_background = 2131165314;

        public static int ic_launcher_background = 2131165330;

        public static int ic_launcher_foreground = 2131165331;

        private drawable() {
        }
    }

    public static final class id {
        public static int about = 2131230734;

        public static int textView = 2131231129;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int build_checker = 2131623936;

        public static int build_checker_foreground = 2131623937;

        public static int build_checker_round = 2131623938;

        public static int ic_launcher = 2131623939;

        public static int ic_launcher_round = 2131623940;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131755036;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_BuildChecker = 2131821089;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;

        public static int data_extraction_rules = 2131951617;

        private xml() {
        }
    }
}
