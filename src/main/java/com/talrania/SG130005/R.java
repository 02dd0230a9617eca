package com.talrania.SG130005;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int about = 2130837504;
        public static final int about2 = 2130837505;
        public static final int aboutback = 2130837506;
        public static final int activate = 2130837507;
        public static final int anxia = 2130837508;
        public static final int back = 2130837509;
        public static final int bonusoint = 2130837510;
        public static final int bonusoint1 = 2130837511;
        public static final int bunengan = 2130837512;
        public static final int enter = 2130837513;
        public static final int fail = 2130837514;
        public static final int feeder = 2130837515;
        public static final int gamebackground = 2130837516;
        public static final int help = 2130837517;
        public static final int help2 = 2130837518;
        public static final int hideback = 2130837519;
        public static final int ic_action_search = 2130837520;
        public static final int ic_launcher = 2130837521;
        public static final int integral_shuzi = 2130837522;
        public static final int jia = 2130837523;
        public static final int level1 = 2130837524;
        public static final int level2 = 2130837525;
        public static final int level_shuzi = 2130837526;
        public static final int leveli = 2130837527;
        public static final int loadplay = 2130837528;
        public static final int logo = 2130837529;
        public static final int menubackground = 2130837530;
        public static final int menubackground2 = 2130837531;
        public static final int paihang = 2130837532;
        public static final int paihang2 = 2130837533;
        public static final int paihang_shuzi = 2130837534;
        public static final int paihangback = 2130837535;
        public static final int play = 2130837536;
        public static final int ranking = 2130837537;
        public static final int score1 = 2130837538;
        public static final int score2 = 2130837539;
        public static final int sfx = 2130837540;
        public static final int sfx2 = 2130837541;
        public static final int shangbianshuzi = 2130837542;
        public static final int shengli = 2130837543;
        public static final int shield = 2130837544;
        public static final int title = 2130837545;
        public static final int water3 = 2130837546;
    }

    public static final class id {
        public static final int menu_settings = 2131165184;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
    }

    public static final class menu {
        public static final int activity_main = 2131099648;
    }

    public static final class string {
        public static final int app_name = 2130968576;
        public static final int hello_world = 2130968577;
        public static final int menu_settings = 2130968578;
        public static final int title_activity_main = 2130968579;
    }

    public static final class style {
        public static final int AppTheme = 2131034112;
    }
}
