package com.elnotix.cleaner;

public final class R {
  private R() {}

  public static final class attr {
    public static final int clean_border_color = 0x7f0300b0;

    public static final int clean_border_space = 0x7f0300b1;

    public static final int clean_border_width = 0x7f0300b2;

    public static final int clean_describe_test_size = 0x7f0300b3;

    public static final int clean_line_space = 0x7f0300b4;

    public static final int clean_number_test_size = 0x7f0300b5;

    public static final int clean_progress_color = 0x7f0300b6;

    public static final int clean_status_test_size = 0x7f0300b7;

    private attr() {}
  }

  public static final class color {
    public static final int black = 0x7f050021;

    public static final int purple_200 = 0x7f0500bf;

    public static final int purple_500 = 0x7f0500c0;

    public static final int purple_700 = 0x7f0500c1;

    public static final int teal_200 = 0x7f0500cf;

    public static final int teal_700 = 0x7f0500d0;

    public static final int white = 0x7f0500d5;

    private color() {}
  }

  public static final class drawable {
    public static final int bg_clean_anim = 0x7f070057;

    public static final int bg_edit = 0x7f070058;

    public static final int bg_home = 0x7f070059;

    public static final int bg_item_tab = 0x7f07005a;

    public static final int bg_progress = 0x7f07005b;

    public static final int bg_progress_pr = 0x7f07005c;

    public static final int bg_progress_start = 0x7f07005d;

    public static final int bg_radius = 0x7f07005e;

    public static final int btn_clean = 0x7f070063;

    public static final int btn_clean_red = 0x7f070064;

    public static final int ck_trash = 0x7f070069;

    public static final int ic_app_background = 0x7f07006f;

    private drawable() {}
  }

  public static final class id {
    public static final int app_name = 0x7f08004b;

    public static final int app_size = 0x7f08004c;

    public static final int btn_back = 0x7f08005c;

    public static final int btn_clean = 0x7f08005d;

    public static final int btn_commit = 0x7f08005e;

    public static final int check_all = 0x7f080069;

    public static final int ck_app = 0x7f080074;

    public static final int ck_child = 0x7f080075;

    public static final int cleanView = 0x7f080076;

    public static final int clean_finish = 0x7f080077;

    public static final int clean_size = 0x7f080078;

    public static final int clean_toolbar = 0x7f080079;

    public static final int click_user = 0x7f08007b;

    public static final int crr_value = 0x7f080089;

    public static final int et_phone = 0x7f0800b3;

    public static final int fg_content = 0x7f0800b8;

    public static final int img_clean = 0x7f0800d9;

    public static final int img_expand = 0x7f0800da;

    public static final int img_icon = 0x7f0800db;

    public static final int indicator = 0x7f0800dc;

    public static final int input_advice = 0x7f0800de;

    public static final int iv_setting = 0x7f0800e7;

    public static final int junk_group = 0x7f0800ea;

    public static final int junk_name = 0x7f0800eb;

    public static final int junk_size = 0x7f0800ec;

    public static final int ll_rv = 0x7f0800f6;

    public static final int lottie = 0x7f0800f7;

    public static final int pager_clean = 0x7f080146;

    public static final int progress = 0x7f080154;

    public static final int rv_clean = 0x7f080165;

    public static final int rv_tab = 0x7f080166;

    public static final int show_info = 0x7f080182;

    public static final int sp_phone = 0x7f08018c;

    public static final int sp_ques = 0x7f08018d;

    public static final int start_clean = 0x7f08019d;

    public static final int start_progress = 0x7f08019e;

    public static final int tab_icon = 0x7f0801a7;

    public static final int top_toolbar = 0x7f0801d1;

    public static final int tv_agree = 0x7f0801db;

    public static final int tv_clean_title = 0x7f0801dc;

    public static final int tv_des = 0x7f0801dd;

    public static final int tv_exit = 0x7f0801de;

    public static final int tv_feedback = 0x7f0801df;

    public static final int tv_private = 0x7f0801e0;

    public static final int tv_setting = 0x7f0801e1;

    public static final int tv_step1 = 0x7f0801e2;

    public static final int tv_unit = 0x7f0801e3;

    public static final int tv_user = 0x7f0801e4;

    public static final int tv_value = 0x7f0801e5;

    public static final int tv_version = 0x7f0801e6;

    public static final int tv_waring = 0x7f0801e7;

    public static final int tv_welcome = 0x7f0801e8;

    public static final int use_name = 0x7f0801ee;

    private id() {}
  }

  public static final class layout {
    public static final int activity_clean = 0x7f0b001c;

    public static final int activity_clean_anim = 0x7f0b001d;

    public static final int activity_feed_back = 0x7f0b001e;

    public static final int activity_main = 0x7f0b001f;

    public static final int activity_setting = 0x7f0b0020;

    public static final int activity_start = 0x7f0b0021;

    public static final int dialog_waring = 0x7f0b0033;

    public static final int fragment_home = 0x7f0b0034;

    public static final int item_expand_child = 0x7f0b0035;

