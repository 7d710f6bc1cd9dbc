/*
 * Holds integer identifiers grouped by resource kind (animations, attributes, colors, dimensions,
 * drawables, view IDs, layouts, menus, strings, styles and XML files), each kind in its own nested
 * holder class, following the Android R-class convention. Nothing here computes anything or keeps
 * changing state. Every field is static final, and every one except styleable.CircleProgressBar is
 * an int set from a literal, so Java treats those as compile-time constants. The one array ties
 * the attr constants to the CircleProgressBar_* index constants. The array lists attribute IDs,
 * and each index picks one position in it. No call order matters, because the only methods are
 * private constructors.
 */
package com.zalnodex.giftcodefree;

/**
 * Final, and with the private constructor at the bottom it can be neither instantiated nor
 * extended. It only namespaces the nested holders, so callers write R_2.color.white or
 * R_2.id.copy. Several short names, such as copy, action, share, info, icon, wallet and profile,
 * appear in more than one holder with different values. The holder name is the only thing that
 * tells them apart.
 */
public final class R_2 {

    /**
     * Animation identifiers, listed in ascending numeric order but with gaps. For example, cycle_5
     * is 2130771992 and enter_from_bottom is 2130771997, five apart. An identifier can therefore
     * never be derived from its neighbour by adding one, and each must be referenced by name.
     */
    public static final class anim {

        /**
         * Each int here is a constant variable, so javac copies the literal into every class that
         * reads it. Changing the number in this file alone leaves already-compiled callers holding
         * the old value until they are recompiled as well.
         */
        public static final int cycle_5 = 2130771992;
        public static final int enter_from_bottom = 2130771997;
        public static final int enter_from_top = 2130771998;
        public static final int exit_to_bottom = 2130771999;
        /**
         * The four enter_/exit_ entries are contiguous today (2130771997 through 2130772000). Each
         * is an independent literal, though, so any code that pairs enter_from_top with
         * exit_to_top should name both rather than rely on that spacing.
         */
        public static final int exit_to_top = 2130772000;
        public static final int reward_1 = 2130772019;
        public static final int reward_2 = 2130772020;
        public static final int reward_3 = 2130772021;
        /**
         * Callers must use this field name exactly as it stands. Renaming it here changes only the
         * Java symbol, and every caller that compiles against it would stop compiling.
         */
        public static final int shake_to_righr_left = 2130772022;
        public static final int store_anim = 2130772023;
        public static final int zoom_in_out = 2130772024;

        /**
         * Keeps the holder from being instantiated. The only useful access is through the static
         * fields, and an instance would carry no state.
         */
        private anim() {}
    }

    /**
     * The five attribute IDs here are the same numbers, in the same order, as the entries of
     * styleable.CircleProgressBar. For example, attr.progress is 2130969580, and
     * CircleProgressBar[2] is also 2130969580. Editing one value here without the matching array
     * entry would leave the two out of step, while the index constants would still point at the
     * old positions.
     */
    public static final class attr {

        public static final int max = 2130969419;
        public static final int min = 2130969436;
        public static final int progress = 2130969580;
        /**
         * progressBarThickness (2130969583) and progressbarColor (2130969594) differ in
         * capitalisation. Java names are case-sensitive, so each must be written exactly as
         * declared.
         */
        public static final int progressBarThickness = 2130969583;
        public static final int progressbarColor = 2130969594;

        private attr() {}
    }

    /**
     * Color identifiers, strictly ascending in the listed order, with no value repeated inside
     * this holder. Each field is a key for looking a color up, not the color value itself: the int
     * 2131099688 in black is an identifier, not an ARGB number. Passing one straight to an API
     * that expects a color int would silently draw the wrong color, because both are plain ints.
     */
    public static final class color {

        public static final int alt_mavi = 2131099679;
        public static final int background_main = 2131099684;
        public static final int black = 2131099688;
        public static final int blue = 2131099689;
        public static final int card_back = 2131099706;
        public static final int card_shadow = 2131099707;
        /**
         * The seven color* entries from colorAccent to colorSurface are contiguous today,
         * 2131099712 through 2131099718. Because each is a separate literal, code that needs all
         * seven should list them by name rather than step through the range by adding one.
         */
        public static final int colorAccent = 2131099712;
        public static final int colorOnPrimary = 2131099713;
        public static final int colorOnSurface = 2131099714;
        public static final int colorPrimary = 2131099715;
        public static final int colorPrimaryDark = 2131099716;
        public static final int colorPrimaryVariant = 2131099717;
        public static final int colorSurface = 2131099718;
        public static final int green = 2131099801;
        public static final int grey = 2131099803;
        public static final int gri = 2131099804;
        public static final int kirmizi = 2131099807;
        public static final int kirmizi_d = 2131099808;
        /**
         * The values jump here from 2131099808 (kirmizi_d) to 2131100245 (machine_bg_color), a gap
         * of 437. Numeric distance between two identifiers says nothing about how the two
         * resources relate.
         */
        public static final int machine_bg_color = 2131100245;
        public static final int main_menu_btn = 2131100246;
        public static final int mavi = 2131100411;
        public static final int mavi_koyu = 2131100412;
        public static final int mavi_light = 2131100413;
        public static final int mavi_orta = 2131100414;
        public static final int mavis = 2131100415;
        public static final int message_left = 2131100416;
        public static final int mission_text = 2131100418;
        public static final int mission_title = 2131100419;
        public static final int mor = 2131100420;
        public static final int progress_reached = 2131100493;
        public static final int progress_unreached = 2131100494;
        public static final int purple_700 = 2131100497;
        public static final int red = 2131100498;
        public static final int sari = 2131100503;
        public static final int seawater = 2131100504;
        public static final int store_buy_cash_back = 2131100510;
        public static final int store_buy_cash_text_1 = 2131100511;
        public static final int store_buy_cash_text_2 = 2131100512;
        public static final int store_buy_gold_back = 2131100513;
        public static final int store_buy_gold_text = 2131100514;
        public static final int sub_title = 2131100515;
        public static final int sub_title_white = 2131100516;
        public static final int teal_200 = 2131100526;
        public static final int teal_700 = 2131100527;
        public static final int text = 2131100528;
        public static final int text_white = 2131100529;
        public static final int title = 2131100530;
        public static final int title_white = 2131100532;
        public static final int turuncu = 2131100535;
        /**
         * wawe_1, wawe_2 and wawe_3 are consecutive (2131100538 to 2131100540). Selecting one by
         * number, for example base plus index, would work only while that spacing holds, so naming
         * each directly is the dependable form.
         */
        public static final int wawe_1 = 2131100538;
        public static final int wawe_2 = 2131100539;
        public static final int wawe_3 = 2131100540;
        public static final int white = 2131100541;
        public static final int yellow = 2131100542;

