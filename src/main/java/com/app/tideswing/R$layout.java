/*
 * Maps each layout name to a fixed int ID, so code can choose a layout through a checked
 * identifier instead of a bare number. The class holds no logic or mutable state. Construction is
 * blocked, and every member is a static final int set from a hexadecimal literal, which makes each
 * one a compile-time constant. The 566 values run from 0x7f0b0000 to 0x7f0b0235 with no gaps or
 * repeats. They climb by one per entry in the same ascending character order as the names, so the
 * low 16 bits of an ID equal its zero-based position in the listing.
 */
package com.app.tideswing;

/**
 * App内所有布局资源的ID;
 */
public final class R$layout {
    /**
     * The private constructor and the final modifier on the class together leave no way to create
     * or extend an instance. Every member is static, so an object of this type would carry
     * nothing, and callers read the fields straight off the class name.
     */
    private R$layout() {}

    /**
     * Values start at 0x7f0b0000, which is 2131427328 in decimal, and end at 0x7f0b0235, which is
     * 2131427893. Both are below Integer.MAX_VALUE (0x7fffffff), so every ID here is a positive
     * int. Names beginning with an underscore come first because '_' (0x5F) sorts ahead of every
     * lowercase letter (0x61 and up). The seventeen of them take 0x0000 through 0x0010.
     */
    public static final int _xpopup_adapter_text = 0x7f0b0000;
    /**
     * These fields are compile-time constants, so the Java compiler copies their numeric values
     * into every class that reads them rather than looking them up at run time. A changed value
     * here reaches other code only once that code is recompiled too; a class built against the old
     * number keeps using it. The same property lets any of these names serve as a case label in a
     * switch over an int.
     */
    public static final int _xpopup_adapter_text_match = 0x7f0b0001;
    public static final int _xpopup_attach_impl_list = 0x7f0b0002;
    public static final int _xpopup_attach_popup_view = 0x7f0b0003;
    public static final int _xpopup_bottom_impl_list = 0x7f0b0004;
    public static final int _xpopup_bottom_popup_view = 0x7f0b0005;
    public static final int _xpopup_bubble_attach_popup_view = 0x7f0b0006;
    public static final int _xpopup_center_impl_confirm = 0x7f0b0007;
    public static final int _xpopup_center_impl_list = 0x7f0b0008;
    public static final int _xpopup_center_impl_loading = 0x7f0b0009;
    public static final int _xpopup_center_popup_view = 0x7f0b000a;
    public static final int _xpopup_divider = 0x7f0b000b;
    public static final int _xpopup_drawer_popup_view = 0x7f0b000c;
    public static final int _xpopup_fullscreen_popup_view = 0x7f0b000d;
    public static final int _xpopup_image_viewer_popup_view = 0x7f0b000e;
    public static final int _xpopup_partshadow_popup_view = 0x7f0b000f;
    public static final int _xpopup_position_popup_view = 0x7f0b0010;
    /**
     * The abc_ entries occupy 0x0011 through 0x002c, which is twenty-eight values: 0x2c minus 0x11
     * is 0x1b, or 27, plus one for the inclusive range. Comparison is character by character.
     * abc_action_mode_close_item_material (0x0016) sorts before abc_activity_chooser_view (0x0017)
     * because, after the shared "abc_acti", 'o' precedes 'v'.
     */
    public static final int abc_action_bar_title_item = 0x7f0b0011;
    public static final int abc_action_bar_up_container = 0x7f0b0012;
    public static final int abc_action_menu_item_layout = 0x7f0b0013;
    public static final int abc_action_menu_layout = 0x7f0b0014;
    public static final int abc_action_mode_bar = 0x7f0b0015;
    public static final int abc_action_mode_close_item_material = 0x7f0b0016;
    public static final int abc_activity_chooser_view = 0x7f0b0017;
    public static final int abc_activity_chooser_view_list_item = 0x7f0b0018;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0b0019;
    public static final int abc_alert_dialog_material = 0x7f0b001a;
    public static final int abc_alert_dialog_title_material = 0x7f0b001b;
    public static final int abc_cascading_menu_item_layout = 0x7f0b001c;
    public static final int abc_dialog_title_material = 0x7f0b001d;
    public static final int abc_expanded_menu_layout = 0x7f0b001e;
    public static final int abc_list_menu_item_checkbox = 0x7f0b001f;
    public static final int abc_list_menu_item_icon = 0x7f0b0020;
    public static final int abc_list_menu_item_layout = 0x7f0b0021;
    public static final int abc_list_menu_item_radio = 0x7f0b0022;
    public static final int abc_popup_menu_header_item_layout = 0x7f0b0023;
    public static final int abc_popup_menu_item_layout = 0x7f0b0024;
    public static final int abc_screen_content_include = 0x7f0b0025;
    public static final int abc_screen_simple = 0x7f0b0026;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0027;
    public static final int abc_screen_toolbar = 0x7f0b0028;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0029;
    public static final int abc_search_view = 0x7f0b002a;
    public static final int abc_select_dialog_material = 0x7f0b002b;
    public static final int abc_tooltip = 0x7f0b002c;
    /**
     * act_detail_user_view falls between the abc_ and activities_ entries. "act" sorts after "abc"
     * at the second letter, and "act_" sorts before "acti" because '_' (0x5F) is lower than 'i'
     * (0x69). Masking an ID with 0xffff recovers its position: 0x7f0b002d & 0xffff is 0x2d, or 45,
     * the index of this field when counting from zero at the first one.
     */
    public static final int act_detail_user_view = 0x7f0b002d;
    /**
     * act_detail_view (0x002e) is followed by act_detail_view_footer, _story and _tips (0x002f to
     * 0x0031). Across this listing, a name that is a prefix of another is listed and numbered
     * before it.
     */
    public static final int act_detail_view = 0x7f0b002e;
    public static final int act_detail_view_footer = 0x7f0b002f;
    public static final int act_detail_view_story = 0x7f0b0030;
    public static final int act_detail_view_tips = 0x7f0b0031;
    /**
     * activities_detail_header sorts before every activity_ name because the two diverge at
     * "activiti" versus "activity", and 'i' precedes 'y'. This pair takes 0x0032 and 0x0033.
     */
    public static final int activities_detail_header = 0x7f0b0032;
    public static final int activities_detail_header_divider = 0x7f0b0033;
    /**
     * The activity_ entries run from 0x0034 here to 0x0090 at activity_welcome_home, 93 values in
     * all (0x90 minus 0x34 is 0x5c, or 92, plus one). activity_input_mobile_code (0x0051) follows
     * activity_in_app_browser (0x0050) because '_' ranks below 'p'.
     */
    public static final int activity_about = 0x7f0b0034;
    public static final int activity_account_cancellation = 0x7f0b0035;
    public static final int activity_account_security = 0x7f0b0036;
    public static final int activity_agreement = 0x7f0b0037;
    public static final int activity_album = 0x7f0b0038;
    public static final int activity_album_detail = 0x7f0b0039;
    public static final int activity_album_preview = 0x7f0b003a;
    public static final int activity_alipay_test = 0x7f0b003b;
    public static final int activity_aloha = 0x7f0b003c;
    public static final int activity_beizi_interstitial = 0x7f0b003d;
    public static final int activity_block = 0x7f0b003e;
    public static final int activity_chat_detail = 0x7f0b003f;
    /**
     * Close spellings show how underscores steer the order. activity_com_across_detail (0x0040)
     * comes first because '_' is below 'e'. Next come activity_comeacross_repeat_tips (0x0041) and
     * activity_comeacross_tips (0x0042), then activity_comm_web_page (0x0043) since 'e' is below
     * 'm'. Names that differ by one underscore are separate IDs, so a lookup must use the exact
     * name.
     */
    public static final int activity_com_across_detail = 0x7f0b0040;
    public static final int activity_comeacross_repeat_tips = 0x7f0b0041;
    public static final int activity_comeacross_tips = 0x7f0b0042;
    public static final int activity_comm_web_page = 0x7f0b0043;
    public static final int activity_emoji_list = 0x7f0b0044;
    public static final int activity_encounter = 0x7f0b0045;
    public static final int activity_encounter_detail = 0x7f0b0046;
    public static final int activity_endisable_service = 0x7f0b0047;
    public static final int activity_feedback = 0x7f0b0048;
    public static final int activity_fraud_guide = 0x7f0b0049;
    public static final int activity_friend = 0x7f0b004a;
    /**
     * Identifiers must be written exactly as declared, for example activity_ganerate_setting,
     * activity_new_deatil and activity_search_ctiy. Order and numbering follow that spelling, so
     * activity_search_ctiy (0x0073) lands after activity_search_activities_detail (0x0072) because
     * 'c' follows 'a'.
     */
    public static final int activity_ganerate_setting = 0x7f0b004b;
    public static final int activity_hidden = 0x7f0b004c;
    public static final int activity_home = 0x7f0b004d;
    public static final int activity_home_input = 0x7f0b004e;
    public static final int activity_im_test = 0x7f0b004f;
    public static final int activity_in_app_browser = 0x7f0b0050;
    public static final int activity_input_mobile_code = 0x7f0b0051;
    public static final int activity_input_mobile_phone = 0x7f0b0052;
    public static final int activity_invitation_code = 0x7f0b0053;
    public static final int activity_light_record = 0x7f0b0054;
    public static final int activity_login = 0x7f0b0055;
    public static final int activity_login_input = 0x7f0b0056;
    public static final int activity_login_sms_code = 0x7f0b0057;
    public static final int activity_main = 0x7f0b0058;
    public static final int activity_message_system = 0x7f0b0059;
    public static final int activity_mine = 0x7f0b005a;
    public static final int activity_mine_detail = 0x7f0b005b;
    public static final int activity_mine_light = 0x7f0b005c;
    public static final int activity_new_deatil = 0x7f0b005d;
    public static final int activity_new_friend = 0x7f0b005e;
    public static final int activity_night_mode = 0x7f0b005f;
    public static final int activity_notify_manager = 0x7f0b0060;
    public static final int activity_peer_detail = 0x7f0b0061;
    public static final int activity_peer_home_layout = 0x7f0b0062;
    public static final int activity_personality_recommend = 0x7f0b0063;
    public static final int activity_preview_activities_video = 0x7f0b0064;
    public static final int activity_preview_interaction_sticker = 0x7f0b0065;
    public static final int activity_privacy = 0x7f0b0066;
    public static final int activity_register = 0x7f0b0067;
    public static final int activity_register_guide = 0x7f0b0068;
    public static final int activity_register_step_one = 0x7f0b0069;
    public static final int activity_register_step_two = 0x7f0b006a;
    public static final int activity_repair = 0x7f0b006b;
    public static final int activity_report = 0x7f0b006c;
    public static final int activity_report_user = 0x7f0b006d;
    public static final int activity_reward = 0x7f0b006e;
    public static final int activity_reward_record = 0x7f0b006f;
    public static final int activity_rong_im = 0x7f0b0070;
    public static final int activity_search_activities = 0x7f0b0071;
    public static final int activity_search_activities_detail = 0x7f0b0072;
    public static final int activity_search_ctiy = 0x7f0b0073;
    public static final int activity_select_country_code = 0x7f0b0074;
    public static final int activity_select_ctiy = 0x7f0b0075;
    public static final int activity_setting = 0x7f0b0076;
    public static final int activity_setting_encounter = 0x7f0b0077;
    public static final int activity_setting_teen_mode = 0x7f0b0078;
    public static final int activity_setting_teen_mode_find_secret = 0x7f0b0079;
    public static final int activity_setting_teen_mode_input = 0x7f0b007a;
    public static final int activity_share_activities = 0x7f0b007b;
    public static final int activity_splash_ad = 0x7f0b007c;
    public static final int activity_sticker_image = 0x7f0b007d;
    /**
     * activity_story_2 (0x007e) and activity_story_2_list (0x007f) come before
     * activity_story_detail (0x0080) because the digit '2' (0x32) is lower than 'd' (0x64). Digits
     * sort ahead of both the underscore and every letter.
     */
    public static final int activity_story_2 = 0x7f0b007e;
    public static final int activity_story_2_list = 0x7f0b007f;
    public static final int activity_story_detail = 0x7f0b0080;
    public static final int activity_success = 0x7f0b0081;
    public static final int activity_system_message = 0x7f0b0082;
    public static final int activity_tips = 0x7f0b0083;
    public static final int activity_update = 0x7f0b0084;
    public static final int activity_update_account = 0x7f0b0085;
    public static final int activity_update_user = 0x7f0b0086;
    public static final int activity_user_center = 0x7f0b0087;
    public static final int activity_user_photo = 0x7f0b0088;
    public static final int activity_viewable = 0x7f0b0089;
    /**
     * activity_viewable (0x0089) precedes activity_vip_center (0x008a) since "vie" sorts before
     * "vip". Likewise activity_web_url (0x008d) comes before activity_welcome_detail (0x008e),
     * "web" against "wel".
     */
    public static final int activity_vip_center = 0x7f0b008a;
    public static final int activity_vip_detail = 0x7f0b008b;
    public static final int activity_vip_test = 0x7f0b008c;
    public static final int activity_web_url = 0x7f0b008d;
    public static final int activity_welcome_detail = 0x7f0b008e;
    public static final int activity_welcome_editor = 0x7f0b008f;
    public static final int activity_welcome_home = 0x7f0b0090;
    /**
     * The album_ entries take 0x0091 through 0x0095, five values. album_layout sits first because
     * 'l' precedes the 'p' of the three album_preview_ names and the 't' of album_title_layout.
     */
    public static final int album_layout = 0x7f0b0091;
    public static final int album_preview_bottom_tools = 0x7f0b0092;
    public static final int album_preview_img_view = 0x7f0b0093;
    public static final int album_preview_top_tools = 0x7f0b0094;
    public static final int album_title_layout = 0x7f0b0095;
    public static final int annual_report_card = 0x7f0b0096;
    public static final int beizi_complaint_dialog = 0x7f0b0097;
    public static final int beizi_complaint_item_multi_one = 0x7f0b0098;
    public static final int beizi_dislike_dialog = 0x7f0b0099;
    public static final int beizi_dislike_item_multi_one = 0x7f0b009a;
    /**
     * The names ending _multi_two (0x009b) and _multi_two_recycle_item (0x009c) again show a base
     * name numbered one below its extension.
     */
    public static final int beizi_dislike_item_multi_two = 0x7f0b009b;
    public static final int beizi_dislike_item_multi_two_recycle_item = 0x7f0b009c;
    public static final int beizi_download_appinfo_activity = 0x7f0b009d;
    public static final int beizi_download_dialog = 0x7f0b009e;
    public static final int beizi_download_dialog_expand_child_item = 0x7f0b009f;
    public static final int beizi_download_dialog_expand_parent_item = 0x7f0b00a0;
    public static final int beizi_interaction_euler_angle_view = 0x7f0b00a1;
    public static final int beizi_layout_native_left_text_right_picture_view = 0x7f0b00a2;
    public static final int beizi_layout_native_top_picture_bottom_text_view = 0x7f0b00a3;
    public static final int beizi_layout_unified_view = 0x7f0b00a4;
    public static final int beizi_native_custom_view = 0x7f0b00a5;
    public static final int beizi_twist_view = 0x7f0b00a6;
    public static final int bot_msg_edit_popup = 0x7f0b00a7;
    public static final int brvah_quick_view_load_more = 0x7f0b00a8;
    public static final int btn_light_view = 0x7f0b00a9;
    public static final int chat_detail_input_layout = 0x7f0b00aa;
    public static final int chat_message_resonance_activity = 0x7f0b00ab;
    public static final int comment_rule_pop = 0x7f0b00ac;
    /**
     * common_drag_pop (0x00ad) follows comment_rule_pop (0x00ac) because "comme" sorts before
     * "commo". With no gaps, any entry's ID is 0x7f0b0000 plus its index; this one sits at index
     * 173, which is 0xad.
     */
    public static final int common_drag_pop = 0x7f0b00ad;
    public static final int common_normal_pop = 0x7f0b00ae;
    public static final int container_mobile_code_layout = 0x7f0b00af;
    public static final int container_mobile_phone_layout = 0x7f0b00b0;
    public static final int csj_layout_unified_view = 0x7f0b00b1;
    public static final int custom_dialog = 0x7f0b00b2;
    public static final int default_tools_btn = 0x7f0b00b3;
    /**
     * The design_ entries span 0x00b4 to 0x00c2, fifteen values. design_navigation_item (0x00bb)
     * and its three suffixed forms come before design_navigation_menu (0x00bf) because "item"
     * sorts before "menu". design_navigation_menu_item (0x00c0) then follows
     * design_navigation_menu as its extension.
     */
    public static final int design_bottom_navigation_item = 0x7f0b00b4;
    public static final int design_bottom_sheet_dialog = 0x7f0b00b5;
    public static final int design_layout_snackbar = 0x7f0b00b6;
    public static final int design_layout_snackbar_include = 0x7f0b00b7;
    public static final int design_layout_tab_icon = 0x7f0b00b8;
    public static final int design_layout_tab_text = 0x7f0b00b9;
    public static final int design_menu_item_action_area = 0x7f0b00ba;
    public static final int design_navigation_item = 0x7f0b00bb;
    public static final int design_navigation_item_header = 0x7f0b00bc;
    public static final int design_navigation_item_separator = 0x7f0b00bd;
    public static final int design_navigation_item_subheader = 0x7f0b00be;
    public static final int design_navigation_menu = 0x7f0b00bf;
    public static final int design_navigation_menu_item = 0x7f0b00c0;
    public static final int design_text_input_end_icon = 0x7f0b00c1;
    public static final int design_text_input_start_icon = 0x7f0b00c2;
    /**
     * The four dialog_ entries (0x00c3 to 0x00c6) are followed by download_confirm_dialog at
     * 0x00c7, since "dia" sorts before "dow".
     */
    public static final int dialog_encounter_filter_first = 0x7f0b00c3;
    public static final int dialog_recorder_layout = 0x7f0b00c4;
    public static final int dialog_vip_come_across_filter = 0x7f0b00c5;
    public static final int dialog_vip_detail = 0x7f0b00c6;
    public static final int download_confirm_dialog = 0x7f0b00c7;
    /**
     * Nine encounter_ entries take 0x00c8 through 0x00d0. encounter_empty_view is first because
     * "emp" precedes "ent" and "exi".
     */
    public static final int encounter_empty_view = 0x7f0b00c8;
    public static final int encounter_enter_layout = 0x7f0b00c9;
    public static final int encounter_enter_state_view = 0x7f0b00ca;
    public static final int encounter_exit_confirm_pop = 0x7f0b00cb;
    public static final int encounter_fragment_activities_guide = 0x7f0b00cc;
    public static final int encounter_fragment_activities_rule = 0x7f0b00cd;
    public static final int encounter_fragment_first_join = 0x7f0b00ce;
    public static final int encounter_more_setting_pop = 0x7f0b00cf;
    public static final int encounter_three_activities_progress_page = 0x7f0b00d0;
    public static final int find_friend_command_layout = 0x7f0b00d1;
    public static final int fixed_bar_layout = 0x7f0b00d2;
    public static final int float_tips_dialog = 0x7f0b00d3;
    /**
     * The fragment_ group covers 0x00d4 to 0x00ed, twenty-six values (0xed minus 0xd4 is 0x19, or
     * 25, plus one). fragment_home (0x00de), fragment_home2 (0x00df) and fragment_home_card_layout
     * (0x00e0) show the order of bare name, then digit, then underscore, because '2' (0x32) is
     * below '_' (0x5F).
     */
    public static final int fragment_activities_deatil = 0x7f0b00d4;
    public static final int fragment_album_preview_detail = 0x7f0b00d5;
    public static final int fragment_album_preview_img = 0x7f0b00d6;
    public static final int fragment_album_preview_img_child = 0x7f0b00d7;
    public static final int fragment_chat_detail = 0x7f0b00d8;
    public static final int fragment_chat_list = 0x7f0b00d9;
    public static final int fragment_customer = 0x7f0b00da;
    public static final int fragment_default_interaction = 0x7f0b00db;
    public static final int fragment_encounter = 0x7f0b00dc;
    public static final int fragment_find_friend_item = 0x7f0b00dd;
    public static final int fragment_home = 0x7f0b00de;
    public static final int fragment_home2 = 0x7f0b00df;
    public static final int fragment_home_card_layout = 0x7f0b00e0;
    public static final int fragment_home_card_layout_bak = 0x7f0b00e1;
    public static final int fragment_light_record = 0x7f0b00e2;
    public static final int fragment_message = 0x7f0b00e3;
    public static final int fragment_message2 = 0x7f0b00e4;
    public static final int fragment_mine = 0x7f0b00e5;
    public static final int fragment_mine_detail = 0x7f0b00e6;
    public static final int fragment_mine_home = 0x7f0b00e7;
    public static final int fragment_mine_list = 0x7f0b00e8;
    public static final int fragment_peer_activities_detail = 0x7f0b00e9;
    public static final int fragment_screen_shot_preview = 0x7f0b00ea;
    public static final int fragment_share_template = 0x7f0b00eb;
    public static final int fragment_story_detail_2 = 0x7f0b00ec;
    public static final int fragment_teen_mode_page = 0x7f0b00ed;
    public static final int gdt_layout_unified_view = 0x7f0b00ee;
    public static final int gdt_native_interstitial_custom_view = 0x7f0b00ef;
    public static final int group_sticker_view = 0x7f0b00f0;
    /**
     * The four gt3_ names (0x00f1 to 0x00f4) come before the gt_ names starting at 0x00f5 because
     * '3' ranks below '_'. group_sticker_view (0x00f0) precedes both since 'r' ranks below 't'.
     */
    public static final int gt3_ll_geetest_view = 0x7f0b00f1;
    public static final int gt3_overtime_progressdialog = 0x7f0b00f2;
    public static final int gt3_success_progressdialog = 0x7f0b00f3;
    public static final int gt3_wait_progressdialog = 0x7f0b00f4;
    public static final int gt_activity_one_login = 0x7f0b00f5;
    public static final int gt_activity_one_login_scroll = 0x7f0b00f6;
    public static final int gt_activity_one_login_web = 0x7f0b00f7;
    public static final int gt_dialog_one_login = 0x7f0b00f8;
    public static final int gt_dialog_one_login_privacy = 0x7f0b00f9;
    public static final int gt_one_login_content = 0x7f0b00fa;
    public static final int gt_one_login_nav = 0x7f0b00fb;
    public static final int guide_interaction_sticker_view = 0x7f0b00fc;
    public static final int guide_tips_layout = 0x7f0b00fd;
    public static final int handle_file_dialog = 0x7f0b00fe;
    public static final int head_activities_detail_layout = 0x7f0b00ff;
    public static final int head_code_layout = 0x7f0b0100;
    public static final int head_msg_detail_layout = 0x7f0b0101;
    public static final int head_story_layout = 0x7f0b0102;
    public static final int hms_download_progress = 0x7f0b0103;
    /**
     * home_foot_view (0x0104) and home_foot_view2 (0x0105) are distinct layouts with neighbouring
     * IDs. Nothing in this class links one to the other beyond that position.
     */
    public static final int home_foot_view = 0x7f0b0104;
    public static final int home_foot_view2 = 0x7f0b0105;
    public static final int include_divider_line_layout = 0x7f0b0106;
    public static final int include_load_more_layout = 0x7f0b0107;
    public static final int include_login_title_layout = 0x7f0b0108;
    public static final int include_mine_header_layout = 0x7f0b0109;
    public static final int input_footer_view = 0x7f0b010a;
    public static final int input_video_view = 0x7f0b010b;
    public static final int interaction_sticker_preview_dialog = 0x7f0b010c;
    public static final int interaction_sticker_title = 0x7f0b010d;
    /**
     * The item_ group is the largest block: 72 values from 0x010e to 0x0155 (0x155 minus 0x10e is
     * 0x47, or 71, plus one). item_attach_list_text is 0x0116, and item_attachh_list_layout right
     * after it is 0x0117, because '_' ranks below 'h'.
     */
    public static final int item_activities_bg_style = 0x7f0b010e;
    public static final int item_activities_list_layout = 0x7f0b010f;
    public static final int item_activities_see_layout = 0x7f0b0110;
    public static final int item_activities_viewable_layout = 0x7f0b0111;
    public static final int item_add_phtot_layout = 0x7f0b0112;
    public static final int item_album_list_layout = 0x7f0b0113;
    public static final int item_album_preview = 0x7f0b0114;
    public static final int item_album_viewable_layout = 0x7f0b0115;
    public static final int item_attach_list_text = 0x7f0b0116;
    public static final int item_attachh_list_layout = 0x7f0b0117;
    public static final int item_blocklist = 0x7f0b0118;
    /**
     * The three item_bootom_ names (0x0119 to 0x011b) precede item_bottom_popup_layout2 (0x011c)
     * because "booto" sorts before "botto". Each must be referenced with the spelling shown.
     */
    public static final int item_bootom_clause_layout = 0x7f0b0119;
    public static final int item_bootom_dialog_layout2 = 0x7f0b011a;
    public static final int item_bootom_log_layout = 0x7f0b011b;
    public static final int item_bottom_popup_layout2 = 0x7f0b011c;
    /**
     * item_center_dialog_layout (0x011d) has separate _dark (0x011e) and _light (0x011f) variants,
     * each with its own ID, and item_loading_layout (0x0138) has the same pair. The class holds no
     * mapping between a base name and its variants, so choosing one means choosing its constant.
     */
    public static final int item_center_dialog_layout = 0x7f0b011d;
    public static final int item_center_dialog_layout_dark = 0x7f0b011e;
    public static final int item_center_dialog_layout_light = 0x7f0b011f;
    public static final int item_chat_list_layout = 0x7f0b0120;
    public static final int item_city_one_layout = 0x7f0b0121;
    public static final int item_comment_mine_msg = 0x7f0b0122;
    public static final int item_comment_num_list_layout = 0x7f0b0123;
    public static final int item_comment_peer_msg = 0x7f0b0124;
    public static final int item_comment_resonance = 0x7f0b0125;
    public static final int item_comment_tips_msg = 0x7f0b0126;
    public static final int item_dynamic_list_layout = 0x7f0b0127;
    public static final int item_dynamic_photo_layout = 0x7f0b0128;
    public static final int item_edit_menu_layout = 0x7f0b0129;
    public static final int item_emoji_image = 0x7f0b012a;
    public static final int item_encounter = 0x7f0b012b;
    public static final int item_encounter_empty_content = 0x7f0b012c;
    public static final int item_friend_layout = 0x7f0b012d;
    public static final int item_home_activities_layout = 0x7f0b012e;
    public static final int item_home_update_bg_layout = 0x7f0b012f;
    public static final int item_host_layout = 0x7f0b0130;
    public static final int item_image_viewer_layout = 0x7f0b0131;
    public static final int item_interaction_msg_layout = 0x7f0b0132;
    public static final int item_interaction_sotry_layout = 0x7f0b0133;
    public static final int item_interaction_sticker = 0x7f0b0134;
    /**
     * item_international_code_head (0x0135) follows item_interaction_sticker (0x0134) because
     * "interac" sorts before "interna" at the sixth letter of the word.
     */
    public static final int item_international_code_head = 0x7f0b0135;
    public static final int item_international_code_layout = 0x7f0b0136;
    public static final int item_lightup_num_list_layout = 0x7f0b0137;
    public static final int item_loading_layout = 0x7f0b0138;
    public static final int item_loading_layout_dark = 0x7f0b0139;
    public static final int item_loading_layout_light = 0x7f0b013a;
    public static final int item_message_light_each_other = 0x7f0b013b;
    public static final int item_message_mine = 0x7f0b013c;
    public static final int item_message_peer = 0x7f0b013d;
    public static final int item_message_resonance = 0x7f0b013e;
    public static final int item_message_tips = 0x7f0b013f;
    public static final int item_new_friend_layout = 0x7f0b0140;
    public static final int item_page_state_default = 0x7f0b0141;
    public static final int item_phone_code_layout = 0x7f0b0142;
    public static final int item_photo_preview_saving_layout = 0x7f0b0143;
    public static final int item_register_guide = 0x7f0b0144;
    public static final int item_report_layout = 0x7f0b0145;
    public static final int item_resonance_message_empty = 0x7f0b0146;
    public static final int item_resonance_photo_layout = 0x7f0b0147;
    public static final int item_reward = 0x7f0b0148;
    public static final int item_reward_record = 0x7f0b0149;
    public static final int item_reward_record_feedback = 0x7f0b014a;
    public static final int item_screen_shot_image_list = 0x7f0b014b;
    public static final int item_screen_shot_save = 0x7f0b014c;
    public static final int item_search_list_layout = 0x7f0b014d;
    public static final int item_sticker_dialog_layout = 0x7f0b014e;
    public static final int item_sticker_panel = 0x7f0b014f;
    public static final int item_story_activities_detail = 0x7f0b0150;
    public static final int item_system_msg_layout = 0x7f0b0151;
    public static final int item_tips_menu_layout = 0x7f0b0152;
    public static final int item_vip_feature = 0x7f0b0153;
    public static final int item_vip_feature_desc = 0x7f0b0154;
    public static final int item_vip_product_price = 0x7f0b0155;
    public static final int jpush_banner = 0x7f0b0156;
    public static final int jpush_full = 0x7f0b0157;
    public static final int jpush_inapp_banner = 0x7f0b0158;
    public static final int jpush_interstitial = 0x7f0b0159;
    public static final int jpush_popwin_layout = 0x7f0b015a;
    public static final int jpush_webview_layout = 0x7f0b015b;
    /**
     * The fourteen kh_ entries run from 0x015c to 0x0169. kh_player_prepare_view (0x0166) precedes
     * kh_player_preview_controller (0x0167) because "prep" sorts before "prev".
     */
    public static final int kh_list_footer_layout = 0x7f0b015c;
    public static final int kh_player_activity_main = 0x7f0b015d;
    public static final int kh_player_activity_test_clip = 0x7f0b015e;
    public static final int kh_player_activity_test_preview = 0x7f0b015f;
    public static final int kh_player_clip_controller = 0x7f0b0160;
    public static final int kh_player_control_view = 0x7f0b0161;
    public static final int kh_player_error_view = 0x7f0b0162;
    public static final int kh_player_fragment_clip = 0x7f0b0163;
    public static final int kh_player_fragment_preview = 0x7f0b0164;
    public static final int kh_player_item_frame = 0x7f0b0165;
    public static final int kh_player_prepare_view = 0x7f0b0166;
    public static final int kh_player_preview_controller = 0x7f0b0167;
    public static final int kh_player_view_clip = 0x7f0b0168;
    public static final int kh_refresh_header = 0x7f0b0169;
    public static final int ks_layout_unified_view = 0x7f0b016a;
    public static final int ks_native_interstitial_custom_view = 0x7f0b016b;
    /**
     * The four layout_scrollview_ names are numbered down, left, right, up (0x016c to 0x016f).
     * That is alphabetical order, not any spatial order.
     */
    public static final int layout_scrollview_down = 0x7f0b016c;
    public static final int layout_scrollview_left = 0x7f0b016d;
    public static final int layout_scrollview_right = 0x7f0b016e;
    public static final int layout_scrollview_up = 0x7f0b016f;
    public static final int layout_splash_native = 0x7f0b0170;
    public static final int layout_video = 0x7f0b0171;
    public static final int light_up_button_layout = 0x7f0b0172;
    public static final int list_foot_view = 0x7f0b0173;
    /**
     * The material_ entries take 0x0174 to 0x0181, fourteen values.
     * material_clock_period_toggle_land (0x0178) precedes material_clockface_textview (0x0179)
     * because, after "clock", '_' ranks below 'f'. material_time_chip (0x017d) follows
     * material_textinput_timepicker (0x017c) because 'e' ranks below 'i'.
     */
    public static final int material_chip_input_combo = 0x7f0b0174;
    public static final int material_clock_display = 0x7f0b0175;
    public static final int material_clock_display_divider = 0x7f0b0176;
    public static final int material_clock_period_toggle = 0x7f0b0177;
    public static final int material_clock_period_toggle_land = 0x7f0b0178;
    public static final int material_clockface_textview = 0x7f0b0179;
    public static final int material_clockface_view = 0x7f0b017a;
    public static final int material_radial_view_group = 0x7f0b017b;
    public static final int material_textinput_timepicker = 0x7f0b017c;
    public static final int material_time_chip = 0x7f0b017d;
    public static final int material_time_input = 0x7f0b017e;
    public static final int material_timepicker = 0x7f0b017f;
    public static final int material_timepicker_dialog = 0x7f0b0180;
    public static final int material_timepicker_textinput_display = 0x7f0b0181;
    /**
     * message_empty_layout (0x0182) and message_empty_layout_bak (0x0183) are separate constants,
     * so referring to one never yields the other.
     */
    public static final int message_empty_layout = 0x7f0b0182;
    public static final int message_empty_layout_bak = 0x7f0b0183;
    public static final int message_list_foot_view = 0x7f0b0184;
    public static final int mine_act_detail_user_view = 0x7f0b0185;
    public static final int mine_center_interact_info = 0x7f0b0186;
    public static final int mine_center_three_guide = 0x7f0b0187;
    public static final int mine_comment_interaction_sticker_view = 0x7f0b0188;
    public static final int mine_list_header = 0x7f0b0189;
    public static final int mine_topic_layout = 0x7f0b018a;
    /**
     * The mtrl_ block spans 0x018b to 0x01a7, twenty-nine values (0x1a7 minus 0x18b is 0x1c, or
     * 28, plus one). mtrl_calendar_day_of_week (0x0192) comes before mtrl_calendar_days_of_week
     * (0x0193) because '_' ranks below 's'. For the same reason mtrl_calendar_month_navigation
     * (0x0197) comes before mtrl_calendar_months (0x0198).
     */
    public static final int mtrl_alert_dialog = 0x7f0b018b;
    public static final int mtrl_alert_dialog_actions = 0x7f0b018c;
    public static final int mtrl_alert_dialog_title = 0x7f0b018d;
    public static final int mtrl_alert_select_dialog_item = 0x7f0b018e;
    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0b018f;
    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0b0190;
    public static final int mtrl_calendar_day = 0x7f0b0191;
    public static final int mtrl_calendar_day_of_week = 0x7f0b0192;
    public static final int mtrl_calendar_days_of_week = 0x7f0b0193;
    public static final int mtrl_calendar_horizontal = 0x7f0b0194;
    public static final int mtrl_calendar_month = 0x7f0b0195;
    public static final int mtrl_calendar_month_labeled = 0x7f0b0196;
    public static final int mtrl_calendar_month_navigation = 0x7f0b0197;
    public static final int mtrl_calendar_months = 0x7f0b0198;
    public static final int mtrl_calendar_vertical = 0x7f0b0199;
    public static final int mtrl_calendar_year = 0x7f0b019a;
    public static final int mtrl_layout_snackbar = 0x7f0b019b;
    public static final int mtrl_layout_snackbar_include = 0x7f0b019c;
    public static final int mtrl_navigation_rail_item = 0x7f0b019d;
    public static final int mtrl_picker_actions = 0x7f0b019e;
    public static final int mtrl_picker_dialog = 0x7f0b019f;
    public static final int mtrl_picker_fullscreen = 0x7f0b01a0;
    public static final int mtrl_picker_header_dialog = 0x7f0b01a1;
    public static final int mtrl_picker_header_fullscreen = 0x7f0b01a2;
    public static final int mtrl_picker_header_selection_text = 0x7f0b01a3;
    public static final int mtrl_picker_header_title_text = 0x7f0b01a4;
    public static final int mtrl_picker_header_toggle = 0x7f0b01a5;
    public static final int mtrl_picker_text_input_date = 0x7f0b01a6;
    public static final int mtrl_picker_text_input_date_range = 0x7f0b01a7;
    public static final int navigation_container_layout = 0x7f0b01a8;
    public static final int notification_action = 0x7f0b01a9;
    public static final int notification_action_tombstone = 0x7f0b01aa;
    public static final int notification_template_custom_big = 0x7f0b01ab;
    public static final int notification_template_icon_group = 0x7f0b01ac;
    public static final int notification_template_part_chronometer = 0x7f0b01ad;
    public static final int notification_template_part_time = 0x7f0b01ae;
    public static final int pager_navigator_layout = 0x7f0b01af;
    public static final int pager_navigator_layout_no_scroll = 0x7f0b01b0;
    public static final int panel_create_activities_layout = 0x7f0b01b1;
    public static final int peer_act_detail_view = 0x7f0b01b2;
    public static final int peer_center_interact_info = 0x7f0b01b3;
    public static final int peer_comment_interaction_sticker_view = 0x7f0b01b4;
    public static final int peer_home_comment_count = 0x7f0b01b5;
    public static final int peer_home_know_day = 0x7f0b01b6;
    public static final int peer_home_mine_light_peer = 0x7f0b01b7;
    public static final int peer_home_peer_light_me = 0x7f0b01b8;
    /**
     * The seventeen picker_ entries run from 0x01b9 to 0x01c9. picker_activity_multi_crop (0x01bd)
     * precedes picker_activity_multipick (0x01be) since '_' ranks below 'p'. picker_item (0x01c4)
     * comes before its _camera and _root forms.
     */
    public static final int picker_activity_crop = 0x7f0b01b9;
    public static final int picker_activity_crop_cover = 0x7f0b01ba;
    public static final int picker_activity_edit_video = 0x7f0b01bb;
    public static final int picker_activity_fragment_wrapper = 0x7f0b01bc;
    public static final int picker_activity_multi_crop = 0x7f0b01bd;
    public static final int picker_activity_multipick = 0x7f0b01be;
    public static final int picker_activity_preview = 0x7f0b01bf;
    public static final int picker_default_bottombar = 0x7f0b01c0;
    public static final int picker_default_titlebar = 0x7f0b01c1;
    public static final int picker_folder_item = 0x7f0b01c2;
    public static final int picker_image_grid_item = 0x7f0b01c3;
    public static final int picker_item = 0x7f0b01c4;
    public static final int picker_item_camera = 0x7f0b01c5;
    public static final int picker_item_root = 0x7f0b01c6;
    public static final int picker_redbook_titlebar = 0x7f0b01c7;
    public static final int picker_wx_crop_titlebar = 0x7f0b01c8;
    public static final int picker_wx_preview_bottombar = 0x7f0b01c9;
    /**
     * The seven pop_ entries take 0x01ca through 0x01d0. They sort after the picker_ block because
     * 'i' ranks below 'o'.
     */
    public static final int pop_base_bottom = 0x7f0b01ca;
    public static final int pop_open_notify_hint = 0x7f0b01cb;
    public static final int pop_recall_comment = 0x7f0b01cc;
    public static final int pop_reward_success = 0x7f0b01cd;
    public static final int pop_select_payment = 0x7f0b01ce;
    public static final int pop_summary_detail = 0x7f0b01cf;
    public static final int pop_web_sahre_image_loading = 0x7f0b01d0;
    public static final int preview_image_expire_hint_layout = 0x7f0b01d1;
    /**
     * The twelve push_ entries span 0x01d2 to 0x01dd. push_pure_pic_notification_f9 (0x01db) is
     * followed by its _275 (0x01dc) and _337 (0x01dd) forms. Trailing digits are compared as
     * characters, not as numbers; here '2' before '3' gives the same order either way.
     */
    public static final int push_download_notification_layout = 0x7f0b01d2;
    public static final int push_expandable_big_image_notification = 0x7f0b01d3;
    public static final int push_expandable_big_text_notification = 0x7f0b01d4;
    public static final int push_notification = 0x7f0b01d5;
    public static final int push_notification_large = 0x7f0b01d6;
    public static final int push_notification_middle = 0x7f0b01d7;
    public static final int push_pure_pic_notification_f6 = 0x7f0b01d8;
    public static final int push_pure_pic_notification_f7 = 0x7f0b01d9;
    public static final int push_pure_pic_notification_f8 = 0x7f0b01da;
    public static final int push_pure_pic_notification_f9 = 0x7f0b01db;
    public static final int push_pure_pic_notification_f9_275 = 0x7f0b01dc;
    public static final int push_pure_pic_notification_f9_337 = 0x7f0b01dd;
    public static final int quick_sticker_enter = 0x7f0b01de;
    public static final int revoked_bubble_attach_popup = 0x7f0b01df;
    public static final int rich_expandable_textview = 0x7f0b01e0;
    public static final int select_dialog_item_material = 0x7f0b01e1;
    public static final int select_dialog_multichoice_material = 0x7f0b01e2;
    public static final int select_dialog_singlechoice_material = 0x7f0b01e3;
    public static final int send_msg_result_anim_view = 0x7f0b01e4;
    public static final int sensors_analytics_debug_mode_dialog_content = 0x7f0b01e5;
    public static final int sensors_analytics_dialog_loading = 0x7f0b01e6;
    public static final int sensors_analytics_verification_code = 0x7f0b01e7;
    /**
     * The three share_activities_ names (0x01e8 to 0x01ea) precede the nine share_template_ names
     * (0x01eb to 0x01f3) because 'a' ranks below 't'.
     */
    public static final int share_activities_limit_images = 0x7f0b01e8;
    public static final int share_activities_limit_text_view = 0x7f0b01e9;
    public static final int share_activities_video = 0x7f0b01ea;
    public static final int share_template_activities_content = 0x7f0b01eb;
    public static final int share_template_avatar = 0x7f0b01ec;
    public static final int share_template_bookmark = 0x7f0b01ed;
    public static final int share_template_default_black = 0x7f0b01ee;
    public static final int share_template_default_white = 0x7f0b01ef;
    public static final int share_template_footer = 0x7f0b01f0;
    public static final int share_template_projector = 0x7f0b01f1;
    public static final int share_template_stamp = 0x7f0b01f2;
    public static final int share_template_watermarked_sharing_image = 0x7f0b01f3;
    public static final int srl_classics_footer = 0x7f0b01f4;
    public static final int srl_classics_header = 0x7f0b01f5;
    /**
     * The ten state_ entries take 0x01f6 to 0x01ff. state_empty_layout (0x01fb) falls between
     * state_default_loading_layout and state_message_error_layout because ordering looks only at
     * the characters after "state_", not at what the words mean.
     */
    public static final int state_chat_error_layout = 0x7f0b01f6;
    public static final int state_chat_list_empty_layout = 0x7f0b01f7;
    public static final int state_chat_loading_layout = 0x7f0b01f8;
    public static final int state_default_empty_layout = 0x7f0b01f9;
    public static final int state_default_loading_layout = 0x7f0b01fa;
    public static final int state_empty_layout = 0x7f0b01fb;
    public static final int state_message_error_layout = 0x7f0b01fc;
    public static final int state_message_loading_layout = 0x7f0b01fd;
    public static final int state_mine_empty_layout = 0x7f0b01fe;
    public static final int state_peer_empty_layout = 0x7f0b01ff;
    /**
     * The sticker_ (0x0200 to 0x0202), stl_ (0x0203, 0x0204) and story_ (0x0205 to 0x020b) blocks
     * follow one another because, after "st", 'i', 'l' and 'o' rank in that order.
     * sticker_group_layout at 0x0200 is index 512, so exactly 512 names come before it.
     */
    public static final int sticker_group_layout = 0x7f0b0200;
    public static final int sticker_lock_view = 0x7f0b0201;
    public static final int sticker_tab_view = 0x7f0b0202;
    public static final int stl_common_pager_title_view = 0x7f0b0203;
    public static final int stl_magic_indicator = 0x7f0b0204;
    public static final int story_2_fragment_footer_view = 0x7f0b0205;
    public static final int story_2_fragment_header_view = 0x7f0b0206;
    public static final int story_2_input_pop = 0x7f0b0207;
    public static final int story_2_message_comment_view = 0x7f0b0208;
    public static final int story_detail_2_tab = 0x7f0b0209;
    public static final int story_detail_2_tablayout = 0x7f0b020a;
    public static final int story_enter_add_friend_layout = 0x7f0b020b;
    public static final int support_simple_spinner_dropdown_item = 0x7f0b020c;
    /**
     * The ten test_ entries run from 0x020d to 0x0216 and sort before the text_view_ entries
     * because 's' ranks below 'x'. test_toolbar (0x0213) comes ahead of its three suffixed forms.
     */
    public static final int test_action_chip = 0x7f0b020d;
    public static final int test_chip_zero_corner_radius = 0x7f0b020e;
    public static final int test_design_checkbox = 0x7f0b020f;
    public static final int test_design_radiobutton = 0x7f0b0210;
    public static final int test_navigation_bar_item_layout = 0x7f0b0211;
    public static final int test_reflow_chipgroup = 0x7f0b0212;
    public static final int test_toolbar = 0x7f0b0213;
    public static final int test_toolbar_custom_background = 0x7f0b0214;
    public static final int test_toolbar_elevation = 0x7f0b0215;
    public static final int test_toolbar_surface = 0x7f0b0216;
    /**
     * Of the five text_view_ names, text_view_with_theme_line_height (0x021a) follows the three
     * _with_line_height_from_ names because 'l' ranks below 't'. text_view_without_line_height
     * (0x021b) comes last because, after "with", '_' ranks below 'o'.
     */
    public static final int text_view_with_line_height_from_appearance = 0x7f0b0217;
    public static final int text_view_with_line_height_from_layout = 0x7f0b0218;
    public static final int text_view_with_line_height_from_style = 0x7f0b0219;
    public static final int text_view_with_theme_line_height = 0x7f0b021a;
    public static final int text_view_without_line_height = 0x7f0b021b;
    public static final int tools_relation_btn = 0x7f0b021c;
    public static final int upsdk_app_dl_progress_dialog = 0x7f0b021d;
    public static final int upsdk_ota_update_view = 0x7f0b021e;
    public static final int upush_bar_image_notification = 0x7f0b021f;
    public static final int upush_notification = 0x7f0b0220;
    /**
     * user_home_header_view (0x0221) precedes user_home_tools_view (0x0222) because 'h' ranks
     * below 't'.
     */
    public static final int user_home_header_view = 0x7f0b0221;
    public static final int user_home_tools_view = 0x7f0b0222;
    /**
     * The view_ block takes seventeen values, from 0x0223 to 0x0233. view_vip_entrance (0x022c)
     * comes before its _expire, _first and _normal forms. view_vip_features_desc_list (0x0230)
     * precedes view_vip_features_list (0x0231) since 'd' ranks below 'l'.
     */
    public static final int view_activities_bg_watermark_create = 0x7f0b0223;
    public static final int view_background_create = 0x7f0b0224;
    public static final int view_common_title_bg_mask = 0x7f0b0225;
    public static final int view_image_loading_view = 0x7f0b0226;
    public static final int view_layered_close = 0x7f0b0227;
    public static final int view_layered_count = 0x7f0b0228;
    public static final int view_light_strip = 0x7f0b0229;
    public static final int view_permission_toast = 0x7f0b022a;
    public static final int view_text_pin = 0x7f0b022b;
    public static final int view_vip_entrance = 0x7f0b022c;
    public static final int view_vip_entrance_expire = 0x7f0b022d;
    public static final int view_vip_entrance_first = 0x7f0b022e;
    public static final int view_vip_entrance_normal = 0x7f0b022f;
    public static final int view_vip_features_desc_list = 0x7f0b0230;
    public static final int view_vip_features_list = 0x7f0b0231;
    public static final int view_vip_payment = 0x7f0b0232;
    public static final int view_vip_profile = 0x7f0b0233;
    /**
     * vs_come_across_guide (0x0234) sorts after every view_ name because 's' ranks above 'i'.
     */
    public static final int vs_come_across_guide = 0x7f0b0234;
    /**
     * zxl_capture is the final constant at 0x7f0b0235; its low 16 bits, 0x235 or 565, are its
     * zero-based index, so the list holds 566 entries. Keeping values consecutive in name order, a
     * new name that sorts last would take 0x7f0b0236. One that sorts earlier would require
     * renumbering every entry after it.
     */
    public static final int zxl_capture = 0x7f0b0235;
}
