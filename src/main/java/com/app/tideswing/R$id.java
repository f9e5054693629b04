/*
 * Declares 2117 public static final int constants and nothing else but a private constructor. The
 * values run without gaps from 2131230720 to 2131232836, each one above the constant before it. A
 * field's value is therefore 2131230720 plus its zero-based position in the list. Names appear in
 * plain character-code order rather than dictionary order: upper-case names first, then the one
 * name that starts with an underscore, then lower-case names, with digits compared as characters.
 * No state is held and no call order matters, because other code only reads the constants.
 */
package com.app.tideswing;

/**
 * Being final with only a private constructor, the class can't be subclassed or instantiated from
 * outside, so its constants are reached as R$id.NAME. Every initializer is an int literal, which
 * makes each field a compile-time constant under Java rules. Classes that reference one copy its
 * number into their own compiled code, so a value changed here reaches them only after they are
 * recompiled too. The same rule lets the constants serve as switch case labels, and since no two
 * values are equal, any set of them can share one switch without a duplicate-label error.
 */
public final class R$id {
  /**
   * Position 0, so it holds the base value itself; the block of upper-case names runs from here to
   * Translate at position 32 (2131230752).
   */
  public static final int ALT = 2131230720;
  
  public static final int BL_TR = 2131230721;
  
  public static final int BOTTOM_END = 2131230722;
  
  public static final int BOTTOM_START = 2131230723;
  
  public static final int BOTTOM_TOP = 2131230724;
  
  /**
   * Inside the upper-case block, an upper-case second letter sorts before any lower-case one, so
   * BR_TL (2131230725) precedes BaseQuickAdapter_databinding_support (2131230726).
   */
  public static final int BR_TL = 2131230725;
  
  public static final int BaseQuickAdapter_databinding_support = 2131230726;
  
  public static final int BaseQuickAdapter_dragging_support = 2131230727;
  
  public static final int BaseQuickAdapter_swiping_support = 2131230728;
  
  public static final int BaseQuickAdapter_viewholder_support = 2131230729;
  
  public static final int BgStyleImageHint = 2131230730;
  
  public static final int BgStyleLabel = 2131230731;
  
  public static final int CTRL = 2131230732;
  
  public static final int FUNCTION = 2131230733;
  
  public static final int FixedBehind = 2131230734;
  
  public static final int FixedFront = 2131230735;
  
  public static final int LEFT_RIGHT = 2131230736;
  
  public static final int META = 2131230737;
  
  public static final int MatchLayout = 2131230738;
  
  public static final int NO_DEBUG = 2131230739;
  
  public static final int RIGHT_LEFT = 2131230740;
  
  public static final int SHIFT = 2131230741;
  
  public static final int SHOW_ALL = 2131230742;
  
  public static final int SHOW_PATH = 2131230743;
  
  public static final int SHOW_PROGRESS = 2131230744;
  
  public static final int SYM = 2131230745;
  
  /**
   * Case matters in these names: Scale (2131230746) and the lower-case scale further down
   * (2131232264) are separate constants 1518 apart, and using one spelling for the other still
   * compiles but yields a different number.
   */
  public static final int Scale = 2131230746;
  
  public static final int TL_BR = 2131230747;
  
  public static final int TOP_BOTTOM = 2131230748;
  
  public static final int TOP_END = 2131230749;
  
  public static final int TOP_START = 2131230750;
  
  public static final int TR_BL = 2131230751;
  
  public static final int Translate = 2131230752;
  
  /**
   * The underscore (code 95) lies after 'Z' (90) and before 'a' (97), which places this name
   * between the upper-case and lower-case runs. It is position 33, so its value is 2131230720 + 33
   * = 2131230753, and it is the only name here that begins with an underscore.
   */
  public static final int _ll_temp = 2131230753;
  
  /**
   * First lower-case name, position 34 (2131230754). From here on names compare character by
   * character, and any upper-case letter inside a name sorts before every lower-case one.
   */
  public static final int accelerate = 2131230754;
  
  public static final int accessibility_action_clickable_span = 2131230755;
  
  public static final int accessibility_custom_action_0 = 2131230756;
  
  public static final int accessibility_custom_action_1 = 2131230757;
  
  /**
   * Numbered names sort as text, not by number. After _0 (2131230756) and _1 (2131230757) come _10
   * to _19 (2131230758 to 2131230767), and only then _2 at 2131230768. Adding n to the value of _0
   * therefore reaches the constant numbered n only for n of 0 or 1; for n of 2 or more it lands on
   * a different constant, so look these up by name.
   */
  public static final int accessibility_custom_action_10 = 2131230758;
  
  public static final int accessibility_custom_action_11 = 2131230759;
  
  public static final int accessibility_custom_action_12 = 2131230760;
  
  public static final int accessibility_custom_action_13 = 2131230761;
  
  public static final int accessibility_custom_action_14 = 2131230762;
  
  public static final int accessibility_custom_action_15 = 2131230763;
  
  public static final int accessibility_custom_action_16 = 2131230764;
  
  public static final int accessibility_custom_action_17 = 2131230765;
  
  public static final int accessibility_custom_action_18 = 2131230766;
  
  public static final int accessibility_custom_action_19 = 2131230767;
  
  /**
   * Follows the ten _1x names, so _2 is 12 above _0 rather than 2. Likewise _3 sits at 2131230779
   * after the _2x block, and the single digits _4 to _9 close the run.
   */
  public static final int accessibility_custom_action_2 = 2131230768;
  
  public static final int accessibility_custom_action_20 = 2131230769;
  
  public static final int accessibility_custom_action_21 = 2131230770;
  
  public static final int accessibility_custom_action_22 = 2131230771;
  
  public static final int accessibility_custom_action_23 = 2131230772;
  
  public static final int accessibility_custom_action_24 = 2131230773;
  
  public static final int accessibility_custom_action_25 = 2131230774;
  
  public static final int accessibility_custom_action_26 = 2131230775;
  
  public static final int accessibility_custom_action_27 = 2131230776;
  
  public static final int accessibility_custom_action_28 = 2131230777;
  
  public static final int accessibility_custom_action_29 = 2131230778;
  
  public static final int accessibility_custom_action_3 = 2131230779;
  
  public static final int accessibility_custom_action_30 = 2131230780;
  
  public static final int accessibility_custom_action_31 = 2131230781;
  
  public static final int accessibility_custom_action_4 = 2131230782;
  
  public static final int accessibility_custom_action_5 = 2131230783;
  
  public static final int accessibility_custom_action_6 = 2131230784;
  
  public static final int accessibility_custom_action_7 = 2131230785;
  
  public static final int accessibility_custom_action_8 = 2131230786;
  
  /**
   * Last of the 32 numbered custom-action constants. Its value, 2131230787, is the highest in that
   * run even though 31 is the highest number in the names.
   */
  public static final int accessibility_custom_action_9 = 2131230787;
  
  public static final int actDetailViewTips = 2131230788;
  
  public static final int action = 2131230789;
  
  public static final int action_bar = 2131230790;
  
  public static final int action_bar_activity_content = 2131230791;
  
  public static final int action_bar_container = 2131230792;
  
  public static final int action_bar_root = 2131230793;
  
  public static final int action_bar_spinner = 2131230794;
  
  public static final int action_bar_subtitle = 2131230795;
  
  public static final int action_bar_title = 2131230796;
  
  public static final int action_container = 2131230797;
  
  public static final int action_context_bar = 2131230798;
  
  public static final int action_divider = 2131230799;
  
  public static final int action_image = 2131230800;
  
  public static final int action_menu_divider = 2131230801;
  
  public static final int action_menu_presenter = 2131230802;
  
  public static final int action_mode_bar = 2131230803;
  
  public static final int action_mode_bar_stub = 2131230804;
  
  public static final int action_mode_close_button = 2131230805;
  
  public static final int action_text = 2131230806;
  
  public static final int actionbarLayoutId = 2131230807;
  
  public static final int actions = 2131230808;
  
  public static final int activitiesBg = 2131230809;
  
  public static final int activitiesBgMask = 2131230810;
  
  public static final int activitiesBgPlace = 2131230811;
  
  public static final int activitiesBgPoint = 2131230812;
  
  public static final int activitiesBgStyleLine = 2131230813;
  
  public static final int activitiesBgStyleList = 2131230814;
  
  public static final int activitiesBgStyleMask = 2131230815;
  
  public static final int activitiesContentPoint = 2131230816;
  
  public static final int activitiesDetailMask = 2131230817;
  
  public static final int activitiesGuideView = 2131230818;
  
  public static final int activitiesRuleView = 2131230819;
  
  public static final int activitiesUserView = 2131230820;
  
  public static final int activitiesUserViewMask = 2131230821;
  
  public static final int activity_chooser_view_content = 2131230822;
  
  public static final int ad_source_logo_iv = 2131230823;
  
  public static final int ad_source_logo_tv = 2131230824;
  
  public static final int add = 2131230825;
  
  public static final int adsFl = 2131230826;
  
  public static final int albumCLLayout = 2131230827;
  
  public static final int albumEnterView = 2131230828;
  
  public static final int albumPreviewBottomTools = 2131230829;
  
  public static final int albumPreviewDetailContent = 2131230830;
  
  public static final int albumPreviewImgView = 2131230831;
  
  public static final int albumPreviewTopTools = 2131230832;
  
  public static final int alertTitle = 2131230833;
  
  public static final int aligned = 2131230834;
  
  public static final int all = 2131230835;
  
  public static final int allsize_textview = 2131230836;
  
  public static final int always = 2131230837;
  
  public static final int animImageView = 2131230838;
  
  public static final int animLoading = 2131230839;
  
  public static final int animState1 = 2131230840;
  
  public static final int animState2 = 2131230841;
  
  public static final int animUpdate = 2131230842;
  
  public static final int animateToEnd = 2131230843;
  
  public static final int animateToStart = 2131230844;
  
  public static final int annualReportCard = 2131230845;
  
  public static final int annualReportDecorate = 2131230846;
  
  public static final int annualReportJump = 2131230847;
  
  public static final int annualReportParent = 2131230848;
  
  public static final int annualReportSubTitle = 2131230849;
  
  public static final int annualReportTitle = 2131230850;
  
  public static final int appsize_textview = 2131230851;
  
  public static final int arc = 2131230852;
  
  public static final int arrowIcon = 2131230853;
  
  public static final int asConfigured = 2131230854;
  
  public static final int async = 2131230855;
  
  public static final int attachPopupContainer = 2131230856;
  
  public static final int audioPlayBg = 2131230857;
  
  public static final int audioPlayBg1 = 2131230858;
  
  public static final int auto = 2131230859;
  
  public static final int autoComplete = 2131230860;
  
  public static final int autoCompleteToEnd = 2131230861;
  
  public static final int autoCompleteToStart = 2131230862;
  
  public static final int automatic = 2131230863;
  
  public static final int background = 2131230864;
  
  public static final int backgroundCreate = 2131230865;
  
  public static final int backgroundCreateGp = 2131230866;
  
  public static final int backgroundCreatingGp = 2131230867;
  
  public static final int backgroundCreatingHint = 2131230868;
  
  public static final int backgroundDefault = 2131230869;
  
  public static final int backgroundDefaultMask = 2131230870;
  
  public static final int backgroundHint = 2131230871;
  
  public static final int backgroundLoadError = 2131230872;
  
  public static final int backgroundLoadErrorGp = 2131230873;
  
  public static final int backgroundLoading = 2131230874;
  
  public static final int backgroundTitle = 2131230875;
  
  public static final int backgroundTitleLabel = 2131230876;
  
  public static final int banner = 2131230877;
  
  public static final int banner_body = 2131230878;
  
  public static final int banner_content = 2131230879;
  
  public static final int banner_content_root = 2131230880;
  
  public static final int banner_image = 2131230881;
  
  public static final int banner_image_only = 2131230882;
  
  public static final int banner_root = 2131230883;
  
  public static final int banner_text_container = 2131230884;
  
  public static final int banner_title = 2131230885;
  
  public static final int barrier = 2131230886;
  
  public static final int baseline = 2131230887;
  
  public static final int beginOnFirstDraw = 2131230888;
  
  public static final int beginning = 2131230889;
  
  public static final int beizi_ad_action = 2131230890;
  
  public static final int beizi_ad_container = 2131230891;
  
  public static final int beizi_ad_cover_image_container = 2131230892;
  
  public static final int beizi_ad_cover_image_container_parent = 2131230893;
  
  public static final int beizi_ad_logo = 2131230894;
  
  public static final int beizi_addeci_content_tv = 2131230895;
  
  public static final int beizi_addeci_content_wb = 2131230896;
  
  public static final int beizi_addep_fold_iv = 2131230897;
  
  public static final int beizi_addep_item_divider_view = 2131230898;
  
  public static final int beizi_addep_title_tv = 2131230899;
  
  public static final int beizi_appinfo_intro_below_line = 2131230900;
  
  public static final int beizi_appinfo_intro_layout = 2131230901;
  
  public static final int beizi_appinfo_intro_textview = 2131230902;
  
  public static final int beizi_appinfo_permission_below_line = 2131230903;
  
  public static final int beizi_appinfo_permission_layout = 2131230904;
  
  public static final int beizi_appinfo_permission_textview = 2131230905;
  
  public static final int beizi_appinfo_privacy_below_line = 2131230906;
  
  public static final int beizi_appinfo_privacy_layout = 2131230907;
  
  public static final int beizi_appinfo_privacy_textview = 2131230908;
  
  public static final int beizi_close = 2131230909;
  
  public static final int beizi_close_view = 2131230910;
  
  public static final int beizi_dislike_item_multi_one_title = 2131230911;
  
  public static final int beizi_dislike_item_multi_two_recycleview = 2131230912;
  
  public static final int beizi_dislike_item_multi_two_recycleview_item = 2131230913;
  
  public static final int beizi_dislike_item_multi_two_title = 2131230914;
  
  public static final int beizi_dislike_reasons_list_recycleview = 2131230915;
  
  public static final int beizi_download_appinfo_back = 2131230916;
  
  public static final int beizi_download_appinfo_divider_tablayout = 2131230917;
  
  public static final int beizi_download_appinfo_intro_content_scrollview = 2131230918;
  
  public static final int beizi_download_appinfo_intro_content_textview = 2131230919;
  
  public static final int beizi_download_appinfo_intro_content_webview = 2131230920;
  
  public static final int beizi_download_appinfo_persmission_content_scrollview = 2131230921;
  
  public static final int beizi_download_appinfo_persmission_content_textview = 2131230922;
  
  public static final int beizi_download_appinfo_persmission_content_webview = 2131230923;
  
  public static final int beizi_download_appinfo_privacy_content_scrollview = 2131230924;
  
  public static final int beizi_download_appinfo_privacy_content_textview = 2131230925;
  
  public static final int beizi_download_appinfo_privacy_content_webview = 2131230926;
  
  public static final int beizi_download_appinfo_tablayout = 2131230927;
  
  public static final int beizi_download_appinfo_title = 2131230928;
  
  public static final int beizi_download_dialog_close_iv = 2131230929;
  