        private color() {}
    }

    /**
     * Identifiers of dimension values, not the sizes themselves. An int such as 2131165925 in
     * activity_horizontal_margin is a key, and the actual size is only available by resolving it
     * through the platform's Resources at runtime. The two activity_* margins are consecutive,
     * while the two menu_* image sizes sit 513 higher at 2131166439 and 2131166440.
     */
    public static final class dimen {

        public static final int activity_horizontal_margin = 2131165925;
        public static final int activity_vertical_margin = 2131165926;
        public static final int menu_new_image = 2131166439;
        public static final int menu_user_image = 2131166440;

        private dimen() {}
    }

    /**
     * Drawable identifiers. Unlike the other holders, the field order here does not follow numeric
     * order. mychips (2131231053) and new_whell (2131231055) are listed between back_red_soft
     * (2131230884) and baseline_delete_24 (2131230885). Anything that walks these fields expecting
     * ascending values has to sort them first.
     */
    public static final class drawable {

        public static final int action = 2131230841;
        public static final int add_friend = 2131230842;
        public static final int adjoeicon = 2131230856;
        public static final int announcement = 2131230880;
        public static final int back_circle_black = 2131230883;
        public static final int back_red_soft = 2131230884;
        /**
         * This entry sits out of numeric position. Its value 2131231053 belongs between
         * last_purchase-range entries further down, not between 2131230884 and 2131230885. It is
         * still distinct from every other drawable value listed.
         */
        public static final int mychips = 2131231053;
        public static final int new_whell = 2131231055;
        public static final int baseline_delete_24 = 2131230885;
        public static final int baseline_delete_forever_24 = 2131230886;
        public static final int bg_msg_left = 2131230888;
        public static final int bg_msg_right = 2131230889;
        public static final int bg_msg_system = 2131230890;
        public static final int bottom_menu = 2131230892;
        public static final int cancel_ic = 2131230901;
        public static final int cash_solo = 2131230902;
        /**
         * drawable.checked (2131230903) and id.checked (2131296597) share a name but not a value.
         * Using the wrong holder compiles without complaint, because both are int, and only fails
         * when the lookup runs.
         */
        public static final int checked = 2131230903;
        public static final int comp = 2131230924;
        /**
         * The same name copy also appears as id.copy (2131296633) and string.copy (2131886263).
         * Three unrelated numbers behind one simple name is why references must always keep the
         * holder prefix.
         */
        public static final int copy = 2131230925;
        public static final int dialog_back = 2131230932;
        public static final int diamond_64 = 2131230933;
        public static final int diamonds = 2131230934;
        public static final int diamonds_19 = 2131230935;
        public static final int discord = 2131230936;
        public static final int gamepad = 2131230937;
        public static final int gg_machine = 2131230938;
        public static final int gold_19 = 2131230939;
        public static final int gold_64 = 2131230940;
        public static final int gold_solo = 2131230941;
        public static final int heroes = 2131230945;
        public static final int home = 2131230946;
        public static final int ic_baseline_local_fire_department_24 = 2131230949;
        public static final int ic_cursor = 2131230958;
        public static final int ic_equalizer_black_24dp = 2131230959;
        public static final int ic_home_black_24dp = 2131230960;
        public static final int ic_inbox_black_24dp = 2131230961;
        public static final int ic_looks_5_black_24dp = 2131230965;
        public static final int ic_message_black_24dp = 2131230969;
        public static final int ic_person_add_black_24dp = 2131230974;
        public static final int icon = 2131230977;
        public static final int info = 2131230979;
        public static final int info_back = 2131230980;
        public static final int insta_logo = 2131230981;
        public static final int last_purchase = 2131230982;
        public static final int leaders_color = 2131230983;
        public static final int machine_background = 2131230996;
        public static final int mail = 2131230997;
        public static final int main_menu_button_orange = 2131230998;
        public static final int manra = 2131230999;
        public static final int menu = 2131231010;
        public static final int menu_discord = 2131231011;
        public static final int menu_instagram = 2131231012;
        public static final int menu_top_users = 2131231013;
        public static final int message_line = 2131231014;
        public static final int mission_button_back = 2131231015;
        public static final int offer_wall = 2131231074;
        public static final int period = 2131231078;
        public static final int premium = 2131231081;
        public static final int product_cash_back = 2131231083;
        public static final int profile = 2131231084;
        public static final int register_tittle = 2131231085;
        public static final int remove = 2131231086;
        public static final int reward_back = 2131231087;
        public static final int sand_clock = 2131231089;
        public static final int send = 2131231090;
        public static final int share = 2131231091;
        public static final int shop = 2131231092;
        public static final int shop_cash = 2131231093;
        public static final int social = 2131231095;
        public static final int splash = 2131231096;
        public static final int star = 2131231097;
        public static final int store = 2131231098;
        public static final int store_bg = 2131231099;
        public static final int store_buy_cash_back = 2131231100;
        public static final int store_buy_gold_back = 2131231101;
        public static final int television = 2131231102;
        public static final int tiktok = 2131231104;
        public static final int tips_back = 2131231105;
        public static final int top = 2131231108;
        public static final int top_user = 2131231109;
        /**
         * trans_16x9 is one identifier like the rest. The 16x9 in its name is part of the name
         * only and is not encoded in the value 2131231110.
         */
        public static final int trans_16x9 = 2131231110;
        public static final int tryads = 2131231111;
        public static final int user_friends = 2131231112;
        public static final int user_icon = 2131231113;
        public static final int v_bubble_corner_left = 2131231114;
        public static final int v_bubble_corner_right = 2131231115;
        public static final int wallet = 2131231116;
        public static final int wheel = 2131231117;
        public static final int wheel2 = 2131231118;

        private drawable() {}
    }

    /**
     * View identifiers, strictly ascending as listed. Because each is a constant variable, any of
     * them can serve as a case label in a switch over a clicked view's ID, for example case
     * R_2.id.copy. That would not be possible if the fields were not final or were set from a
     * method call.
     */
    public static final class id {

