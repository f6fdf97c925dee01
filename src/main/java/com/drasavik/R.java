package com.drasavik;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int lottie_loading = 2131755009;
        public static final int spalsh_lottie = 2131755010;

        private raw() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;

        private xml() {
        }
    }

    public static final class menu {
        public static final int download_menu = 2131558400;
        public static final int facebook_menu = 2131558403;
        public static final int instagram_menu = 2131558404;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;

        private mipmap() {
        }
    }

    public static final class drawable {
        public static final int bg = 2131165273;
        public static final int bg_border_download_disable = 2131165274;
        public static final int bg_border_download_enable = 2131165275;
        public static final int dot_disable = 2131165311;
        public static final int dot_enable = 2131165313;
        public static final int ic_add = 2131165320;
        public static final int ic_back = 2131165321;
        public static final int ic_backward = 2131165323;
        public static final int ic_clearcatch = 2131165324;
        public static final int ic_close = 2131165326;
        public static final int ic_dailyotion = 2131165327;
        public static final int ic_delete = 2131165328;
        public static final int ic_download = 2131165329;
        public static final int ic_download_d = 2131165330;
        public static final int ic_download_flat = 2131165331;
        public static final int ic_download_pause = 2131165332;
        public static final int ic_download_play = 2131165333;
        public static final int ic_download_progress = 2131165334;
        public static final int ic_download_url = 2131165335;
        public static final int ic_downloaded = 2131165336;
        public static final int ic_empty = 2131165337;
        public static final int ic_error = 2131165338;
        public static final int ic_facebook = 2131165339;
        public static final int ic_facebook_d = 2131165340;
        public static final int ic_feedback = 2131165341;
        public static final int ic_forward = 2131165342;
        public static final int ic_google = 2131165343;
        public static final int ic_home = 2131165344;
        public static final int ic_how_to = 2131165345;
        public static final int ic_instagram = 2131165346;
        public static final int ic_instagram_d = 2131165347;
        public static final int ic_lock = 2131165349;
        public static final int ic_nodata = 2131165357;
        public static final int ic_password_erase = 2131165358;
        public static final int ic_pause = 2131165359;
        public static final int ic_play = 2131165360;
        public static final int ic_privacy = 2131165361;
        public static final int ic_qustionmark = 2131165362;
        public static final int ic_rate = 2131165363;
        public static final int ic_rateus = 2131165364;
        public static final int ic_reload = 2131165365;
        public static final int ic_repost = 2131165366;
        public static final int ic_serach = 2131165367;
        public static final int ic_setting = 2131165368;
        public static final int ic_share = 2131165369;
        public static final int ic_tab = 2131165370;
        public static final int ic_termsandcondition = 2131165371;
        public static final int ic_three_dots = 2131165372;
        public static final int ic_url = 2131165373;
        public static final int ic_videoplaceholder = 2131165374;
        public static final int ic_videvo = 2131165375;
        public static final int ic_vimeo = 2131165376;
        public static final int ic_whatsapp = 2131165377;
        public static final int ic_whatsapp_d = 2131165378;
        public static final int image_splash = 2131165379;
        public static final int img_1 = 2131165380;
        public static final int img_2 = 2131165381;
        public static final int img_3 = 2131165382;
        public static final int img_4 = 2131165383;
        public static final int ll_cicel_button = 2131165384;
        public static final int ll_corner_radius = 2131165385;
        public static final int ll_gradient_color = 2131165386;
        public static final int ll_gradient_color_fb = 2131165387;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ad_advertiser = 2131296327;
        public static final int ad_app_icon = 2131296328;
        public static final int ad_body = 2131296329;
        public static final int ad_call_to_action = 2131296330;
        public static final int ad_choices_container = 2131296331;
        public static final int ad_headline = 2131296332;
        public static final int ad_media = 2131296333;
        public static final int ad_price = 2131296334;
        public static final int ad_stars = 2131296335;
        public static final int ad_store = 2131296336;
        public static final int ad_unit = 2131296337;
        public static final int ad_view_container = 2131296338;
        public static final int animationView = 2131296349;
        public static final int banner_container = 2131296360;
        public static final int btn0 = 2131296380;
        public static final int btn1 = 2131296381;
        public static final int btn2 = 2131296382;
        public static final int btn3 = 2131296383;
        public static final int btn4 = 2131296384;
        public static final int btn5 = 2131296385;
        public static final int btn6 = 2131296386;
        public static final int btn7 = 2131296387;
        public static final int btn8 = 2131296388;
        public static final int btn9 = 2131296389;
        public static final int btn_action = 2131296390;
        public static final int btn_clear = 2131296391;
        public static final int btn_delete = 2131296392;
        public static final int btn_exit = 2131296393;
        public static final int btn_no = 2131296394;
        public static final int btn_ok = 2131296395;
        public static final int btn_space = 2131296396;
        public static final int cv_cancel = 2131296446;
        public static final int cv_download = 2131296447;
        public static final int cv_downloaded_video = 2131296448;
        public static final int cv_howtodownload = 2131296449;
        public static final int cv_next = 2131296450;
        public static final int cv_paste = 2131296451;
        public static final int cv_rate_us = 2131296452;
        public static final int cv_savedStatus = 2131296453;
        public static final int cv_send_feedback = 2131296454;
        public static final int cv_tab = 2131296455;
        public static final int cv_video_image = 2131296456;
        public static final int cv_whatsApp = 2131296457;
        public static final int cv_whatsAppBusiness = 2131296458;
        public static final int deleteAction = 2131296465;
        public static final int dot_1 = 2131296481;
        public static final int dot_2 = 2131296482;
        public static final int dot_3 = 2131296483;
        public static final int dot_4 = 2131296484;
        public static final int dot_layout = 2131296485;
        public static final int edt_describe_problem = 2131296505;
        public static final int edt_pasteLink = 2131296506;
        public static final int faviconTab = 2131296517;
        public static final int floatingbutton = 2131296531;
        public static final int ic_close = 2131296558;
        public static final int iv_add = 2131296577;
        public static final int iv_back = 2131296578;
        public static final int iv_close = 2131296579;
        public static final int iv_dailymotion = 2131296580;
        public static final int iv_delete = 2131296581;
        public static final int iv_download = 2131296582;
        public static final int iv_download_status = 2131296583;
        public static final int iv_facebook = 2131296584;
        public static final int iv_facebook_fast = 2131296585;
        public static final int iv_google = 2131296586;
        public static final int iv_image = 2131296587;
        public static final int iv_instagram = 2131296588;
        public static final int iv_instagram_fast = 2131296589;
        public static final int iv_repost_status = 2131296590;
        public static final int iv_saved_image = 2131296591;
        public static final int iv_search = 2131296592;
        public static final int iv_share = 2131296593;
        public static final int iv_share_status = 2131296594;
        public static final int iv_status_image = 2131296595;
        public static final int iv_thumbnail = 2131296596;
        public static final int iv_video = 2131296597;
        public static final int iv_videoThumbnail = 2131296598;
        public static final int iv_videvo = 2131296599;
        public static final int iv_vimeo = 2131296600;
        public static final int iv_whatsapp = 2131296601;
        public static final int ll_app_licence = 2131296616;
        public static final int ll_appfeedback = 2131296617;
        public static final int ll_backward = 2131296618;
        public static final int ll_clearCatch = 2131296619;
        public static final int ll_fb_native = 2131296620;
        public static final int ll_footer = 2131296621;
        public static final int ll_forward = 2131296622;
        public static final int ll_header = 2131296623;
        public static final int ll_how_to_download = 2131296624;
        public static final int ll_main_contain = 2131296625;
        public static final int ll_nodata_found = 2131296626;
        public static final int ll_privacy = 2131296627;
        public static final int ll_progress = 2131296628;
        public static final int ll_rateUs = 2131296629;
        public static final int ll_setting = 2131296630;
        public static final int ll_share = 2131296631;
        public static final int ll_tab = 2131296632;
        public static final int ll_terms_condition = 2131296633;
        public static final int ll_video_section = 2131296634;
        public static final int loading = 2131296635;
        public static final int lock_keypad = 2131296636;
        public static final int mainAd = 2131296638;
        public static final int main_container = 2131296639;
        public static final int menu_download = 2131296664;
        public static final int native_ad_body = 2131296699;
        public static final int native_ad_call_to_action = 2131296700;
        public static final int native_ad_container = 2131296701;
        public static final int native_ad_icon = 2131296702;
        public static final int native_ad_media = 2131296703;
        public static final int native_ad_social_context = 2131296704;
        public static final int native_ad_sponsored_label = 2131296705;
        public static final int native_ad_title = 2131296706;
        public static final int number_tab = 2131296725;
        public static final int pageIndicatorView = 2131296733;
        public static final int placeholder_txt = 2131296746;
        public static final int profile_image = 2131296751;
        public static final int progressbar = 2131296754;
        public static final int radio_group = 2131296756;
        public static final int rv_download_progress = 2131296768;
        public static final int rv_downloaded_video = 2131296769;
        public static final int rv_recent_status = 2131296770;
        public static final int rv_saved_status = 2131296771;
        public static final int rv_tabList = 2131296772;
        public static final int switch_lock = 2131296840;
        public static final int tab = 2131296841;
        public static final int tab_switcher = 2131296846;
        public static final int textTab = 2131296877;
        public static final int tv_appTitle = 2131296907;
        public static final int tv_downloadSpeed = 2131296908;
        public static final int tv_message = 2131296909;
        public static final int tv_name = 2131296910;
        public static final int tv_percent = 2131296911;
        public static final int tv_reset_password = 2131296912;
        public static final int tv_size = 2131296913;
        public static final int tv_speed = 2131296914;
        public static final int tv_tab_name = 2131296915;
        public static final int tv_text = 2131296916;
        public static final int tv_video = 2131296917;
        public static final int tv_videoDownloadingSize = 2131296918;
        public static final int tv_videoDuration = 2131296919;
        public static final int tv_videoName = 2131296920;
        public static final int tv_videoSize = 2131296921;
        public static final int video_view = 2131296929;
        public static final int viewPager = 2131296930;
        public static final int vp_howtodownload = 2131296938;
        public static final int vv_saved_video = 2131296939;
        public static final int vv_status_video = 2131296940;
        public static final int webview_holder = 2131296941;
        public static final int webview_privacy_policy = 2131296942;
        public static final int webviews = 2131296943;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820572;
        public static final int default_web_client_id = 2131820600;
        public static final int feedback1 = 2131820609;
        public static final int feedback2 = 2131820610;
        public static final int feedback3 = 2131820611;
        public static final int feedback4 = 2131820612;
        public static final int feedback5 = 2131820613;
        public static final int feedback6 = 2131820614;
        public static final int feedback7 = 2131820615;
        public static final int feedback8 = 2131820616;
        public static final int gcm_defaultSenderId = 2131820617;
        public static final int google_api_key = 2131820618;
        public static final int google_app_id = 2131820619;
        public static final int google_crash_reporting_api_key = 2131820620;
        public static final int google_storage_bucket = 2131820621;
        public static final int hello_blank_fragment = 2131820622;
        public static final int no_video_msg = 2131820701;
        public static final int project_id = 2131820714;
        public static final int sivaji = 2131820723;
        public static final int youtube_not_support = 2131820725;

        private string() {
        }
    }

    public static final class color {
        public static final int black = 2131034146;
        public static final int dark_gray = 2131034179;
        public static final int gray = 2131034227;
        public static final int green = 2131034228;
        public static final int lgray = 2131034232;
        public static final int purple_200 = 2131034725;
        public static final int purple_500 = 2131034726;
        public static final int purple_700 = 2131034727;
        public static final int selected = 2131034736;
        public static final int tab_bg = 2131034743;
        public static final int teal_200 = 2131034759;
        public static final int teal_700 = 2131034760;
        public static final int themeColor = 2131034764;
        public static final int white = 2131034767;

        private color() {
        }
    }

    public static final class dimen {
        public static final int layout_height_108dp = 2131100494;
        public static final int layout_width_144dp = 2131100495;

        private dimen() {
        }
    }

    public static final class style {
        public static final int Borderless_Button = 2131886349;
        public static final int Theme_Downloader = 2131886630;
        public static final int Theme_Downloader_AdAttribution = 2131886631;
        public static final int Theme_Downloader_noactionbar = 2131886632;
        public static final int Theme_VideoDownloader = 2131886707;
        public static final int native_ad_template = 2131887156;

        private style() {
        }
    }

    public static final class font {
        public static final int poppins_black = 2131230720;
        public static final int poppins_bold = 2131230721;
        public static final int poppins_regular = 2131230722;

        private font() {
        }
    }

    public static final class layout {
        public static final int activity_app_feedback = 2131492892;
        public static final int activity_download_videos_list = 2131492893;
        public static final int activity_downloading_progress = 2131492894;
        public static final int activity_facebook = 2131492895;
        public static final int activity_fast_video_downloaded = 2131492896;
        public static final int activity_home = 2131492897;
        public static final int activity_home_tab = 2131492898;
        public static final int activity_how_to_download = 2131492899;
        public static final int activity_image_view = 2131492900;
        public static final int activity_instgram = 2131492901;
        public static final int activity_lock_screen = 2131492902;
        public static final int activity_lock_set = 2131492903;
        public static final int activity_main = 2131492904;
        public static final int activity_privacy_policy = 2131492905;
        public static final int activity_saved_status = 2131492906;
        public static final int activity_saved_view = 2131492907;
        public static final int activity_setting = 2131492908;
        public static final int activity_splash = 2131492909;
        public static final int activity_tab = 2131492910;
        public static final int activity_video_player = 2131492911;
        public static final int activity_video_view = 2131492912;
        public static final int activity_wh_main = 2131492913;
        public static final int activity_whats_app = 2131492914;
        public static final int download_detail_dialog = 2131492935;
        public static final int download_list_item = 2131492936;
        public static final int download_popup = 2131492937;
        public static final int download_progress_list = 2131492938;
        public static final int exit_dialog = 2131492940;
        public static final int fragment_image = 2131492941;
        public static final int fragment_video = 2131492942;
        public static final int layout_downloaded_video_list = 2131492944;
        public static final int layout_howtodownlado_pager = 2131492945;
        public static final int layout_status_imagelist = 2131492947;
        public static final int layout_tab_list = 2131492948;
        public static final int loading_dailog = 2131492949;
        public static final int native_ad_layout_fb = 2131492998;
        public static final int native_ad_view = 2131492999;
        public static final int notification_dialog = 2131493002;
        public static final int tab_bottom_sheet = 2131493023;
        public static final int tabs_listview = 2131493028;
        public static final int youtube_video_download_dialog = 2131493045;

        private layout() {
        }
    }

    public static final class anim {
        public static final int vibrate_anim = 2130837536;

        private anim() {
        }
    }
}
