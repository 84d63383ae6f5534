package com.privera.neatnest;

public final class R {
    private R() {}
    public static final class color {
        private color() {}
        public static int purple_200 = 2131034885;
        public static int purple_500 = 2131034886;
        public static int purple_700 = 2131034887;
        public static int teal_200 = 2131034900;
        public static int teal_700 = 2131034901;
        public static int grray = 2131034218;
        public static int coone = 2131034171;
        public static int black = 2131034145;
        public static int white = 2131034904;
    }
    public static final class drawable {
        private drawable() {}
        public static int buttons = 2131165314;
        public static int ic_launcher_background = 2131165351;
        public static int ic_launcher_foreground = 2131165352;
    }
    public static final class id {
        private id() {}
        public static int askbtn = 2131230804;
        public static int checkBox2 = 2131230834;
        public static int checkBox3 = 2131230835;
        public static int checkBox4 = 2131230836;
        public static int checkBox5 = 2131230837;
        public static int checkBox6 = 2131230838;
        public static int checkBox7 = 2131230839;
        public static int checkBox8 = 2131230840;
        public static int checkBox9 = 2131230841;
        public static int checkbox1 = 2131230843;
        public static int contactusBtn = 2131230856;
        public static int main = 2131230978;
        public static int sendBtn = 2131231127;
        public static int sendbtn = 2131231128;
        public static int userName = 2131231221;
        public static int userPhone = 2131231222;
        public static int usercantactEmailtxt = 2131231223;
        public static int usercantactMassagetxt = 2131231224;
        public static int whatservice = 2131231235;
        public static int whicharea = 2131231236;
    }
    public static final class layout {
        private layout() {}
        public static int activity_best_day = 2131427356;
        public static int activity_how_often = 2131427357;
        public static int activity_main = 2131427358;
        public static int activity_make_decision = 2131427359;
        public static int activity_request_submit = 2131427360;
        public static int activity_select_bathroom = 2131427361;
        public static int activity_select_bedroom = 2131427362;
        public static int activity_what_type_cleaning = 2131427363;
        public static int activity_what_type_property = 2131427364;
        public static int custom_success_masssage = 2131427366;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;
        public static int logo = 2131558402;
    }
    public static final class string {
        private string() {}
        public static int app_name = 2131755036;
        public static int default_web_client_id = 2131755073;
        public static int firebase_database_url = 2131755079;
        public static int gcm_defaultSenderId = 2131755080;
        public static int google_api_key = 2131755081;
        public static int google_app_id = 2131755082;
        public static int google_crash_reporting_api_key = 2131755083;
        public static int google_storage_bucket = 2131755084;
        public static int project_id = 2131755193;
    }
    public static final class style {
        private style() {}
        public static int Base_Theme_NeatNest = 2131820664;
        public static int Theme_NeatNest = 2131821173;
    }
    public static final class xml {
        private xml() {}
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
    }
}