  public static final int beizi_download_dialog_container_rl = 2131230930;
  
  public static final int beizi_download_dialog_developer_tv = 2131230931;
  
  public static final int beizi_download_dialog_download_container_ll = 2131230932;
  
  public static final int beizi_download_dialog_download_ll = 2131230933;
  
  public static final int beizi_download_dialog_expand_lv = 2131230934;
  
  public static final int beizi_download_dialog_icon_iv = 2131230935;
  
  public static final int beizi_download_dialog_market_cancel_tv = 2131230936;
  
  public static final int beizi_download_dialog_market_confirm_tv = 2131230937;
  
  public static final int beizi_download_dialog_market_container_ll = 2131230938;
  
  public static final int beizi_download_dialog_name_tv = 2131230939;
  
  public static final int beizi_download_dialog_version_tv = 2131230940;
  
  public static final int beizi_interstitial_ad_app_download_info_tv = 2131230941;
  
  public static final int beizi_interstitial_ad_app_icon_iv = 2131230942;
  
  public static final int beizi_interstitial_ad_close_container_rl = 2131230943;
  
  public static final int beizi_interstitial_ad_close_iv = 2131230944;
  
  public static final int beizi_interstitial_ad_close_text_container_ll = 2131230945;
  
  public static final int beizi_interstitial_ad_complain_tv = 2131230946;
  
  public static final int beizi_interstitial_ad_container_ll = 2131230947;
  
  public static final int beizi_interstitial_ad_content_rl = 2131230948;
  
  public static final int beizi_interstitial_ad_countdown_tv = 2131230949;
  
  public static final int beizi_interstitial_ad_divide_view = 2131230950;
  
  public static final int beizi_interstitial_ad_img_iv = 2131230951;
  
  public static final int beizi_interstitial_ad_interaction_container_landscape_rl = 2131230952;
  
  public static final int beizi_interstitial_ad_interaction_container_portrait_rl = 2131230953;
  
  public static final int beizi_interstitial_ad_logo_container_fl = 2131230954;
  
  public static final int beizi_interstitial_ad_material_container_rl = 2131230955;
  
  public static final int beizi_interstitial_ad_subtitle_tv = 2131230956;
  
  public static final int beizi_interstitial_ad_title_container_ll = 2131230957;
  
  public static final int beizi_interstitial_ad_title_divider_view = 2131230958;
  
  public static final int beizi_interstitial_ad_title_tv = 2131230959;
  
  public static final int beizi_interstitial_ad_video_replay_container_rl = 2131230960;
  
  public static final int beizi_interstitial_ad_video_replay_iv = 2131230961;
  
  public static final int beizi_interstitial_ad_video_vv = 2131230962;
  
  public static final int beizi_interstitial_ad_voice_iv = 2131230963;
  
  public static final int beizi_material_design = 2131230964;
  
  public static final int beizi_media_view = 2131230965;
  
  public static final int beizi_right_view = 2131230966;
  
  public static final int beizi_root_container = 2131230967;
  
  public static final int beizi_twist_describe_text = 2131230968;
  
  public static final int beizi_twist_go_imageview = 2131230969;
  
  public static final int beizi_twist_right_first_image = 2131230970;
  
  public static final int beizi_twist_right_second_image = 2131230971;
  
  public static final int beizi_twist_right_third_image = 2131230972;
  
  public static final int beizi_twist_right_total_layout = 2131230973;
  
  public static final int beizi_twist_shake_total_layout = 2131230974;
  
  public static final int beizi_twist_title_text = 2131230975;
  
  public static final int beizi_twist_top_view = 2131230976;
  
  public static final int beizi_twist_total_layout = 2131230977;
  
  public static final int beizi_wechat_design = 2131230978;
  
  public static final int bgCreateView = 2131230979;
  
  public static final int bgReload = 2131230980;
  
  public static final int bgStopCreate = 2131230981;
  
  public static final int bgStyleImage = 2131230982;
  
  public static final int bgStyleImagePoint = 2131230983;
  
  public static final int bgStyleLoading = 2131230984;
  
  public static final int bgStyleName = 2131230985;
  
  public static final int bgWatermark = 2131230986;
  
  public static final int bgWatermarkDesigned = 2131230987;
  
  public static final int bgWatermarkTime = 2131230988;
  
  public static final int bg_top_view = 2131230989;
  
  public static final int bg_top_view2 = 2131230990;
  
  public static final int bg_view = 2131230991;
  
  public static final int bgdDelete = 2131230992;
  
  public static final int bgdRemainingTimes = 2131230993;
  
  public static final int bgdStyle = 2131230994;
  
  public static final int bgdStyleLabel = 2131230995;
  
  public static final int bgdTryAgain = 2131230996;
  
  public static final int bgdTryAgainGp = 2131230997;
  
  public static final int bgdTryAgainTab = 2131230998;
  
  public static final int bgtTitleBar = 2131230999;
  
  public static final int bigImgContainer = 2131231000;
  
  public static final int blocking = 2131231001;
  
  public static final int bottom = 2131231002;
  
  public static final int bottomBarContainer = 2131231003;
  
  public static final int bottomPopupContainer = 2131231004;
  
  public static final int bottom_bar = 2131231005;
  
  public static final int bottom_container = 2131231006;
  
  public static final int bottom_to_top = 2131231007;
  
  public static final int bounce = 2131231008;
  
  public static final int btnActivitiesState = 2131231009;
  
  public static final int btnAdSwitch = 2131231010;
  
  public static final int btnAddFriendLoading = 2131231011;
  
  public static final int btnAddSticker = 2131231012;
  
  public static final int btnApply = 2131231013;
  
  public static final int btnBack = 2131231014;
  
  public static final int btnBeenSend = 2131231015;
  
  public static final int btnCancel = 2131231016;
  
  public static final int btnClear = 2131231017;
  
  public static final int btnClearLog = 2131231018;
  
  public static final int btnClose = 2131231019;
  
  public static final int btnClose_repeat = 2131231020;
  
  public static final int btnComplete = 2131231021;
  
  public static final int btnConfirm = 2131231022;
  
  public static final int btnConsent = 2131231023;
  
  public static final int btnContent = 2131231024;
  
  public static final int btnCopy = 2131231025;
  
  public static final int btnDelete = 2131231026;
  
  public static final int btnDislike = 2131231027;
  
  public static final int btnFastLightUp = 2131231028;
  
  public static final int btnGoHome = 2131231029;
  
  public static final int btnGoHomeAndOpenInput = 2131231030;
  
  public static final int btnHome = 2131231031;
  
  public static final int btnKeHua = 2131231032;
  
  public static final int btnKnow = 2131231033;
  
  public static final int btnLightUp = 2131231034;
  
  public static final int btnLoadMore = 2131231035;
  
  public static final int btnLogin = 2131231036;
  
  public static final int btnLoginNext = 2131231037;
  
  public static final int btnLogout = 2131231038;
  
  public static final int btnManager = 2131231039;
  
  public static final int btnMineSwitch = 2131231040;
  
  public static final int btnMore = 2131231041;
  
  public static final int btnNewMsgCount = 2131231042;
  
  public static final int btnNext = 2131231043;
  
  public static final int btnNotNetWork = 2131231044;
  
  public static final int btnNotice = 2131231045;
  
  public static final int btnNotify = 2131231046;
  
  public static final int btnOk = 2131231047;
  
  public static final int btnOpen = 2131231048;
  
  public static final int btnParent = 2131231049;
  
  public static final int btnPaste = 2131231050;
  
  public static final int btnPraise = 2131231051;
  
  public static final int btnPush = 2131231052;
  
  public static final int btnPushBottom = 2131231053;
  
  public static final int btnRefreshLog = 2131231054;
  
  public static final int btnRelationBeenSendApply = 2131231055;
  
  public static final int btnRelationConsentApply = 2131231056;
  
  public static final int btnRelationLoading = 2131231057;
  
  public static final int btnRelationSendApply = 2131231058;
  
  public static final int btnRelationSendMsg = 2131231059;
  
  public static final int btnRepair = 2131231060;
  
  public static final int btnReport = 2131231061;
  
  public static final int btnRequestLightLoading = 2131231062;
  
  public static final int btnRetry = 2131231063;
  
  public static final int btnRevoked = 2131231064;
  
  public static final int btnSave = 2131231065;
  
  public static final int btnSearch = 2131231066;
  
  public static final int btnSearchActivities = 2131231067;
  
  public static final int btnSendButton = 2131231068;
  
  public static final int btnSendMsg = 2131231069;
  
  public static final int btnSendSmsCode = 2131231070;
  
  public static final int btnSetting = 2131231071;
  
  public static final int btnSubmit = 2131231072;
  
  public static final int btnSubmitOther = 2131231073;
  
  public static final int btnSwitch = 2131231074;
  
  public static final int btnSwitchPush = 2131231075;
  
  public static final int btnSwitchTopic = 2131231076;
  
  public static final int btnSwitchVibrator = 2131231077;
  
  public static final int btnSystem = 2131231078;
  
  public static final int btnTips = 2131231079;
  
  public static final int btnUpdate = 2131231080;
  
  public static final int btnVoice = 2131231081;
  
  public static final int btnWsLog = 2131231082;
  
  /**
   * Every btn_ name follows all the btn names whose fourth character is upper case, since '_' (95)
   * sorts after any upper-case letter. The camel-case btn names end with btnWsLog at 2131231082,
   * and this name takes the next value.
   */
  public static final int btn_alipay = 2131231083;
  
  public static final int btn_cancel = 2131231084;
  
  public static final int btn_close = 2131231085;
  
  public static final int btn_confirm = 2131231086;
  
  public static final int btn_countdown = 2131231087;
  
  public static final int btn_one = 2131231088;
  
  public static final int btn_parent_view = 2131231089;
  
  public static final int btn_payment = 2131231090;
  
  public static final int btn_renew = 2131231091;
  
  public static final int btn_save = 2131231092;
  
  public static final int btn_two = 2131231093;
  
  public static final int btn_vip_filter = 2131231094;
  
  public static final int btn_vip_filter_save = 2131231095;
  
  public static final int bubbleContainer = 2131231096;
  
  public static final int bubble_vip_enter = 2131231097;
  
  public static final int bubble_vip_filter_tips = 2131231098;
  
  public static final int button1 = 2131231099;
  
  public static final int button2 = 2131231100;
  
  public static final int buttonPanel = 2131231101;
  
  public static final int bz_eav_container_ll = 2131231102;
  
  public static final int bz_eav_img_container_rl = 2131231103;
  
  public static final int bz_eav_img_iv = 2131231104;
  
  public static final int bz_eav_sav_iv = 2131231105;
  
  public static final int bz_eav_subtitle_tv = 2131231106;
  
  public static final int bz_eav_title_tv = 2131231107;
  
  public static final int cancel_bg = 2131231108;
  
  public static final int cancel_button = 2131231109;
  
  public static final int cancel_imageview = 2131231110;
  
  public static final int cardView = 2131231111;
  
  public static final int cbConsent = 2131231112;
  
  public static final int center = 2131231113;
  
  public static final int centerBottom = 2131231114;
  
  public static final int centerBottomCrop = 2131231115;
  
  public static final int centerCrop = 2131231116;
  
  public static final int centerInside = 2131231117;
  
  public static final int centerPopupContainer = 2131231118;
  
  public static final int centerTitle = 2131231119;
  
  public static final int centerTop = 2131231120;
  
  public static final int centerTopCrop = 2131231121;
  
  public static final int center_horizontal = 2131231122;
  
  public static final int center_vertical = 2131231123;
  
  public static final int chain = 2131231124;
  
  public static final int chains = 2131231125;
  
  public static final int check_view = 2131231126;
  
  public static final int checkbox = 2131231127;
  
  public static final int checked = 2131231128;
  
  public static final int chip = 2131231129;
  
  public static final int chip1 = 2131231130;
  
  public static final int chip2 = 2131231131;
  
  public static final int chip3 = 2131231132;
  
  public static final int chip_group = 2131231133;
  
  public static final int chronometer = 2131231134;
  
  public static final int ci1 = 2131231135;
  
  public static final int ci2 = 2131231136;
  
  public static final int ci3 = 2131231137;
  
  public static final int ci4 = 2131231138;
  
  public static final int circle_center = 2131231139;
  
  public static final int ckN = 2131231140;
  
  public static final int ckY = 2131231141;
  
  public static final int clAvatar = 2131231142;
  
  /**
   * The upper-case O (79) sorts before the lower-case o (111) of clCommentCount, so this name
   * takes 2131231143, just ahead of it.
   */
  public static final int clCOntent = 2131231143;
  
  public static final int clCommentCount = 2131231144;
  
  public static final int clFooter = 2131231145;
  
  public static final int clFriendCount = 2131231146;
  
  public static final int clKnowDay = 2131231147;
  
  public static final int clLight = 2131231148;
  
  public static final int clMineLight = 2131231149;
  
  public static final int clMineLightPeer = 2131231150;
  
  public static final int clPeerLightMe = 2131231151;
  
  public static final int clQrCode = 2131231152;
  
  public static final int clRootContent = 2131231153;
  
  public static final int clSharTemplateContent = 2131231154;
  
  public static final int clState1 = 2131231155;
  
  public static final int clState2 = 2131231156;
  
  public static final int clState3 = 2131231157;
  
  public static final int clState4 = 2131231158;
  
  public static final int clVideoState1 = 2131231159;
  
  public static final int clVideoState2 = 2131231160;
  
  public static final int clVideoState3 = 2131231161;
  
  public static final int clVideoState4 = 2131231162;
  
  public static final int clear_text = 2131231163;
  
  public static final int clickView = 2131231164;
  
  public static final int clickViewVibrator = 2131231165;
  
  public static final int click_container = 2131231166;
  
  public static final int clip_horizontal = 2131231167;
  
  public static final int clip_vertical = 2131231168;
  
  public static final int clockwise = 2131231169;
  
  public static final int close = 2131231170;
  
  public static final int close_iv = 2131231171;
  
  public static final int collapseActionView = 2131231172;
  
  public static final int comicImage = 2131231173;
  
  public static final int commandBtn = 2131231174;
  
  public static final int commentTipsRll = 2131231175;
  
  public static final int compatible = 2131231176;
  
  public static final int complaint_dialog_close_view = 2131231177;
  
  public static final int complaint_input_other_divider = 2131231178;
  
  public static final int complaint_input_other_edittext = 2131231179;
  
  public static final int complaint_normal_ui = 2131231180;
  
  public static final int complaint_other_suggest_layout = 2131231181;
  
  public static final int complaint_other_suggest_number_textview = 2131231182;
  
  public static final int complaint_other_suggest_submit = 2131231183;
  
  public static final int complaint_other_suggest_title = 2131231184;
  
  public static final int complaint_other_suggest_view = 2131231185;
  
  public static final int complaint_reason_item_divider = 2131231186;
  
  public static final int confirm_button = 2131231187;
  
  public static final int container = 2131231188;
  
  public static final int content = 2131231189;
  
  public static final int contentBar = 2131231190;
  
  public static final int contentBottonLine = 2131231191;
  