        /**
         * a_reference_earnings, p_reference_earnings and reference_earnings exist both here and in
         * the string holder. In this holder they are 2131296270, 2131297023 and 2131297099. In
         * string they are 2131886129, 2131886727 and 2131886771. Matching names across holders
         * never implies matching numbers.
         */
        public static final int a_reference_earnings = 2131296270;
        public static final int aaa = 2131296271;
        public static final int acc_number = 2131296272;
        public static final int accept = 2131296274;
        public static final int account_was_found = 2131296308;
        /**
         * id.action is 2131296309, while drawable.action is 2131230841. A view lookup with the
         * drawable value would find nothing, or a different view, without any compile error.
         */
        public static final int action = 2131296309;
        public static final int activity_main = 2131296339;
        public static final int ad_line_top = 2131296347;
        public static final int add_someone = 2131296349;
        public static final int admin_info = 2131296359;
        public static final int admin_rating = 2131296360;
        public static final int ads_lovin = 2131296361;
        public static final int all_messages_remove = 2131296493;
        public static final int anasayfa = 2131296495;
        public static final int anim = 2131296499;
        public static final int anim_view = 2131296500;
        public static final int applovin = 2131296509;
        public static final int are_you_publisher = 2131296511;
        public static final int back_anim = 2131296519;
        public static final int bonus_view = 2131296528;
        public static final int bookmark = 2131296529;
        public static final int bos = 2131296530;
        public static final int bottom_daily = 2131296532;
        public static final int bottom_end = 2131296533;
        public static final int bottom_inbox = 2131296534;
        public static final int bottom_main = 2131296535;
        public static final int bottom_menu_menu = 2131296536;
        public static final int bottom_profile = 2131296537;
        public static final int bottom_start = 2131296538;
        /**
         * button, button_text and buttons sit close together (2131296550, 2131296552, 2131296553)
         * but are three separate identifiers. The skipped 2131296551 belongs to nothing in this
         * holder.
         */
        public static final int button = 2131296550;
        public static final int button_text = 2131296552;
        public static final int buttons = 2131296553;
        public static final int buy = 2131296554;
        public static final int buy_cash = 2131296555;
        public static final int buy_diamond_menu = 2131296556;
        public static final int buy_gg = 2131296557;
        public static final int buy_info = 2131296558;
        public static final int buy_price = 2131296559;
        public static final int buy_right = 2131296560;
        public static final int buy_text = 2131296561;
        public static final int cancel = 2131296564;
        public static final int card = 2131296567;
        public static final int card_me = 2131296568;
        public static final int card_ref = 2131296569;
        public static final int carkifelek_menu = 2131296570;
        /**
         * chat_noti_off and chat_noti_on are consecutive (2131296580 and 2131296581). Toggling
         * between them by adding or subtracting one would depend on that adjacency, which no rule
         * here keeps.
         */
        public static final int chat_noti_off = 2131296580;
        public static final int chat_noti_on = 2131296581;
        public static final int checkbox_privacy = 2131296592;
        public static final int checkbox_terms = 2131296596;
        public static final int checked = 2131296597;
        public static final int chip_group = 2131296598;
        public static final int close_ticket = 2131296609;
        public static final int code = 2131296611;
        public static final int collect = 2131296614;
        public static final int collect_text = 2131296615;
        public static final int comment = 2131296616;
        public static final int comp_list = 2131296617;
        public static final int constraintLayout = 2131296623;
        public static final int content = 2131296626;
        public static final int content_frame = 2131296628;
        public static final int content_main_view = 2131296629;
        public static final int coordinator = 2131296632;
        public static final int copy = 2131296633;
        public static final int count = 2131296635;
        public static final int daily_reward_info = 2131296647;
        public static final int day = 2131296650;
        public static final int delete_acc = 2131296655;
        public static final int delete_account = 2131296656;
        public static final int deliver_the_mission = 2131296657;
        public static final int discord = 2131296672;
        public static final int dont_accept = 2131296674;
        public static final int drawer_layout = 2131296683;
        public static final int event = 2131296704;
        public static final int facebook_verified = 2131296709;
        public static final int footer = 2131296723;
        public static final int friend_count = 2131296751;
        public static final int friends = 2131296752;
        public static final int gg = 2131296755;
        public static final int gg_line = 2131296756;
        public static final int gg_text = 2131296757;
        public static final int go_tickets = 2131296765;
        public static final int go_user_vars = 2131296766;
        public static final int google_verified = 2131296768;
        public static final int header = 2131296775;
        public static final int icon = 2131296786;
        public static final int image = 2131296794;
        public static final int imageSlide = 2131296795;
        public static final int img_privonor = 2131296796;
        public static final int info = 2131296803;
        public static final int info_2 = 2131296804;
        public static final int info_view = 2131296805;
        public static final int insta = 2131296807;
        public static final int insta_p = 2131296808;
        public static final int instagram = 2131296809;
        public static final int is_new = 2131296812;
        public static final int join_chat = 2131296818;
        public static final int last_purchase = 2131296823;
        public static final int layout_gold = 2131296825;
        public static final int layout_tip = 2131296826;
        public static final int leaders = 2131296827;
        public static final int leave_chat = 2131296828;
        public static final int limit_me = 2131296833;
        public static final int limit_ref = 2131296834;
        public static final int line = 2131296835;
        public static final int link = 2131296842;
        public static final int list = 2131296843;
        public static final int list_menu = 2131296853;
        public static final int loading = 2131296855;
        public static final int loading_text = 2131296856;
        public static final int login_line = 2131296858;
        /**
         * luckyWheel is the only camelCase name among the surrounding snake_case entries. Callers
         * must match it exactly, since the holder does no name normalisation.
         */
        public static final int luckyWheel = 2131296861;
        public static final int machine_collect = 2131296869;
        public static final int machine_menu = 2131296870;
        public static final int machine_monthly = 2131296871;
        public static final int machine_period = 2131296872;
        public static final int machine_time = 2131296873;
        public static final int machine_total = 2131296874;
        public static final int main_anim = 2131296875;
        public static final int main_view = 2131296877;
        /**
         * id.menu (2131296905) is unrelated to drawable.menu (2131231010) and to the menu holder
         * class itself. Inside R_2, R_2.menu names the nested class, so this field is reached only
         * as R_2.id.menu.
         */
        public static final int menu = 2131296905;
        public static final int menu_block_store = 2131296906;
        public static final int menu_review_create = 2131296907;
        public static final int message = 2131296908;
        public static final int message_line = 2131296909;
        public static final int message_remove = 2131296910;
        public static final int messages_line = 2131296911;
        public static final int mission_repeat = 2131296916;
        public static final int mission_serial = 2131296917;
        public static final int mission_time = 2131296918;
        public static final int n_store = 2131296950;
        public static final int name = 2131296951;
        public static final int name_text_input = 2131296952;
        public static final int nav_view = 2131296954;
        public static final int new_user_image = 2131296965;
        public static final int new_user_name = 2131296966;
        public static final int normal_price = 2131296971;
        public static final int offer_dc = 2131296978;
        public static final int offer_insta = 2131296980;
        public static final int ok = 2131296990;
        public static final int okay = 2131296991;
        public static final int old_user_image = 2131296992;
        public static final int old_user_name = 2131296993;
        public static final int open_with_tip = 2131297015;
        public static final int p_reference_earnings = 2131297023;
        public static final int pager = 2131297025;
        public static final int papara_ly = 2131297026;
        public static final int pass = 2131297033;
        public static final int pass_info = 2131297034;
        public static final int pass_view = 2131297035;
        public static final int play = 2131297046;
        public static final int play_1000 = 2131297047;
        public static final int play_50 = 2131297048;
        public static final int play_line = 2131297049;
        public static final int pos = 2131297052;
        public static final int privacy_details = 2131297061;
        public static final int problem = 2131297063;
        public static final int profil_img = 2131297064;
        public static final int profile = 2131297065;
        public static final int profile_comp_name = 2131297066;
        public static final int profile_comp_ref = 2131297067;
        public static final int profile_email = 2131297068;
        public static final int profile_id = 2131297069;
        public static final int profile_name = 2131297070;
        public static final int progress = 2131297071;
        public static final int progressBar3 = 2131297072;
        public static final int progress_info = 2131297075;
        public static final int progress_line = 2131297077;
        public static final int radios = 2131297081;
        public static final int rate = 2131297082;
        public static final int rating = 2131297083;
        public static final int reduced_price = 2131297087;
        public static final int ref_enrty = 2131297088;
        public static final int ref_id = 2131297089;
        public static final int ref_info = 2131297090;
        public static final int ref_info_2 = 2131297091;
        public static final int ref_remove = 2131297092;
        public static final int ref_send = 2131297093;
        public static final int ref_user_image = 2131297094;
        public static final int ref_user_name = 2131297095;
        public static final int ref_user_time = 2131297096;
        public static final int referans = 2131297097;
        public static final int reference_count = 2131297098;
        public static final int reference_earnings = 2131297099;
        public static final int references = 2131297100;
        public static final int reg_tittle = 2131297101;
        public static final int remaining = 2131297102;
        public static final int res_info = 2131297105;
        public static final int res_message = 2131297106;
        public static final int reward = 2131297111;
        public static final int reward_gg = 2131297113;
        public static final int reward_icon = 2131297114;
        public static final int reward_tip = 2131297115;
        public static final int reward_view = 2131297116;
        public static final int reward_xp = 2131297117;
        public static final int rewards = 2131297118;
        public static final int save_image = 2131297127;
        public static final int save_name = 2131297128;
        public static final int send = 2131297155;
        public static final int share = 2131297157;
        public static final int sign_in_button = 2131297164;
        public static final int sliderPager = 2131297169;
        public static final int socials = 2131297174;
        public static final int start_now = 2131297195;
        public static final int stock_level = 2131297199;
        public static final int store_layout = 2131297202;
        public static final int sub = 2131297204;
        public static final int sub_info = 2131297205;
        public static final int sub_main_view = 2131297206;
        public static final int sub_title = 2131297207;
        public static final int subs_view = 2131297210;
        public static final int subscribe = 2131297211;
        public static final int suggestion = 2131297212;
        public static final int tabs = 2131297221;
        public static final int take_reward = 2131297235;
        public static final int take_the_mission = 2131297236;
        public static final int terms_details = 2131297237;
        public static final int test_arrow = 2131297238;
        public static final int text_dashboard = 2131297247;
        public static final int text_home = 2131297249;
        public static final int text_notifications = 2131297254;
        public static final int time = 2131297262;
        public static final int tip = 2131297263;
        public static final int tip_line = 2131297264;
        public static final int tip_text = 2131297265;
        public static final int title = 2131297266;
        public static final int tittle2 = 2131297269;
        public static final int toolbar = 2131297271;
        public static final int toolbar_gold = 2131297272;
        public static final int toolbar_img_gold = 2131297273;
        public static final int toolbar_img_tip = 2131297274;
        public static final int toolbar_key_image = 2131297275;
        public static final int toolbar_tip = 2131297276;
        public static final int top_altin = 2131297279;
        public static final int top_end = 2131297280;
        public static final int top_name = 2131297282;
        public static final int top_start = 2131297283;
        public static final int top_user = 2131297284;
        public static final int total = 2131297285;
        public static final int total_gg = 2131297286;
        public static final int type_text = 2131297299;
        public static final int unfriend = 2131297301;
        public static final int use = 2131297306;
        public static final int user_auth = 2131297308;
        /**
         * The all_room group runs from 2131297309 to 2131297316 in the listed suffix order 0, 1,
         * 15, 24, 30, 6, forever. That is text order, not numeric order. As a result,
         * user_chat_block_all_room_6 (2131297315) is larger than user_chat_block_all_room_30
         * (2131297314), so comparing these IDs cannot rank the suffixes.
         */
        public static final int user_chat_block_all_room = 2131297309;
        public static final int user_chat_block_all_room_0 = 2131297310;
        public static final int user_chat_block_all_room_1 = 2131297311;
        public static final int user_chat_block_all_room_15 = 2131297312;
        public static final int user_chat_block_all_room_24 = 2131297313;
        public static final int user_chat_block_all_room_30 = 2131297314;
        public static final int user_chat_block_all_room_6 = 2131297315;
        public static final int user_chat_block_all_room_forever = 2131297316;
        /**
         * Each this_room entry is exactly eight above its all_room counterpart. For example,
         * all_room is 2131297309 and this_room is 2131297317, and all_room_forever is 2131297316
         * while this_room_forever is 2131297324. The offset holds for all eight pairs today, but
         * each value is a separate literal, so it cannot be relied on to convert one group into
         * the other.
         */
        public static final int user_chat_block_this_room = 2131297317;
        public static final int user_chat_block_this_room_0 = 2131297318;
        public static final int user_chat_block_this_room_1 = 2131297319;
        public static final int user_chat_block_this_room_15 = 2131297320;
        public static final int user_chat_block_this_room_24 = 2131297321;
        public static final int user_chat_block_this_room_30 = 2131297322;
        public static final int user_chat_block_this_room_6 = 2131297323;
        public static final int user_chat_block_this_room_forever = 2131297324;
        public static final int user_icon = 2131297325;
        public static final int user_icons = 2131297326;
        public static final int user_image = 2131297327;
        public static final int user_image_url = 2131297328;
        public static final int user_info = 2131297329;
        public static final int user_name = 2131297330;
        public static final int user_show_profile = 2131297331;
        public static final int user_size = 2131297332;
        public static final int user_view = 2131297333;
        /**
         * variable (2131297334) and version_info (2131297335) are adjacent to user_view
         * (2131297333). The block of user_* entries is contiguous from 2131297308 through
         * 2131297333.
         */
        public static final int variable = 2131297334;
        public static final int version_info = 2131297335;
        public static final int view = 2131297343;
        /**
         * view (2131297343) and view_pager (2131297345) skip one value between them. Gaps like
         * this appear throughout the holder and carry no meaning in this file.
         */
        public static final int view_pager = 2131297345;
        public static final int waiting_gg = 2131297353;
        public static final int wallet = 2131297354;
        public static final int your_ref_user = 2131297370;