    public static final int item_expand_gourp = 0x7f0b0036;

    public static final int item_process = 0x7f0b0037;

    public static final int item_tabs = 0x7f0b0038;

    public static final int view_clean = 0x7f0b0086;

    private layout() {}
  }

  public static final class mipmap {
    public static final int bg_circle = 0x7f0d0000;

    public static final int bg_title = 0x7f0d0001;

    public static final int clean_batter = 0x7f0d0002;

    public static final int clean_complete = 0x7f0d0003;

    public static final int clean_speed = 0x7f0d0004;

    public static final int clean_temp = 0x7f0d0005;

    public static final int clean_trash = 0x7f0d0006;

    public static final int ic_app = 0x7f0d0007;

    public static final int ic_app_foreground = 0x7f0d0008;

    public static final int ic_app_round = 0x7f0d0009;

    public static final int ic_launcher = 0x7f0d000a;

    public static final int ic_launcher_round = 0x7f0d000b;

    public static final int icon_app = 0x7f0d000c;

    public static final int icon_back = 0x7f0d000d;

    public static final int icon_battery = 0x7f0d000e;

    public static final int icon_cache = 0x7f0d000f;

    public static final int icon_check = 0x7f0d0010;

    public static final int icon_check_non = 0x7f0d0011;

    public static final int icon_clean = 0x7f0d0012;

    public static final int icon_cool = 0x7f0d0013;

    public static final int icon_point_down = 0x7f0d0014;

    public static final int icon_point_up = 0x7f0d0015;

    public static final int icon_right = 0x7f0d0016;

    public static final int icon_setting = 0x7f0d0017;

    public static final int icon_text = 0x7f0d0018;

    public static final int icon_wechat = 0x7f0d0019;

    public static final int icon_wechat_lock = 0x7f0d001a;

    public static final int solid_round = 0x7f0d001b;

    public static final int solid_round1 = 0x7f0d001c;

    public static final int solid_round1_red = 0x7f0d001d;

    public static final int solid_round_red = 0x7f0d001e;

    public static final int start_img = 0x7f0d001f;

    public static final int start_name = 0x7f0d0020;

    private mipmap() {}
  }

  public static final class raw {
    public static final int battery = 0x7f0f0000;

    public static final int clean = 0x7f0f0001;

    public static final int cool = 0x7f0f0002;

    public static final int spped = 0x7f0f0003;

    public static final int wechat = 0x7f0f0004;

    private raw() {}
  }

  public static final class string {
    public static final int app_name = 0x7f10001b;

    public static final int click_user = 0x7f100024;

    public static final int comp_battery = 0x7f100025;

    public static final int comp_cool = 0x7f100026;

    public static final int comp_speed = 0x7f100027;

    public static final int comp_trash = 0x7f100028;

    public static final int des_battery = 0x7f100029;

    public static final int des_cool = 0x7f10002a;

    public static final int des_speed = 0x7f10002b;

    public static final int des_trash = 0x7f10002c;

    public static final int hello_blank_fragment = 0x7f100031;

    public static final int icon_battery = 0x7f100033;

    public static final int icon_cool = 0x7f100035;

    public static final int icon_speed = 0x7f100036;

    public static final int icon_wechat = 0x7f100037;

    public static final int setting = 0x7f100076;

    public static final int start_clean = 0x7f100077;

    public static final int str_agree = 0x7f100079;

    public static final int str_clean_trash = 0x7f10007a;

    public static final int str_commit = 0x7f10007b;

    public static final int str_exit = 0x7f10007c;

    public static final int str_feedback = 0x7f10007d;

    public static final int str_phone = 0x7f10007e;

    public static final int str_private = 0x7f10007f;

    public static final int str_question = 0x7f100080;

    public static final int str_user = 0x7f100081;

    public static final int str_version = 0x7f100082;

    public static final int str_welcome = 0x7f100083;

    public static final int value_battery = 0x7f100084;

    public static final int value_cool = 0x7f100085;

    public static final int value_speed = 0x7f100086;

    public static final int value_wechat = 0x7f100087;

    public static final int waring_info = 0x7f100088;

    private string() {}
  }

  public static final class style {
    public static final int Theme_Test = 0x7f1101d7;

    private style() {}
  }

  public static final class styleable {
    public static final int CleanValueView_clean_border_color = 0x00000000;

    public static final int CleanValueView_clean_border_space = 0x00000001;

    public static final int CleanValueView_clean_border_width = 0x00000002;

    public static final int CleanValueView_clean_describe_test_size = 0x00000003;

    public static final int CleanValueView_clean_line_space = 0x00000004;

    public static final int CleanValueView_clean_number_test_size = 0x00000005;

    public static final int CleanValueView_clean_progress_color = 0x00000006;

    public static final int CleanValueView_clean_status_test_size = 0x00000007;

    public static final int[] CleanValueView = { 0x7f0300b0, 0x7f0300b1, 0x7f0300b2, 0x7f0300b3, 0x7f0300b4, 0x7f0300b5, 0x7f0300b6, 0x7f0300b7 };

    private styleable() {}
  }
}