  public static final int contentPanel = 2131231192;
  
  public static final int content_layout = 2131231193;
  
  public static final int content_textview = 2131231194;
  
  public static final int content_view = 2131231195;
  
  public static final int contiguous = 2131231196;
  
  public static final int conversation_1 = 2131231197;
  
  public static final int conversation_2 = 2131231198;
  
  public static final int conversation_3 = 2131231199;
  
  public static final int conversation_4 = 2131231200;
  
  public static final int coordinator = 2131231201;
  
  public static final int cos = 2131231202;
  
  public static final int countdown_container = 2131231203;
  
  public static final int counterclockwise = 2131231204;
  
  public static final int cover = 2131231205;
  
  public static final int cropView = 2131231206;
  
  public static final int curr_time = 2131231207;
  
  public static final int custom = 2131231208;
  
  public static final int customPanel = 2131231209;
  
  public static final int cut = 2131231210;
  
  public static final int cvAlbumImg1 = 2131231211;
  
  public static final int cvAlbumImg2 = 2131231212;
  
  public static final int cvAlbumImg3 = 2131231213;
  
  public static final int cvAlbumImg4 = 2131231214;
  
  public static final int cvCover = 2131231215;
  
  public static final int cvHeaderContent = 2131231216;
  
  public static final int cvHeaderImg = 2131231217;
  
  public static final int cvImg = 2131231218;
  
  public static final int cvLottieContent = 2131231219;
  
  public static final int cvRootContent = 2131231220;
  
  public static final int dView = 2131231221;
  
  public static final int dataBinding = 2131231222;
  
  public static final int date_picker_actions = 2131231223;
  
  public static final int decelerate = 2131231224;
  
  public static final int decelerateAndComplete = 2131231225;
  
  public static final int decor_content_parent = 2131231226;
  
  public static final int default_activity_button = 2131231227;
  
  public static final int deltaRelative = 2131231228;
  
  public static final int design_bottom_sheet = 2131231229;
  
  public static final int design_menu_item_action_area = 2131231230;
  
  public static final int design_menu_item_action_area_stub = 2131231231;
  
  public static final int design_menu_item_text = 2131231232;
  
  public static final int design_navigation_view = 2131231233;
  
  public static final int detailContentPsl = 2131231234;
  
  public static final int detailFooter = 2131231235;
  
  public static final int detail_footer_Content = 2131231236;
  
  public static final int details = 2131231237;
  
  public static final int dialog_button = 2131231238;
  
  public static final int dimensions = 2131231239;
  
  public static final int direct = 2131231240;
  
  public static final int disableHome = 2131231241;
  
  public static final int disablePostScroll = 2131231242;
  
  public static final int disableScroll = 2131231243;
  
  public static final int disjoint = 2131231244;
  
  public static final int dislike_item_multi_one_title = 2131231245;
  
  public static final int dislike_reasons_list_recycleview = 2131231246;
  
  public static final int divider = 2131231247;
  
  public static final int down = 2131231248;
  
  public static final int download_confirm_close = 2131231249;
  
  public static final int download_confirm_confirm = 2131231250;
  
  public static final int download_confirm_content = 2131231251;
  
  public static final int download_confirm_holder = 2131231252;
  
  public static final int download_confirm_progress_bar = 2131231253;
  
  public static final int download_confirm_reload_button = 2131231254;
  
  public static final int download_confirm_root = 2131231255;
  
  public static final int download_info_progress = 2131231256;
  
  public static final int download_success_size = 2131231257;
  
  public static final int dragDown = 2131231258;
  
  public static final int dragEnd = 2131231259;
  
  public static final int dragLeft = 2131231260;
  
  public static final int dragRight = 2131231261;
  
  public static final int dragStart = 2131231262;
  
  public static final int dragUp = 2131231263;
  
  public static final int draggableLayout = 2131231264;
  
  public static final int drawable = 2131231265;
  
  public static final int drawerContentContainer = 2131231266;
  
  public static final int drawerLayout = 2131231267;
  
  public static final int dropdown_menu = 2131231268;
  
  public static final int easeIn = 2131231269;
  
  public static final int easeInOut = 2131231270;
  
  public static final int easeOut = 2131231271;
  
  public static final int edit_query = 2131231272;
  
  public static final int elastic = 2131231273;
  
  public static final int enable_service_text = 2131231274;
  
  public static final int encounterEmptyView = 2131231275;
  
  public static final int encounterEnterStateView = 2131231276;
  
  public static final int encounterTabLayout = 2131231277;
  
  public static final int encounterTaskProgressView = 2131231278;
  
  public static final int encounterThreeActivitiesProgressPage = 2131231279;
  
  public static final int encounterViewPagerContent = 2131231280;
  
  public static final int encounteryViewPager = 2131231281;
  
  public static final int end = 2131231282;
  
  public static final int endHint = 2131231283;
  
  public static final int endInside = 2131231284;
  
  public static final int endToStart = 2131231285;
  
  public static final int enterAlways = 2131231286;
  
  public static final int enterAlwaysCollapsed = 2131231287;
  
  public static final int errorPage = 2131231288;
  
  public static final int etComment = 2131231289;
  
  public static final int etContact = 2131231290;
  
  public static final int etContent = 2131231291;
  
  public static final int etMsgContent = 2131231292;
  
  public static final int etNickName = 2131231293;
  
  public static final int etPhone = 2131231294;
  
  public static final int etSearch = 2131231295;
  
  public static final int etSearchContent = 2131231296;
  
  public static final int et_alipay = 2131231297;
  
  public static final int et_code = 2131231298;
  
  public static final int et_input = 2131231299;
  
  public static final int exitUntilCollapsed = 2131231300;
  
  public static final int expand = 2131231301;
  
  public static final int expand_activities_button = 2131231302;
  
  public static final int expanded_menu = 2131231303;
  
  public static final int fCard = 2131231304;
  
  public static final int fGeneral = 2131231305;
  
  public static final int fHomeBg = 2131231306;
  
  public static final int fImageMsg = 2131231307;
  
  public static final int fLayout = 2131231308;
  
  public static final int fLightUp = 2131231309;
  
  public static final int fSetting = 2131231310;
  
  public static final int fToolbar = 2131231311;
  
  public static final int fade = 2131231312;
  
  public static final int fast = 2131231313;
  
  public static final int fastest = 2131231314;
  
  public static final int featureDesc = 2131231315;
  
  public static final int featureIcon = 2131231316;
  
  public static final int featureIndicator = 2131231317;
  
  public static final int featureSubtitle = 2131231318;
  
  public static final int featureTitle = 2131231319;
  
  public static final int featureViewPager = 2131231320;
  
  public static final int fill = 2131231321;
  
  public static final int fillCenter = 2131231322;
  
  public static final int fillEnd = 2131231323;
  
  public static final int fillStart = 2131231324;
  
  public static final int fill_horizontal = 2131231325;
  
  public static final int fill_vertical = 2131231326;
  
  public static final int filled = 2131231327;
  
  public static final int firstJoinGuideView = 2131231328;
  
  public static final int fitCenter = 2131231329;
  
  public static final int fitEnd = 2131231330;
  
  public static final int fitStart = 2131231331;
  
  public static final int fitToContents = 2131231332;
  
  public static final int fitXY = 2131231333;
  
  public static final int fixed = 2131231334;
  
  public static final int fixedBarLl = 2131231335;
  
  public static final int fixedBarTitleFl = 2131231336;
  
  public static final int fixedLine = 2131231337;
  
  public static final int flAdSwitch = 2131231338;
  
  public static final int flAnimContent = 2131231339;
  
  public static final int flAudioPlayState = 2131231340;
  
  public static final int flAvatar = 2131231341;
  
  public static final int flBackGround = 2131231342;
  
  public static final int flBottomTools = 2131231343;
  
  public static final int flClipTool = 2131231344;
  
  public static final int flCloseMask = 2131231345;
  
  public static final int flCommentContent = 2131231346;
  
  public static final int flContent = 2131231347;
  
  public static final int flEditCard = 2131231348;
  
  public static final int flEditorCard = 2131231349;
  
  public static final int flKnow = 2131231350;
  
  public static final int flLightCount = 2131231351;
  
  public static final int flLoading = 2131231352;
  
  public static final int flMask = 2131231353;
  
  public static final int flMineResonanceActivity = 2131231354;
  
  public static final int flNightMode = 2131231355;
  
  public static final int flParent = 2131231356;
  
  public static final int flPeerResonanceActivity = 2131231357;
  
  public static final int flPreviewTool = 2131231358;
  
  public static final int flPreviewVideo = 2131231359;
  
  public static final int flProgress = 2131231360;
  
  public static final int flPrompt = 2131231361;
  
  public static final int flReason = 2131231362;
  
  public static final int flRootContent = 2131231363;
  
  public static final int flRootView = 2131231364;
  
  public static final int flSaveTips = 2131231365;
  
  public static final int flSharTemplateContent = 2131231366;
  
  public static final int flShareActivities = 2131231367;
  
  public static final int flShareBtn = 2131231368;
  
  public static final int flSwitch = 2131231369;
  
  public static final int flTakePhoto = 2131231370;
  
  public static final int flTakeStyle = 2131231371;
  
  public static final int flTips = 2131231372;
  
  public static final int flTitle = 2131231373;
  
  public static final int flTool = 2131231374;
  
  public static final int flTopTools = 2131231375;
  
  public static final int flTypeContent = 2131231376;
  
  public static final int flVideoContent = 2131231377;
  
  /**
   * Placed after flVideoContent because '_' follows every upper-case letter. It comes before
   * fl_all because the upper-case S (83) is below the lower-case a (97).
   */
  public static final int fl_Sotry = 2131231378;
  
  public static final int fl_all = 2131231379;
  
  public static final int fl_cache = 2131231380;
  
  public static final int fl_check = 2131231381;
  
  public static final int fl_container_mask = 2131231382;
  
  public static final int fl_event_container = 2131231383;
  
  public static final int fl_img_container = 2131231384;
  
  public static final int fl_logo = 2131231385;
  
  public static final int fl_state1 = 2131231386;
  
  public static final int fl_state2 = 2131231387;
  
  public static final int fl_ten = 2131231388;
  
  public static final int fl_update_account = 2131231389;
  
  public static final int fl_viewable = 2131231390;
  
  public static final int flip = 2131231391;
  
  public static final int floating = 2131231392;
  
  public static final int footerView = 2131231393;
  
  public static final int forever = 2131231394;
  
  public static final int frItemChild = 2131231395;
  
  public static final int frItemParent = 2131231396;
  
  public static final int fragment_container = 2131231397;
  
  public static final int fragment_container_view_tag = 2131231398;
  
  public static final int frame = 2131231399;
  
  public static final int frameLayout = 2131231400;
  
  public static final int fullPopupContainer = 2131231401;
  
  public static final int geetest_view = 2131231402;
  
  public static final int ghost_view = 2131231403;
  
  public static final int ghost_view_holder = 2131231404;
  
  public static final int glide_custom_view_target_tag = 2131231405;
  
  public static final int gone = 2131231406;
  
  public static final int graph = 2131231407;
  
  public static final int graph_wrap = 2131231408;
  
  public static final int grid = 2131231409;
  
  public static final int groupStickerView = 2131231410;
  
  public static final int group_divider = 2131231411;
  
  public static final int groups = 2131231412;
  
  public static final int gt3_ot_iv = 2131231413;
  
  public static final int gt3_ot_llll = 2131231414;
  
  public static final int gt3_ot_tv1 = 2131231415;
  
  public static final int gt3_ot_tvvv = 2131231416;
  
  public static final int gt3_ot_view3 = 2131231417;
  
  public static final int gt3_success_iv = 2131231418;
  
  public static final int gt3_success_lll = 2131231419;
  
  public static final int gt3_success_tv1 = 2131231420;
  
  public static final int gt3_success_tvvv = 2131231421;
  
  public static final int gt3_success_view2 = 2131231422;
  
  public static final int gt3_wait_iv = 2131231423;
  
  public static final int gt3_wait_ll = 2131231424;
  
  public static final int gt3_wait_tv2 = 2131231425;
  
  public static final int gt3_wait_tvvv = 2131231426;
  
  public static final int gt3_wait_view1 = 2131231427;
  
  public static final int gt_access_agree_btn = 2131231428;
  
  public static final int gt_access_disagree_btn = 2131231429;
  
  public static final int gt_one_login_auth_dialog_content = 2131231430;
  
  public static final int gt_one_login_auth_dialog_title = 2131231431;
  
  public static final int gt_one_login_check = 2131231432;
  
  public static final int gt_one_login_check_wrapper = 2131231433;
  
  public static final int gt_one_login_login_tv = 2131231434;
  
  public static final int gt_one_login_logo = 2131231435;
  
  public static final int gt_one_login_logo_weight = 2131231436;
  
  public static final int gt_one_login_main_layout = 2131231437;
  
  public static final int gt_one_login_nav_iv = 2131231438;
  
  public static final int gt_one_login_nav_layout = 2131231439;
  
  public static final int gt_one_login_nav_title = 2131231440;
  
  public static final int gt_one_login_number_tv = 2131231441;
  
  public static final int gt_one_login_param_tv = 2131231442;
  
  public static final int gt_one_login_privacy_ll = 2131231443;
  
  public static final int gt_one_login_root_layout = 2131231444;
  
  public static final int gt_one_login_scroll_child = 2131231445;
  
  public static final int gt_one_login_second_root_layout = 2131231446;
  
  public static final int gt_one_login_submit_gif = 2131231447;
  
  public static final int gt_one_login_submit_iv = 2131231448;
  
  public static final int gt_one_login_submit_layout = 2131231449;
  
  public static final int gt_one_login_submit_tv = 2131231450;
  
  public static final int gt_one_login_switch_layout = 2131231451;
  
  public static final int gt_one_login_switch_tv = 2131231452;
  
  public static final int gt_one_login_web_bg_layout = 2131231453;
  
  public static final int gt_one_login_web_nav_layout = 2131231454;
  
  public static final int gt_one_login_weight = 2131231455;
  
  public static final int guideInteractionBg = 2131231456;
  
  public static final int guideInteractionStickerView = 2131231457;
  
  public static final int guideline = 2131231458;
  
  public static final int guideline_center = 2131231459;
  
  public static final int hand = 2131231460;
  
  public static final int hardware = 2131231461;
  
  public static final int head = 2131231462;
  
  public static final int headView = 2131231463;
  
  public static final int headerActivitiesDividerView = 2131231464;
  
  public static final int headerActivitiesView = 2131231465;
  
  public static final int headerContent = 2131231466;
  
  public static final int headerRootContent = 2131231467;
  
  public static final int header_title = 2131231468;
  
  public static final int hideable = 2131231469;
  
  public static final int hint = 2131231470;
  
  public static final int hms_message_text = 2131231471;
  
  public static final int hms_progress_bar = 2131231472;
  
  public static final int hms_progress_text = 2131231473;
  
  public static final int home = 2131231474;
  
  public static final int homeAsUp = 2131231475;
  
  public static final int homeView = 2131231476;
  
  public static final int honorRequest = 2131231477;
  