        private id() {}
    }

    /**
     * Layout identifiers, strictly ascending as listed. The first two entries are separated by a
     * gap: activity_main is 2131492892 and activity_open_notification is 2131492895. The largest
     * jump in this holder follows content_main (2131492960), with fragment_admin at 2131492979.
     */
    public static final class layout {

        public static final int activity_main = 2131492892;
        public static final int activity_open_notification = 2131492895;
        public static final int app_bar_main = 2131492951;
        public static final int bonus_event = 2131492952;
        public static final int chat_header_item_left = 2131492955;
        public static final int chat_header_item_right = 2131492956;
        public static final int chat_header_item_system = 2131492957;
        public static final int chat_item_left = 2131492958;
        public static final int chat_item_right = 2131492959;
        public static final int content_main = 2131492960;
        public static final int fragment_admin = 2131492979;
        public static final int fragment_auto_tips = 2131492980;
        public static final int fragment_auto_tips_list = 2131492981;
        public static final int fragment_buy_product = 2131492982;
        public static final int fragment_chat = 2131492983;
        public static final int fragment_chats = 2131492984;
        public static final int fragment_chats_item = 2131492985;
        public static final int fragment_community = 2131492986;
        public static final int fragment_daily_reward = 2131492987;
        public static final int fragment_dashboard = 2131492988;
        public static final int fragment_dialog = 2131492989;
        public static final int fragment_edit_profile = 2131492990;
        public static final int fragment_facebook_connect = 2131492991;
        public static final int fragment_gg_machine = 2131492992;
        public static final int fragment_gg_machine_item = 2131492993;
        public static final int fragment_gift_card = 2131492994;
        public static final int fragment_home = 2131492995;
        public static final int fragment_info = 2131492996;
        public static final int fragment_login = 2131492997;
        public static final int fragment_main_menu_item = 2131492998;
        public static final int fragment_main_menu_list = 2131492999;
        /**
         * The numbers skip 2131493000 between fragment_main_menu_list (2131492999) and
         * fragment_menu (2131493001). No layout in this holder has that value, so iterating
         * layouts by counting up would miss nothing here but would hit an unknown ID.
         */
        public static final int fragment_menu = 2131493001;
        public static final int fragment_menu_item = 2131493002;
        public static final int fragment_mission_dash = 2131493003;
        public static final int fragment_missions = 2131493004;
        public static final int fragment_missions_item = 2131493005;
        public static final int fragment_notifications = 2131493006;
        public static final int fragment_offer_cheast = 2131493007;
        public static final int fragment_offer_dialog = 2131493008;
        public static final int fragment_offer_reference = 2131493009;
        public static final int fragment_offer_reference_list = 2131493010;
        public static final int fragment_offer_wall = 2131493011;
        public static final int fragment_offer_wall_list = 2131493012;
        public static final int fragment_pass_decode = 2131493013;
        public static final int fragment_pass_decode_dash = 2131493014;
        public static final int fragment_pass_decode_item = 2131493015;
        public static final int fragment_profile = 2131493016;
        public static final int fragment_reference_info = 2131493017;
        public static final int fragment_references = 2131493018;
        public static final int fragment_right = 2131493019;
        public static final int fragment_store_list = 2131493020;
        /**
         * fragment_store_list_item, fragment_store_list_item_2 and fragment_store_list_null_item
         * are consecutive (2131493021 to 2131493023). A list that picks a row layout by an integer
         * offset from the first would couple itself to this exact spacing.
         */
        public static final int fragment_store_list_item = 2131493021;
        public static final int fragment_store_list_item_2 = 2131493022;
        public static final int fragment_store_list_null_item = 2131493023;
        public static final int fragment_stores = 2131493024;
        public static final int fragment_support = 2131493025;
        public static final int fragment_top_dash = 2131493026;
        public static final int fragment_top_users_item = 2131493027;
        public static final int fragment_top_users_list = 2131493028;
        public static final int fragment_user_extra = 2131493029;
        public static final int fragment_user_extras = 2131493030;
        public static final int fragment_user_message = 2131493031;
        public static final int fragment_user_message_item = 2131493032;
        public static final int fragment_user_references_list = 2131493033;
        public static final int fragment_user_vars = 2131493034;
        public static final int fragment_wheel = 2131493035;
        public static final int fragment_winners = 2131493036;
        public static final int fragment_wish = 2131493037;
        public static final int listview_toplist = 2131493041;
        public static final int lupy_view = 2131493043;
        /**
         * main_menu_privonor (2131493049) precedes main_menu_bonus_item (2131493050) numerically,
         * which is not the text order of the names. Neither text order nor numeric order can be
         * assumed from the other.
         */
        public static final int main_menu_privonor = 2131493049;
        public static final int main_menu_bonus_item = 2131493050;
        public static final int main_menu_custom = 2131493051;
        public static final int main_menu_mmwall = 2131493052;
        public static final int main_menu_ref = 2131493053;
        public static final int main_menu_store = 2131493054;
        public static final int main_menu_wheel = 2131493055;
        public static final int nav_header_main = 2131493104;
        public static final int offer_chest_fragment = 2131493120;
        public static final int offer_walls_fragment_item = 2131493121;
        public static final int offer_walls_fragment_list = 2131493122;
        public static final int reward_fragment = 2131493143;
        public static final int slide_item_container = 2131493148;
        public static final int store_cash_g2 = 2131493149;
        public static final int store_gp_g2 = 2131493150;
        public static final int subs_item = 2131493151;
        public static final int user_item = 2131493153;
        public static final int var_item = 2131493154;
        public static final int winner_item = 2131493155;
        /**
         * winner_item, winner_item_pager and winner_item_pager_for_header close the holder at
         * 2131493155 through 2131493157. The highest layout value is therefore 2131493157.
         */
        public static final int winner_item_pager = 2131493156;
        public static final int winner_item_pager_for_header = 2131493157;

