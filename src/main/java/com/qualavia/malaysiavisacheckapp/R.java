package com.qualavia.malaysiavisacheckapp;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int black = 2131099713;
        public static int dark_orange = 2131099741;
        public static int light_orange = 2131099790;
        public static int purple_200 = 2131100425;
        public static int purple_500 = 2131100426;
        public static int purple_700 = 2131100427;
        public static int teal_200 = 2131100440;
        public static int teal_700 = 2131100441;
        public static int white = 2131100444;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int aireline_check = 2131230850;
        public static int baseline_error_24 = 2131230985;
        public static int bmet_check = 2131230986;
        public static int cibd_check = 2131230995;
        public static int delivery_slip = 2131231015;
        public static int e_visa_check = 2131231021;
        public static int exchange_rate = 2131231022;
        public static int fomema_check = 2131231023;
        public static int foreign_workers = 2131231024;
        public static int ic_launcher_background = 2131231031;
        public static int ic_launcher_foreground = 2131231032;
        public static int icon = 2131231042;
        public static int medical_check = 2131231064;
        public static int medical_real_fake = 2131231065;
        public static int rekalibrasi_status_check = 2131231116;
        public static int shape_main_btn = 2131231117;
        public static int shape_main_layout = 2131231118;
        public static int sharp_wifi_off_24 = 2131231119;
        public static int status_check = 2131231120;
        public static int student_visa = 2131231121;
        public static int visa_apply = 2131231125;
        public static int visa_check_passport = 2131231126;
        public static int visa_check_registration = 2131231127;
    }

    public static final class id {
        private id() {
        }

        public static int bmetCheck = 2131361962;
        public static int btnCancel = 2131361973;
        public static int btnRetry = 2131361974;
        public static int callingVisaCheck = 2131361978;
        public static int checkStatus = 2131361990;
        public static int cibdCheck = 2131361994;
        public static int deliverySlipPassport = 2131362026;
        public static int exchangeRates = 2131362067;
        public static int fomemaCheck = 2131362094;
        public static int fwcmsForeignWorkers = 2131362099;
        public static int maxBannerAd = 2131362175;
        public static int medicalCheck = 2131362177;
        public static int medicalFakeReal = 2131362178;
        public static int option_exit = 2131362242;
        public static int option_more = 2131362243;
        public static int option_rate = 2131362244;
        public static int option_share = 2131362245;
        public static int piaFlyin = 2131362269;
        public static int progressBar = 2131362276;
        public static int rekalibrasiStatus = 2131362282;
        public static int studentVisaCheck = 2131362373;
        public static int visaApply = 2131362440;
        public static int visaCheckPassport = 2131362441;
        public static int visaCheckRegistration = 2131362442;
        public static int webView = 2131362445;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_main = 2131558428;
        public static int activity_open_web_site = 2131558429;
        public static int activity_splash_screen = 2131558430;
        public static int dialog_layout = 2131558467;
    }

    public static final class menu {
        private menu() {
        }

        public static int main_menu = 2131689473;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131755008;
        public static int ic_launcher_background = 2131755009;
        public static int ic_launcher_foreground = 2131755010;
        public static int ic_launcher_round = 2131755011;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131951698;
    }

    public static final class style {
        private style() {
        }

        public static int Base_Theme_QualaVia = 2132017272;
        public static int Theme_QualaVia = 2132017735;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
    }
}