  public static final int horizontal = 2131231478;
  
  public static final int hsvInteractionEnter = 2131231479;
  
  public static final int icon = 2131231480;
  
  public static final int icon_group = 2131231481;
  
  public static final int ifRoom = 2131231482;
  
  public static final int ignore = 2131231483;
  
  public static final int ignoreRequest = 2131231484;
  
  public static final int ilContent = 2131231485;
  
  public static final int image = 2131231486;
  
  public static final int imageBg = 2131231487;
  
  public static final int imageBgLoading = 2131231488;
  
  public static final int image_choice = 2131231489;
  
  public static final int image_close = 2131231490;
  
  public static final int image_only = 2131231491;
  
  public static final int image_small = 2131231492;
  
  public static final int imageview_icon = 2131231493;
  
  public static final int img = 2131231494;
  
  public static final int imgAddPhoto = 2131231495;
  
  public static final int imgBg = 2131231496;
  
  public static final int imgCard = 2131231497;
  
  public static final int imgClap = 2131231498;
  
  public static final int imgClick = 2131231499;
  
  public static final int imgClick2 = 2131231500;
  
  public static final int imgCover = 2131231501;
  
  public static final int imgDel = 2131231502;
  
  public static final int imgFastLightUp = 2131231503;
  
  public static final int imgFriend = 2131231504;
  
  public static final int imgHere = 2131231505;
  
  public static final int imgHomeBg = 2131231506;
  
  public static final int imgIcon = 2131231507;
  
  public static final int imgLightUp = 2131231508;
  
  public static final int imgLoading = 2131231509;
  
  public static final int imgLock = 2131231510;
  
  public static final int imgLogo = 2131231511;
  
  public static final int imgMessage = 2131231512;
  
  public static final int imgMineMsg = 2131231513;
  
  public static final int imgMineStickerMsg = 2131231514;
  
  public static final int imgMore = 2131231515;
  
  public static final int imgOtherPhoto = 2131231516;
  
  public static final int imgOval = 2131231517;
  
  public static final int imgPeerMsg = 2131231518;
  
  public static final int imgPeerPhoto = 2131231519;
  
  public static final int imgPeerStickerMsg = 2131231520;
  
  public static final int imgPhoto = 2131231521;
  
  public static final int imgResult = 2131231522;
  
  public static final int imgRichpushBtnBack = 2131231523;
  
  public static final int imgRight = 2131231524;
  
  public static final int imgSelect = 2131231525;
  
  public static final int imgSelect1 = 2131231526;
  
  public static final int imgSelect2 = 2131231527;
  
  public static final int imgSelect3 = 2131231528;
  
  public static final int imgSendMsg = 2131231529;
  
  public static final int imgSendSticker = 2131231530;
  
  public static final int imgSex = 2131231531;
  
  public static final int imgSticker = 2131231532;
  
  public static final int imgStickerError = 2131231533;
  
  public static final int imgStoryAvatarName = 2131231534;
  
  public static final int imgTab1 = 2131231535;
  
  public static final int imgTab2 = 2131231536;
  
  public static final int imgTab3 = 2131231537;
  
  public static final int imgTab3Hint = 2131231538;
  
  public static final int imgTakePhoto = 2131231539;
  
  public static final int imgTakeStyle = 2131231540;
  
  public static final int imgTakeStyleSelected = 2131231541;
  
  public static final int imgTitleBg = 2131231542;
  
  public static final int imgTitlePhoto = 2131231543;
  
  public static final int imgTriangle = 2131231544;
  
  public static final int imgUserHeader = 2131231545;
  
  public static final int imgView = 2131231546;
  
  public static final int imgVoice = 2131231547;
  
  public static final int img_bottom_close = 2131231548;
  
  public static final int img_sex = 2131231549;
  
  public static final int img_top_close = 2131231550;
  
  public static final int imglogo = 2131231551;
  
  public static final int immersion_fits_layout_overlap = 2131231552;
  
  public static final int immersion_navigation_bar_view = 2131231553;
  
  public static final int immersion_status_bar_view = 2131231554;
  
  public static final int indicator = 2131231555;
  
  public static final int indicator_container = 2131231556;
  
  public static final int info = 2131231557;
  
  public static final int informationCollectionList = 2131231558;
  
  public static final int informationShareList = 2131231559;
  
  public static final int inputBottomCl = 2131231560;
  
  public static final int inputIngView = 2131231561;
  
  public static final int inputView = 2131231562;
  
  public static final int invisible = 2131231563;
  
  public static final int inward = 2131231564;
  
  public static final int italic = 2131231565;
  
  public static final int item1 = 2131231566;
  
  public static final int item2 = 2131231567;
  
  public static final int item3 = 2131231568;
  
  public static final int itemCommentMineMsg = 2131231569;
  
  public static final int itemCommentPeerMsg = 2131231570;
  
  public static final int itemCommentTipsMsg = 2131231571;
  
  public static final int itemLayout = 2131231572;
  
  public static final int item_touch_helper_previous_elevation = 2131231573;
  
  public static final int ivAIBg = 2131231574;
  
  public static final int ivAlbumImg1 = 2131231575;
  
  public static final int ivAlbumImg2 = 2131231576;
  
  public static final int ivAlbumImg3 = 2131231577;
  
  public static final int ivAlbumImg4 = 2131231578;
  
  public static final int ivAlbumItem = 2131231579;
  
  public static final int ivAlbumPreviewDetailBack = 2131231580;
  
  public static final int ivAudioPlayHint = 2131231581;
  
  public static final int ivAudioPlayHintWhite = 2131231582;
  
  public static final int ivAvatar = 2131231583;
  
  public static final int ivBGBtnPoint = 2131231584;
  
  public static final int ivBack = 2131231585;
  
  public static final int ivBackCommand = 2131231586;
  
  public static final int ivBackPreview = 2131231587;
  
  public static final int ivBackground = 2131231588;
  
  public static final int ivBadge = 2131231589;
  
  public static final int ivBookmarkAvatarMark = 2131231590;
  
  public static final int ivBottomMark = 2131231591;
  
  public static final int ivClear = 2131231592;
  
  public static final int ivClipLeftPosition = 2131231593;
  
  public static final int ivClipRightPosition = 2131231594;
  
  public static final int ivClose = 2131231595;
  
  public static final int ivCommand = 2131231596;
  
  public static final int ivCover = 2131231597;
  
  public static final int ivDefaultAvatar = 2131231598;
  
  public static final int ivDelVideo = 2131231599;
  
  public static final int ivFlashlight = 2131231600;
  
  public static final int ivForeground = 2131231601;
  
  public static final int ivFrame = 2131231602;
  
  public static final int ivGender = 2131231603;
  
  public static final int ivGuideInteractHand = 2131231604;
  
  public static final int ivHead = 2131231605;
  
  public static final int ivHeadHeader = 2131231606;
  
  public static final int ivHeaderContent = 2131231607;
  
  public static final int ivHeaderImg = 2131231608;
  
  public static final int ivImg = 2131231609;
  
  public static final int ivLightUp = 2131231610;
  
  public static final int ivLock = 2131231611;
  
  public static final int ivMark = 2131231612;
  
  public static final int ivPeerHeader = 2131231613;
  
  public static final int ivPlay = 2131231614;
  
  public static final int ivPlayVideo = 2131231615;
  
  public static final int ivQrCode = 2131231616;
  
  public static final int ivQuickStickerEnterBgLeft = 2131231617;
  
  public static final int ivQuickStickerEnterBgRight = 2131231618;
  
  public static final int ivSendResultPoint = 2131231619;
  
  public static final int ivSendState = 2131231620;
  
  public static final int ivSendTextResultPoint = 2131231621;
  
  public static final int ivShareActivities = 2131231622;
  
  public static final int ivSlogan = 2131231623;
  
  public static final int ivStatePrivacy = 2131231624;
  
  public static final int ivStatePrivacyBg = 2131231625;
  
  public static final int ivTabImg = 2131231626;
  
  public static final int ivToClip = 2131231627;
  
  public static final int ivTopToolBack = 2131231628;
  
  public static final int ivUserAvatar = 2131231629;
  
  public static final int ivVideoBack = 2131231630;
  
  public static final int ivVideoPlay = 2131231631;
  
  public static final int ivVideoPlayBg = 2131231632;
  
  public static final int ivWatermark = 2131231633;
  
  /**
   * The upper-case H (72) sorts before the lower-case b of iv_back, so iv_Head gets 2131231634 and
   * iv_back the next value.
   */
  public static final int iv_Head = 2131231634;
  
  public static final int iv_back = 2131231635;
  
  public static final int iv_close = 2131231636;
  
  public static final int iv_encounter_empty_vip_flag = 2131231637;
  
  public static final int iv_geetest_logo = 2131231638;
  
  public static final int iv_head1 = 2131231639;
  
  public static final int iv_head2 = 2131231640;
  
  public static final int iv_head3 = 2131231641;
  
  public static final int iv_help = 2131231642;
  
  public static final int iv_hint = 2131231643;
  
  public static final int iv_icon = 2131231644;
  
  public static final int iv_image = 2131231645;
  
  public static final int iv_imageview = 2131231646;
  
  public static final int iv_ip_hint = 2131231647;
  
  public static final int iv_more = 2131231648;
  
  public static final int iv_slide_down_arrow = 2131231649;
  
  public static final int iv_vip_filter = 2131231650;
  
  public static final int iv_vip_flag = 2131231651;
  
  public static final int jad_action = 2131231652;
  
  public static final int jad_desc = 2131231653;
  
  public static final int jad_download_size = 2131231654;
  
  public static final int jad_download_status = 2131231655;
  
  public static final int jad_download_success = 2131231656;
  
  public static final int jad_download_success_status = 2131231657;
  
  public static final int jad_download_text = 2131231658;
  
  public static final int jad_icon = 2131231659;
  
  public static final int jad_logo = 2131231660;
  
  public static final int jad_root_view = 2131231661;
  
  public static final int jad_splash_container = 2131231662;
  
  public static final int jad_splash_image = 2131231663;
  
  public static final int jad_splash_skip_btn = 2131231664;
  
  public static final int jumpHome = 2131231665;
  
  public static final int jumpToEnd = 2131231666;
  
  public static final int jumpToStart = 2131231667;
  
  public static final int khClipView = 2131231668;
  
  public static final int khErrorView = 2131231669;
  
  public static final int khPrepareView = 2131231670;
  
  public static final int lInputBg = 2131231671;
  
  public static final int lMineVoice = 2131231672;
  
  public static final int lPeerVoice = 2131231673;
  
  public static final int lPeerVoiceParent = 2131231674;
  
  public static final int laMineView = 2131231675;
  
  public static final int laPeerView = 2131231676;
  
  public static final int labeled = 2131231677;
  
  public static final int lay_re = 2131231678;
  
  public static final int layeredBottomClose = 2131231679;
  
  public static final int layeredBottomCount = 2131231680;
  
  public static final int layeredTopClose = 2131231681;
  
  public static final int layeredTopCount = 2131231682;
  
  public static final int layout = 2131231683;
  
  public static final int layout_agreement = 2131231684;
  
  public static final int layout_payment_vip = 2131231685;
  
  public static final int layout_version_2 = 2131231686;
  
  public static final int layout_vip_entrance_expire = 2131231687;
  
  public static final int layout_vip_entrance_first = 2131231688;
  
  public static final int layout_vip_entrance_normal = 2131231689;
  
  public static final int left = 2131231690;
  
  public static final int leftBottom = 2131231691;
  
  public static final int leftBottomCrop = 2131231692;
  
  public static final int leftCenter = 2131231693;
  
  public static final int leftCenterCrop = 2131231694;
  
  public static final int leftToRight = 2131231695;
  
  public static final int leftTop = 2131231696;
  
  public static final int leftTopCrop = 2131231697;
  
  public static final int left_to_right = 2131231698;
  
  public static final int lightAvatar = 2131231699;
  
  public static final int lightBg = 2131231700;
  
  public static final int lightBgShadow = 2131231701;
  
  public static final int lightHint = 2131231702;
  
  public static final int lightInfoCl = 2131231703;
  
  public static final int lightName = 2131231704;
  
  public static final int lightRecordNsv = 2131231705;
  
  public static final int light_up_tips = 2131231706;
  
  public static final int line = 2131231707;
  
  public static final int line1 = 2131231708;
  
  public static final int line2 = 2131231709;
  
  public static final int line3 = 2131231710;
  
  public static final int lineTopAbout = 2131231711;
  
  public static final int line_p = 2131231712;
  
  public static final int linear = 2131231713;
  
  public static final int listMode = 2131231714;
  
  public static final int list_item = 2131231715;
  
  public static final int llActivitiesContent = 2131231716;
  
  public static final int llActivitiesParent = 2131231717;
  
  public static final int llBg = 2131231718;
  
  public static final int llBottomState = 2131231719;
  
  public static final int llButton = 2131231720;
  
  public static final int llCContainer = 2131231721;
  
  public static final int llCardContent = 2131231722;
  
  public static final int llCheck = 2131231723;
  
  public static final int llComeAcrossTitle = 2131231724;
  
  public static final int llContent = 2131231725;
  
  public static final int llEvaluate = 2131231726;
  
  public static final int llExtension = 2131231727;
  
  public static final int llFooterContent = 2131231728;
  
  public static final int llHeaderAndName = 2131231729;
  
  public static final int llImgContent = 2131231730;
  
  public static final int llInputCommandHint = 2131231731;
  
  public static final int llInteractNum = 2131231732;
  
  public static final int llInteractionEnter = 2131231733;
  
  public static final int llLightUser = 2131231734;
  
  public static final int llLoadError = 2131231735;
  
  public static final int llLoadIng = 2131231736;
  
  public static final int llLoadMore = 2131231737;
  
  public static final int llLoading = 2131231738;
  
  public static final int llMineMsgContent = 2131231739;
  
  public static final int llMineRecallContent = 2131231740;
  
  public static final int llMineTitle = 2131231741;
  
  public static final int llNewUserContent = 2131231742;
  
  public static final int llNotice = 2131231743;
  
  public static final int llPeerMsgContent = 2131231744;
  
  public static final int llPeerRecallContent = 2131231745;
  
  public static final int llPrivacyPolicy = 2131231746;
  
  public static final int llReload = 2131231747;
  
  public static final int llReplay = 2131231748;
  
  public static final int llResonanceTextContent = 2131231749;
  
  public static final int llResult = 2131231750;
  
  public static final int llRight = 2131231751;
  
  public static final int llRoot = 2131231752;
  
  public static final int llStories = 2131231753;
  
  public static final int llStoryMaskAnim = 2131231754;
  
  public static final int llTextContent = 2131231755;
  
  public static final int llToYouNum = 2131231756;
  
  public static final int llTopPreview = 2131231757;
  
  public static final int llTopicContent = 2131231758;
  
  public static final int llTvContent = 2131231759;
  
  public static final int llUnStoryHint = 2131231760;
  
  public static final int llUserInfo = 2131231761;
  
  public static final int llUserInfoContent = 2131231762;
  