        private layout() {}
    }

    /**
     * Menu identifiers. The five values are ascending, with 2131623937 unused between
     * activity_main_drawer and bottom_menu. drawable.bottom_menu (2131230892) shares the name
     * bottom_menu with the field below but is a different number.
     */
    public static final class menu {

        public static final int activity_main_drawer = 2131623936;
        public static final int bottom_menu = 2131623938;
        public static final int chat_menu = 2131623939;
        public static final int click_message = 2131623940;
        public static final int profile_menu = 2131623941;

        private menu() {}
    }

    /**
     * Identifiers of text, strictly ascending as listed. Each field is an int key, and the text
     * itself is not part of this file. Entries whose names describe configuration, such as
     * firebase_database_url or project_id, are keys like all the others. The values they refer to
     * are only obtained by resolving the key at runtime.
     */
    public static final class string {

        /**
         * _day, _new and _share begin with an underscore, and the prefix is part of the Java name.
         * For example, string._day (2131886126) and string.day (2131886273) are different fields
         * with different values.
         */
        public static final int _day = 2131886126;
        public static final int _new = 2131886127;
        public static final int _share = 2131886128;
        public static final int a_reference_earnings = 2131886129;
        public static final int accept = 2131886157;
        public static final int account_delete = 2131886158;
        public static final int account_delete_info = 2131886159;
        public static final int account_was_found = 2131886160;
        public static final int add_friend = 2131886163;
        public static final int add_friend_pending = 2131886164;
        public static final int add_friend_sent = 2131886165;
        public static final int add_someone = 2131886166;
        /**
         * privonor (2131886167) and privonor_hash (2131886168) are adjacent, while privonor_sub
         * sits at 2131886181, 13 further on. The jump means those names are not a contiguous run.
         */
        public static final int privonor = 2131886167;
        public static final int privonor_hash = 2131886168;
        public static final int privonor_sub = 2131886181;
        public static final int admob_app = 2131886182;
        public static final int admob_banner = 2131886183;
        public static final int alert_mmwallSubtittle = 2131886184;
        public static final int alert_mmwallTittle = 2131886185;
        public static final int all_messages_remove = 2131886186;
        public static final int animation_failed = 2131886188;
        public static final int app_id = 2131886189;
        public static final int app_name = 2131886190;
        public static final int appsflayer = 2131886192;
        public static final int auth_failed = 2131886193;
        public static final int ayet_app_key = 2131886194;
        public static final int banned_admin = 2131886195;
        public static final int banned_system = 2131886196;
        public static final int block_remove = 2131886197;
        public static final int bonus_event = 2131886198;
        public static final int bonus_event_info = 2131886199;
        public static final int bonus_event_sub_title = 2131886200;
        public static final int btn_store = 2131886207;
        public static final int buy_diamond = 2131886208;
        public static final int buy_message = 2131886209;
        public static final int buy_message_2 = 2131886210;
        public static final int buying_key = 2131886211;
        public static final int cancel = 2131886219;
        public static final int cant_send_image = 2131886220;
        public static final int chat = 2131886224;
        public static final int chat_info = 2131886225;
        public static final int chat_noti_off = 2131886226;
        public static final int chat_noti_on = 2131886227;
        public static final int check_it = 2131886229;
        public static final int close_app = 2131886232;
        public static final int close_ticket = 2131886235;
        public static final int collect = 2131886236;
        public static final int collect_comp = 2131886237;
        public static final int community_info = 2131886258;
        public static final int continuing_is_empty = 2131886261;
        public static final int control_offer = 2131886262;
        public static final int copy = 2131886263;
        public static final int copyed = 2131886265;
        public static final int create = 2131886266;
        public static final int create_support_request = 2131886267;
        public static final int create_support_request_info = 2131886268;
        public static final int create_support_request_info_2 = 2131886269;
        public static final int daily_reward_info = 2131886271;
        public static final int day = 2131886273;
        /**
         * day_1 (2131886274) and day_7 (2131886275) are consecutive even though their suffixes
         * differ by six. The number in a name never predicts the number in the value.
         */
        public static final int day_1 = 2131886274;
        public static final int day_7 = 2131886275;
        public static final int deliver_the_mission = 2131886279;
        public static final int diamond_offer = 2131886281;
        public static final int diamond_offer_sub = 2131886282;
        public static final int discord = 2131886283;
        public static final int discord_events = 2131886284;
        public static final int discord_info = 2131886285;
        public static final int discord_reward = 2131886286;
        public static final int discord_t = 2131886287;
        public static final int discord_verified = 2131886288;
        public static final int dont_accept = 2131886290;
        public static final int early_access = 2131886292;
        public static final int earn_gg = 2131886294;
        public static final int edit_profile = 2131886296;
        public static final int edit_profile_info = 2131886297;
        public static final int emulator = 2131886301;
        public static final int enable = 2131886302;
        public static final int enter_subject = 2131886304;
        public static final int enter_the_code = 2131886305;
        public static final int evet = 2131886308;
        public static final int extra_offer = 2131886311;
        public static final int facebook_event = 2131886314;
        public static final int facebook_info = 2131886315;
        public static final int facebook_terms = 2131886316;
        public static final int facebook_title = 2131886317;
        public static final int facebook_verification = 2131886318;
        public static final int facebook_verified = 2131886319;
        public static final int ff_live = 2131886361;
        public static final int ff_live_sub = 2131886362;
        public static final int firebase_database_url = 2131886368;
        public static final int first_login = 2131886369;
        public static final int first_take_mission = 2131886370;
        public static final int follow = 2131886371;
        public static final int forever = 2131886372;
        public static final int free_fire_game_id = 2131886373;
        public static final int free_fire_game_id_info = 2131886374;
        public static final int friends = 2131886375;
        public static final int game_slot = 2131886376;
        public static final int gcm_defaultSenderId = 2131886377;
        public static final int get_prize = 2131886378;
        public static final int gg_machine = 2131886380;
        public static final int gg_machine_info = 2131886381;
        public static final int gg_reward_1 = 2131886382;
        public static final int ghost_gg = 2131886383;
        public static final int gift_card = 2131886384;
        public static final int gizlilik = 2131886385;
        public static final int gizlilik_onay = 2131886386;
        public static final int go_offers = 2131886388;
        public static final int go_the_mission = 2131886389;
        public static final int go_user_vars = 2131886390;
        public static final int google_api_key = 2131886391;
        public static final int google_app_id = 2131886392;
        public static final int google_crash_reporting_api_key = 2131886393;
        public static final int google_storage_bucket = 2131886394;
        public static final int google_verified = 2131886395;
        public static final int hayir = 2131886396;
        public static final int help = 2131886397;
        public static final int heroes = 2131886398;
        public static final int heroes_info = 2131886399;
        /**
         * hour_1, hour_24 and hour_6 hold 2131886412, 2131886413 and 2131886414. This follows text
         * order, not numeric order, so hour_6 has a larger ID than hour_24. minute_15 and
         * minute_30 at 2131886592 and 2131886593 happen to agree in both orders.
         */
        public static final int hour_1 = 2131886412;
        public static final int hour_24 = 2131886413;
        public static final int hour_6 = 2131886414;
        public static final int illegal_app = 2131886416;
        public static final int impossible_now = 2131886417;
        public static final int inactive = 2131886419;
        public static final int indir = 2131886422;
        public static final int input_acc = 2131886423;
        public static final int input_mail = 2131886424;
        public static final int instagram = 2131886425;
        public static final int instagram_events = 2131886426;
        public static final int instagram_t = 2131886427;
        public static final int insufficient_gold = 2131886428;
        public static final int insufficient_tip = 2131886429;
        public static final int internet_control = 2131886430;
        public static final int invite_your_friends = 2131886432;
        public static final int invite_your_friends_earn = 2131886433;
        public static final int join_chat = 2131886435;
        public static final int join_community = 2131886436;
        public static final int last_login = 2131886437;
        public static final int last_pass_decode_trying = 2131886438;
        public static final int last_purchase = 2131886439;
        public static final int leaders = 2131886440;
        public static final int leaders_info = 2131886441;
        public static final int leave_chat = 2131886442;
        public static final int leave_the_mission = 2131886443;
        public static final int loading_offer = 2131886455;
        public static final int loading_offers = 2131886456;
        public static final int machine_collect = 2131886554;
        public static final int machine_monthly = 2131886555;
        public static final int machine_period = 2131886556;
        public static final int machine_time = 2131886557;
        public static final int machine_total = 2131886558;
        public static final int market_license = 2131886560;
        public static final int menu_block_store = 2131886583;
        public static final int menu_block_support = 2131886584;
        public static final int menu_destek = 2131886585;
        public static final int menu_homepage = 2131886586;
        public static final int menu_mesage = 2131886587;
        public static final int menu_review_create = 2131886588;
        public static final int menu_tips = 2131886589;
        public static final int message_remove = 2131886590;
        public static final int minute_15 = 2131886592;
        public static final int minute_30 = 2131886593;
        public static final int mission_again_later = 2131886595;
        public static final int mission_day_login_error = 2131886596;
        public static final int mission_day_register_error = 2131886597;
        public static final int mission_info = 2131886598;
        public static final int mission_level_error = 2131886599;
        public static final int mission_no_repeat = 2131886600;
        public static final int mission_no_serial = 2131886601;
        public static final int mission_no_time = 2131886602;
        public static final int mission_repeat = 2131886603;
        public static final int mission_serial = 2131886604;
        /**
         * mission_tab_1 to mission_tab_3 run 2131886605 to 2131886607. The pass_tab_* entries
         * (2131886733, 2131886734) and tip_tab_* entries (2131886862 to 2131886865) form their own
         * runs. Code choosing a tab label by base plus position works within one run only, and
         * only while the run stays contiguous.
         */
        public static final int mission_tab_1 = 2131886605;
        public static final int mission_tab_2 = 2131886606;
        public static final int mission_tab_3 = 2131886607;
        public static final int mission_time = 2131886608;
        public static final int mission_time_error = 2131886609;
        public static final int mission_title = 2131886610;
        public static final int navigation_drawer_close = 2131886678;
        public static final int navigation_drawer_open = 2131886679;
        public static final int navigation_sub = 2131886681;
        public static final int not_connected = 2131886685;
        public static final int noti_perms_error_message = 2131886688;
        public static final int notnow = 2131886692;
        public static final int now_buy = 2131886693;
        public static final int offer_bonus = 2131886695;
        public static final int offer_chest = 2131886696;
        public static final int offer_chest_info = 2131886697;
        public static final int offer_dialog_text = 2131886698;
        public static final int offer_reference = 2131886702;
        public static final int offer_reference_info = 2131886703;
        public static final int offer_reference_me = 2131886704;
        public static final int offer_reference_ref = 2131886705;
        public static final int offer_reference_time = 2131886706;
        public static final int offer_sub = 2131886707;
        public static final int offer_wall = 2131886708;
        public static final int offer_wall_info = 2131886709;
        public static final int okay = 2131886719;
        public static final int old = 2131886720;
        public static final int online = 2131886722;
        public static final int open_tip = 2131886723;
        public static final int open_with_tip = 2131886724;
        public static final int other = 2131886726;
        public static final int p_reference_earnings = 2131886727;
        public static final int pass_decode = 2131886728;
        public static final int pass_decode_info = 2131886729;
        public static final int pass_decode_info_2 = 2131886730;
        public static final int pass_decode_pass_info = 2131886731;
        public static final int pass_decode_winner = 2131886732;
        public static final int pass_tab_1 = 2131886733;
        public static final int pass_tab_2 = 2131886734;
        public static final int pass_try_error = 2131886735;
        public static final int pass_try_gg = 2131886736;
        public static final int pass_try_gg_and_tip = 2131886737;
        public static final int pass_try_success = 2131886738;
        public static final int pass_try_tip = 2131886739;
        public static final int pending_friends = 2131886745;
        public static final int premium_alert = 2131886749;
        public static final int prodege_appID = 2131886751;
        public static final int prodege_offerwall = 2131886752;
        public static final int prodege_rewardedAds = 2131886753;
        public static final int profile = 2131886754;
        public static final int project_id = 2131886755;
        public static final int rate = 2131886758;
        public static final int reconnected_server = 2131886759;
        public static final int ref_change_mes = 2131886760;
        public static final int ref_change_title = 2131886761;
        public static final int ref_ind_hint = 2131886762;
        public static final int ref_info = 2131886763;
        public static final int ref_link = 2131886764;
        public static final int ref_link_info = 2131886765;
        public static final int ref_uyari = 2131886766;
        public static final int referans_info = 2131886767;
        public static final int referans_tittle = 2131886768;
        public static final int reference = 2131886769;
        public static final int reference_count = 2131886770;
        public static final int reference_earnings = 2131886771;
        public static final int reference_info = 2131886772;
        public static final int referens_dialog_content = 2131886773;
        public static final int repeat_to_exit = 2131886774;
        public static final int reward_ad_title = 2131886781;
        public static final int reward_gg = 2131886782;
        public static final int reward_tip = 2131886783;
        public static final int reward_xp = 2131886784;
        public static final int rewards_and_features = 2131886785;
        public static final int rooted_device = 2131886786;
        public static final int save = 2131886794;
        public static final int see_offers = 2131886799;
        public static final int send = 2131886801;
        public static final int send_message = 2131886802;
        public static final int send_message_time = 2131886803;
        public static final int server_restart_message = 2131886804;
        public static final int server_restart_title = 2131886805;
        public static final int share = 2131886807;
        public static final int share_content = 2131886808;
        public static final int show_earned = 2131886809;
        public static final int slogan = 2131886812;
        public static final int social_t = 2131886813;
        public static final int spin = 2131886817;
        public static final int start_now = 2131886818;
        public static final int stok_alert = 2131886820;
        public static final int store_info = 2131886821;
        public static final int store_null_message = 2131886822;
        public static final int store_null_title = 2131886823;
        public static final int sub_machine = 2131886824;
        public static final int subs_info = 2131886825;
        public static final int subs_info_2 = 2131886826;
        public static final int support_message_error = 2131886830;
        public static final int support_message_hint = 2131886831;
        public static final int support_problem = 2131886832;
        public static final int support_publisher = 2131886833;
        public static final int support_requests = 2131886834;
        public static final int support_suggestion = 2131886835;
        public static final int t = 2131886837;
        public static final int take_daily_reward = 2131886839;
        public static final int take_the_mission = 2131886840;
        public static final int taken_mission = 2131886841;
        public static final int tamam = 2131886842;
        public static final int television_limit = 2131886843;
        public static final int television_sub = 2131886844;
        public static final int television_t = 2131886845;
        public static final int terms = 2131886847;
        public static final int terms_message = 2131886848;
        public static final int terms_ok = 2131886849;
        public static final int terms_title = 2131886850;
        public static final int this_is_null = 2131886852;
        public static final int tiktok_t = 2131886853;
        public static final int tip_auto_info = 2131886854;
        public static final int tip_auto_ok = 2131886855;
        public static final int tip_auto_title = 2131886856;
        public static final int tip_buy = 2131886857;
        public static final int tip_login = 2131886858;
        public static final int tip_not_ready = 2131886859;
        public static final int tip_ready = 2131886860;
        public static final int tip_right = 2131886861;
        public static final int tip_tab_1 = 2131886862;
        public static final int tip_tab_2 = 2131886863;
        public static final int tip_tab_3 = 2131886864;
        public static final int tip_tab_4 = 2131886865;
        public static final int tips_info = 2131886866;
        public static final int total_earned_gg = 2131886872;
        public static final int try_your_chance = 2131886873;
        public static final int tryads_sub = 2131886874;
        public static final int tryads_tit = 2131886875;
        public static final int unfriend = 2131886877;
        /**
         * unknow_error is referenced by exactly this name. Callers and this field must match
         * character for character, since Java resolves fields by exact name.
         */
        public static final int unknow_error = 2131886878;
        public static final int update_the_app = 2131886880;
        public static final int use_gift_card = 2131886883;
        public static final int use_gift_card_info = 2131886884;
        public static final int use_gift_card_info_2 = 2131886885;
        public static final int user_chat_block_all_room = 2131886886;
        public static final int user_chat_block_this_room = 2131886887;
        public static final int user_image_failed = 2131886888;
        public static final int user_image_url = 2131886889;
        public static final int user_name_edit = 2131886890;
        public static final int user_name_failed = 2131886891;
        public static final int user_show_profile = 2131886892;
        public static final int vip_tittle = 2131886898;
        public static final int vpn_detected_title = 2131886899;
        public static final int waiting_gg = 2131886900;
        public static final int warning = 2131886901;
        public static final int weekly = 2131886904;
        public static final int welcome_leaders = 2131886905;
        public static final int wheel = 2131886910;
        public static final int wheel_dia_sub = 2131886911;
        public static final int wheel_diamond = 2131886912;
        public static final int wheel_diamond_info = 2131886913;
        public static final int wheel_normal = 2131886914;
        public static final int wheel_normal_info = 2131886915;
        public static final int wheel_pay_diamond = 2131886916;
        public static final int wheel_pay_normal = 2131886917;
        public static final int wish_info = 2131886918;
        public static final int wish_title = 2131886919;
        public static final int with_diamond = 2131886920;
        public static final int with_free = 2131886921;
        public static final int with_gg = 2131886922;
        public static final int with_tip = 2131886923;
        public static final int won_key = 2131886924;
        public static final int won_with = 2131886925;
        public static final int working_for_you = 2131886926;
        public static final int wrong_pass = 2131886927;
        public static final int you_must_choose = 2131886929;
        public static final int you_must_collect = 2131886930;
        public static final int your_comment = 2131886932;
        public static final int your_earnings = 2131886934;
        public static final int your_references = 2131886940;

