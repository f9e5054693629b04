/*
 * Holds one compile-time int constant for each color resource name, and nothing else: no method
 * reads, computes or changes any of them. A caller passes one of these values wherever a color
 * resource identifier is expected. The constants need no setup and no order of use. Each value is
 * one more than the one declared above it, running from 0x7f050000 to 0x7f050219, so 538 distinct
 * names map to 538 distinct values.
 */
package com.app.tideswing;

/** The color resources of this module. */
public final class R$color {
    /**
     * Names starting with an underscore come first because the underscore character sorts before
     * every lowercase letter. The count starts here at 0x7f050000, and each later line adds one,
     * so no two names in this class share a value and an equality check on these ints always tells
     * them apart.
     */
    public static final int _xpopup_content_color = 0x7f050000;
    public static final int _xpopup_dark_color = 0x7f050001;
    public static final int _xpopup_light_color = 0x7f050002;
    public static final int _xpopup_list_dark_divider = 0x7f050003;
    public static final int _xpopup_list_divider = 0x7f050004;
    public static final int _xpopup_title_color = 0x7f050005;
    public static final int _xpopup_white_color = 0x7f050006;
    /**
     * Every value here begins with 0x7f05 and stays below Integer.MAX_VALUE (0x7fffffff), so all
     * of them are positive. Zero or any negative int can therefore serve as a "no color" marker
     * without colliding with a constant in this class.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f050007;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f050008;
    public static final int abc_btn_colored_borderless_text_material = 0x7f050009;
    public static final int abc_btn_colored_text_material = 0x7f05000a;
    public static final int abc_color_highlight_material = 0x7f05000b;
    public static final int abc_decor_view_status_guard = 0x7f05000c;
    public static final int abc_decor_view_status_guard_light = 0x7f05000d;
    public static final int abc_hint_foreground_material_dark = 0x7f05000e;
    public static final int abc_hint_foreground_material_light = 0x7f05000f;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f050010;
    public static final int abc_primary_text_disable_only_material_light = 0x7f050011;
    public static final int abc_primary_text_material_dark = 0x7f050012;
    public static final int abc_primary_text_material_light = 0x7f050013;
    public static final int abc_search_url_text = 0x7f050014;
    public static final int abc_search_url_text_normal = 0x7f050015;
    public static final int abc_search_url_text_pressed = 0x7f050016;
    public static final int abc_search_url_text_selected = 0x7f050017;
    public static final int abc_secondary_text_material_dark = 0x7f050018;
    public static final int abc_secondary_text_material_light = 0x7f050019;
    public static final int abc_tint_btn_checkable = 0x7f05001a;
    public static final int abc_tint_default = 0x7f05001b;
    public static final int abc_tint_edittext = 0x7f05001c;
    public static final int abc_tint_seek_thumb = 0x7f05001d;
    public static final int abc_tint_spinner = 0x7f05001e;
    public static final int abc_tint_switch_track = 0x7f05001f;
    /**
     * The dark and light variants of a name are separate constants with adjacent values, for
     * example accent_material_dark = 0x7f050020 and accent_material_light = 0x7f050021. Nothing in
     * this class links the two, so code that switches between them has to pick the constant
     * itself.
     */
    public static final int accent_material_dark = 0x7f050020;
    public static final int accent_material_light = 0x7f050021;
    public static final int activities_push = 0x7f050022;
    public static final int androidx_core_ripple_material_light = 0x7f050023;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f050024;
    public static final int appinfo_tab_selected_color = 0x7f050025;
    public static final int appinfo_tab_unselected_color = 0x7f050026;
    public static final int background_floating_material_dark = 0x7f050027;
    public static final int background_floating_material_light = 0x7f050028;
    public static final int background_material_dark = 0x7f050029;
    public static final int background_material_light = 0x7f05002a;
    public static final int bgd_primary_1 = 0x7f05002b;
    public static final int bgd_secondary_1 = 0x7f05002c;
    public static final int bgd_tertiary_1 = 0x7f05002d;
    /**
     * Because these are static final ints set from literals, they are compile-time constants. Java
     * copies such values into the classes that use them, so a changed value here is not seen by
     * code compiled against the old one until that code is rebuilt. They are also allowed as
     * switch case labels and annotation arguments.
     */
    public static final int black = 0x7f05002e;
    public static final int brand_red = 0x7f05002f;
    public static final int bright_foreground_disabled_material_dark = 0x7f050030;
    public static final int bright_foreground_disabled_material_light = 0x7f050031;
    public static final int bright_foreground_inverse_material_dark = 0x7f050032;
    public static final int bright_foreground_inverse_material_light = 0x7f050033;
    public static final int bright_foreground_material_dark = 0x7f050034;
    public static final int bright_foreground_material_light = 0x7f050035;
    public static final int btn_save_encounter_filter_disable = 0x7f050036;
    public static final int btn_secondary_bgd_red = 0x7f050037;
    public static final int bubble_shadow_color = 0x7f050038;
    public static final int button_material_dark = 0x7f050039;
    public static final int button_material_light = 0x7f05003a;
    public static final int button_text_selector = 0x7f05003b;
    public static final int cardview_dark_background = 0x7f05003c;
    public static final int cardview_light_background = 0x7f05003d;
    public static final int cardview_shadow_end_color = 0x7f05003e;
    public static final int cardview_shadow_start_color = 0x7f05003f;
    public static final int chat_message_command_tag_bg = 0x7f050040;
    public static final int chat_page_msg_attached_action_bgd = 0x7f050041;
    public static final int chat_popover_stroke = 0x7f050042;
    public static final int chat_user_card_stroke = 0x7f050043;
    public static final int checkbox_themeable_attribute_color = 0x7f050044;
    /**
     * Capitalized names sort into place by character code, not by dictionary order. colorAccent
     * lands after checkbox_themeable_attribute_color because "co" follows "ch", and before
     * colorBlack because 'A' comes before 'B'.
     */
    public static final int colorAccent = 0x7f050045;
    public static final int colorBlack = 0x7f050046;
    public static final int colorBlack2 = 0x7f050047;
    public static final int colorBlack3 = 0x7f050048;
    public static final int colorBlack4 = 0x7f050049;
    public static final int colorBlue = 0x7f05004a;
    public static final int colorBlue2 = 0x7f05004b;
    /**
     * The underscore suffix sorts before the next digit, so colorBlue2_12 (0x7f05004c) sits
     * between colorBlue2 (0x7f05004b) and colorBlue3 (0x7f05004d).
     */
    public static final int colorBlue2_12 = 0x7f05004c;
    public static final int colorBlue3 = 0x7f05004d;
    public static final int colorGreen = 0x7f05004e;
    /**
     * The order is by text, not by number. The 10, 11 and 12 suffixes come before 2, so
     * colorGrey10 = 0x7f050050 while colorGrey2 = 0x7f050053. Don't assume a higher suffix means a
     * higher value.
     */
    public static final int colorGrey1 = 0x7f05004f;
    public static final int colorGrey10 = 0x7f050050;
    public static final int colorGrey11 = 0x7f050051;
    public static final int colorGrey12 = 0x7f050052;
    public static final int colorGrey2 = 0x7f050053;
    public static final int colorGrey3 = 0x7f050054;
    public static final int colorGrey4 = 0x7f050055;
    public static final int colorGrey5 = 0x7f050056;
    public static final int colorGrey6 = 0x7f050057;
    public static final int colorGrey7 = 0x7f050058;
    public static final int colorGrey8 = 0x7f050059;
    public static final int colorGrey9 = 0x7f05005a;
    public static final int colorHome = 0x7f05005b;
    public static final int colorLine = 0x7f05005c;
    public static final int colorPrimary = 0x7f05005d;
    public static final int colorRed = 0x7f05005e;
    public static final int colorRed1 = 0x7f05005f;
    public static final int colorRed2 = 0x7f050060;
    public static final int colorRed3 = 0x7f050061;
    public static final int colorRed4 = 0x7f050062;
    public static final int colorWhite = 0x7f050063;
    /**
     * colorWhite3 (0x7f050064) comes before color_DEDDE3 (0x7f050065) because 'W' has a lower
     * character code than '_'. Every camel-case "color" name therefore comes ahead of the
     * underscore-separated "color_" names.
     */
    public static final int colorWhite3 = 0x7f050064;
    public static final int color_DEDDE3 = 0x7f050065;
    public static final int color_activities_btn_push_bottom = 0x7f050066;
    public static final int color_primary = 0x7f050067;
    public static final int color_primary_dark = 0x7f050068;
    public static final int color_random_item = 0x7f050069;
    public static final int color_random_item_1 = 0x7f05006a;
    public static final int color_random_item_2 = 0x7f05006b;
    public static final int color_random_item_3 = 0x7f05006c;
    public static final int color_random_item_4 = 0x7f05006d;
    public static final int color_random_item_5 = 0x7f05006e;
    public static final int color_random_item_7 = 0x7f05006f;
    public static final int conversation_interaction_sticker_tap_indicator_bgd = 0x7f050070;
    public static final int core_btn_disabled_bgd = 0x7f050071;
    public static final int core_btn_disabled_text = 0x7f050072;
    public static final int core_btn_primary_bgd = 0x7f050073;
    public static final int core_btn_secondary_bgd = 0x7f050074;
    public static final int core_btn_tertiary_bgd = 0x7f050075;
    public static final int core_dialogue_bgd = 0x7f050076;
    public static final int core_dialogue_transparent_card_bgd = 0x7f050077;
    public static final int core_dialogue_transparent_card_dialogue_bgd = 0x7f050078;
    public static final int core_dialogue_transparent_dialogue_bgd = 0x7f050079;
    public static final int core_popover_popover_bgd = 0x7f05007a;
    public static final int core_popover_tooltips_bgd = 0x7f05007b;
    public static final int dark_text_primary_0 = 0x7f05007c;
    public static final int design_bottom_navigation_shadow_color = 0x7f05007d;
    public static final int design_box_stroke_color = 0x7f05007e;
    public static final int design_dark_default_color_background = 0x7f05007f;
    public static final int design_dark_default_color_error = 0x7f050080;
    public static final int design_dark_default_color_on_background = 0x7f050081;
    public static final int design_dark_default_color_on_error = 0x7f050082;
    public static final int design_dark_default_color_on_primary = 0x7f050083;
    public static final int design_dark_default_color_on_secondary = 0x7f050084;
    public static final int design_dark_default_color_on_surface = 0x7f050085;
    public static final int design_dark_default_color_primary = 0x7f050086;
    public static final int design_dark_default_color_primary_dark = 0x7f050087;
    public static final int design_dark_default_color_primary_variant = 0x7f050088;
    public static final int design_dark_default_color_secondary = 0x7f050089;
    public static final int design_dark_default_color_secondary_variant = 0x7f05008a;
    public static final int design_dark_default_color_surface = 0x7f05008b;
    /**
     * The design_default_ names follow all of the design_dark_default_ names because "default"
     * sorts after "dark". The two sets do not line up in value, so matching entries, such as the
     * two background constants at 0x7f05007f and 0x7f05008c, are 13 apart.
     */
    public static final int design_default_color_background = 0x7f05008c;
    public static final int design_default_color_error = 0x7f05008d;
    public static final int design_default_color_on_background = 0x7f05008e;
    public static final int design_default_color_on_error = 0x7f05008f;
    public static final int design_default_color_on_primary = 0x7f050090;
    public static final int design_default_color_on_secondary = 0x7f050091;
    public static final int design_default_color_on_surface = 0x7f050092;
    public static final int design_default_color_primary = 0x7f050093;
    public static final int design_default_color_primary_dark = 0x7f050094;
    public static final int design_default_color_primary_variant = 0x7f050095;
    public static final int design_default_color_secondary = 0x7f050096;
    public static final int design_default_color_secondary_variant = 0x7f050097;
    public static final int design_default_color_surface = 0x7f050098;
    public static final int design_error = 0x7f050099;
    public static final int design_fab_shadow_end_color = 0x7f05009a;
    public static final int design_fab_shadow_mid_color = 0x7f05009b;
    public static final int design_fab_shadow_start_color = 0x7f05009c;
    public static final int design_fab_stroke_end_inner_color = 0x7f05009d;
    public static final int design_fab_stroke_end_outer_color = 0x7f05009e;
    public static final int design_fab_stroke_top_inner_color = 0x7f05009f;
    public static final int design_fab_stroke_top_outer_color = 0x7f0500a0;
    public static final int design_icon_tint = 0x7f0500a1;
    public static final int design_snackbar_background_color = 0x7f0500a2;
    public static final int dialog_bgd = 0x7f0500a3;
    public static final int dialog_bgd_btn_secondary = 0x7f0500a4;
    public static final int dialog_bgd_mask = 0x7f0500a5;
    public static final int dialog_bgd_mask_dark = 0x7f0500a6;
    public static final int dialog_bgd_mask_light = 0x7f0500a7;
    public static final int dialog_bgd_secondary = 0x7f0500a8;
    public static final int dialog_divider = 0x7f0500a9;
    public static final int dim_foreground_disabled_material_dark = 0x7f0500aa;
    public static final int dim_foreground_disabled_material_light = 0x7f0500ab;
    public static final int dim_foreground_material_dark = 0x7f0500ac;
    public static final int dim_foreground_material_light = 0x7f0500ad;
    public static final int emui_color_gray_1 = 0x7f0500ae;
    public static final int emui_color_gray_10 = 0x7f0500af;
    public static final int emui_color_gray_7 = 0x7f0500b0;
    public static final int encounter_guide_page_bgd = 0x7f0500b1;
    public static final int error_color_material_dark = 0x7f0500b2;
    public static final int error_color_material_light = 0x7f0500b3;
    public static final int find_friend_result_tag_bg = 0x7f0500b4;
    public static final int foreground_material_dark = 0x7f0500b5;
    public static final int foreground_material_light = 0x7f0500b6;
    public static final int general_accent_primary_1 = 0x7f0500b7;
    /**
     * A longer name that extends a shorter one comes right after it. general_accent_primary_1_1
     * (0x7f0500b8) sits between general_accent_primary_1 (0x7f0500b7) and general_accent_primary_3
     * (0x7f0500b9).
     */
    public static final int general_accent_primary_1_1 = 0x7f0500b8;
    public static final int general_accent_primary_3 = 0x7f0500b9;
    public static final int general_accent_tertiary_1 = 0x7f0500ba;
    public static final int general_accent_tertiary_3 = 0x7f0500bb;
    public static final int general_bgd_btn_disable = 0x7f0500bc;
    public static final int general_bgd_btn_primary = 0x7f0500bd;
    public static final int general_bgd_btn_primary_pressed = 0x7f0500be;
    public static final int general_bgd_btn_secondary = 0x7f0500bf;
    public static final int general_bgd_btn_secondary_2 = 0x7f0500c0;
    public static final int general_bgd_normal_primary_1 = 0x7f0500c1;
    public static final int general_btn_bgd_quaternary_1 = 0x7f0500c2;
    public static final int general_btn_bgd_quaternary_3 = 0x7f0500c3;
    public static final int general_card_bgd_card_primary_1 = 0x7f0500c4;
    public static final int general_card_bgd_page_primary_1 = 0x7f0500c5;
    public static final int general_normal_bgd_primary_1 = 0x7f0500c6;
    public static final int general_normal_bgd_primary_2 = 0x7f0500c7;
    public static final int general_normal_bgd_secondary_2 = 0x7f0500c8;
    public static final int general_stroke_100 = 0x7f0500c9;
    public static final int general_text_btn_black = 0x7f0500ca;
    public static final int general_text_btn_blue = 0x7f0500cb;
    public static final int general_text_btn_disable = 0x7f0500cc;
    public static final int general_text_btn_inactive = 0x7f0500cd;
    public static final int general_text_btn_quaternary_1 = 0x7f0500ce;
    public static final int general_text_btn_red = 0x7f0500cf;
    public static final int general_text_btn_white = 0x7f0500d0;
    public static final int general_text_link = 0x7f0500d1;
    public static final int general_text_primary_0 = 0x7f0500d2;
    public static final int general_text_primary_1 = 0x7f0500d3;
    public static final int general_text_primary_2 = 0x7f0500d4;
    public static final int general_text_quaternary_1 = 0x7f0500d5;
    public static final int general_text_quaternary_2 = 0x7f0500d6;
    public static final int general_text_secondary_1 = 0x7f0500d7;
    public static final int general_text_secondary_2 = 0x7f0500d8;
    public static final int general_text_static_white_primary_0 = 0x7f0500d9;
    public static final int general_text_tertiary_1 = 0x7f0500da;
    public static final int general_text_tertiary_2 = 0x7f0500db;
    public static final int general_text_white = 0x7f0500dc;
    public static final int gt_one_login_auth_dialog_disagree_btn_normal = 0x7f0500dd;
    public static final int gt_one_login_auth_dialog_disagree_btn_pressed = 0x7f0500de;
    public static final int gt_one_login_bg_color = 0x7f0500df;
    public static final int gt_one_login_btn_normal_color = 0x7f0500e0;
    public static final int gt_one_login_btn_pressed_color = 0x7f0500e1;
    public static final int gt_one_login_btn_unchecked_normal_color = 0x7f0500e2;
    public static final int gt_one_login_btn_unchecked_pressed_color = 0x7f0500e3;
    public static final int gt_one_login_nav_color = 0x7f0500e4;
    public static final int gt_one_login_nav_text_color = 0x7f0500e5;
    public static final int gt_one_login_number_color = 0x7f0500e6;
    public static final int gt_one_login_slogan_text_color = 0x7f0500e7;
    public static final int gt_one_login_switch_text_color = 0x7f0500e8;
    public static final int guide_btn_close_normal = 0x7f0500e9;
    public static final int guide_btn_highlight = 0x7f0500ea;
    public static final int guideline_review_btn_bgd = 0x7f0500eb;
    public static final int highlighted_text_material_dark = 0x7f0500ec;
    public static final int highlighted_text_material_light = 0x7f0500ed;
    public static final int home_page_bg_img_mark = 0x7f0500ee;
    public static final int home_page_bg_img_mark_test = 0x7f0500ef;
    public static final int homepage_bgd = 0x7f0500f0;
    public static final int homepage_bgd_btn_badge = 0x7f0500f1;
    public static final int homepage_bgd_btn_float = 0x7f0500f2;
    public static final int homepage_bgd_btn_primary = 0x7f0500f3;
    public static final int homepage_bgd_btn_secondary = 0x7f0500f4;
    public static final int homepage_bgd_card = 0x7f0500f5;
    public static final int homepage_mask_gradient_center = 0x7f0500f6;
    public static final int homepage_mask_gradient_end = 0x7f0500f7;
    public static final int homepage_mask_gradient_start = 0x7f0500f8;
    public static final int homepage_stroke_btn_float = 0x7f0500f9;
    public static final int image_place_holder = 0x7f0500fa;
    /**
     * Digits sort before lowercase letters, so kh_base_80000000 (0x7f0500fb) comes ahead of
     * kh_base_black (0x7f0500fc) and the kh_base_color_ names.
     */
    public static final int kh_base_80000000 = 0x7f0500fb;
    public static final int kh_base_black = 0x7f0500fc;
    public static final int kh_base_color_111111 = 0x7f0500fd;
    public static final int kh_base_color_66000000 = 0x7f0500fe;
    public static final int kh_base_color_66111111 = 0x7f0500ff;
    public static final int kh_base_color_66ffffff = 0x7f050100;
    public static final int kh_base_color_c4ffffff = 0x7f050101;
    public static final int kh_base_color_e0000000 = 0x7f050102;
    public static final int kh_base_color_f5315f = 0x7f050103;
    public static final int kh_base_loading_circle = 0x7f050104;
    public static final int kh_base_loading_circle_bg = 0x7f050105;
    public static final int kh_base_transparent = 0x7f050106;
    public static final int kh_base_white = 0x7f050107;
    /**
     * Within the kh_player_ group, uppercase letters inside a name do not change its place
     * relative to lowercase-starting names. kh_player_colorAccent and kh_player_colorPrimary both
     * sort before kh_player_ff2962 because 'c' precedes 'f'.
     */
    public static final int kh_player_colorAccent = 0x7f050108;
    public static final int kh_player_colorPrimary = 0x7f050109;
    public static final int kh_player_ff2962 = 0x7f05010a;
    public static final int kh_player_ffffff = 0x7f05010b;
    public static final int kh_player_transparent = 0x7f05010c;
    public static final int light_label_primary_2 = 0x7f05010d;
    public static final int light_label_secondary_1 = 0x7f05010e;
    public static final int light_text_primary_2 = 0x7f05010f;
    public static final int loding_end_black = 0x7f050110;
    public static final int loding_end_white = 0x7f050111;
    public static final int loding_start_black = 0x7f050112;
    public static final int loding_start_white = 0x7f050113;
    public static final int login_dialog_bgd = 0x7f050114;
    public static final int login_dialog_bgd_dark = 0x7f050115;
    public static final int login_dialog_divider = 0x7f050116;
    public static final int login_dialog_divider_dark = 0x7f050117;
    public static final int login_general_text_link = 0x7f050118;
    public static final int login_general_text_link_dark = 0x7f050119;
    public static final int login_general_text_link_dark_1 = 0x7f05011a;
    public static final int login_general_text_primary_0_dark = 0x7f05011b;
    public static final int login_general_text_primary_1 = 0x7f05011c;
    public static final int login_general_text_primary_1_dark = 0x7f05011d;
    public static final int login_general_text_primary_2 = 0x7f05011e;
    public static final int login_general_text_primary_2_dark = 0x7f05011f;
    public static final int login_general_text_secondary_1 = 0x7f050120;
    public static final int login_general_text_secondary_1_dark = 0x7f050121;
    public static final int login_general_text_secondary_2 = 0x7f050122;
    public static final int login_general_text_tertiary_1 = 0x7f050123;
    public static final int login_general_text_tertiary_1_dark = 0x7f050124;
    public static final int material_blue_grey_800 = 0x7f050125;
    public static final int material_blue_grey_900 = 0x7f050126;
    public static final int material_blue_grey_950 = 0x7f050127;
    public static final int material_cursor_color = 0x7f050128;
    public static final int material_deep_teal_200 = 0x7f050129;
    public static final int material_deep_teal_500 = 0x7f05012a;
    public static final int material_grey_100 = 0x7f05012b;
    public static final int material_grey_300 = 0x7f05012c;
    public static final int material_grey_50 = 0x7f05012d;
    public static final int material_grey_600 = 0x7f05012e;
    public static final int material_grey_800 = 0x7f05012f;
    public static final int material_grey_850 = 0x7f050130;
    public static final int material_grey_900 = 0x7f050131;
    public static final int material_on_background_disabled = 0x7f050132;
    public static final int material_on_background_emphasis_high_type = 0x7f050133;
    public static final int material_on_background_emphasis_medium = 0x7f050134;
    public static final int material_on_primary_disabled = 0x7f050135;
    public static final int material_on_primary_emphasis_high_type = 0x7f050136;
    public static final int material_on_primary_emphasis_medium = 0x7f050137;
    public static final int material_on_surface_disabled = 0x7f050138;
    public static final int material_on_surface_emphasis_high_type = 0x7f050139;
    public static final int material_on_surface_emphasis_medium = 0x7f05013a;
    public static final int material_on_surface_stroke = 0x7f05013b;
    public static final int material_slider_active_tick_marks_color = 0x7f05013c;
    public static final int material_slider_active_track_color = 0x7f05013d;
    public static final int material_slider_halo_color = 0x7f05013e;
    public static final int material_slider_inactive_tick_marks_color = 0x7f05013f;
    public static final int material_slider_inactive_track_color = 0x7f050140;
    public static final int material_slider_thumb_color = 0x7f050141;
    public static final int material_timepicker_button_background = 0x7f050142;
    public static final int material_timepicker_button_stroke = 0x7f050143;
    public static final int material_timepicker_clock_text_color = 0x7f050144;
    public static final int material_timepicker_clockface = 0x7f050145;
    public static final int material_timepicker_modebutton_tint = 0x7f050146;
    public static final int mine_msg_audio_download_bg = 0x7f050147;
    public static final int msg_bgd = 0x7f050148;
    public static final int msg_bgd_float = 0x7f050149;
    public static final int msg_bgd_list_highlight = 0x7f05014a;
    public static final int msg_divider_story = 0x7f05014b;
    public static final int msg_stroke_story = 0x7f05014c;
    /**
     * Each mtrl_ name is an ordinary int like every other constant here. Nothing in this class
     * tells one kind of color resource from another, so the type of resource behind a name has to
     * come from where it is defined, not from this value.
     */
    public static final int mtrl_btn_bg_color_selector = 0x7f05014d;
    public static final int mtrl_btn_ripple_color = 0x7f05014e;
    public static final int mtrl_btn_stroke_color_selector = 0x7f05014f;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f050150;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f050151;
    public static final int mtrl_btn_text_color_disabled = 0x7f050152;
    public static final int mtrl_btn_text_color_selector = 0x7f050153;
    public static final int mtrl_btn_transparent_bg_color = 0x7f050154;
    public static final int mtrl_calendar_item_stroke_color = 0x7f050155;
    public static final int mtrl_calendar_selected_range = 0x7f050156;
    public static final int mtrl_card_view_foreground = 0x7f050157;
    public static final int mtrl_card_view_ripple = 0x7f050158;
    public static final int mtrl_chip_background_color = 0x7f050159;
    public static final int mtrl_chip_close_icon_tint = 0x7f05015a;
    public static final int mtrl_chip_surface_color = 0x7f05015b;
    public static final int mtrl_chip_text_color = 0x7f05015c;
    public static final int mtrl_choice_chip_background_color = 0x7f05015d;
    public static final int mtrl_choice_chip_ripple_color = 0x7f05015e;
    public static final int mtrl_choice_chip_text_color = 0x7f05015f;
    public static final int mtrl_error = 0x7f050160;
    public static final int mtrl_fab_bg_color_selector = 0x7f050161;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f050162;
    public static final int mtrl_fab_ripple_color = 0x7f050163;
    public static final int mtrl_filled_background_color = 0x7f050164;
    public static final int mtrl_filled_icon_tint = 0x7f050165;
    public static final int mtrl_filled_stroke_color = 0x7f050166;
    public static final int mtrl_indicator_text_color = 0x7f050167;
    public static final int mtrl_navigation_bar_colored_item_tint = 0x7f050168;
    public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f050169;
    public static final int mtrl_navigation_bar_item_tint = 0x7f05016a;
    public static final int mtrl_navigation_bar_ripple_color = 0x7f05016b;
    public static final int mtrl_navigation_item_background_color = 0x7f05016c;
    public static final int mtrl_navigation_item_icon_tint = 0x7f05016d;
    public static final int mtrl_navigation_item_text_color = 0x7f05016e;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f05016f;
    public static final int mtrl_on_surface_ripple_color = 0x7f050170;
    public static final int mtrl_outlined_icon_tint = 0x7f050171;
    public static final int mtrl_outlined_stroke_color = 0x7f050172;
    public static final int mtrl_popupmenu_overlay_color = 0x7f050173;
    public static final int mtrl_scrim_color = 0x7f050174;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f050175;
    public static final int mtrl_tabs_icon_color_selector = 0x7f050176;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f050177;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f050178;
    public static final int mtrl_tabs_ripple_color = 0x7f050179;
    public static final int mtrl_text_btn_text_color_selector = 0x7f05017a;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f05017b;
    public static final int mtrl_textinput_disabled_color = 0x7f05017c;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f05017d;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f05017e;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f05017f;
    public static final int navigation_bar_color = 0x7f050180;
    public static final int navigation_bar_color2 = 0x7f050181;
    public static final int notification_action_color_filter = 0x7f050182;
    public static final int notification_icon_bg_color = 0x7f050183;
    public static final int peer_msg_audio_download_bg = 0x7f050184;
    public static final int permission_toast_bdg = 0x7f050185;
    public static final int permission_toast_content = 0x7f050186;
    public static final int permission_toast_title = 0x7f050187;
    public static final int picker_bgd = 0x7f050188;
    public static final int picker_divider = 0x7f050189;
    public static final int picker_loading_bg = 0x7f05018a;
    public static final int picker_loading_text = 0x7f05018b;
    public static final int popover_bgd = 0x7f05018c;
    public static final int post_bgd = 0x7f05018d;
    public static final int post_bgd_btn_float = 0x7f05018e;
    public static final int post_bgd_btn_lightup = 0x7f05018f;
    public static final int post_bgd_input = 0x7f050190;
    public static final int post_bgd_input_pressed = 0x7f050191;
    public static final int post_bgd_lightup_info = 0x7f050192;
    public static final int post_bgd_msg_mine = 0x7f050193;
    public static final int post_bgd_msg_mine_deep = 0x7f050194;
    public static final int post_bgd_msg_note = 0x7f050195;
    public static final int post_bgd_msg_others = 0x7f050196;
    public static final int post_bgd_msg_others_deep = 0x7f050197;
    public static final int post_bgd_pagination = 0x7f050198;
    public static final int post_bgd_tool_bar = 0x7f050199;
    public static final int post_bgd_tool_bar_lightup = 0x7f05019a;
    public static final int post_divider = 0x7f05019b;
    public static final int post_divider_post = 0x7f05019c;
    public static final int post_lightup_msg_userinfo_card_bgd = 0x7f05019d;
    public static final int post_link_card_stroke = 0x7f05019e;
    public static final int post_send_msg_failed_tips_bgd = 0x7f05019f;
    public static final int post_send_msg_failed_tips_text = 0x7f0501a0;
    public static final int post_send_msg_light_up_bgd = 0x7f0501a1;
    public static final int post_send_msg_light_up_text = 0x7f0501a2;
    public static final int post_send_msg_process_light_up_bgd = 0x7f0501a3;
    public static final int post_send_msg_succeed_tips_bgd = 0x7f0501a4;
    public static final int post_send_msg_succeed_tips_text = 0x7f0501a5;
    public static final int post_stroke_btn_float = 0x7f0501a6;
    public static final int post_stroke_btn_lightup = 0x7f0501a7;
    public static final int post_text_btn_float = 0x7f0501a8;
    public static final int post_text_msg_link = 0x7f0501a9;
    public static final int primary_dark_material_dark = 0x7f0501aa;
    public static final int primary_dark_material_light = 0x7f0501ab;
    public static final int primary_material_dark = 0x7f0501ac;
    public static final int primary_material_light = 0x7f0501ad;
    public static final int primary_text_default_material_dark = 0x7f0501ae;
    public static final int primary_text_default_material_light = 0x7f0501af;
    public static final int primary_text_disabled_material_dark = 0x7f0501b0;
    public static final int primary_text_disabled_material_light = 0x7f0501b1;
    public static final int profile_album_card_mask_bgd = 0x7f0501b2;
    public static final int profile_album_card_mask_text = 0x7f0501b3;
    public static final int profile_album_card_post_nav_color = 0x7f0501b4;
    public static final int profile_bgd = 0x7f0501b5;
    public static final int profile_bgd_btn_msg = 0x7f0501b6;
    public static final int profile_bgd_btn_switch = 0x7f0501b7;
    public static final int profile_bgd_btn_switch_highlight = 0x7f0501b8;
    public static final int profile_bgd_card = 0x7f0501b9;
    public static final int profile_bgd_note = 0x7f0501ba;
    public static final int profile_member_card_btn_bgd = 0x7f0501bb;
    public static final int profile_member_card_primary_text = 0x7f0501bc;
    public static final int profile_member_card_secondary_text = 0x7f0501bd;
    public static final int profile_member_price_card = 0x7f0501be;
    public static final int profile_stroke_btn_msg = 0x7f0501bf;
    /**
     * The numbered names in this stretch also follow text order, for example purple_200,
     * purple_500 and purple_700 at 0x7f0501c0 to 0x7f0501c2, so their values rise only because
     * their names do.
     */
    public static final int purple_200 = 0x7f0501c0;
    public static final int purple_500 = 0x7f0501c1;
    public static final int purple_700 = 0x7f0501c2;
    public static final int qr_code = 0x7f0501c3;
    public static final int radiobutton_themeable_attribute_color = 0x7f0501c4;
    public static final int rc_bgd_msg_mine = 0x7f0501c5;
    public static final int rc_conversation_item_normal = 0x7f0501c6;
    public static final int rc_conversation_item_pressed = 0x7f0501c7;
    public static final int record_bgd_btn_holding = 0x7f0501c8;
    public static final int record_bgd_btn_preparing = 0x7f0501c9;
    public static final int record_bgd_view_cancel = 0x7f0501ca;
    public static final int record_bgd_view_normal = 0x7f0501cb;
    public static final int record_mask_gradient_end = 0x7f0501cc;
    public static final int record_mask_gradient_start = 0x7f0501cd;
    public static final int record_text_audio_view = 0x7f0501ce;
    public static final int record_text_btn_holding = 0x7f0501cf;
    public static final int record_toolbar_play_text = 0x7f0501d0;
    public static final int register_guide_navigation_bar = 0x7f0501d1;
    public static final int register_guide_text_bg = 0x7f0501d2;
    public static final int resonance_card_item_content = 0x7f0501d3;
    public static final int reward_record_bg_secondary_2 = 0x7f0501d4;
    public static final int reward_record_item_line = 0x7f0501d5;
    public static final int reward_record_page_bg_quaternary_1 = 0x7f0501d6;
    public static final int reward_record_page_title_color = 0x7f0501d7;
    public static final int ripple_material_dark = 0x7f0501d8;
    public static final int ripple_material_light = 0x7f0501d9;
    public static final int screen_shot_full_bg_color = 0x7f0501da;
    public static final int screen_shot_text_color_1 = 0x7f0501db;
    public static final int screen_shot_text_color_2 = 0x7f0501dc;
    public static final int screen_shot_text_color_3 = 0x7f0501dd;
    public static final int screen_shot_text_color_4 = 0x7f0501de;
    public static final int search_bar_bgd = 0x7f0501df;
    public static final int search_input_bgd = 0x7f0501e0;
    public static final int secondary_text_default_material_dark = 0x7f0501e1;
    public static final int secondary_text_default_material_light = 0x7f0501e2;
    public static final int secondary_text_disabled_material_dark = 0x7f0501e3;
    public static final int secondary_text_disabled_material_light = 0x7f0501e4;
    public static final int selector_sex_text_color = 0x7f0501e5;
    public static final int settings_bgd = 0x7f0501e6;
    public static final int settings_bgd_card = 0x7f0501e7;
    public static final int settings_bgd_secondary = 0x7f0501e8;
    public static final int settings_divider = 0x7f0501e9;
    public static final int shadow_color = 0x7f0501ea;
    public static final int share_item_loading_bg = 0x7f0501eb;
    public static final int signup_bgd = 0x7f0501ec;
    public static final int signup_bgd_avatar_placeholder = 0x7f0501ed;
    public static final int signup_bgd_btn_gender_female = 0x7f0501ee;
    public static final int signup_bgd_btn_gender_male = 0x7f0501ef;
    public static final int signup_bgd_input = 0x7f0501f0;
    public static final int signup_bgd_input_invitation = 0x7f0501f1;
    public static final int signup_bgd_invitation = 0x7f0501f2;
    public static final int splash_bg = 0x7f0501f3;
    public static final int sticker_group_tab_bg = 0x7f0501f4;
    public static final int sticker_preview_dialog_bg = 0x7f0501f5;
    public static final int sticker_preview_dialog_shadow_color = 0x7f0501f6;
    public static final int story_tips_background = 0x7f0501f7;
    public static final int story_tips_text_color = 0x7f0501f8;
    public static final int switch_thumb_disabled_material_dark = 0x7f0501f9;
    public static final int switch_thumb_disabled_material_light = 0x7f0501fa;
    public static final int switch_thumb_material_dark = 0x7f0501fb;
    public static final int switch_thumb_material_light = 0x7f0501fc;
    public static final int switch_thumb_normal_material_dark = 0x7f0501fd;
    public static final int switch_thumb_normal_material_light = 0x7f0501fe;
    public static final int tab_bar_bgd_homepage = 0x7f0501ff;
    public static final int tab_bar_bgd_msg = 0x7f050200;
    public static final int tab_bar_bgd_profile = 0x7f050201;
    public static final int tab_bar_divider = 0x7f050202;
    public static final int teal_200 = 0x7f050203;
    public static final int teal_700 = 0x7f050204;
    /**
     * These names follow teal_700 because "tes" sorts after "tea". Their values, 0x7f050205 and
     * 0x7f050206, continue the count without a gap.
     */
    public static final int test_mtrl_calendar_day = 0x7f050205;
    public static final int test_mtrl_calendar_day_selected = 0x7f050206;
    public static final int three_tips_bkg = 0x7f050207;
    public static final int title_bg_color = 0x7f050208;
    public static final int tooltip_background_dark = 0x7f050209;
    public static final int tooltip_background_light = 0x7f05020a;
    public static final int transparent = 0x7f05020b;
    public static final int upsdk_color_gray_1 = 0x7f05020c;
    public static final int upsdk_color_gray_10 = 0x7f05020d;
    public static final int upsdk_color_gray_7 = 0x7f05020e;
    public static final int view_divider_bg = 0x7f05020f;
    public static final int viewfinder_corner = 0x7f050210;
    public static final int viewfinder_frame = 0x7f050211;
    public static final int viewfinder_laser = 0x7f050212;
    public static final int viewfinder_mask = 0x7f050213;
    public static final int viewfinder_text_color = 0x7f050214;
    public static final int vip_feature_desc_default = 0x7f050215;
    public static final int white = 0x7f050216;
    public static final int white_F5 = 0x7f050217;
    public static final int zxl_capture_navigation_bar_color = 0x7f050218;
    /**
     * The last constant, 0x7f050219, is 537 above the first (0x7f050000), which matches 538
     * declared names. A value above this one belongs to no name in this class.
     */
    public static final int zxl_capture_status_bar_color = 0x7f050219;

    /**
     * Private and empty, so callers can only reach the static fields. Since nothing creates an
     * instance, there is no per-object state, and every read of a constant gives the same value.
     */
    private R$color() {}
}