  public static final int llUserInfoExt = 2131231763;
  
  public static final int llUserLocation = 2131231764;
  
  public static final int llViewable = 2131231765;
  
  public static final int llWelcome = 2131231766;
  
  public static final int ll_ad_source_container = 2131231767;
  
  public static final int ll_avatar = 2131231768;
  
  public static final int ll_code = 2131231769;
  
  public static final int ll_comment = 2131231770;
  
  public static final int ll_comment_line = 2131231771;
  
  public static final int ll_container = 2131231772;
  
  public static final int ll_content = 2131231773;
  
  public static final int ll_divider = 2131231774;
  
  public static final int ll_encounter_double_tips = 2131231775;
  
  public static final int ll_ip = 2131231776;
  
  public static final int ll_know = 2131231777;
  
  public static final int ll_light = 2131231778;
  
  public static final int ll_nickname = 2131231779;
  
  public static final int ll_noAct = 2131231780;
  
  public static final int ll_other = 2131231781;
  
  public static final int ll_right_tools = 2131231782;
  
  public static final int ll_right_vip = 2131231783;
  
  public static final int ll_sex = 2131231784;
  
  public static final int ll_toHe = 2131231785;
  
  public static final int ll_toYou = 2131231786;
  
  public static final int ll_toYou_line = 2131231787;
  
  public static final int ll_top = 2131231788;
  
  public static final int ll_topicAct = 2131231789;
  
  public static final int ll_vip_features_list = 2131231790;
  
  public static final int ll_vip_payment = 2131231791;
  
  /**
   * Comes after ll_vip_payment because 'p' (112) is above '_' (95). The ll names fall into three
   * runs in this order: camel-case names ending at llWelcome, then the ll_ names, then
   * all-lower-case ones such as this one and lluserHead.
   */
  public static final int llprogress = 2131231792;
  
  public static final int lluserHead = 2131231793;
  
  public static final int load_more_load_complete_view = 2131231794;
  
  public static final int load_more_load_end_view = 2131231795;
  
  public static final int load_more_load_fail_view = 2131231796;
  
  public static final int load_more_loading_view = 2131231797;
  
  public static final int loading = 2131231798;
  
  public static final int loadingLottie = 2131231799;
  
  public static final int loadingPage = 2131231800;
  
  public static final int loading_pay = 2131231801;
  
  public static final int loading_progress = 2131231802;
  
  public static final int loading_text = 2131231803;
  
  public static final int loadview = 2131231804;
  
  public static final int lottieSendStateIng = 2131231805;
  
  public static final int lottie_layer_name = 2131231806;
  
  public static final int lottie_share = 2131231807;
  
  public static final int lovCommandGuide = 2131231808;
  
  public static final int mAppBarLayout = 2131231809;
  
  public static final int mArrowImg = 2131231810;
  
  public static final int mBackImg = 2131231811;
  
  public static final int mBubbleLayout = 2131231812;
  
  public static final int mCheckBox = 2131231813;
  
  public static final int mCheckBoxPanel = 2131231814;
  
  public static final int mContainer = 2131231815;
  
  public static final int mControllerBar = 2131231816;
  
  public static final int mCropLayout = 2131231817;
  
  public static final int mCropPanel = 2131231818;
  
  public static final int mCroupContainer = 2131231819;
  
  public static final int mDirButton = 2131231820;
  
  public static final int mDivider = 2131231821;
  
  public static final int mFrameLayout1 = 2131231822;
  
  public static final int mFrameLayout2 = 2131231823;
  
  public static final int mFrameLayout3 = 2131231824;
  
  public static final int mFrameLayout4 = 2131231825;
  
  public static final int mGuideLock = 2131231826;
  
  public static final int mImageSetMasker = 2131231827;
  
  public static final int mImageSetRecyclerView = 2131231828;
  
  public static final int mImageView = 2131231829;
  
  public static final int mInvisibleContainer = 2131231830;
  
  public static final int mLottieLock = 2131231831;
  
  public static final int mLottieView = 2131231832;
  
  public static final int mLottieView0 = 2131231833;
  
  public static final int mLottieView1 = 2131231834;
  
  public static final int mLottieView2 = 2131231835;
  
  public static final int mOriginalCheckBox = 2131231836;
  
  public static final int mPreview = 2131231837;
  
  public static final int mPreviewPanel = 2131231838;
  
  public static final int mPreviewRecyclerView = 2131231839;
  
  public static final int mRecyclerView = 2131231840;
  
  public static final int mRoot = 2131231841;
  
  public static final int mSelectCheckBox = 2131231842;
  
  public static final int mSetArrowImg = 2131231843;
  
  public static final int mSetRecyclerView = 2131231844;
  
  public static final int mStatusBar = 2131231845;
  
  public static final int mTab1 = 2131231846;
  
  public static final int mTab2 = 2131231847;
  
  public static final int mTab3 = 2131231848;
  
  public static final int mTabCoat1 = 2131231849;
  
  public static final int mTabCoat2 = 2131231850;
  
  public static final int mTabCoat3 = 2131231851;
  
  public static final int mTabLayout = 2131231852;
  
  public static final int mTitleBar = 2131231853;
  
  public static final int mTitleContainer = 2131231854;
  
  public static final int mTvDuration = 2131231855;
  
  public static final int mTvFullOrGap = 2131231856;
  
  public static final int mTvIndex = 2131231857;
  
  public static final int mTvNext = 2131231858;
  
  public static final int mTvSelectNum = 2131231859;
  
  public static final int mTvSetName = 2131231860;
  
  public static final int mView = 2131231861;
  
  public static final int mViewPager = 2131231862;
  
  public static final int margeview = 2131231863;
  
  public static final int masked = 2131231864;
  
  public static final int materialHeader = 2131231865;
  
  public static final int material_clock_display = 2131231866;
  
  public static final int material_clock_face = 2131231867;
  
  public static final int material_clock_hand = 2131231868;
  
  public static final int material_clock_period_am_button = 2131231869;
  
  public static final int material_clock_period_pm_button = 2131231870;
  
  public static final int material_clock_period_toggle = 2131231871;
  
  public static final int material_hour_text_input = 2131231872;
  
  public static final int material_hour_tv = 2131231873;
  
  public static final int material_label = 2131231874;
  
  public static final int material_minute_text_input = 2131231875;
  
  public static final int material_minute_tv = 2131231876;
  
  public static final int material_textinput_timepicker = 2131231877;
  
  public static final int material_timepicker_cancel_button = 2131231878;
  
  public static final int material_timepicker_container = 2131231879;
  
  public static final int material_timepicker_edit_text = 2131231880;
  
  public static final int material_timepicker_mode_button = 2131231881;
  
  public static final int material_timepicker_ok_button = 2131231882;
  
  public static final int material_timepicker_view = 2131231883;
  
  public static final int material_value_index = 2131231884;
  
  public static final int message = 2131231885;
  
  public static final int messageEmptyAction = 2131231886;
  
  public static final int messageEmptyHint = 2131231887;
  
  public static final int messageEmptyLoading = 2131231888;
  
  public static final int middle = 2131231889;
  
  public static final int mineCenterInteractInfo = 2131231890;
  
  public static final int mineInteractionSticker = 2131231891;
  
  public static final int mini = 2131231892;
  
  public static final int month_grid = 2131231893;
  
  public static final int month_navigation_bar = 2131231894;
  
  public static final int month_navigation_fragment_toggle = 2131231895;
  
  public static final int month_navigation_next = 2131231896;
  
  public static final int month_navigation_previous = 2131231897;
  
  public static final int month_title = 2131231898;
  
  public static final int motion_base = 2131231899;
  
  public static final int movein = 2131231900;
  
  public static final int msgError = 2131231901;
  
  public static final int msgLoading = 2131231902;
  
  public static final int mtrl_anchor_parent = 2131231903;
  
  public static final int mtrl_calendar_day_selector_frame = 2131231904;
  
  public static final int mtrl_calendar_days_of_week = 2131231905;
  
  public static final int mtrl_calendar_frame = 2131231906;
  
  public static final int mtrl_calendar_main_pane = 2131231907;
  
  public static final int mtrl_calendar_months = 2131231908;
  
  public static final int mtrl_calendar_selection_frame = 2131231909;
  
  public static final int mtrl_calendar_text_input_frame = 2131231910;
  
  public static final int mtrl_calendar_year_selector_frame = 2131231911;
  
  public static final int mtrl_card_checked_layer_id = 2131231912;
  
  public static final int mtrl_child_content_container = 2131231913;
  
  public static final int mtrl_internal_children_alpha_tag = 2131231914;
  
  public static final int mtrl_motion_snapshot_view = 2131231915;
  
  public static final int mtrl_picker_fullscreen = 2131231916;
  
  public static final int mtrl_picker_header = 2131231917;
  
  public static final int mtrl_picker_header_selection_text = 2131231918;
  
  public static final int mtrl_picker_header_title_and_selection = 2131231919;
  
  public static final int mtrl_picker_header_toggle = 2131231920;
  
  public static final int mtrl_picker_text_input_date = 2131231921;
  
  public static final int mtrl_picker_text_input_range_end = 2131231922;
  
  public static final int mtrl_picker_text_input_range_start = 2131231923;
  
  public static final int mtrl_picker_title_text = 2131231924;
  
  public static final int mtrl_view_tag_bottom_padding = 2131231925;
  
  public static final int multiply = 2131231926;
  
  public static final int name = 2131231927;
  
  public static final int name_layout = 2131231928;
  
  public static final int name_textview = 2131231929;
  
  public static final int native_ad_container = 2131231930;
  
  public static final int native_ad_ltrg_ad_text_iv = 2131231931;
  
  public static final int native_ad_ltrg_container_rl = 2131231932;
  
  public static final int native_ad_ltrg_content_rl = 2131231933;
  
  public static final int native_ad_ltrg_go_iv = 2131231934;
  
  public static final int native_ad_ltrg_go_rl = 2131231935;
  
  public static final int native_ad_ltrg_go_tv = 2131231936;
  
  public static final int native_ad_ltrg_image_iv = 2131231937;
  
  public static final int native_ad_ltrg_image_rl = 2131231938;
  
  public static final int native_ad_ltrg_subtitle_rl = 2131231939;
  
  public static final int native_ad_ltrg_subtitle_tv = 2131231940;
  
  public static final int native_ad_ltrg_title_ll = 2131231941;
  
  public static final int native_ad_ltrg_title_tv = 2131231942;
  
  public static final int native_ad_tpbt_container_ll = 2131231943;
  
  public static final int native_ad_tpbt_content_ll = 2131231944;
  
  public static final int native_ad_tpbt_go_iv = 2131231945;
  
  public static final int native_ad_tpbt_go_rl = 2131231946;
  
  public static final int native_ad_tpbt_go_tv = 2131231947;
  
  public static final int native_ad_tpbt_image_iv = 2131231948;
  
  public static final int native_ad_tpbt_img_container_fl = 2131231949;
  
  public static final int native_ad_tpbt_subtitle_tv = 2131231950;
  
  public static final int native_ad_tpbt_title_ll = 2131231951;
  
  public static final int native_ad_tpbt_title_tv = 2131231952;
  
  public static final int nav_controller_view_tag = 2131231953;
  
  public static final int navigation_bar_item_icon_view = 2131231954;
  
  public static final int navigation_bar_item_labels_group = 2131231955;
  
  public static final int navigation_bar_item_large_label_view = 2131231956;
  
  public static final int navigation_bar_item_small_label_view = 2131231957;
  
  public static final int navigation_header_container = 2131231958;
  
  public static final int never = 2131231959;
  
  public static final int nineGrid = 2131231960;
  
  public static final int nivVideoCover = 2131231961;
  
  /**
   * A name that is a prefix of others comes first, so no (2131231962) precedes noScroll and none.
   * noScroll precedes none because 'S' (83) is below 'e' (101).
   */
  public static final int no = 2131231962;
  
  public static final int noScroll = 2131231963;
  
  public static final int none = 2131231964;
  
  public static final int normal = 2131231965;
  
  public static final int notification_background = 2131231966;
  
  public static final int notification_bar_image = 2131231967;
  
  public static final int notification_large_icon1 = 2131231968;
  
  public static final int notification_large_icon2 = 2131231969;
  
  public static final int notification_main_column = 2131231970;
  
  public static final int notification_main_column_container = 2131231971;
  
  public static final int notification_text = 2131231972;
  
  public static final int notification_title = 2131231973;
  
  public static final int nsView = 2131231974;
  
  public static final int ns_vip_center_list = 2131231975;
  
  public static final int ns_vip_detail_list = 2131231976;
  
  public static final int nsvContent = 2131231977;
  
  public static final int off = 2131231978;
  
  public static final int on = 2131231979;
  
  public static final int onAttachStateChangeListener = 2131231980;
  
  public static final int onDateChanged = 2131231981;
  
  public static final int open = 2131231982;
  
  public static final int openNotifyAnimation = 2131231983;
  
  public static final int openNotifyButton = 2131231984;
  
  public static final int openNotifyClose = 2131231985;
  
  public static final int openNotifyHint = 2131231986;
  
  public static final int openNotifyHintParent = 2131231987;
  
  public static final int outline = 2131231988;
  
  public static final int outward = 2131231989;
  
  public static final int pContent = 2131231990;
  
  public static final int pTitle = 2131231991;
  
  public static final int packed = 2131231992;
  
  public static final int pageStateEmpty = 2131231993;
  
  public static final int pageStateError = 2131231994;
  
  public static final int pageStateErrorHint = 2131231995;
  
  public static final int pageStateLoading = 2131231996;
  
  public static final int pager = 2131231997;
  
  public static final int panel_container = 2131231998;
  
  public static final int panel_emotion = 2131231999;
  
  public static final int panel_switch_layout = 2131232000;
  
  public static final int parallax = 2131232001;
  
  public static final int parent = 2131232002;
  
  public static final int parentFrame = 2131232003;
  
  public static final int parentLayout = 2131232004;
  
  public static final int parentMine = 2131232005;
  
  public static final int parentPanel = 2131232006;
  
  public static final int parentPeer = 2131232007;
  
  public static final int parentRelative = 2131232008;
  
  public static final int parentTips = 2131232009;
  
  public static final int parent_matrix = 2131232010;
  
  public static final int password_toggle = 2131232011;
  
  public static final int path = 2131232012;
  
  public static final int pathRelative = 2131232013;
  
  public static final int payment_alipay = 2131232014;
  
  public static final int pbLoading = 2131232015;
  
  public static final int peekHeight = 2131232016;
  
  public static final int peerCenterInteractInfo = 2131232017;
  
  public static final int peerInteractionSticker = 2131232018;
  
  public static final int percent = 2131232019;
  
  public static final int performance = 2131232020;
  
  public static final int ph_preview_cancel = 2131232021;
  
  public static final int ph_preview_saving = 2131232022;
  
  public static final int ph_preview_tips = 2131232023;
  
  public static final int ph_preview_tips_divider = 2131232024;
  
  public static final int phoneCodeView = 2131232025;
  
  public static final int photoViewContainer = 2131232026;
  
  public static final int pin = 2131232027;
  