        private string() {}
    }

    /**
     * Attribute set for a custom progress view. The array lists attribute IDs, and each
     * CircleProgressBar_* constant is a position in that array, not an attribute ID. Read through
     * the set like this, CircleProgressBar[CircleProgressBar_progressbarColor] yields
     * CircleProgressBar[4], which is 2130969594, the same as attr.progressbarColor.
     */
    public static final class styleable {

        /**
         * The only field in R_2 that is not a compile-time constant. An array initialiser is
         * evaluated when styleable is first initialised, so code reading it loads this holder at
         * runtime, unlike the int fields, whose values are copied into callers. The five entries
         * are in ascending order and appear in the same order as the attr holder lists them.
         */
        public static final int[] CircleProgressBar = {2130969419, 2130969436, 2130969580, 2130969583, 2130969594};
        /**
         * Position 0. CircleProgressBar[0] is 2130969419, equal to attr.max.
         */
        public static final int CircleProgressBar_max = 0;
        /**
         * Position 1. CircleProgressBar[1] is 2130969436, equal to attr.min. Swapping the first
         * two array entries without swapping these indices would make a min lookup return the max
         * attribute's data.
         */
        public static final int CircleProgressBar_min = 1;
        /**
         * Position 2. CircleProgressBar[2] is 2130969580, equal to attr.progress.
         */
        public static final int CircleProgressBar_progress = 2;
        /**
         * Position 3. CircleProgressBar[3] is 2130969583, equal to attr.progressBarThickness.
         */
        public static final int CircleProgressBar_progressBarThickness = 3;
        /**
         * Position 4 is the last valid index, because the array holds five entries. Adding a sixth
         * attribute means adding an array entry, a matching attr constant and an index of 5
         * together. Using 5 with the current array would throw ArrayIndexOutOfBoundsException.
         */
        public static final int CircleProgressBar_progressbarColor = 4;

