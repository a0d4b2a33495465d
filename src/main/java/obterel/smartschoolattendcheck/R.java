package obterel.smartschoolattendcheck;

public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int fade_out=0x7f040001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int btn_logout=0x7f020000;
        public static final int btn_submit=0x7f020001;
        public static final int btn_submit_in=0x7f020002;
        public static final int btn_submit_in_on=0x7f020003;
        public static final int btn_submit_on=0x7f020004;
        public static final int btn_submit_out=0x7f020005;
        public static final int btn_submit_out_on=0x7f020006;
        public static final int btnin=0x7f020007;
        public static final int btnout=0x7f020008;
        public static final int btnsubmit=0x7f020009;
        public static final int ic_launcher=0x7f02000a;
        public static final int icon_num0=0x7f02000b;
        public static final int icon_num1=0x7f02000c;
        public static final int icon_num2=0x7f02000d;
        public static final int icon_num3=0x7f02000e;
        public static final int icon_num4=0x7f02000f;
        public static final int icon_num5=0x7f020010;
        public static final int icon_num6=0x7f020011;
        public static final int icon_num7=0x7f020012;
        public static final int icon_num8=0x7f020013;
        public static final int icon_num9=0x7f020014;
        public static final int icon_num_0=0x7f020015;
        public static final int icon_num_0_on=0x7f020016;
        public static final int icon_num_1=0x7f020017;
        public static final int icon_num_1_on=0x7f020018;
        public static final int icon_num_2=0x7f020019;
        public static final int icon_num_2_on=0x7f02001a;
        public static final int icon_num_3=0x7f02001b;
        public static final int icon_num_3_on=0x7f02001c;
        public static final int icon_num_4=0x7f02001d;
        public static final int icon_num_4_on=0x7f02001e;
        public static final int icon_num_5=0x7f02001f;
        public static final int icon_num_5_on=0x7f020020;
        public static final int icon_num_6=0x7f020021;
        public static final int icon_num_6_on=0x7f020022;
        public static final int icon_num_7=0x7f020023;
        public static final int icon_num_7_on=0x7f020024;
        public static final int icon_num_8=0x7f020025;
        public static final int icon_num_8_on=0x7f020026;
        public static final int icon_num_9=0x7f020027;
        public static final int icon_num_9_on=0x7f020028;
        public static final int icon_num_adel=0x7f020029;
        public static final int icon_num_adel_on=0x7f02002a;
        public static final int icon_num_del=0x7f02002b;
        public static final int icon_num_del_on=0x7f02002c;
        public static final int icon_numadel=0x7f02002d;
        public static final int icon_numdel=0x7f02002e;
        public static final int inputbox_id=0x7f02002f;
        public static final int inputbox_pass=0x7f020030;
        public static final int inputbox_submit=0x7f020031;
        public static final int logo=0x7f020032;
        public static final int logo_bak=0x7f020033;
        public static final int text_intro_bottom=0x7f020034;
        public static final int text_intro_icon=0x7f020035;
        public static final int text_intro_top=0x7f020036;
        public static final int title_stdnum=0x7f020037;
    }
    public static final class id {
        public static final int btn_in=0x7f070003;
        public static final int btn_logout=0x7f070001;
        public static final int btn_num0=0x7f07000e;
        public static final int btn_num1=0x7f070005;
        public static final int btn_num2=0x7f070006;
        public static final int btn_num3=0x7f070007;
        public static final int btn_num4=0x7f070008;
        public static final int btn_num5=0x7f070009;
        public static final int btn_num6=0x7f07000a;
        public static final int btn_num7=0x7f07000b;
        public static final int btn_num8=0x7f07000c;
        public static final int btn_num9=0x7f07000d;
        public static final int btn_numadel=0x7f070010;
        public static final int btn_numdel=0x7f07000f;
        public static final int btn_out=0x7f070004;
        public static final int declineButton=0x7f070016;
        public static final int login_fadein1=0x7f070012;
        public static final int login_fadein2=0x7f070013;
        public static final int login_fadein3=0x7f070014;
        public static final int login_fadeout1=0x7f070011;
        public static final int textDialog=0x7f070015;
        public static final int text_attendnumdisplay=0x7f070002;
        public static final int text_attendnumdisplay2=0x7f070000;
    }
    public static final class layout {
        public static final int activity_input_attend_check=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int dialog=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int title_activity_input_attend_check=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