  public static final int pinView = 2131232028;
  
  public static final int placeholder = 2131232029;
  
  public static final int placeholderView = 2131232030;
  
  public static final int playerViewContent = 2131232031;
  
  public static final int plusIcon = 2131232032;
  
  public static final int pointByContent = 2131232033;
  
  public static final int popLayoutId = 2131232034;
  
  public static final int position = 2131232035;
  
  public static final int positionPopupContainer = 2131232036;
  
  public static final int postLayout = 2131232037;
  
  public static final int postSummary = 2131232038;
  
  public static final int previewImgVPContainer = 2131232039;
  
  public static final int previewVPContainer = 2131232040;
  
  public static final int previewView = 2131232041;
  
  public static final int progress = 2131232042;
  
  public static final int progressBar = 2131232043;
  
  public static final int progress_bar = 2131232044;
  
  public static final int progress_circular = 2131232045;
  
  public static final int progress_horizontal = 2131232046;
  
  public static final int push = 2131232047;
  
  public static final int pushPrograssBar = 2131232048;
  
  public static final int push_big_bigtext_defaultView = 2131232049;
  
  public static final int push_big_bigview_defaultView = 2131232050;
  
  public static final int push_big_defaultView = 2131232051;
  
  public static final int push_big_notification = 2131232052;
  
  public static final int push_big_notification_content = 2131232053;
  
  public static final int push_big_notification_date = 2131232054;
  
  public static final int push_big_notification_icon = 2131232055;
  
  public static final int push_big_notification_icon2 = 2131232056;
  
  public static final int push_big_notification_title = 2131232057;
  
  public static final int push_big_pic_default_Content = 2131232058;
  
  public static final int push_big_text_notification_area = 2131232059;
  
  public static final int push_notification_banner_icon = 2131232060;
  
  public static final int push_notification_banner_img = 2131232061;
  
  public static final int push_notification_banner_layout = 2131232062;
  
  public static final int push_notification_big_icon = 2131232063;
  
  public static final int push_notification_content = 2131232064;
  
  public static final int push_notification_content_one_line = 2131232065;
  
  public static final int push_notification_date = 2131232066;
  
  public static final int push_notification_dot = 2131232067;
  
  public static final int push_notification_fb_content = 2131232068;
  
  public static final int push_notification_fb_content_no_like1 = 2131232069;
  
  public static final int push_notification_fb_content_no_like2 = 2131232070;
  
  public static final int push_notification_fb_content_no_like3 = 2131232071;
  
  public static final int push_notification_fb_content_no_like4 = 2131232072;
  
  public static final int push_notification_for_bottom_margin = 2131232073;
  
  public static final int push_notification_header_expand = 2131232074;
  
  public static final int push_notification_header_neg_fb = 2131232075;
  
  public static final int push_notification_layout_lefttop = 2131232076;
  
  public static final int push_notification_layout_time = 2131232077;
  
  public static final int push_notification_main_layout = 2131232078;
  
  public static final int push_notification_null = 2131232079;
  
  public static final int push_notification_small_icon = 2131232080;
  
  public static final int push_notification_style_1 = 2131232081;
  
  public static final int push_notification_style_1_banner_icon = 2131232082;
  
  public static final int push_notification_style_1_big_icon = 2131232083;
  
  public static final int push_notification_style_1_content = 2131232084;
  
  public static final int push_notification_style_1_date = 2131232085;
  
  public static final int push_notification_style_1_main_layout = 2131232086;
  
  public static final int push_notification_style_1_title = 2131232087;
  
  public static final int push_notification_style_default = 2131232088;
  
  public static final int push_notification_sub_title = 2131232089;
  
  public static final int push_notification_title = 2131232090;
  
  public static final int push_pure_bigview_banner = 2131232091;
  
  public static final int push_pure_bigview_expanded = 2131232092;
  
  public static final int push_pure_close = 2131232093;
  
  public static final int push_root_view = 2131232094;
  
  public static final int quic = 2131232095;
  
  public static final int quickStickerEnter = 2131232096;
  
  public static final int radial = 2131232097;
  
  public static final int radio = 2131232098;
  
  public static final int radio_group = 2131232099;
  
  public static final int random = 2131232100;
  
  public static final int ratio = 2131232101;
  
  public static final int rbFemale = 2131232102;
  
  public static final int rbMale = 2131232103;
  
  public static final int rcContent = 2131232104;
  
  public static final int rcFrame = 2131232105;
  
  public static final int rcList = 2131232106;
  
  public static final int rcOldUserContent = 2131232107;
  
  public static final int rcShareBtnList = 2131232108;
  
  public static final int recordItemLine = 2131232109;
  
  public static final int recordItemPrice = 2131232110;
  
  public static final int recordItemTime = 2131232111;
  
  public static final int recordItemTitle = 2131232112;
  
  public static final int recordList = 2131232113;
  
  public static final int recordListHint = 2131232114;
  
  public static final int recordPageBack = 2131232115;
  
  public static final int recordPageState = 2131232116;
  
  public static final int recordPageTitle = 2131232117;
  
  public static final int rectangles = 2131232118;
  
  public static final int recyclerView = 2131232119;
  
  public static final int refreshLayout = 2131232120;
  
  public static final int relationBtn = 2131232121;
  
  public static final int resonanceAvatar = 2131232122;
  
  public static final int resonanceCl = 2131232123;
  
  public static final int resonanceContent = 2131232124;
  
  public static final int resonanceGp = 2131232125;
  
  public static final int resonanceHint = 2131232126;
  
  public static final int resonanceList = 2131232127;
  
  public static final int resonanceName = 2131232128;
  
  public static final int resonanceVideo = 2131232129;
  
  public static final int restart = 2131232130;
  
  public static final int reveal = 2131232131;
  
  public static final int reverse = 2131232132;
  
  public static final int reverseSawtooth = 2131232133;
  
  public static final int rewardBack = 2131232134;
  
  public static final int rewardCommodity = 2131232135;
  
  public static final int rewardContent = 2131232136;
  
  public static final int rewardIcon = 2131232137;
  
  public static final int rewardLimitHint = 2131232138;
  
  public static final int rewardPageState = 2131232139;
  
  public static final int rewardPrice = 2131232140;
  
  public static final int rewardRecord = 2131232141;
  
  public static final int rewardStatement = 2131232142;
  
  public static final int rewardSuccessBack = 2131232143;
  
  public static final int rewardSuccessConfig = 2131232144;
  
  public static final int rewardSuccessCount = 2131232145;
  
  public static final int rewardSuccessHint = 2131232146;
  
  public static final int rewardSuccessImg = 2131232147;
  
  public static final int rewardSupport = 2131232148;
  
  public static final int rewardSupportContent = 2131232149;
  
  public static final int rewardSupportLoading = 2131232150;
  
  public static final int rewardUs = 2131232151;
  
  public static final int rfCode = 2131232152;
  
  public static final int rflRoot = 2131232153;
  
  public static final int rflTitle = 2131232154;
  
  public static final int rg_anim_loading = 2131232155;
  
  public static final int rg_anim_loading_img = 2131232156;
  
  public static final int rg_avatar = 2131232157;
  
  public static final int rg_avatar_anim = 2131232158;
  
  public static final int rg_content = 2131232159;
  
  public static final int rg_text_content = 2131232160;
  
  public static final int right = 2131232161;
  
  public static final int rightBottom = 2131232162;
  
  public static final int rightBottomCrop = 2131232163;
  
  public static final int rightCenter = 2131232164;
  
  public static final int rightCenterCrop = 2131232165;
  
  public static final int rightToLeft = 2131232166;
  
  public static final int rightTop = 2131232167;
  
  public static final int rightTopCrop = 2131232168;
  
  public static final int right_icon = 2131232169;
  
  public static final int right_side = 2131232170;
  
  public static final int right_to_left = 2131232171;
  
  public static final int rlAudioPlayContent = 2131232172;
  
  public static final int rlBirthday = 2131232173;
  
  public static final int rlBtnAgree = 2131232174;
  
  public static final int rlBtnClap = 2131232175;
  
  public static final int rlBtnNice = 2131232176;
  
  public static final int rlBtnTouchHead = 2131232177;
  
  public static final int rlCity = 2131232178;
  
  public static final int rlCloseAnimContent = 2131232179;
  
  public static final int rlContent = 2131232180;
  
  public static final int rlFriend = 2131232181;
  
  public static final int rlInfo = 2131232182;
  
  public static final int rlInternalContent = 2131232183;
  
  public static final int rlMsg = 2131232184;
  
  public static final int rlNickname = 2131232185;
  
  public static final int rlPhoto = 2131232186;
  
  public static final int rlRichpushTitleBar = 2131232187;
  
  public static final int rlRootContent = 2131232188;
  
  public static final int rlSex = 2131232189;
  
  public static final int rlSystem = 2131232190;
  
  public static final int rlUserHead = 2131232191;
  
  public static final int rlVibrator = 2131232192;
  
  public static final int rl_action = 2131232193;
  
  public static final int rl_anim_container = 2131232194;
  
  public static final int rl_bg_container = 2131232195;
  
  public static final int rl_close = 2131232196;
  
  public static final int rl_code5 = 2131232197;
  
  public static final int rl_code6 = 2131232198;
  
  public static final int rl_container = 2131232199;
  
  public static final int rl_datas = 2131232200;
  
  public static final int rl_input = 2131232201;
  
  public static final int rl_product_price = 2131232202;
  
  public static final int rl_slide_down_container = 2131232203;
  
  public static final int rlcontent = 2131232204;
  
  public static final int rllInputContent = 2131232205;
  
  public static final int root = 2131232206;
  
  public static final int rootContent = 2131232207;
  
  public static final int rootLayout = 2131232208;
  
  public static final int root_container = 2131232209;
  
  public static final int rounded = 2131232210;
  
  public static final int row_index_key = 2131232211;
  
  public static final int rrlInputRootContent = 2131232212;
  
  public static final int rtvComplete = 2131232213;
  
  public static final int rtvNext = 2131232214;
  
  public static final int rvActivities = 2131232215;
  
  public static final int rvAlbum = 2131232216;
  
  public static final int rvBlock = 2131232217;
  
  public static final int rvChatList = 2131232218;
  
  public static final int rvChatMessage = 2131232219;
  
  public static final int rvCity = 2131232220;
  
  public static final int rvCome = 2131232221;
  
  public static final int rvComment = 2131232222;
  
  public static final int rvContent = 2131232223;
  
  public static final int rvFriends = 2131232224;
  
  public static final int rvHead = 2131232225;
  
  public static final int rvHost = 2131232226;
  
  public static final int rvLightUp = 2131232227;
  
  public static final int rvMessages = 2131232228;
  
  public static final int rvPhoto = 2131232229;
  
  public static final int rvReason = 2131232230;
  
  public static final int rvReport = 2131232231;
  
  public static final int rvResponse = 2131232232;
  
  public static final int rvSticker = 2131232233;
  
  public static final int rvStory = 2131232234;
  
  public static final int rvToolContent = 2131232235;
  
  public static final int rv_vip_features_list = 2131232236;
  
  public static final int rv_vip_product = 2131232237;
  
  /**
   * The upper-case T in second place sorts this name before every other s name with a lower-case
   * second letter. That gives it 2131232238, directly after rv_vip_product.
   */
  public static final int sTLCommonNavigator = 2131232238;
  
  public static final int sTLMagicIndicator = 2131232239;
  
  public static final int save_non_transition_alpha = 2131232240;
  
  public static final int save_overlay_view = 2131232241;
  
  public static final int sawtooth = 2131232242;
  
  public static final int sc_content_container = 2131232243;
  
  public static final int sc_content_outer_container_1 = 2131232244;
  
  public static final int sc_content_outer_container_2 = 2131232245;
  
  public static final int sc_image_1 = 2131232246;
  
  public static final int sc_image_2 = 2131232247;
  
  public static final int sc_image_3 = 2131232248;
  
  public static final int sc_image_4 = 2131232249;
  
  public static final int sc_image_5 = 2131232250;
  
  public static final int sc_image_6 = 2131232251;
  
  public static final int sc_image_7 = 2131232252;
  
  public static final int sc_image_8 = 2131232253;
  
  public static final int sc_image_9 = 2131232254;
  
  /**
   * Digits (codes 48 to 57) sort before letters, so the nine numbered sc_image names (2131232246
   * to 2131232254) all come before this one.
   */
  public static final int sc_image_bottom_limit = 2131232255;
  
  public static final int sc_image_list = 2131232256;
  
  public static final int sc_image_qrcode = 2131232257;
  
  public static final int sc_image_qrcode_tip = 2131232258;
  
  public static final int sc_quote = 2131232259;
  
  public static final int sc_saving_btn_list = 2131232260;
  
  public static final int sc_scroll = 2131232261;
  
  public static final int sc_text_content = 2131232262;
  
  public static final int sc_text_title = 2131232263;
  
  public static final int scale = 2131232264;
  
  public static final int scorllview = 2131232265;
  
  public static final int scorllviewContent = 2131232266;
  
  public static final int screen = 2131232267;
  
  public static final int scroll = 2131232268;
  
  public static final int scrollContent = 2131232269;
  
  public static final int scrollIndicatorDown = 2131232270;
  
  public static final int scrollIndicatorUp = 2131232271;
  
  /**
   * Three names that differ only by case or an underscore are three separate constants: scrollView
   * 2131232272, scroll_view 2131232275 and scrollview 2131232279. Choosing the wrong spelling
   * compiles but yields a different number.
   */
  public static final int scrollView = 2131232272;
  
  public static final int scroll_container = 2131232273;
  
  public static final int scroll_layout = 2131232274;
  
  public static final int scroll_view = 2131232275;
  
  public static final int scrollable = 2131232276;
  
  public static final int scrollbar = 2131232277;
  
  public static final int scrollbar_container = 2131232278;
  
  public static final int scrollview = 2131232279;
  
  public static final int search_badge = 2131232280;
  
  public static final int search_bar = 2131232281;
  
  public static final int search_button = 2131232282;
  
  public static final int search_close_btn = 2131232283;
  
  public static final int search_edit_frame = 2131232284;
  
  public static final int search_go_btn = 2131232285;
  
  public static final int search_mag_icon = 2131232286;
  
  public static final int search_plate = 2131232287;
  
  public static final int search_src_text = 2131232288;
  
  public static final int search_voice_btn = 2131232289;
  
  public static final int seeOriginal = 2131232290;
  
  public static final int seekBar = 2131232291;
  
  public static final int seekBarTop = 2131232292;
  
  public static final int selectPaymentAli = 2131232293;
  
  public static final int selectPaymentBack = 2131232294;
  
  public static final int selectPaymentHint = 2131232295;
  
  public static final int selectPaymentPrice = 2131232296;
  
  public static final int selectPaymentWechat = 2131232297;
  
  public static final int select_dialog_listview = 2131232298;
  
  public static final int selected = 2131232299;
  
  public static final int selection_type = 2131232300;
  
  public static final int sendMsgResultAnimViewGroup = 2131232301;
  
  public static final int sensors_analytics_debug_mode_cancel = 2131232302;
  