        private styleable() {}
    }


    /**
     * Style and theme identifiers. The first three are close together (2131951911, 2131951912,
     * 2131951914), while Theme_EarnGame is 312 higher at 2131952226. As with the other holders,
     * the numbers are keys only and do not group styles by kind.
     */
    public static final class style {
        public static final int CustomBottomSheetDialogTheme = 2131951911;
        public static final int CustomBottomSheetStyle = 2131951912;
        public static final int DrawerArrowStyle = 2131951914;
        public static final int Theme_EarnGame = 2131952226;
        /**
         * Same private-constructor rule as the other holders, written on one line here. This
         * holder likewise exposes only its static fields.
         */
        private style() {}
    }

    /**
     * Identifiers of XML resources. The five values are ascending, with 2132082690, 2132082693 and
     * 2132082694 unused in this holder. Each field is a key for resolving the file at runtime and
     * contains none of the XML itself.
     */
    public static final class xml {

        public static final int adgem_config = 2132082688;
        public static final int backup_rules = 2132082689;
        public static final int data_extraction_rules = 2132082691;
        public static final int domain_white_list = 2132082692;
        public static final int network_security_config = 2132082695;

        private xml() {}
    }

    /**
     * Private constructor of the outer holder. Together with the final modifier on the class, it
     * means R_2 exists only as a container for the nested static holders and their constants.
     */
    private R_2() {}
}
