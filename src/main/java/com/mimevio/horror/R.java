package com.mimevio.horror;

public final class R {
    public static final class anim {
        public static final int fadein=0x7f040000;
        public static final int slide_left=0x7f040001;
        public static final int slide_right=0x7f040002;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int padding_toosmall=0x7f070000;
        public static final int padding_small=0x7f070001;
        public static final int padding_toolarge=0x7f070004;
        public static final int padding_large=0x7f070003;
        public static final int padding_medium=0x7f070002;
        public static final int padding_extralarge=0x7f070005;
        public static final int text_toosmall=0x7f070006;
        public static final int text_small=0x7f070007;
        public static final int text_medium=0x7f070008;
        public static final int text_large=0x7f070009;
        public static final int text_toolarge=0x7f07000a;
        public static final int text_extralarge=0x7f07000b;
    }
    public static final class drawable {
        public static final int alarm=0x7f020000;
        public static final int bg=0x7f020001;
        public static final int html_sub_bg=0x7f020002;
        public static final int ic_action_search=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int icon=0x7f020005;
        public static final int imageborder=0x7f020006;
        public static final int mp3=0x7f020007;
        public static final int mp3_bg=0x7f020008;
        public static final int mp3_sub_btn=0x7f020009;
        public static final int notifications=0x7f02000a;
        public static final int pause=0x7f02000b;
        public static final int play=0x7f02000c;
        public static final int ringtone=0x7f02000d;
        public static final int sep=0x7f02000e;
        public static final int set_as_ringtone=0x7f02000f;
        public static final int sms=0x7f020010;
        public static final int wp=0x7f020011;
    }
    public static final class id {
        public static final int adver=0x7f090002;
        public static final int btnLogo=0x7f090000;
        public static final int flow_layout=0x7f090012;
        public static final int image=0x7f090008;
        public static final int imgAlarm=0x7f09000d;
        public static final int imgMP3=0x7f09000f;
        public static final int imgNotifications=0x7f09000c;
        public static final int imgPlay=0x7f09000a;
        public static final int imgSetAsRingtone=0x7f09000b;
        public static final int imgWP=0x7f09000e;
        public static final int linear1=0x7f090009;
        public static final int menu_copy=0x7f090013;
        public static final int menu_share=0x7f090014;
        public static final int menu_wallpaper=0x7f090015;
        public static final int panelButtons=0x7f090003;
        public static final int panelParent=0x7f090005;
        public static final int panelRoot=0x7f090007;
        public static final int panelText=0x7f090010;
        public static final int progressBar1=0x7f090004;
        public static final int scrollview1=0x7f090001;
        public static final int txt=0x7f090011;
        public static final int webView1=0x7f090006;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int display_html=0x7f030001;
        public static final int display_image=0x7f030002;
        public static final int display_mp3=0x7f030003;
        public static final int display_submenu=0x7f030004;
        public static final int html_list_item=0x7f030005;
        public static final int image_list=0x7f030006;
        public static final int item=0x7f030007;
        public static final int mp3_list=0x7f030008;
        public static final int mp3_list_item=0x7f030009;
    }
    public static final class menu {
        public static final int img_menu=0x7f080000;
    }
    public static final class string {
        public static final int alarm_success=0x7f05000b;
        public static final int app_name=0x7f050000;
        public static final int app_name_short=0x7f050001;
        public static final int choose_folder=0x7f050009;
        public static final int copy=0x7f050002;
        public static final int copy_success=0x7f050006;
        public static final int error=0x7f050007;
        public static final int notification_success=0x7f05000c;
        public static final int ringtone_success=0x7f05000a;
        public static final int saveto=0x7f050008;
        public static final int share=0x7f050003;
        public static final int wallpaper=0x7f050004;
        public static final int wallpaper_success=0x7f050005;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