  public static final int sensors_analytics_debug_mode_message = 2131232303;
  
  public static final int sensors_analytics_debug_mode_only = 2131232304;
  
  public static final int sensors_analytics_debug_mode_title = 2131232305;
  
  public static final int sensors_analytics_debug_mode_track = 2131232306;
  
  public static final int sensors_analytics_loading = 2131232307;
  
  public static final int sensors_analytics_pairing_code = 2131232308;
  
  public static final int sensors_analytics_rotate_layout = 2131232309;
  
  public static final int sensors_analytics_tag_view_activity = 2131232310;
  
  public static final int sensors_analytics_tag_view_fragment_name = 2131232311;
  
  public static final int sensors_analytics_tag_view_fragment_name2 = 2131232312;
  
  public static final int sensors_analytics_tag_view_id = 2131232313;
  
  public static final int sensors_analytics_tag_view_ignored = 2131232314;
  
  public static final int sensors_analytics_tag_view_keyboard = 2131232315;
  
  public static final int sensors_analytics_tag_view_onclick_timestamp = 2131232316;
  
  public static final int sensors_analytics_tag_view_properties = 2131232317;
  
  public static final int sensors_analytics_tag_view_rn_key = 2131232318;
  
  public static final int sensors_analytics_tag_view_value = 2131232319;
  
  public static final int sensors_analytics_tag_view_webview = 2131232320;
  
  public static final int sensors_analytics_tag_view_webview_visual = 2131232321;
  
  public static final int sensors_analytics_verification_code_title = 2131232322;
  
  public static final int sensorsdata_analytics_loading_image1 = 2131232323;
  
  public static final int sensorsdata_analytics_loading_image2 = 2131232324;
  
  public static final int sensorsdata_analytics_loading_image3 = 2131232325;
  
  public static final int sensorsdata_analytics_loading_image4 = 2131232326;
  
  public static final int shape_id = 2131232327;
  
  public static final int shareActivitiesLimitImages = 2131232328;
  
  public static final int shareActivitiesLimitTextView = 2131232329;
  
  public static final int shareActivitiesVideo = 2131232330;
  
  public static final int shareChannel = 2131232331;
  
  public static final int shareLoading = 2131232332;
  
  public static final int shareLoadingBg = 2131232333;
  
  public static final int shareLoadingGroup = 2131232334;
  
  public static final int shareLottieView = 2131232335;
  
  public static final int shareTemplateBookmark = 2131232336;
  
  public static final int shareTemplateDefaultBlack = 2131232337;
  
  public static final int shareTemplateDefaultWhite = 2131232338;
  
  public static final int shareTemplateIndicator = 2131232339;
  
  public static final int shareTemplateProjector = 2131232340;
  
  public static final int shareTemplateStamp = 2131232341;
  
  public static final int shareTemplateWatermarkedSharingImage = 2131232342;
  
  public static final int shortcut = 2131232343;
  
  public static final int showCustom = 2131232344;
  
  public static final int showHome = 2131232345;
  
  public static final int showTitle = 2131232346;
  
  public static final int shrink = 2131232347;
  
  public static final int sidebar = 2131232348;
  
  public static final int sin = 2131232349;
  
  public static final int size = 2131232350;
  
  public static final int size_layout = 2131232351;
  
  public static final int skipCollapsed = 2131232352;
  
  public static final int slide = 2131232353;
  
  public static final int slow = 2131232354;
  
  public static final int slowest = 2131232355;
  
  public static final int snackbar_action = 2131232356;
  
  public static final int snackbar_text = 2131232357;
  
  public static final int snap = 2131232358;
  
  public static final int snapMargins = 2131232359;
  
  public static final int software = 2131232360;
  
  public static final int spacer = 2131232361;
  
  public static final int special_effects_controller_view_tag = 2131232362;
  
  public static final int splashVideoView = 2131232363;
  
  public static final int spline = 2131232364;
  
  public static final int split_action_bar = 2131232365;
  
  public static final int spread = 2131232366;
  
  public static final int spread_inside = 2131232367;
  
  public static final int square = 2131232368;
  
  public static final int src_atop = 2131232369;
  
  public static final int src_in = 2131232370;
  
  public static final int src_over = 2131232371;
  
  public static final int srl_classics_arrow = 2131232372;
  
  public static final int srl_classics_center = 2131232373;
  
  public static final int srl_classics_progress = 2131232374;
  
  public static final int srl_classics_title = 2131232375;
  
  public static final int srl_classics_update = 2131232376;
  
  public static final int standard = 2131232377;
  
  public static final int start = 2131232378;
  
  public static final int startHorizontal = 2131232379;
  
  public static final int startInside = 2131232380;
  
  public static final int startToEnd = 2131232381;
  
  public static final int startVertical = 2131232382;
  
  public static final int stateBtn = 2131232383;
  
  public static final int staticLayout = 2131232384;
  
  public static final int staticPostLayout = 2131232385;
  
  public static final int stickerLockView = 2131232386;
  
  public static final int stop = 2131232387;
  
  public static final int storyTabLayout = 2131232388;
  
  public static final int storyViewPager = 2131232389;
  
  public static final int storyViewPagerContent = 2131232390;
  
  public static final int story_item_root = 2131232391;
  
  public static final int strangerLight = 2131232392;
  
  public static final int stretch = 2131232393;
  
  public static final int submenuarrow = 2131232394;
  
  public static final int submit_area = 2131232395;
  
  public static final int subsamplingScaleImageView = 2131232396;
  
  public static final int sweep = 2131232397;
  
  public static final int switch_match_people = 2131232398;
  
  public static final int tabMode = 2131232399;
  
  public static final int tag_accessibility_actions = 2131232400;
  
  public static final int tag_accessibility_clickable_spans = 2131232401;
  
  public static final int tag_accessibility_heading = 2131232402;
  
  public static final int tag_accessibility_pane_title = 2131232403;
  
  public static final int tag_on_apply_window_listener = 2131232404;
  
  public static final int tag_on_receive_content_listener = 2131232405;
  
  public static final int tag_on_receive_content_mime_types = 2131232406;
  
  public static final int tag_screen_reader_focusable = 2131232407;
  
  public static final int tag_state_description = 2131232408;
  
  public static final int tag_transition_group = 2131232409;
  
  public static final int tag_unhandled_key_event_manager = 2131232410;
  
  public static final int tag_unhandled_key_listeners = 2131232411;
  
  public static final int tag_window_insets_animation_callback = 2131232412;
  
  public static final int task_progress_view = 2131232413;
  
  public static final int test_checkbox_android_button_tint = 2131232414;
  
  public static final int test_checkbox_app_button_tint = 2131232415;
  
  public static final int test_radiobutton_android_button_tint = 2131232416;
  
  public static final int test_radiobutton_app_button_tint = 2131232417;
  
  public static final int text = 2131232418;
  
  public static final int text2 = 2131232419;
  
  public static final int textEnd = 2131232420;
  
  public static final int textSpacerNoButtons = 2131232421;
  
  public static final int textSpacerNoTitle = 2131232422;
  
  public static final int textStart = 2131232423;
  
  public static final int textTop = 2131232424;
  
  public static final int textView = 2131232425;
  
  public static final int textWatcher = 2131232426;
  
  public static final int text_content = 2131232427;
  
  public static final int text_input_end_icon = 2131232428;
  
  public static final int text_input_error_icon = 2131232429;
  
  public static final int text_input_start_icon = 2131232430;
  
  public static final int text_title = 2131232431;
  
  public static final int textinput_counter = 2131232432;
  
  public static final int textinput_error = 2131232433;
  
  public static final int textinput_helper_text = 2131232434;
  
  public static final int textinput_placeholder = 2131232435;
  
  public static final int textinput_prefix_text = 2131232436;
  
  public static final int textinput_suffix_text = 2131232437;
  
  public static final int textview_content = 2131232438;
  
  public static final int textview_title = 2131232439;
  
  public static final int third_app_dl_progress_text = 2131232440;
  
  public static final int third_app_dl_progressbar = 2131232441;
  
  public static final int third_app_warn_text = 2131232442;
  
  public static final int threeGuide = 2131232443;
  
  public static final int tile = 2131232444;
  
  public static final int time = 2131232445;
  
  public static final int tipsCard = 2131232446;
  
  public static final int title = 2131232447;
  
  public static final int titleBarContainer = 2131232448;
  
  public static final int titleBarContainer2 = 2131232449;
  
  public static final int titleCenter = 2131232450;
  
  public static final int titleCl = 2131232451;
  
  public static final int titleDividerNoCustom = 2131232452;
  
  public static final int titleLeft = 2131232453;
  
  public static final int titleLine = 2131232454;
  
  public static final int titleMask = 2131232455;
  
  public static final int titleRight = 2131232456;
  
  public static final int titleText = 2131232457;
  
  public static final int title_close = 2131232458;
  
  public static final int title_container = 2131232459;
  
  public static final int title_template = 2131232460;
  
  public static final int toggle = 2131232461;
  
  public static final int toolbar = 2131232462;
  
  public static final int toolbarTop = 2131232463;
  
  public static final int top = 2131232464;
  
  public static final int topPanel = 2131232465;
  
  public static final int topTool = 2131232466;
  
  public static final int topView = 2131232467;
  
  public static final int top_to_bottom = 2131232468;
  
  public static final int total_time = 2131232469;
  
  public static final int touch_outside = 2131232470;
  
  public static final int transitionBgView = 2131232471;
  
  public static final int transitionContentView = 2131232472;
  
  public static final int transitionImgView = 2131232473;
  
  public static final int transitionLottieView = 2131232474;
  
  public static final int transitionToEnd = 2131232475;
  
  public static final int transitionToStart = 2131232476;
  
  public static final int transition_current_scene = 2131232477;
  
  public static final int transition_layout_save = 2131232478;
  
  public static final int transition_position = 2131232479;
  
  public static final int transition_scene_layoutid_cache = 2131232480;
  
  public static final int transition_transform = 2131232481;
  
  public static final int triangle = 2131232482;
  
  public static final int tslogon = 2131232483;
  
  public static final int tvAbout = 2131232484;
  
  public static final int tvAccount = 2131232485;
  
  public static final int tvActivitiesAuthor = 2131232486;
  
  public static final int tvActivitiesContent = 2131232487;
  
  public static final int tvActivitiesGuideContent = 2131232488;
  
  public static final int tvActivitiesText = 2131232489;
  
  public static final int tvActivitiesViewable = 2131232490;
  
  public static final int tvAdHint = 2131232491;
  
  public static final int tvAdd = 2131232492;
  
  public static final int tvAlbumCount = 2131232493;
  
  public static final int tvAlbumTitle = 2131232494;
  
  public static final int tvAllComeAcrossTime = 2131232495;
  
  public static final int tvAreaCode = 2131232496;
  
  public static final int tvAreavCode = 2131232497;
  
  public static final int tvAuditTips = 2131232498;
  
  public static final int tvAvailableTimes = 2131232499;
  
  public static final int tvBehavioral = 2131232500;
  
  public static final int tvBirthday = 2131232501;
  
  public static final int tvBlockList = 2131232502;
  
  public static final int tvBlockTips = 2131232503;
  
  public static final int tvBotOfflineHint = 2131232504;
  
  public static final int tvBtnDes = 2131232505;
  
  public static final int tvBubble = 2131232506;
  
  public static final int tvCacheSize = 2131232507;
  
  public static final int tvCancel = 2131232508;
  
  public static final int tvCancellation = 2131232509;
  
  public static final int tvCancellationTime = 2131232510;
  
  public static final int tvCancellationTips = 2131232511;
  
  public static final int tvChannel = 2131232512;
  
  public static final int tvCheck = 2131232513;
  
  public static final int tvChildTitle = 2131232514;
  
  public static final int tvCity = 2131232515;
  
  public static final int tvClearCache = 2131232516;
  
  public static final int tvComment = 2131232517;
  
  public static final int tvCommentCount = 2131232518;
  
  public static final int tvCommentCountHint = 2131232519;
  
  public static final int tvCommentNickName = 2131232520;
  
  public static final int tvCommentNum = 2131232521;
  
  public static final int tvCommentTips = 2131232522;
  
  public static final int tvCommentUserCount = 2131232523;
  
  public static final int tvConfirm = 2131232524;
  
  public static final int tvConsent = 2131232525;
  
  public static final int tvConstellation = 2131232526;
  
  public static final int tvContent = 2131232527;
  
  public static final int tvContentTips = 2131232528;
  
  public static final int tvCountDown = 2131232529;
  
  public static final int tvCreateTime = 2131232530;
  
  public static final int tvCreateTimeLl = 2131232531;
  
  public static final int tvCrossCommentCount = 2131232532;
  
  public static final int tvDays = 2131232533;
  
  public static final int tvDeleteHint = 2131232534;
  
  public static final int tvDeviceInfo = 2131232535;
  
  public static final int tvEmail = 2131232536;
  
  public static final int tvEmpty = 2131232537;
  
  public static final int tvEmptyHint = 2131232538;
  
  public static final int tvEncounter = 2131232539;
  
  public static final int tvEncounterTaskProgress = 2131232540;
  
  public static final int tvError = 2131232541;
  
  public static final int tvEvaluateGood = 2131232542;
  
  public static final int tvEvaluateOrdinary = 2131232543;
  
  public static final int tvFamale = 2131232544;
  
  public static final int tvFeedBack = 2131232545;
  
  public static final int tvFooter = 2131232546;
  
  public static final int tvFriendBubble = 2131232547;
  
  public static final int tvGenerate = 2131232548;
  
  public static final int tvGoToSetting = 2131232549;
  
  public static final int tvGuide = 2131232550;
  
  public static final int tvHey = 2131232551;
  
  public static final int tvHint = 2131232552;
  
  public static final int tvHost = 2131232553;
  
  public static final int tvInfo = 2131232554;
  
  public static final int tvInputCommandName = 2131232555;
  
  public static final int tvInputTitle = 2131232556;
  
  public static final int tvInteractionTips = 2131232557;
  
  public static final int tvKnow = 2131232558;
  
  public static final int tvKnowDay = 2131232559;
  
  public static final int tvKnowDayHint = 2131232560;
  
  public static final int tvLeave = 2131232561;
  
  public static final int tvLightNum = 2131232562;
  
  public static final int tvLightUp = 2131232563;
  
  public static final int tvLightUpNum = 2131232564;
  
  public static final int tvMale = 2131232565;
  
  public static final int tvMineFriendCount = 2131232566;
  
  public static final int tvMineFriendCountUnit = 2131232567;
  
  public static final int tvMineLight = 2131232568;
  
  public static final int tvMineLightCount = 2131232569;
  
  public static final int tvMineLightCountUnit = 2131232570;
  
  public static final int tvMineLightPeerCount = 2131232571;
  
  public static final int tvMineLightPeerCountHint = 2131232572;
  
  public static final int tvMineLightPeerCountUnit = 2131232573;
  
  public static final int tvMineTitleDay = 2131232574;
  
  public static final int tvMineTitleMon = 2131232575;
  
  public static final int tvMineTitleYear = 2131232576;
  
