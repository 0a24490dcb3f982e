package com.controller.s388app;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int bg = 0x7f030000;
        public static final int draw_wins = 0x7f030001;
        public static final int meron_wins = 0x7f030003;
        public static final int wala_wins = 0x7f030004;

        private array() {
        }
    }

    public static final class attr {
        public static final int outlineColor = 0x7f04030f;
        public static final int outlineSize = 0x7f040310;

        private attr() {
        }
    }

    public static final class color {
        public static final int blue_btn_bg_color = 0x7f060026;
        public static final int blue_btn_bg_pressed_color = 0x7f060027;
        public static final int btnDefaultCenter = 0x7f060032;
        public static final int btnDefaultEnd = 0x7f060033;
        public static final int btnDefaultStart = 0x7f060034;
        public static final int btnDefaultTap = 0x7f060035;
        public static final int btnDialogNegativeCenter = 0x7f060036;
        public static final int btnDialogNegativeEnd = 0x7f060037;
        public static final int btnDialogNegativeStart = 0x7f060038;
        public static final int btnDialogNegativeTap = 0x7f060039;
        public static final int btnDialogPositiveCenter = 0x7f06003a;
        public static final int btnDialogPositiveEnd = 0x7f06003b;
        public static final int btnDialogPositiveStart = 0x7f06003c;
        public static final int btnDialogPositiveTap = 0x7f06003d;
        public static final int button_text_color = 0x7f060040;
        public static final int colorAppTitle = 0x7f060045;
        public static final int colorBlack = 0x7f060046;
        public static final int colorBlue = 0x7f060047;
        public static final int colorChatLeft = 0x7f060048;
        public static final int colorGold = 0x7f060049;
        public static final int colorGreen = 0x7f06004a;
        public static final int colorHint = 0x7f06004b;
        public static final int colorInputText = 0x7f06004c;
        public static final int colorPrimary = 0x7f06004d;
        public static final int colorRed = 0x7f06004e;
        public static final int colorSapphireBlue = 0x7f06004f;
        public static final int colorSecondary = 0x7f060050;
        public static final int colorSmoke = 0x7f060051;
        public static final int colorSmokeWhite = 0x7f060052;
        public static final int colorText = 0x7f060053;
        public static final int colorTextGray = 0x7f060054;
        public static final int colorTextHint = 0x7f060055;
        public static final int colorWhite = 0x7f060056;
        public static final int colorYellow = 0x7f060057;
        public static final int error_stroke_color = 0x7f060090;
        public static final int gray_btn_bg_color = 0x7f06009c;
        public static final int gray_btn_bg_pressed_color = 0x7f06009d;
        public static final int ic_launcher_background = 0x7f0600a0;
        public static final int main_blue_color = 0x7f0601e8;
        public static final int main_blue_stroke_color = 0x7f0601e9;
        public static final int main_cyan_color = 0x7f0601ea;
        public static final int main_cyan_stroke_color = 0x7f0601eb;
        public static final int main_disabled_color = 0x7f0601ec;
        public static final int main_disabled_stroke_color = 0x7f0601ed;
        public static final int main_green_color = 0x7f0601ee;
        public static final int main_green_stroke_color = 0x7f0601ef;
        public static final int main_orange_color = 0x7f0601f0;
        public static final int main_orange_light_color = 0x7f0601f1;
        public static final int main_orange_light_stroke_color = 0x7f0601f2;
        public static final int main_orange_stroke_color = 0x7f0601f3;
        public static final int material_blue_grey_80 = 0x7f0601f4;
        public static final int material_blue_grey_90 = 0x7f0601f6;
        public static final int material_blue_grey_95 = 0x7f0601f8;
        public static final int material_deep_teal_20 = 0x7f0601fb;
        public static final int material_deep_teal_50 = 0x7f0601fd;
        public static final int message_color = 0x7f060261;
        public static final int message_color_dark = 0x7f060262;
        public static final int opacity15_background = 0x7f06029d;
        public static final int opacity20_background = 0x7f06029e;
        public static final int opacity25_background = 0x7f06029f;
        public static final int opacity25_dark = 0x7f0602a0;
        public static final int opacity40_background = 0x7f0602a1;
        public static final int opacity40_dark = 0x7f0602a2;
        public static final int opacity60_background = 0x7f0602a3;
        public static final int opacity60_dark = 0x7f0602a4;
        public static final int opacity80_background = 0x7f0602a5;
        public static final int opacity80_black = 0x7f0602a6;
        public static final int opacity80_dark = 0x7f0602a7;
        public static final int opacity85_black = 0x7f0602a8;
        public static final int opacity90_black = 0x7f0602a9;
        public static final int opacity95_black = 0x7f0602aa;
        public static final int opacity99_dark = 0x7f0602ab;
        public static final int red_btn_bg_color = 0x7f0602b4;
        public static final int red_btn_bg_pressed_color = 0x7f0602b5;
        public static final int success_stroke_color = 0x7f0602bc;
        public static final int sweet_dialog_bg_color = 0x7f0602bd;
        public static final int sweet_dialog_bg_color_dark = 0x7f0602be;
        public static final int text_color = 0x7f0602c5;
        public static final int title_color = 0x7f0602c6;
        public static final int title_color_dark = 0x7f0602c7;
        public static final int trans_success_stroke_color = 0x7f0602ca;
        public static final int warning_stroke_color = 0x7f0602cb;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070051;
        public static final int activity_vertical_margin = 0x7f070052;
        public static final int button_controller = 0x7f07005c;
        public static final int popup_default_height = 0x7f070294;
        public static final int popup_middle_height = 0x7f070295;
        public static final int popup_postbet_default_width = 0x7f070296;
        public static final int trends_box_padding = 0x7f0702a0;
        public static final int trends_box_size = 0x7f0702a1;
        public static final int trends_circle_padding = 0x7f0702a2;
        public static final int trends_font_size_max = 0x7f0702a3;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int app_bg = 0x7f080074;
        public static final int app_bg_01 = 0x7f080075;
        public static final int app_bg_02 = 0x7f080076;
        public static final int app_bg_03 = 0x7f080077;
        public static final int app_bg_04 = 0x7f080078;
        public static final int app_bg_05 = 0x7f080079;
        public static final int app_bg_06 = 0x7f08007a;
        public static final int app_bg_07 = 0x7f08007b;
        public static final int app_bg_08 = 0x7f08007c;
        public static final int app_logo = 0x7f08007d;
        public static final int btn_black = 0x7f08008b;
        public static final int btn_black_clicked = 0x7f08008c;
        public static final int btn_black_normal = 0x7f08008d;
        public static final int btn_default = 0x7f080092;
        public static final int btn_default_clicked = 0x7f080093;
        public static final int btn_default_normal = 0x7f080094;
        public static final int btn_dialog_negative = 0x7f080095;
        public static final int btn_dialog_negative_clicked = 0x7f080096;
        public static final int btn_dialog_negative_normal = 0x7f080097;
        public static final int btn_dialog_positive = 0x7f080098;
        public static final int btn_dialog_positive_clicked = 0x7f080099;
        public static final int btn_dialog_positive_normal = 0x7f08009a;
        public static final int btn_fight_draw = 0x7f08009b;
        public static final int btn_fight_draw_clicked = 0x7f08009c;
        public static final int btn_fight_draw_normal = 0x7f08009d;
        public static final int btn_fight_meron = 0x7f08009e;
        public static final int btn_fight_meron_clicked = 0x7f08009f;
        public static final int btn_fight_meron_normal = 0x7f0800a0;
        public static final int btn_fight_wala = 0x7f0800a1;
        public static final int btn_fight_wala_clicked = 0x7f0800a2;
        public static final int btn_fight_wala_normal = 0x7f0800a3;
        public static final int btn_gray = 0x7f0800a4;
        public static final int btn_gray_clicked = 0x7f0800a5;
        public static final int btn_gray_normal = 0x7f0800a6;
        public static final int btn_light_red = 0x7f0800a7;
        public static final int btn_light_red_clicked = 0x7f0800a8;
        public static final int btn_light_red_normal = 0x7f0800a9;
        public static final int btn_mint = 0x7f0800aa;
        public static final int btn_mint_clicked = 0x7f0800ab;
        public static final int btn_mint_normal = 0x7f0800ac;
        public static final int btn_orange = 0x7f0800ad;
        public static final int btn_orange_clicked = 0x7f0800ae;
        public static final int btn_orange_normal = 0x7f0800af;
        public static final int btn_popup_error = 0x7f0800b0;
        public static final int btn_popup_negative = 0x7f0800b1;
        public static final int btn_popup_option = 0x7f0800b2;
        public static final int btn_popup_option_clicked = 0x7f0800b3;
        public static final int btn_popup_option_normal = 0x7f0800b4;
        public static final int btn_popup_positive = 0x7f0800b5;
        public static final int btn_purple = 0x7f0800b6;
        public static final int btn_purple_clicked = 0x7f0800b7;
        public static final int btn_purple_normal = 0x7f0800b8;
        public static final int btn_yellow = 0x7f0800bd;
        public static final int btn_yellow_clicked = 0x7f0800be;
        public static final int btn_yellow_normal = 0x7f0800bf;
        public static final int container_black = 0x7f0800d3;
        public static final int container_blueline = 0x7f0800d4;
        public static final int container_division = 0x7f0800d5;
        public static final int container_redline = 0x7f0800d6;
        public static final int container_result = 0x7f0800d7;
        public static final int container_rounded = 0x7f0800d8;
        public static final int container_rounded_reload_video = 0x7f0800d9;
        public static final int container_rounded_trends = 0x7f0800da;
        public static final int ic_launcher_background = 0x7f080139;
        public static final int ic_launcher_foreground = 0x7f08013a;
        public static final int ic_maximize = 0x7f08013e;
        public static final int ic_minimize = 0x7f08013f;
        public static final int icon_change = 0x7f080144;
        public static final int icon_close = 0x7f080145;
        public static final int icon_close_window = 0x7f080146;
        public static final int icon_close_window_gray = 0x7f080147;
        public static final int icon_eye = 0x7f080148;
        public static final int icon_gold = 0x7f080149;
        public static final int icon_maximized = 0x7f08014a;
        public static final int icon_minimized = 0x7f08014b;
        public static final int icon_new = 0x7f08014c;
        public static final int icon_notification = 0x7f08014d;
        public static final int icon_pause = 0x7f08014e;
        public static final int icon_player_blue = 0x7f08014f;
        public static final int icon_player_red = 0x7f080150;
        public static final int icon_reminders = 0x7f080151;
        public static final int icon_resume = 0x7f080152;
        public static final int icon_score_add = 0x7f080153;
        public static final int icon_stream = 0x7f080154;
        public static final int icon_timer = 0x7f080155;
        public static final int icon_title = 0x7f080156;
        public static final int icon_trends_blue_down = 0x7f080157;
        public static final int icon_trends_blue_up = 0x7f080158;
        public static final int icon_trends_cancelled = 0x7f080159;
        public static final int icon_trends_red_down = 0x7f08015a;
        public static final int icon_trends_red_up = 0x7f08015b;
        public static final int icon_trends_yellow = 0x7f08015c;
        public static final int icon_unblock_user = 0x7f08015d;
        public static final int icon_unlock = 0x7f08015e;
        public static final int icon_window_close = 0x7f08015f;
        public static final int icon_youtube = 0x7f080160;
        public static final int img_blank_profile = 0x7f080161;
        public static final int img_draw1 = 0x7f080162;
        public static final int img_draw2 = 0x7f080163;
        public static final int img_logo = 0x7f080164;
        public static final int img_meron_wins1 = 0x7f080165;
        public static final int img_meron_wins2 = 0x7f080166;
        public static final int img_no_image = 0x7f080167;
        public static final int img_vertical_banner_bpc = 0x7f080168;
        public static final int img_wala_wins1 = 0x7f080169;
        public static final int img_wala_wins2 = 0x7f08016a;
        public static final int landing_page_empty = 0x7f08018b;
        public static final int menu_list_button = 0x7f08019e;
        public static final int menu_list_button_clicked = 0x7f08019f;
        public static final int menu_list_button_normal = 0x7f0801a0;
        public static final int placeholder = 0x7f0801d3;
        public static final int popup_border = 0x7f0801d4;
        public static final int popup_container_long_01 = 0x7f0801d5;
        public static final int popup_container_normal = 0x7f0801d6;
        public static final int profile_list_arrow_button_default = 0x7f0801d7;
        public static final int spinner_white = 0x7f0801d9;
        public static final int trends_box_container = 0x7f0801df;
        public static final int trends_circle_blank = 0x7f0801e0;
        public static final int trends_circle_draw = 0x7f0801e1;
        public static final int trends_circle_meron = 0x7f0801e2;
        public static final int trends_circle_wala = 0x7f0801e3;
        public static final int txt_input_error = 0x7f0801e4;
        public static final int txt_input_popup = 0x7f0801e5;

        private drawable() {
        }
    }

    public static final class font {
        public static final int gotham_black = 0x7f090000;
        public static final int gotham_bold = 0x7f090001;
        public static final int gotham_medium = 0x7f090002;
        public static final int gotham_normal = 0x7f090003;
        public static final int roboto_bold = 0x7f090004;
        public static final int roboto_light = 0x7f090005;
        public static final int roboto_medium = 0x7f090006;
        public static final int roboto_regular = 0x7f090008;

        private font() {
        }
    }

    public static final class id {
        public static final int PopupForm = 0x7f0a0007;
        public static final int background = 0x7f0a0057;
        public static final int btn_activate_stream = 0x7f0a0066;
        public static final int btn_cancel = 0x7f0a0067;
        public static final int btn_cancelled = 0x7f0a0068;
        public static final int btn_clear = 0x7f0a0069;
        public static final int btn_close = 0x7f0a006a;
        public static final int btn_close_event = 0x7f0a006b;
        public static final int btn_close_window = 0x7f0a006c;
        public static final int btn_closed = 0x7f0a006d;
        public static final int btn_confirm = 0x7f0a006e;
        public static final int btn_draw = 0x7f0a006f;
        public static final int btn_event = 0x7f0a0070;
        public static final int btn_last_call = 0x7f0a0071;
        public static final int btn_meron = 0x7f0a0072;
        public static final int btn_new_event = 0x7f0a0073;
        public static final int btn_next = 0x7f0a0074;
        public static final int btn_open = 0x7f0a0075;
        public static final int btn_push = 0x7f0a0076;
        public static final int btn_push_notification = 0x7f0a0077;
        public static final int btn_refresh = 0x7f0a0078;
        public static final int btn_reload = 0x7f0a0079;
        public static final int btn_reload_video = 0x7f0a007a;
        public static final int btn_reminders = 0x7f0a007b;
        public static final int btn_standby_video = 0x7f0a007c;
        public static final int btn_timer = 0x7f0a007d;
        public static final int btn_video_title = 0x7f0a007e;
        public static final int btn_wala = 0x7f0a007f;
        public static final int cb_auto_closed = 0x7f0a0084;
        public static final int cb_auto_lastcall = 0x7f0a0085;
        public static final int constraintLayout2 = 0x7f0a0098;
        public static final int container_margin_bottom4 = 0x7f0a009a;
        public static final int container_margin_bottom5 = 0x7f0a009b;
        public static final int container_margin_left1 = 0x7f0a009c;
        public static final int container_margin_left2 = 0x7f0a009d;
        public static final int container_margin_left3 = 0x7f0a009e;
        public static final int container_margin_right1 = 0x7f0a009f;
        public static final int container_margin_right2 = 0x7f0a00a0;
        public static final int container_margin_right3 = 0x7f0a00a1;
        public static final int container_margin_to_img_1 = 0x7f0a00a2;
        public static final int container_margin_to_img_2 = 0x7f0a00a3;
        public static final int container_margin_top2 = 0x7f0a00a4;
        public static final int container_margin_top3 = 0x7f0a00a5;
        public static final int group_button = 0x7f0a0132;
        public static final int help_webview = 0x7f0a0137;
        public static final int iv_banner = 0x7f0a0149;
        public static final int iv_close = 0x7f0a014a;
        public static final int iv_close_event = 0x7f0a014b;
        public static final int iv_logo = 0x7f0a014c;
        public static final int iv_maximize = 0x7f0a014d;
        public static final int iv_minimize = 0x7f0a014e;
        public static final int iv_result = 0x7f0a014f;
        public static final int iv_standby_video = 0x7f0a0150;
        public static final int iv_thumbnail = 0x7f0a0151;
        public static final int iv_trend_meron = 0x7f0a0152;
        public static final int iv_trend_wala = 0x7f0a0153;
        public static final int iv_vertical_banner = 0x7f0a0154;
        public static final int layout_betting = 0x7f0a0159;
        public static final int layout_controller = 0x7f0a015b;
        public static final int layout_dashboard = 0x7f0a015c;
        public static final int layout_loading = 0x7f0a015d;
        public static final int layout_no_event = 0x7f0a015e;
        public static final int layout_reminders = 0x7f0a015f;
        public static final int layout_result = 0x7f0a0160;
        public static final int layout_title = 0x7f0a0161;
        public static final int layout_trends_blank = 0x7f0a0163;
        public static final int layout_trends_box = 0x7f0a0164;
        public static final int layout_trends_col = 0x7f0a0165;
        public static final int layout_trends_has_data = 0x7f0a0166;
        public static final int layout_trends_main = 0x7f0a0167;
        public static final int layout_trends_no_data = 0x7f0a0168;
        public static final int layout_webview = 0x7f0a0169;
        public static final int logograyscale = 0x7f0a0174;
        public static final int lv = 0x7f0a0175;
        public static final int lv_result = 0x7f0a0176;
        public static final int mainView = 0x7f0a0177;
        public static final int mframelayout = 0x7f0a0194;
        public static final int nodata = 0x7f0a01c0;
        public static final int pager_menu = 0x7f0a01ce;
        public static final int placeholder_status = 0x7f0a01db;
        public static final int popupform = 0x7f0a01dd;
        public static final int progressBar = 0x7f0a01e2;
        public static final int pullToRefresh = 0x7f0a01e7;
        public static final int reloading = 0x7f0a01ec;
        public static final int result = 0x7f0a01ed;
        public static final int scrollView = 0x7f0a01fd;
        public static final int spin_announcement = 0x7f0a021a;
        public static final int spin_message_reminder = 0x7f0a021b;
        public static final int spin_message_template = 0x7f0a021c;
        public static final int spin_message_warning = 0x7f0a021d;
        public static final int spin_stream_source = 0x7f0a021e;
        public static final int trends_horizontal_scroll = 0x7f0a0269;
        public static final int tv_arenaname = 0x7f0a026b;
        public static final int tv_bet_status = 0x7f0a026c;
        public static final int tv_bettors_meron = 0x7f0a026d;
        public static final int tv_bettors_wala = 0x7f0a026e;
        public static final int tv_close_event = 0x7f0a0270;
        public static final int tv_closed = 0x7f0a0271;
        public static final int tv_controller = 0x7f0a0272;
        public static final int tv_current_fight_number = 0x7f0a0274;
        public static final int tv_fight_number = 0x7f0a0276;
        public static final int tv_last_call = 0x7f0a0277;
        public static final int tv_live_stream = 0x7f0a0278;
        public static final int tv_message = 0x7f0a0279;
        public static final int tv_message_reminder = 0x7f0a027a;
        public static final int tv_no_event = 0x7f0a027b;
        public static final int tv_number = 0x7f0a027c;
        public static final int tv_odd_meron = 0x7f0a027d;
        public static final int tv_odd_wala = 0x7f0a027e;
        public static final int tv_online_users = 0x7f0a027f;
        public static final int tv_reminders_message = 0x7f0a0280;
        public static final int tv_reminders_warning = 0x7f0a0281;
        public static final int tv_standby_message = 0x7f0a0282;
        public static final int tv_standby_video = 0x7f0a0283;
        public static final int tv_title = 0x7f0a0284;
        public static final int tv_total_bets = 0x7f0a0285;
        public static final int tv_total_meron = 0x7f0a0286;
        public static final int tv_total_wala = 0x7f0a0287;
        public static final int tv_trend_cancelled = 0x7f0a0288;
        public static final int tv_trend_draw = 0x7f0a0289;
        public static final int tv_trend_meron = 0x7f0a028a;
        public static final int tv_trend_wala = 0x7f0a028b;
        public static final int tv_video_error_message = 0x7f0a028c;
        public static final int tv_video_pause_message = 0x7f0a028d;
        public static final int tv_video_pause_title = 0x7f0a028e;
        public static final int tv_video_title = 0x7f0a028f;
        public static final int tv_warning_reminder = 0x7f0a0291;
        public static final int tv_youtube_id = 0x7f0a0292;
        public static final int txtCreditBalance = 0x7f0a0293;
        public static final int videoLayout = 0x7f0a0299;
        public static final int video_exo_layout = 0x7f0a029b;
        public static final int video_exo_player = 0x7f0a029c;
        public static final int video_jc_layout = 0x7f0a029d;
        public static final int video_jc_player = 0x7f0a029e;
        public static final int video_loading = 0x7f0a029f;
        public static final int video_message_layout = 0x7f0a02a0;
        public static final int video_web_layout = 0x7f0a02a2;
        public static final int video_web_stream = 0x7f0a02a3;
        public static final int video_youtube_layout = 0x7f0a02a4;
        public static final int video_youtube_player = 0x7f0a02a5;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_flash = 0x7f0d001c;
        public static final int activity_main = 0x7f0d001d;
        public static final int dialog_activate_stream = 0x7f0d0035;
        public static final int dialog_activate_youtube = 0x7f0d0036;
        public static final int dialog_change_fight = 0x7f0d0037;
        public static final int dialog_event_menu = 0x7f0d0038;
        public static final int dialog_new_event = 0x7f0d0039;
        public static final int dialog_progress = 0x7f0d003a;
        public static final int dialog_push_notification = 0x7f0d003b;
        public static final int dialog_reminders = 0x7f0d003c;
        public static final int dialog_timer_settings = 0x7f0d003d;
        public static final int dialog_video_standby = 0x7f0d003e;
        public static final int dialog_video_title = 0x7f0d003f;
        public static final int dialog_webclient = 0x7f0d0040;
        public static final int fragment_home = 0x7f0d004c;
        public static final int group_layout_dialog_control = 0x7f0d004d;
        public static final int group_layout_trends = 0x7f0d004e;
        public static final int group_layout_trends_blank = 0x7f0d004f;
        public static final int group_layout_trends_box = 0x7f0d0050;
        public static final int group_layout_trends_col = 0x7f0d0051;
        public static final int listview_arena = 0x7f0d0057;
        public static final int page_button_fight = 0x7f0d0097;
        public static final int page_button_result = 0x7f0d0098;
        public static final int page_dashboard = 0x7f0d0099;
        public static final int spinner_dropdown_item = 0x7f0d009d;
        public static final int spinner_text_layout = 0x7f0d009e;
        public static final int view_loading_video = 0x7f0d00a0;

        private layout() {
        }
    }

    public static final class menu {
        public static final int bottom_nav_menu = 0x7f0f0000;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f100000;
        public static final int ic_launcher_foreground = 0x7f100001;
        public static final int ic_launcher_round = 0x7f100002;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int alert_result = 0x7f120000;
        public static final int alert_success = 0x7f120001;
        public static final int btn_click = 0x7f120003;
        public static final int error_alert = 0x7f120004;
        public static final int error_confirm = 0x7f120005;
        public static final int notification = 0x7f120007;
        public static final int popup_push = 0x7f120008;
        public static final int status_closed = 0x7f120009;
        public static final int status_lastcall = 0x7f12000a;
        public static final int status_open = 0x7f12000b;
        public static final int status_standby = 0x7f12000c;
        public static final int timer = 0x7f12000d;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f13001d;
        public static final int gcm_defaultSenderId = 0x7f130085;
        public static final int google_api_key = 0x7f130086;
        public static final int google_app_id = 0x7f130087;
        public static final int google_crash_reporting_api_key = 0x7f130088;
        public static final int google_storage_bucket = 0x7f130089;
        public static final int hello_blank_fragment = 0x7f13008a;
        public static final int project_id = 0x7f1300eb;
        public static final int title_dashboard = 0x7f1300f1;
        public static final int title_home = 0x7f1300f2;
        public static final int title_notifications = 0x7f1300f3;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 0x7f140007;
        public static final int AppTheme_AppBarOverlay = 0x7f140008;
        public static final int AppTheme_Dialog = 0x7f140009;
        public static final int AppTheme_FullScreen = 0x7f14000a;
        public static final int AppTheme_NoActionBar = 0x7f14000b;
        public static final int AppTheme_Popup = 0x7f14000c;
        public static final int AppTheme_PopupOverlay = 0x7f14000d;
        public static final int AppTheme_ProgressBar = 0x7f14000e;
        public static final int DialogTheme = 0x7f140119;
        public static final int alert_dialog_dark = 0x7f140448;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] TextViewOutline = {16843105, 16843106, 16843107, 16843108, 0x7f04030f, 0x7f040310};
        public static final int TextViewOutline_android_shadowColor = 0;
        public static final int TextViewOutline_android_shadowDx = 1;
        public static final int TextViewOutline_android_shadowDy = 2;
        public static final int TextViewOutline_android_shadowRadius = 3;
        public static final int TextViewOutline_outlineColor = 4;
        public static final int TextViewOutline_outlineSize = 5;

        private styleable() {
        }
    }

    public static final class transition {
        public static final int anim_blink = 0x7f160000;
        public static final int anim_pulse = 0x7f160001;
        public static final int anim_reminder = 0x7f160002;
        public static final int enter_from_left = 0x7f160003;
        public static final int enter_from_right = 0x7f160004;
        public static final int exit_to_left = 0x7f160005;
        public static final int exit_to_right = 0x7f160006;

        private transition() {
        }
    }

    public static final class xml {
        public static final int file_provider_paths = 0x7f170000;

        private xml() {
        }
    }
}