  public static final int tvMobile = 2131232577;
  
  public static final int tvMsgBubble = 2131232578;
  
  public static final int tvMsgContent = 2131232579;
  
  public static final int tvMsgNum = 2131232580;
  
  public static final int tvMsgTime = 2131232581;
  
  public static final int tvName = 2131232582;
  
  public static final int tvNickName = 2131232583;
  
  public static final int tvNickNameTips = 2131232584;
  
  public static final int tvNightMode = 2131232585;
  
  public static final int tvNotify = 2131232586;
  
  public static final int tvNum = 2131232587;
  
  public static final int tvOldMobile = 2131232588;
  
  public static final int tvOtherNickName = 2131232589;
  
  public static final int tvPeerLight = 2131232590;
  
  public static final int tvPeerLightMeCount = 2131232591;
  
  public static final int tvPeerLightMeCountHint = 2131232592;
  
  public static final int tvPeerLightMeCountUnit = 2131232593;
  
  public static final int tvPeerRecallHint = 2131232594;
  
  public static final int tvPeerRecallReport = 2131232595;
  
  public static final int tvPeerTextMsg = 2131232596;
  
  public static final int tvPeerUserName = 2131232597;
  
  public static final int tvPersonalityRecommend = 2131232598;
  
  public static final int tvPlayText = 2131232599;
  
  public static final int tvPlayTextWhite = 2131232600;
  
  public static final int tvPrivacy = 2131232601;
  
  public static final int tvPrivacyPolicy = 2131232602;
  
  public static final int tvProgress = 2131232603;
  
  public static final int tvPrompt = 2131232604;
  
  public static final int tvReason = 2131232605;
  
  public static final int tvRecall = 2131232606;
  
  public static final int tvReload = 2131232607;
  
  public static final int tvReplay = 2131232608;
  
  public static final int tvReplyNum = 2131232609;
  
  public static final int tvReportTitle = 2131232610;
  
  public static final int tvResultTips = 2131232611;
  
  public static final int tvReview = 2131232612;
  
  public static final int tvRichpushTitle = 2131232613;
  
  public static final int tvSearch = 2131232614;
  
  public static final int tvSelect = 2131232615;
  
  public static final int tvSendApply = 2131232616;
  
  public static final int tvSendButton = 2131232617;
  
  public static final int tvSendMsg = 2131232618;
  
  public static final int tvSex = 2131232619;
  
  public static final int tvShareToWX = 2131232620;
  
  public static final int tvShowLetter = 2131232621;
  
  public static final int tvStatus = 2131232622;
  
  public static final int tvSticker = 2131232623;
  
  public static final int tvStickerGroupName = 2131232624;
  
  public static final int tvStickerName = 2131232625;
  
  public static final int tvStickerTitle = 2131232626;
  
  public static final int tvStopAnswer = 2131232627;
  
  public static final int tvStoryNickName = 2131232628;
  
  public static final int tvSuccess = 2131232629;
  
  public static final int tvSummary = 2131232630;
  
  public static final int tvSystemMsgBubble = 2131232631;
  
  public static final int tvTeenMode = 2131232632;
  
  public static final int tvTestTag = 2131232633;
  
  public static final int tvTextContent = 2131232634;
  
  public static final int tvTextContentHint1 = 2131232635;
  
  public static final int tvTextMsg = 2131232636;
  
  public static final int tvTextResultFailed = 2131232637;
  
  public static final int tvTextResultSucceed = 2131232638;
  
  public static final int tvTime = 2131232639;
  
  public static final int tvTimeTips = 2131232640;
  
  public static final int tvTipDate = 2131232641;
  
  public static final int tvTips = 2131232642;
  
  public static final int tvTips2 = 2131232643;
  
  public static final int tvTipsContent = 2131232644;
  
  public static final int tvTitle = 2131232645;
  
  public static final int tvToComment = 2131232646;
  
  public static final int tvToHeNum = 2131232647;
  
  public static final int tvToKnow = 2131232648;
  
  public static final int tvToPrivacySetting = 2131232649;
  
  public static final int tvToTa = 2131232650;
  
  public static final int tvToU = 2131232651;
  
  public static final int tvToYou = 2131232652;
  
  public static final int tvToYouNum = 2131232653;
  
  public static final int tvTopicContent = 2131232654;
  
  public static final int tvTopicTitle = 2131232655;
  
  public static final int tvTry = 2131232656;
  
  public static final int tvType = 2131232657;
  
  public static final int tvUmengToken = 2131232658;
  
  public static final int tvUnReadCount = 2131232659;
  
  public static final int tvUpdateBgTips = 2131232660;
  
  public static final int tvUserAgreement = 2131232661;
  
  public static final int tvUserInfo = 2131232662;
  
  public static final int tvUserName = 2131232663;
  
  public static final int tvVersion = 2131232664;
  
  public static final int tvViewable = 2131232665;
  
  public static final int tvVoiceDuration = 2131232666;
  
  public static final int tvWebUrl = 2131232667;
  
  public static final int tvWeibo = 2131232668;
  
  public static final int tvWelcome = 2131232669;
  
  public static final int tvWsLog = 2131232670;
  
  public static final int tvWxOfficial = 2131232671;
  
  /**
   * All tv_ names come after the camel-case tv names, which end at tvWxOfficial (2131232671),
   * because '_' follows every upper-case letter. tvsReEdit then follows the last tv_ name, since
   * 's' (115) is above '_'.
   */
  public static final int tv_action = 2131232672;
  
  public static final int tv_agreement = 2131232673;
  
  public static final int tv_camera = 2131232674;
  
  public static final int tv_cancel = 2131232675;
  
  public static final int tv_close = 2131232676;
  
  public static final int tv_code1 = 2131232677;
  
  public static final int tv_code2 = 2131232678;
  
  public static final int tv_code3 = 2131232679;
  
  public static final int tv_code4 = 2131232680;
  
  public static final int tv_code5 = 2131232681;
  
  public static final int tv_code6 = 2131232682;
  
  public static final int tv_confirm = 2131232683;
  
  public static final int tv_content = 2131232684;
  
  public static final int tv_date = 2131232685;
  
  public static final int tv_desc = 2131232686;
  
  public static final int tv_expand_or_collapse = 2131232687;
  
  public static final int tv_expandable_content = 2131232688;
  
  public static final int tv_ext_city = 2131232689;
  
  public static final int tv_ext_point1 = 2131232690;
  
  public static final int tv_ext_point2 = 2131232691;
  
  public static final int tv_female = 2131232692;
  
  public static final int tv_goto = 2131232693;
  
  public static final int tv_male = 2131232694;
  
  public static final int tv_match_gender_title = 2131232695;
  
  public static final int tv_match_people_tips = 2131232696;
  
  public static final int tv_match_people_title = 2131232697;
  
  public static final int tv_name = 2131232698;
  
  public static final int tv_pager_indicator = 2131232699;
  
  public static final int tv_payment_vip = 2131232700;
  
  public static final int tv_product_avg_monthly_price = 2131232701;
  
  public static final int tv_product_flag = 2131232702;
  
  public static final int tv_product_name = 2131232703;
  
  public static final int tv_prompt = 2131232704;
  
  public static final int tv_rightBtn = 2131232705;
  
  public static final int tv_save = 2131232706;
  
  public static final int tv_setting = 2131232707;
  
  public static final int tv_show_ip = 2131232708;
  
  public static final int tv_slide_down_title = 2131232709;
  
  public static final int tv_sub_des = 2131232710;
  
  public static final int tv_sub_title = 2131232711;
  
  public static final int tv_teen_mode_btn_open = 2131232712;
  
  public static final int tv_teen_mode_btn_switch = 2131232713;
  
  public static final int tv_teen_mode_state_mark = 2131232714;
  
  public static final int tv_test_geetest = 2131232715;
  
  public static final int tv_test_geetest_cof = 2131232716;
  
  public static final int tv_test_geetest_cord = 2131232717;
  
  public static final int tv_text = 2131232718;
  
  public static final int tv_time = 2131232719;
  
  public static final int tv_title = 2131232720;
  
  public static final int tv_total_price = 2131232721;
  
  public static final int tv_unlimited = 2131232722;
  
  public static final int tv_vip_entrance_content = 2131232723;
  
  public static final int tv_vip_entrance_title = 2131232724;
  
  public static final int tv_vip_features_count = 2131232725;
  
  public static final int tvsReEdit = 2131232726;
  
  public static final int twist_right_first_image = 2131232727;
  
  public static final int txt_vip_filter = 2131232728;
  
  /**
   * Compared character by character, '1' precedes '4', so type_16_9 (2131232729) comes before
   * type_4_3 (2131232730). Both precede the type_ names that continue with a letter.
   */
  public static final int type_16_9 = 2131232729;
  
  public static final int type_4_3 = 2131232730;
  
  public static final int type_center_crop = 2131232731;
  
  public static final int type_default = 2131232732;
  
  public static final int type_match_parent = 2131232733;
  
  public static final int type_original = 2131232734;
  
  public static final int unchecked = 2131232735;
  
  public static final int uniform = 2131232736;
  
  public static final int unlabeled = 2131232737;
  
  public static final int up = 2131232738;
  
  public static final int upush_notification1 = 2131232739;
  
  public static final int upush_notification2 = 2131232740;
  
  public static final int useLogo = 2131232741;
  
  public static final int userHomeToolsView = 2131232742;
  
  public static final int userInfoCl = 2131232743;
  
  public static final int userPlaceHolder = 2131232744;
  
  public static final int userView = 2131232745;
  
  /**
   * The single-letter name takes 2131232746 and precedes v1 to v6 because a shorter prefix sorts
   * first. v21 (2131232749) falls between v2 and v3 because the names are compared as text.
   */
  public static final int v = 2131232746;
  
  public static final int v1 = 2131232747;
  
  public static final int v2 = 2131232748;
  
  public static final int v21 = 2131232749;
  
  public static final int v3 = 2131232750;
  
  public static final int v4 = 2131232751;
  
  public static final int v5 = 2131232752;
  
  public static final int v6 = 2131232753;
  
  public static final int vAIBgLine = 2131232754;
  
  public static final int vAdSwitch = 2131232755;
  
  public static final int vBottom = 2131232756;
  
  public static final int vBottomBg = 2131232757;
  
  public static final int vBottomLine = 2131232758;
  
  public static final int vBright = 2131232759;
  
  public static final int vClipCenterPosition = 2131232760;
  
  public static final int vCommandInputBg = 2131232761;
  
  public static final int vCommandInputMask = 2131232762;
  
  public static final int vContentMark = 2131232763;
  
  public static final int vDivider = 2131232764;
  
  public static final int vEditorBg = 2131232765;
  
  public static final int vFixedBar = 2131232766;
  
  public static final int vGuideBg = 2131232767;
  
  public static final int vInputViewShadow = 2131232768;
  
  public static final int vLeftShadow = 2131232769;
  
  public static final int vLine = 2131232770;
  
  public static final int vLoginBg = 2131232771;
  
  public static final int vMargin1 = 2131232772;
  
  public static final int vMargin2 = 2131232773;
  
  public static final int vMineInterval = 2131232774;
  
  public static final int vNewMsg = 2131232775;
  
  public static final int vPeerInterval = 2131232776;
  
  public static final int vRightShadow = 2131232777;
  
  public static final int vShadow = 2131232778;
  
  public static final int vSwitch = 2131232779;
  
  public static final int vTitle = 2131232780;
  
  public static final int vToolsBg = 2131232781;
  
  public static final int vTopShadow = 2131232782;
  
  public static final int vUnreadBubble = 2131232783;
  
  public static final int v_button = 2131232784;
  
  public static final int v_head = 2131232785;
  
  public static final int v_info = 2131232786;
  
  public static final int v_mask = 2131232787;
  
  public static final int v_masker = 2131232788;
  
  public static final int v_select = 2131232789;
  
  public static final int version_layout = 2131232790;
  
  public static final int version_textview = 2131232791;
  
  public static final int vertical = 2131232792;
  
  public static final int videoCoverView = 2131232793;
  
  public static final int view = 2131232794;
  
  /**
   * viewPager (2131232795) and the lower-case viewpager (2131232805) are separate constants ten
   * apart. The upper-case P places viewPager and the two viewPagerPreview names ahead of
   * viewTopShadow, the view_ names and the lower-case view names.
   */
  public static final int viewPager = 2131232795;
  
  public static final int viewPagerPreview = 2131232796;
  
  public static final int viewPagerPreviewBG = 2131232797;
  
  public static final int viewTopShadow = 2131232798;
  
  public static final int view_cover = 2131232799;
  
  public static final int view_offset_helper = 2131232800;
  
  public static final int view_tree_lifecycle_owner = 2131232801;
  
  public static final int view_tree_saved_state_registry_owner = 2131232802;
  
  public static final int view_tree_view_model_store_owner = 2131232803;
  
  public static final int viewfinderView = 2131232804;
  
  public static final int viewpager = 2131232805;
  
  public static final int vip_detail_features_desc_list = 2131232806;
  
  public static final int vip_detail_product_list = 2131232807;
  
  public static final int vip_detail_unlock = 2131232808;
  
  public static final int vip_enter = 2131232809;
  
  public static final int vip_entrance = 2131232810;
  
  public static final int vip_payment_view = 2131232811;
  
  public static final int vip_product_recycler_view = 2131232812;
  
  public static final int vip_profile_view = 2131232813;
  
  public static final int visible = 2131232814;
  
  public static final int visible_removing_fragment_view_tag = 2131232815;
  
  public static final int vpFindFriendResult = 2131232816;
  
  public static final int vpGroup = 2131232817;
  
  public static final int vpIndicator = 2131232818;
  
  public static final int vpShareTemplate = 2131232819;
  
  public static final int vv_divider = 2131232820;
  
  public static final int watermarkCreateCl = 2131232821;
  
  public static final int webPageClose = 2131232822;
  
  public static final int webPageLoading = 2131232823;
  
  public static final int webPageState = 2131232824;
  
  /**
   * web_view (2131232825) and webview (2131232826) are adjacent but distinct, because '_' (95)
   * sorts before 'v' (118).
   */
  public static final int web_view = 2131232825;
  
  public static final int webview = 2131232826;
  
  public static final int withText = 2131232827;
  
  public static final int withinBounds = 2131232828;
  
  public static final int wrap = 2131232829;
  
  public static final int wrap_content = 2131232830;
  
  public static final int wvPopwin = 2131232831;
  
  public static final int xpopup_divider = 2131232832;
  
  public static final int xpopup_divider1 = 2131232833;
  
  public static final int xpopup_divider2 = 2131232834;
  
  public static final int xpopup_divider_h = 2131232835;
  
  /**
   * Last constant, position 2116, value 2131232836. All 2117 values are positive and stay well
   * below Integer.MAX_VALUE (2147483647), so zero or any negative number can serve as a "none"
   * marker without matching one of them.
   */
  public static final int zero_corner_chip = 2131232836;
  
  /**
   * Private and empty, it only blocks outside instantiation; every member is static, so nothing
   * needs an instance.
   */
  private R$id() {}
}
