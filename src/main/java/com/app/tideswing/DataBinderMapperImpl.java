/*
 * Turns a layout id into a ready binding object for an inflated root view. A static table first
 * maps each layout id to an internal number from 1 to 225. That number picks one of five switch
 * methods in blocks of 50. The chosen method checks the view's tag string and then constructs the
 * matching binding class. Two nested tables answer the reverse questions: getLayoutId maps a tag
 * string back to its layout id, and convertBrIdToString maps a small numeric id to a name. Unknown
 * ids and tags give null or 0. A known layout whose view has no tag, or the wrong tag, throws.
 * collectDependencies hands back two further mappers from library packages.
 */
package com.app.tideswing;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.databinding.ActDetailUserViewBindingImpl;
import com.app.tideswing.databinding.ActDetailViewFooterBindingImpl;
import com.app.tideswing.databinding.ActDetailViewTipsBindingImpl;
import com.app.tideswing.databinding.ActivitiesDetailHeaderBindingImpl;
import com.app.tideswing.databinding.ActivitiesDetailHeaderDividerBindingImpl;
import com.app.tideswing.databinding.ActivityAboutBindingImpl;
import com.app.tideswing.databinding.ActivityAccountCancellationBindingImpl;
import com.app.tideswing.databinding.ActivityAccountSecurityBindingImpl;
import com.app.tideswing.databinding.ActivityAgreementBindingImpl;
import com.app.tideswing.databinding.ActivityAlbumBindingImpl;
import com.app.tideswing.databinding.ActivityAlbumDetailBindingImpl;
import com.app.tideswing.databinding.ActivityAlbumPreviewBindingImpl;
import com.app.tideswing.databinding.ActivityBlockBindingImpl;
import com.app.tideswing.databinding.ActivityChatDetailBindingImpl;
import com.app.tideswing.databinding.ActivityComAcrossDetailBindingImpl;
import com.app.tideswing.databinding.ActivityComeacrossRepeatTipsBindingImpl;
import com.app.tideswing.databinding.ActivityComeacrossTipsBindingImpl;
import com.app.tideswing.databinding.ActivityCommWebPageBindingImpl;
import com.app.tideswing.databinding.ActivityEmojiListBindingImpl;
import com.app.tideswing.databinding.ActivityEncounterBindingImpl;
import com.app.tideswing.databinding.ActivityEncounterDetailBindingImpl;
import com.app.tideswing.databinding.ActivityFeedbackBindingImpl;
import com.app.tideswing.databinding.ActivityFraudGuideBindingImpl;
import com.app.tideswing.databinding.ActivityFriendBindingImpl;
import com.app.tideswing.databinding.ActivityGanerateSettingBindingImpl;
import com.app.tideswing.databinding.ActivityHomeBindingImpl;
import com.app.tideswing.databinding.ActivityHomeInputBindingImpl;
import com.app.tideswing.databinding.ActivityInputMobileCodeBindingImpl;
import com.app.tideswing.databinding.ActivityInputMobilePhoneBindingImpl;
import com.app.tideswing.databinding.ActivityInvitationCodeBindingImpl;
import com.app.tideswing.databinding.ActivityLightRecordBindingImpl;
import com.app.tideswing.databinding.ActivityLoginBindingImpl;
import com.app.tideswing.databinding.ActivityLoginInputBindingImpl;
import com.app.tideswing.databinding.ActivityLoginSmsCodeBindingImpl;
import com.app.tideswing.databinding.ActivityMainBindingImpl;
import com.app.tideswing.databinding.ActivityMessageSystemBindingImpl;
import com.app.tideswing.databinding.ActivityMineBindingImpl;
import com.app.tideswing.databinding.ActivityMineDetailBindingImpl;
import com.app.tideswing.databinding.ActivityMineLightBindingImpl;
import com.app.tideswing.databinding.ActivityNewDeatilBindingImpl;
import com.app.tideswing.databinding.ActivityNewFriendBindingImpl;
import com.app.tideswing.databinding.ActivityNightModeBindingImpl;
import com.app.tideswing.databinding.ActivityNotifyManagerBindingImpl;
import com.app.tideswing.databinding.ActivityPeerDetailBindingImpl;
import com.app.tideswing.databinding.ActivityPeerHomeLayoutBindingImpl;
import com.app.tideswing.databinding.ActivityPersonalityRecommendBindingImpl;
import com.app.tideswing.databinding.ActivityPreviewActivitiesVideoBindingImpl;
import com.app.tideswing.databinding.ActivityPreviewInteractionStickerBindingImpl;
import com.app.tideswing.databinding.ActivityPrivacyBindingImpl;
import com.app.tideswing.databinding.ActivityRegisterBindingImpl;
import com.app.tideswing.databinding.ActivityRegisterGuideBindingImpl;
import com.app.tideswing.databinding.ActivityRegisterStepOneBindingImpl;
import com.app.tideswing.databinding.ActivityRegisterStepTwoBindingImpl;
import com.app.tideswing.databinding.ActivityRepairBindingImpl;
import com.app.tideswing.databinding.ActivityReportBindingImpl;
import com.app.tideswing.databinding.ActivityReportUserBindingImpl;
import com.app.tideswing.databinding.ActivityRewardBindingImpl;
import com.app.tideswing.databinding.ActivityRewardRecordBindingImpl;
import com.app.tideswing.databinding.ActivityRongImBindingImpl;
import com.app.tideswing.databinding.ActivitySearchActivitiesBindingImpl;
import com.app.tideswing.databinding.ActivitySearchActivitiesDetailBindingImpl;
import com.app.tideswing.databinding.ActivitySearchCtiyBindingImpl;
import com.app.tideswing.databinding.ActivitySelectCountryCodeBindingImpl;
import com.app.tideswing.databinding.ActivitySelectCtiyBindingImpl;
import com.app.tideswing.databinding.ActivitySettingBindingImpl;
import com.app.tideswing.databinding.ActivitySettingEncounterBindingImpl;
import com.app.tideswing.databinding.ActivitySettingTeenModeBindingImpl;
import com.app.tideswing.databinding.ActivitySettingTeenModeFindSecretBindingImpl;
import com.app.tideswing.databinding.ActivitySettingTeenModeInputBindingImpl;
import com.app.tideswing.databinding.ActivityShareActivitiesBindingImpl;
import com.app.tideswing.databinding.ActivityStickerImageBindingImpl;
import com.app.tideswing.databinding.ActivityStory2BindingImpl;
import com.app.tideswing.databinding.ActivityStory2ListBindingImpl;
import com.app.tideswing.databinding.ActivityStoryDetailBindingImpl;
import com.app.tideswing.databinding.ActivitySuccessBindingImpl;
import com.app.tideswing.databinding.ActivitySystemMessageBindingImpl;
import com.app.tideswing.databinding.ActivityTipsBindingImpl;
import com.app.tideswing.databinding.ActivityUpdateAccountBindingImpl;
import com.app.tideswing.databinding.ActivityUpdateBindingImpl;
import com.app.tideswing.databinding.ActivityUpdateUserBindingImpl;
import com.app.tideswing.databinding.ActivityUserCenterBindingImpl;
import com.app.tideswing.databinding.ActivityUserPhotoBindingImpl;
import com.app.tideswing.databinding.ActivityViewableBindingImpl;
import com.app.tideswing.databinding.ActivityVipCenterBindingImpl;
import com.app.tideswing.databinding.ActivityVipDetailBindingImpl;
import com.app.tideswing.databinding.ActivityWebUrlBindingImpl;
import com.app.tideswing.databinding.ActivityWelcomeDetailBindingImpl;
import com.app.tideswing.databinding.ActivityWelcomeEditorBindingImpl;
import com.app.tideswing.databinding.ActivityWelcomeHomeBindingImpl;
import com.app.tideswing.databinding.AlbumLayoutBindingImpl;
import com.app.tideswing.databinding.AlbumPreviewTopToolsBindingImpl;
import com.app.tideswing.databinding.AlbumTitleLayoutBindingImpl;
import com.app.tideswing.databinding.AnnualReportCardBindingImpl;
import com.app.tideswing.databinding.BtnLightViewBindingImpl;
import com.app.tideswing.databinding.ChatDetailInputLayoutBindingImpl;
import com.app.tideswing.databinding.ChatMessageResonanceActivityBindingImpl;
import com.app.tideswing.databinding.ContainerMobileCodeLayoutBindingImpl;
import com.app.tideswing.databinding.ContainerMobilePhoneLayoutBindingImpl;
import com.app.tideswing.databinding.DefaultToolsBtnBindingImpl;
import com.app.tideswing.databinding.DialogVipComeAcrossFilterBindingImpl;
import com.app.tideswing.databinding.DialogVipDetailBindingImpl;
import com.app.tideswing.databinding.EncounterEmptyViewBindingImpl;
import com.app.tideswing.databinding.EncounterEnterStateViewBindingImpl;
import com.app.tideswing.databinding.EncounterFragmentActivitiesGuideBindingImpl;
import com.app.tideswing.databinding.EncounterFragmentActivitiesRuleBindingImpl;
import com.app.tideswing.databinding.EncounterThreeActivitiesProgressPageBindingImpl;
import com.app.tideswing.databinding.FindFriendCommandLayoutBindingImpl;
import com.app.tideswing.databinding.FixedBarLayoutBindingImpl;
import com.app.tideswing.databinding.FragmentActivitiesDeatilBindingImpl;
import com.app.tideswing.databinding.FragmentAlbumPreviewDetailBindingImpl;
import com.app.tideswing.databinding.FragmentAlbumPreviewImgBindingImpl;
import com.app.tideswing.databinding.FragmentAlbumPreviewImgChildBindingImpl;
import com.app.tideswing.databinding.FragmentChatDetailBindingImpl;
import com.app.tideswing.databinding.FragmentChatListBindingImpl;
import com.app.tideswing.databinding.FragmentCustomerBindingImpl;
import com.app.tideswing.databinding.FragmentDefaultInteractionBindingImpl;
import com.app.tideswing.databinding.FragmentEncounterBindingImpl;
import com.app.tideswing.databinding.FragmentFindFriendItemBindingImpl;
import com.app.tideswing.databinding.FragmentHome2BindingImpl;
import com.app.tideswing.databinding.FragmentHomeBindingImpl;
import com.app.tideswing.databinding.FragmentHomeCardLayoutBakBindingImpl;
import com.app.tideswing.databinding.FragmentHomeCardLayoutBindingImpl;
import com.app.tideswing.databinding.FragmentLightRecordBindingImpl;
import com.app.tideswing.databinding.FragmentMessage2BindingImpl;
import com.app.tideswing.databinding.FragmentMessageBindingImpl;
import com.app.tideswing.databinding.FragmentMineBindingImpl;
import com.app.tideswing.databinding.FragmentMineDetailBindingImpl;
import com.app.tideswing.databinding.FragmentMineHomeBindingImpl;
import com.app.tideswing.databinding.FragmentMineListBindingImpl;
import com.app.tideswing.databinding.FragmentPeerActivitiesDetailBindingImpl;
import com.app.tideswing.databinding.FragmentShareTemplateBindingImpl;
import com.app.tideswing.databinding.FragmentStoryDetail2BindingImpl;
import com.app.tideswing.databinding.FragmentTeenModePageBindingImpl;
import com.app.tideswing.databinding.GroupStickerViewBindingImpl;
import com.app.tideswing.databinding.GuideInteractionStickerViewBindingImpl;
import com.app.tideswing.databinding.HeadActivitiesDetailLayoutBindingImpl;
import com.app.tideswing.databinding.HeadCodeLayoutBindingImpl;
import com.app.tideswing.databinding.HeadMsgDetailLayoutBindingImpl;
import com.app.tideswing.databinding.HeadStoryLayoutBindingImpl;
import com.app.tideswing.databinding.IncludeDividerLineLayoutBindingImpl;
import com.app.tideswing.databinding.IncludeLoadMoreLayoutBindingImpl;
import com.app.tideswing.databinding.IncludeLoginTitleLayoutBindingImpl;
import com.app.tideswing.databinding.IncludeMineHeaderLayoutBindingImpl;
import com.app.tideswing.databinding.InputFooterViewBindingImpl;
import com.app.tideswing.databinding.InputVideoViewBindingImpl;
import com.app.tideswing.databinding.ItemActivitiesBgStyleBindingImpl;
import com.app.tideswing.databinding.ItemBlocklistBindingImpl;
import com.app.tideswing.databinding.ItemChatListLayoutBindingImpl;
import com.app.tideswing.databinding.ItemCommentResonanceBindingImpl;
import com.app.tideswing.databinding.ItemDynamicListLayoutBindingImpl;
import com.app.tideswing.databinding.ItemEncounterBindingImpl;
import com.app.tideswing.databinding.ItemInteractionStickerBindingImpl;
import com.app.tideswing.databinding.ItemInternationalCodeHeadBindingImpl;
import com.app.tideswing.databinding.ItemMessageLightEachOtherBindingImpl;
import com.app.tideswing.databinding.ItemMessageMineBindingImpl;
import com.app.tideswing.databinding.ItemMessagePeerBindingImpl;
import com.app.tideswing.databinding.ItemMessageResonanceBindingImpl;
import com.app.tideswing.databinding.ItemMessageTipsBindingImpl;
import com.app.tideswing.databinding.ItemPageStateDefaultBindingImpl;
import com.app.tideswing.databinding.ItemResonanceMessageEmptyBindingImpl;
import com.app.tideswing.databinding.ItemRewardBindingImpl;
import com.app.tideswing.databinding.ItemRewardRecordBindingImpl;
import com.app.tideswing.databinding.ItemSearchListLayoutBindingImpl;
import com.app.tideswing.databinding.ItemStoryActivitiesDetailBindingImpl;
import com.app.tideswing.databinding.ItemVipFeatureBindingImpl;
import com.app.tideswing.databinding.ItemVipFeatureDescBindingImpl;
import com.app.tideswing.databinding.ItemVipProductPriceBindingImpl;
import com.app.tideswing.databinding.KhRefreshHeaderBindingImpl;
import com.app.tideswing.databinding.LayoutVideoBindingImpl;
import com.app.tideswing.databinding.MineActDetailUserViewBindingImpl;
import com.app.tideswing.databinding.MineCenterInteractInfoBindingImpl;
import com.app.tideswing.databinding.MineCenterThreeGuideBindingImpl;
import com.app.tideswing.databinding.MineCommentInteractionStickerViewBindingImpl;
import com.app.tideswing.databinding.MineListHeaderBindingImpl;
import com.app.tideswing.databinding.PeerActDetailViewBindingImpl;
import com.app.tideswing.databinding.PeerCenterInteractInfoBindingImpl;
import com.app.tideswing.databinding.PeerCommentInteractionStickerViewBindingImpl;
import com.app.tideswing.databinding.PeerHomeCommentCountBindingImpl;
import com.app.tideswing.databinding.PeerHomeKnowDayBindingImpl;
import com.app.tideswing.databinding.PeerHomeMineLightPeerBindingImpl;
import com.app.tideswing.databinding.PeerHomePeerLightMeBindingImpl;
import com.app.tideswing.databinding.PopOpenNotifyHintBindingImpl;
import com.app.tideswing.databinding.QuickStickerEnterBindingImpl;
import com.app.tideswing.databinding.SendMsgResultAnimViewBindingImpl;
import com.app.tideswing.databinding.ShareActivitiesLimitImagesBindingImpl;
import com.app.tideswing.databinding.ShareActivitiesLimitTextViewBindingImpl;
import com.app.tideswing.databinding.ShareActivitiesVideoBindingImpl;
import com.app.tideswing.databinding.ShareTemplateAvatarBindingImpl;
import com.app.tideswing.databinding.ShareTemplateBookmarkBindingImpl;
import com.app.tideswing.databinding.ShareTemplateDefaultBlackBindingImpl;
import com.app.tideswing.databinding.ShareTemplateDefaultWhiteBindingImpl;
import com.app.tideswing.databinding.ShareTemplateProjectorBindingImpl;
import com.app.tideswing.databinding.ShareTemplateStampBindingImpl;
import com.app.tideswing.databinding.ShareTemplateWatermarkedSharingImageBindingImpl;
import com.app.tideswing.databinding.StateChatErrorLayoutBindingImpl;
import com.app.tideswing.databinding.StateChatListEmptyLayoutBindingImpl;
import com.app.tideswing.databinding.StateChatLoadingLayoutBindingImpl;
import com.app.tideswing.databinding.StateMessageErrorLayoutBindingImpl;
import com.app.tideswing.databinding.StateMessageLoadingLayoutBindingImpl;
import com.app.tideswing.databinding.StickerLockViewBindingImpl;
import com.app.tideswing.databinding.StickerTabViewBindingImpl;
import com.app.tideswing.databinding.StlCommonPagerTitleViewBindingImpl;
import com.app.tideswing.databinding.StlMagicIndicatorBindingImpl;
import com.app.tideswing.databinding.Story2InputPopBindingImpl;
import com.app.tideswing.databinding.Story2MessageCommentViewBindingImpl;
import com.app.tideswing.databinding.StoryDetail2TabBindingImpl;
import com.app.tideswing.databinding.StoryDetail2TablayoutBindingImpl;
import com.app.tideswing.databinding.ToolsRelationBtnBindingImpl;
import com.app.tideswing.databinding.UserHomeHeaderViewBindingImpl;
import com.app.tideswing.databinding.UserHomeToolsViewBindingImpl;
import com.app.tideswing.databinding.ViewActivitiesBgWatermarkCreateBindingImpl;
import com.app.tideswing.databinding.ViewBackgroundCreateBindingImpl;
import com.app.tideswing.databinding.ViewCommonTitleBgMaskBindingImpl;
import com.app.tideswing.databinding.ViewImageLoadingViewBindingImpl;
import com.app.tideswing.databinding.ViewLayeredCloseBindingImpl;
import com.app.tideswing.databinding.ViewLayeredCountBindingImpl;
import com.app.tideswing.databinding.ViewLightStripBindingImpl;
import com.app.tideswing.databinding.ViewVipEntranceBindingImpl;
import com.app.tideswing.databinding.ViewVipEntranceExpireBindingImpl;
import com.app.tideswing.databinding.ViewVipEntranceFirstBindingImpl;
import com.app.tideswing.databinding.ViewVipEntranceNormalBindingImpl;
import com.app.tideswing.databinding.ViewVipFeaturesDescListBindingImpl;
import com.app.tideswing.databinding.ViewVipFeaturesListBindingImpl;
import com.app.tideswing.databinding.ViewVipPaymentBindingImpl;
import com.app.tideswing.databinding.ViewVipProfileBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances carry no fields. Every lookup lives in static tables, so any number of instances
 * behave identically and share the same data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keyed by R.layout value and valued by the internal number used as a case label below. The
   * capacity of 225 equals the number of entries put in the static block, so the array never has
   * to grow. A key that is absent reads back as 0. Because 0 is never stored, getDataBinder can
   * treat 0 as "layout not handled here".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(225);

  static {
    // Numbers start at 1 and rise by one in layout-name order, which keeps 0 free to mean absent.
    // Each number here must equal the case label that builds that layout's binding. It must also
    // fall in the 50-wide block whose method holds that case. Inserting a layout in the middle
    // would shift every later number along with its case label.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.act_detail_user_view, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.act_detail_view_footer, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.act_detail_view_tips, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activities_detail_header, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activities_detail_header_divider, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_about, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_account_cancellation, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_account_security, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_agreement, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_album, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_album_detail, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_album_preview, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_block, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_chat_detail, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_com_across_detail, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_comeacross_repeat_tips, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_comeacross_tips, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_comm_web_page, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_emoji_list, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_encounter, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_encounter_detail, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_feedback, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_fraud_guide, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_friend, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_ganerate_setting, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_home, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_home_input, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_input_mobile_code, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_input_mobile_phone, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_invitation_code, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_light_record, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_login, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_login_input, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_login_sms_code, 34);
    // Example entry: activity_main gets 35. (35 - 1) / 50 = 0, so internalGetViewDataBinding0
    // serves it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_main, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_message_system, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_mine, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_mine_detail, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_mine_light, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_new_deatil, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_new_friend, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_night_mode, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_notify_manager, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_peer_detail, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_peer_home_layout, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_personality_recommend, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_preview_activities_video, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_preview_interaction_sticker, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_privacy, 49);
    // Id 50 is the last number served by the first block method, since (50 - 1) / 50 = 49 / 50 =
    // 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_register, 50);
    // Id 51 is where the second block begins: (51 - 1) / 50 = 1, so internalGetViewDataBinding1
    // takes over.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_register_guide, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_register_step_one, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_register_step_two, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_repair, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_report, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_report_user, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_reward, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_reward_record, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_rong_im, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_search_activities, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_search_activities_detail, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_search_ctiy, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_select_country_code, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_select_ctiy, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_setting, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_setting_encounter, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_setting_teen_mode, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_setting_teen_mode_find_secret, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_setting_teen_mode_input, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_share_activities, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_sticker_image, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_story_2, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_story_2_list, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_story_detail, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_success, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_system_message, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_tips, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_update, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_update_account, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_update_user, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_user_center, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_user_photo, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_viewable, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_vip_center, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_vip_detail, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_web_url, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_welcome_detail, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_welcome_editor, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.activity_welcome_home, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.album_layout, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.album_preview_top_tools, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.album_title_layout, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.annual_report_card, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.btn_light_view, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.chat_detail_input_layout, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.chat_message_resonance_activity, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.container_mobile_code_layout, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.container_mobile_phone_layout, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.default_tools_btn, 99);
    // Id 100 closes the second block: 99 / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.dialog_vip_come_across_filter, 100);
    // Id 101 opens the third block: 100 / 50 = 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.dialog_vip_detail, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.encounter_empty_view, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.encounter_enter_state_view, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.encounter_fragment_activities_guide, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.encounter_fragment_activities_rule, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.encounter_three_activities_progress_page, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.find_friend_command_layout, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fixed_bar_layout, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_activities_deatil, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_album_preview_detail, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_album_preview_img, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_album_preview_img_child, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_chat_detail, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_chat_list, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_customer, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_default_interaction, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_encounter, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_find_friend_item, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_home, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_home2, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_home_card_layout, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_home_card_layout_bak, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_light_record, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_message, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_message2, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_mine, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_mine_detail, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_mine_home, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_mine_list, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_peer_activities_detail, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_share_template, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_story_detail_2, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.fragment_teen_mode_page, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.group_sticker_view, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.guide_interaction_sticker_view, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.head_activities_detail_layout, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.head_code_layout, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.head_msg_detail_layout, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.head_story_layout, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.include_divider_line_layout, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.include_load_more_layout, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.include_login_title_layout, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.include_mine_header_layout, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.input_footer_view, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.input_video_view, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_activities_bg_style, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_blocklist, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_chat_list_layout, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_comment_resonance, 149);
    // Id 150 is the last number in the third block: 149 / 50 = 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_dynamic_list_layout, 150);
    // Id 151 moves to the fourth block: 150 / 50 = 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_encounter, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_interaction_sticker, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_international_code_head, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_message_light_each_other, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_message_mine, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_message_peer, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_message_resonance, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_message_tips, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_page_state_default, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_resonance_message_empty, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_reward, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_reward_record, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_search_list_layout, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_story_activities_detail, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_vip_feature, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_vip_feature_desc, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.item_vip_product_price, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.kh_refresh_header, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.layout_video, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.mine_act_detail_user_view, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.mine_center_interact_info, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.mine_center_three_guide, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.mine_comment_interaction_sticker_view, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.mine_list_header, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.peer_act_detail_view, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.peer_center_interact_info, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.peer_comment_interaction_sticker_view, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.peer_home_comment_count, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.peer_home_know_day, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.peer_home_mine_light_peer, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.peer_home_peer_light_me, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.pop_open_notify_hint, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.quick_sticker_enter, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.send_msg_result_anim_view, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.share_activities_limit_images, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.share_activities_limit_text_view, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.share_activities_video, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.share_template_avatar, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.share_template_bookmark, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.share_template_default_black, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.share_template_default_white, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.share_template_projector, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.share_template_stamp, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.share_template_watermarked_sharing_image, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.state_chat_error_layout, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.state_chat_list_empty_layout, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.state_chat_loading_layout, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.state_message_error_layout, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.state_message_loading_layout, 199);
    // Id 200 ends the fourth block: 199 / 50 = 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.sticker_lock_view, 200);
    // Id 201 starts the fifth and final block: 200 / 50 = 4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.sticker_tab_view, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.stl_common_pager_title_view, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.stl_magic_indicator, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.story_2_input_pop, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.story_2_message_comment_view, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.story_detail_2_tab, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.story_detail_2_tablayout, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.tools_relation_btn, 208);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.user_home_header_view, 209);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.user_home_tools_view, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.view_activities_bg_watermark_create, 211);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.view_background_create, 212);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.view_common_title_bg_mask, 213);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.view_image_loading_view, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.view_layered_close, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.view_layered_count, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.view_light_strip, 217);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.view_vip_entrance, 218);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.view_vip_entrance_expire, 219);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.view_vip_entrance_first, 220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.view_vip_entrance_normal, 221);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.view_vip_features_desc_list, 222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.view_vip_features_list, 223);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.view_vip_payment, 224);
    // 225 is the highest number in the table. 224 / 50 = 4, so the fifth block holds only ids 201
    // to 225.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.tideswing.R.layout.view_vip_profile, 225);
  }

  /**
   * Serves internal ids 1 through 50, the block getDataBinder selects when (id - 1) / 50 is 0.
   * Each case builds one binding class, but only after the root view's tag equals the one tag
   * string that layout accepts. The component and view go to the constructor unchanged. This
   * method keeps no state between calls.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Case labels are the internal numbers from INTERNAL_LAYOUT_ID_LOOKUP, not R.layout values.
    // They run 1, 2, 3 without gaps, and each must match its layout's entry in that table.
    switch(internalId) {
      // Id 1 is the first internal number: (1 - 1) / 50 = 0, so even the lowest id routes here.
      // The number 0 itself is never assigned.
      case  1: {
        // The string literal is the receiver of equals, so a tag of any non-String type compares
        // false instead of failing. A null tag never arrives, because getDataBinder rejects it
        // first.
        if ("layout/act_detail_user_view_0".equals(tag)) {
          // Each match constructs a new binding instance. Nothing is cached, so two calls for the
          // same view yield two objects.
          return new ActDetailUserViewBindingImpl(component, view);
        }
        // IllegalArgumentException is unchecked and passes out through getDataBinder. The message
        // names the expected layout and appends the received tag in its string form.
        throw new IllegalArgumentException("The tag for act_detail_user_view is invalid. Received: " + tag);
      }
      // act_detail_view_footer holds id 2 in the static table; 1 / 50 = 0 keeps it in this first
      // block.
      case  2: {
        if ("layout/act_detail_view_footer_0".equals(tag)) {
          return new ActDetailViewFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_detail_view_footer is invalid. Received: " + tag);
      }
      // Id 3, for act_detail_view_tips: 2 / 50 = 0. A tag from any other layout fails the equality
      // check and throws.
      case  3: {
        if ("layout/act_detail_view_tips_0".equals(tag)) {
          return new ActDetailViewTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_detail_view_tips is invalid. Received: " + tag);
      }
      // activities_detail_header is id 4 (3 / 50 = 0). The tag is compared whole, so the divider
      // layout's longer tag cannot pass this case.
      case  4: {
        if ("layout/activities_detail_header_0".equals(tag)) {
          return new ActivitiesDetailHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activities_detail_header is invalid. Received: " + tag);
      }
      // Id 5 belongs to activities_detail_header_divider; 4 / 50 = 0. Its tag differs from id 4's
      // only by the extra name part.
      case  5: {
        if ("layout/activities_detail_header_divider_0".equals(tag)) {
          return new ActivitiesDetailHeaderDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activities_detail_header_divider is invalid. Received: " + tag);
      }
      // activity_about maps to 6; (6 - 1) / 50 = 0. The binding gets the same component and view
      // that were passed into getDataBinder.
      case  6: {
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      // Id 7 stands for activity_account_cancellation; 6 / 50 = 0 sends it to this method.
      case  7: {
        if ("layout/activity_account_cancellation_0".equals(tag)) {
          return new ActivityAccountCancellationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_cancellation is invalid. Received: " + tag);
      }
      // activity_account_security is 8 in the table; 7 / 50 = 0, so it stays in block 0.
      case  8: {
        if ("layout/activity_account_security_0".equals(tag)) {
          return new ActivityAccountSecurityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
      }
      // Id 9 for activity_agreement; 8 / 50 = 0. An untagged view never gets here, because
      // getDataBinder throws first.
      case  9: {
        if ("layout/activity_agreement_0".equals(tag)) {
          return new ActivityAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
      }
      // activity_album takes id 10; 9 / 50 = 0. Ids 11 and 12 share the album prefix but each need
      // their own full tag.
      case  10: {
        if ("layout/activity_album_0".equals(tag)) {
          return new ActivityAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
      }
      // Id 11 is activity_album_detail; 10 / 50 = 0.
      case  11: {
        if ("layout/activity_album_detail_0".equals(tag)) {
          return new ActivityAlbumDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_album_detail is invalid. Received: " + tag);
      }
      // activity_album_preview is id 12; 11 / 50 = 0.
      case  12: {
        if ("layout/activity_album_preview_0".equals(tag)) {
          return new ActivityAlbumPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_album_preview is invalid. Received: " + tag);
      }
      // Id 13, activity_block: 12 / 50 = 0, so method 0 handles it.
      case  13: {
        if ("layout/activity_block_0".equals(tag)) {
          return new ActivityBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_block is invalid. Received: " + tag);
      }
      // activity_chat_detail holds 14; 13 / 50 = 0. fragment_chat_detail at 113 is a separate case
      // in another block.
      case  14: {
        if ("layout/activity_chat_detail_0".equals(tag)) {
          return new ActivityChatDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_detail is invalid. Received: " + tag);
      }
      // Id 15 is activity_com_across_detail, a different name from the comeacross layouts at 16
      // and 17; 14 / 50 = 0.
      case  15: {
        if ("layout/activity_com_across_detail_0".equals(tag)) {
          return new ActivityComAcrossDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_com_across_detail is invalid. Received: " + tag);
      }
      // activity_comeacross_repeat_tips is 16; 15 / 50 = 0. It comes before id 17 because r sorts
      // before t.
      case  16: {
        if ("layout/activity_comeacross_repeat_tips_0".equals(tag)) {
          return new ActivityComeacrossRepeatTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comeacross_repeat_tips is invalid. Received: " + tag);
      }
      // Id 17, activity_comeacross_tips; 16 / 50 = 0.
      case  17: {
        if ("layout/activity_comeacross_tips_0".equals(tag)) {
          return new ActivityComeacrossTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comeacross_tips is invalid. Received: " + tag);
      }
      // activity_comm_web_page maps to 18; 17 / 50 = 0.
      case  18: {
        if ("layout/activity_comm_web_page_0".equals(tag)) {
          return new ActivityCommWebPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comm_web_page is invalid. Received: " + tag);
      }
      // Id 19 belongs to activity_emoji_list; 18 / 50 = 0.
      case  19: {
        if ("layout/activity_emoji_list_0".equals(tag)) {
          return new ActivityEmojiListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_emoji_list is invalid. Received: " + tag);
      }
      // activity_encounter is 20; 19 / 50 = 0. The encounter_detail tag at 21 shares its start,
      // but exact equality keeps the two apart.
      case  20: {
        if ("layout/activity_encounter_0".equals(tag)) {
          return new ActivityEncounterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_encounter is invalid. Received: " + tag);
      }
      // Id 21, activity_encounter_detail: 20 / 50 = 0.
      case  21: {
        if ("layout/activity_encounter_detail_0".equals(tag)) {
          return new ActivityEncounterDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_encounter_detail is invalid. Received: " + tag);
      }
      // activity_feedback holds 22; 21 / 50 = 0.
      case  22: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      // Id 23 for activity_fraud_guide; 22 / 50 = 0.
      case  23: {
        if ("layout/activity_fraud_guide_0".equals(tag)) {
          return new ActivityFraudGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fraud_guide is invalid. Received: " + tag);
      }
      // activity_friend is 24; 23 / 50 = 0. activity_new_friend at 41 is matched by its own tag.
      case  24: {
        if ("layout/activity_friend_0".equals(tag)) {
          return new ActivityFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_friend is invalid. Received: " + tag);
      }
      // Id 25 is activity_ganerate_setting; 24 / 50 = 0. The tag must carry exactly this spelling
      // to match.
      case  25: {
        if ("layout/activity_ganerate_setting_0".equals(tag)) {
          return new ActivityGanerateSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ganerate_setting is invalid. Received: " + tag);
      }
      // activity_home maps to 26; 25 / 50 = 0. A view tagged for activity_home_input, id 27, would
      // fail this case.
      case  26: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      // Id 27, activity_home_input; 26 / 50 = 0.
      case  27: {
        if ("layout/activity_home_input_0".equals(tag)) {
          return new ActivityHomeInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_input is invalid. Received: " + tag);
      }
      // activity_input_mobile_code is 28; 27 / 50 = 0.
      case  28: {
        if ("layout/activity_input_mobile_code_0".equals(tag)) {
          return new ActivityInputMobileCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_input_mobile_code is invalid. Received: " + tag);
      }
      // Id 29 for activity_input_mobile_phone; 28 / 50 = 0.
      case  29: {
        if ("layout/activity_input_mobile_phone_0".equals(tag)) {
          return new ActivityInputMobilePhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_input_mobile_phone is invalid. Received: " + tag);
      }
      // activity_invitation_code holds 30; 29 / 50 = 0.
      case  30: {
        if ("layout/activity_invitation_code_0".equals(tag)) {
          return new ActivityInvitationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invitation_code is invalid. Received: " + tag);
      }
      // Id 31 is activity_light_record; 30 / 50 = 0. fragment_light_record at 123 lives in the
      // third block.
      case  31: {
        if ("layout/activity_light_record_0".equals(tag)) {
          return new ActivityLightRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_light_record is invalid. Received: " + tag);
      }
      // activity_login takes 32; 31 / 50 = 0. The two login layouts after it, 33 and 34, each need
      // their own tag.
      case  32: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // Id 33, activity_login_input: 32 / 50 = 0.
      case  33: {
        if ("layout/activity_login_input_0".equals(tag)) {
          return new ActivityLoginInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_input is invalid. Received: " + tag);
      }
      // activity_login_sms_code is 34; 33 / 50 = 0.
      case  34: {
        if ("layout/activity_login_sms_code_0".equals(tag)) {
          return new ActivityLoginSmsCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_sms_code is invalid. Received: " + tag);
      }
      // Id 35 belongs to activity_main; 34 / 50 = 0.
      case  35: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      // activity_message_system maps to 36; 35 / 50 = 0. activity_system_message at 76 is a
      // different layout.
      case  36: {
        if ("layout/activity_message_system_0".equals(tag)) {
          return new ActivityMessageSystemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_system is invalid. Received: " + tag);
      }
      // Id 37 is activity_mine; 36 / 50 = 0. Ids 38 and 39 extend the same name and are matched
      // separately.
      case  37: {
        if ("layout/activity_mine_0".equals(tag)) {
          return new ActivityMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
      }
      // activity_mine_detail holds 38; 37 / 50 = 0.
      case  38: {
        if ("layout/activity_mine_detail_0".equals(tag)) {
          return new ActivityMineDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_detail is invalid. Received: " + tag);
      }
      // Id 39, activity_mine_light; 38 / 50 = 0.
      case  39: {
        if ("layout/activity_mine_light_0".equals(tag)) {
          return new ActivityMineLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_light is invalid. Received: " + tag);
      }
      // activity_new_deatil is 40; 39 / 50 = 0. The tag and the binding class both use this
      // spelling.
      case  40: {
        if ("layout/activity_new_deatil_0".equals(tag)) {
          return new ActivityNewDeatilBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_deatil is invalid. Received: " + tag);
      }
      // Id 41 for activity_new_friend; 40 / 50 = 0.
      case  41: {
        if ("layout/activity_new_friend_0".equals(tag)) {
          return new ActivityNewFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_friend is invalid. Received: " + tag);
      }
      // activity_night_mode takes 42; 41 / 50 = 0.
      case  42: {
        if ("layout/activity_night_mode_0".equals(tag)) {
          return new ActivityNightModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_night_mode is invalid. Received: " + tag);
      }
      // Id 43 is activity_notify_manager; 42 / 50 = 0.
      case  43: {
        if ("layout/activity_notify_manager_0".equals(tag)) {
          return new ActivityNotifyManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notify_manager is invalid. Received: " + tag);
      }
      // activity_peer_detail maps to 44; 43 / 50 = 0.
      case  44: {
        if ("layout/activity_peer_detail_0".equals(tag)) {
          return new ActivityPeerDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_peer_detail is invalid. Received: " + tag);
      }
      // Id 45, activity_peer_home_layout: 44 / 50 = 0.
      case  45: {
        if ("layout/activity_peer_home_layout_0".equals(tag)) {
          return new ActivityPeerHomeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_peer_home_layout is invalid. Received: " + tag);
      }
      // activity_personality_recommend holds 46; 45 / 50 = 0.
      case  46: {
        if ("layout/activity_personality_recommend_0".equals(tag)) {
          return new ActivityPersonalityRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personality_recommend is invalid. Received: " + tag);
      }
      // Id 47 belongs to activity_preview_activities_video; 46 / 50 = 0.
      case  47: {
        if ("layout/activity_preview_activities_video_0".equals(tag)) {
          return new ActivityPreviewActivitiesVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_activities_video is invalid. Received: " + tag);
      }
      // activity_preview_interaction_sticker is 48; 47 / 50 = 0.
      case  48: {
        if ("layout/activity_preview_interaction_sticker_0".equals(tag)) {
          return new ActivityPreviewInteractionStickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_interaction_sticker is invalid. Received: " + tag);
      }
      // Id 49 for activity_privacy; 48 / 50 = 0.
      case  49: {
        if ("layout/activity_privacy_0".equals(tag)) {
          return new ActivityPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
      }
      // activity_register is id 50, the last this method serves: 49 / 50 is still 0, while id 51
      // gives 50 / 50 = 1.
      case  50: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 1..50, which getDataBinder never routes here. Null then means
    // no binding was built.
    return null;
  }

  /**
   * Second block, ids 51 through 100, chosen when (id - 1) / 50 equals 1. Each case follows the
   * same steps as the first block: a tag equality check, then either a fresh binding or an
   * IllegalArgumentException. The method reads no shared state besides its arguments.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Labels start at 51 here. An id meant for another block finds no case and reaches the null at
    // the end.
    switch(internalId) {
      // Id 51, activity_register_guide, opens the second block: (51 - 1) / 50 = 1.
      case  51: {
        // This is an exact-equality test, not a prefix test. activity_register at id 50 shares the
        // name start but has a different full tag, so it cannot satisfy this case.
        if ("layout/activity_register_guide_0".equals(tag)) {
          // As in every case, the component may be null or not. It is passed through without
          // inspection.
          return new ActivityRegisterGuideBindingImpl(component, view);
        }
        // If the layoutId resolves to activity_register_guide but the view carries another
        // layout's tag, this throw reports the mismatch together with the received tag.
        throw new IllegalArgumentException("The tag for activity_register_guide is invalid. Received: " + tag);
      }
      // activity_register_step_one is 52; 51 / 50 = 1.
      case  52: {
        if ("layout/activity_register_step_one_0".equals(tag)) {
          return new ActivityRegisterStepOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_step_one is invalid. Received: " + tag);
      }
      // Id 53, activity_register_step_two: 52 / 50 = 1. Only the final name part separates its tag
      // from id 52's.
      case  53: {
        if ("layout/activity_register_step_two_0".equals(tag)) {
          return new ActivityRegisterStepTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_step_two is invalid. Received: " + tag);
      }
      // activity_repair holds 54; 53 / 50 = 1.
      case  54: {
        if ("layout/activity_repair_0".equals(tag)) {
          return new ActivityRepairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_repair is invalid. Received: " + tag);
      }
      // Id 55 is activity_report; 54 / 50 = 1. Id 56's tag extends this name and is matched on its
      // own.
      case  55: {
        if ("layout/activity_report_0".equals(tag)) {
          return new ActivityReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
      }
      // activity_report_user maps to 56; 55 / 50 = 1.
      case  56: {
        if ("layout/activity_report_user_0".equals(tag)) {
          return new ActivityReportUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_user is invalid. Received: " + tag);
      }
      // Id 57 for activity_reward; 56 / 50 = 1.
      case  57: {
        if ("layout/activity_reward_0".equals(tag)) {
          return new ActivityRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward is invalid. Received: " + tag);
      }
      // activity_reward_record is 58; 57 / 50 = 1.
      case  58: {
        if ("layout/activity_reward_record_0".equals(tag)) {
          return new ActivityRewardRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward_record is invalid. Received: " + tag);
      }
      // Id 59 belongs to activity_rong_im; 58 / 50 = 1.
      case  59: {
        if ("layout/activity_rong_im_0".equals(tag)) {
          return new ActivityRongImBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rong_im is invalid. Received: " + tag);
      }
      // activity_search_activities takes 60; 59 / 50 = 1.
      case  60: {
        if ("layout/activity_search_activities_0".equals(tag)) {
          return new ActivitySearchActivitiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_activities is invalid. Received: " + tag);
      }
      // Id 61, activity_search_activities_detail: 60 / 50 = 1.
      case  61: {
        if ("layout/activity_search_activities_detail_0".equals(tag)) {
          return new ActivitySearchActivitiesDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_activities_detail is invalid. Received: " + tag);
      }
      // activity_search_ctiy is 62; 61 / 50 = 1. The tag must match this spelling exactly.
      case  62: {
        if ("layout/activity_search_ctiy_0".equals(tag)) {
          return new ActivitySearchCtiyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_ctiy is invalid. Received: " + tag);
      }
      // Id 63 for activity_select_country_code; 62 / 50 = 1.
      case  63: {
        if ("layout/activity_select_country_code_0".equals(tag)) {
          return new ActivitySelectCountryCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_country_code is invalid. Received: " + tag);
      }
      // activity_select_ctiy holds 64; 63 / 50 = 1.
      case  64: {
        if ("layout/activity_select_ctiy_0".equals(tag)) {
          return new ActivitySelectCtiyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_ctiy is invalid. Received: " + tag);
      }
      // Id 65 is activity_setting; 64 / 50 = 1. Four longer setting layouts, ids 66 to 69, follow
      // with their own tags.
      case  65: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      // activity_setting_encounter maps to 66; 65 / 50 = 1.
      case  66: {
        if ("layout/activity_setting_encounter_0".equals(tag)) {
          return new ActivitySettingEncounterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_encounter is invalid. Received: " + tag);
      }
      // Id 67, activity_setting_teen_mode: 66 / 50 = 1.
      case  67: {
        if ("layout/activity_setting_teen_mode_0".equals(tag)) {
          return new ActivitySettingTeenModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_teen_mode is invalid. Received: " + tag);
      }
      // activity_setting_teen_mode_find_secret is 68; 67 / 50 = 1.
      case  68: {
        if ("layout/activity_setting_teen_mode_find_secret_0".equals(tag)) {
          return new ActivitySettingTeenModeFindSecretBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_teen_mode_find_secret is invalid. Received: " + tag);
      }
      // Id 69 for activity_setting_teen_mode_input; 68 / 50 = 1.
      case  69: {
        if ("layout/activity_setting_teen_mode_input_0".equals(tag)) {
          return new ActivitySettingTeenModeInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_teen_mode_input is invalid. Received: " + tag);
      }
      // activity_share_activities takes 70; 69 / 50 = 1.
      case  70: {
        if ("layout/activity_share_activities_0".equals(tag)) {
          return new ActivityShareActivitiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_activities is invalid. Received: " + tag);
      }
      // Id 71 belongs to activity_sticker_image; 70 / 50 = 1.
      case  71: {
        if ("layout/activity_sticker_image_0".equals(tag)) {
          return new ActivityStickerImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sticker_image is invalid. Received: " + tag);
      }
      // activity_story_2 is 72; 71 / 50 = 1. Its tag ends 2_0, whereas id 73's continues with
      // _list.
      case  72: {
        if ("layout/activity_story_2_0".equals(tag)) {
          return new ActivityStory2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_story_2 is invalid. Received: " + tag);
      }
      // Id 73, activity_story_2_list: 72 / 50 = 1.
      case  73: {
        if ("layout/activity_story_2_list_0".equals(tag)) {
          return new ActivityStory2ListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_story_2_list is invalid. Received: " + tag);
      }
      // activity_story_detail holds 74; 73 / 50 = 1.
      case  74: {
        if ("layout/activity_story_detail_0".equals(tag)) {
          return new ActivityStoryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_story_detail is invalid. Received: " + tag);
      }
      // Id 75 is activity_success; 74 / 50 = 1.
      case  75: {
        if ("layout/activity_success_0".equals(tag)) {
          return new ActivitySuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_success is invalid. Received: " + tag);
      }
      // activity_system_message maps to 76; 75 / 50 = 1.
      case  76: {
        if ("layout/activity_system_message_0".equals(tag)) {
          return new ActivitySystemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_message is invalid. Received: " + tag);
      }
      // Id 77 for activity_tips; 76 / 50 = 1.
      case  77: {
        if ("layout/activity_tips_0".equals(tag)) {
          return new ActivityTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tips is invalid. Received: " + tag);
      }
      // activity_update is 78; 77 / 50 = 1. The account and user variants at 79 and 80 are
      // separate cases.
      case  78: {
        if ("layout/activity_update_0".equals(tag)) {
          return new ActivityUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update is invalid. Received: " + tag);
      }
      // Id 79, activity_update_account: 78 / 50 = 1.
      case  79: {
        if ("layout/activity_update_account_0".equals(tag)) {
          return new ActivityUpdateAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_account is invalid. Received: " + tag);
      }
      // activity_update_user takes 80; 79 / 50 = 1.
      case  80: {
        if ("layout/activity_update_user_0".equals(tag)) {
          return new ActivityUpdateUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_user is invalid. Received: " + tag);
      }
      // Id 81 belongs to activity_user_center; 80 / 50 = 1.
      case  81: {
        if ("layout/activity_user_center_0".equals(tag)) {
          return new ActivityUserCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_center is invalid. Received: " + tag);
      }
      // activity_user_photo is 82; 81 / 50 = 1.
      case  82: {
        if ("layout/activity_user_photo_0".equals(tag)) {
          return new ActivityUserPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_photo is invalid. Received: " + tag);
      }
      // Id 83, activity_viewable: 82 / 50 = 1.
      case  83: {
        if ("layout/activity_viewable_0".equals(tag)) {
          return new ActivityViewableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_viewable is invalid. Received: " + tag);
      }
      // activity_vip_center holds 84; 83 / 50 = 1.
      case  84: {
        if ("layout/activity_vip_center_0".equals(tag)) {
          return new ActivityVipCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_center is invalid. Received: " + tag);
      }
      // Id 85 is activity_vip_detail; 84 / 50 = 1. dialog_vip_detail at 101 is a different layout
      // with its own tag.
      case  85: {
        if ("layout/activity_vip_detail_0".equals(tag)) {
          return new ActivityVipDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_detail is invalid. Received: " + tag);
      }
      // activity_web_url maps to 86; 85 / 50 = 1.
      case  86: {
        if ("layout/activity_web_url_0".equals(tag)) {
          return new ActivityWebUrlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_url is invalid. Received: " + tag);
      }
      // Id 87 for activity_welcome_detail; 86 / 50 = 1.
      case  87: {
        if ("layout/activity_welcome_detail_0".equals(tag)) {
          return new ActivityWelcomeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome_detail is invalid. Received: " + tag);
      }
      // activity_welcome_editor is 88; 87 / 50 = 1.
      case  88: {
        if ("layout/activity_welcome_editor_0".equals(tag)) {
          return new ActivityWelcomeEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome_editor is invalid. Received: " + tag);
      }
      // Id 89, activity_welcome_home, the last activity_ layout in the table: 88 / 50 = 1.
      case  89: {
        if ("layout/activity_welcome_home_0".equals(tag)) {
          return new ActivityWelcomeHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome_home is invalid. Received: " + tag);
      }
      // album_layout takes 90; 89 / 50 = 1.
      case  90: {
        if ("layout/album_layout_0".equals(tag)) {
          return new AlbumLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for album_layout is invalid. Received: " + tag);
      }
      // Id 91 belongs to album_preview_top_tools; 90 / 50 = 1.
      case  91: {
        if ("layout/album_preview_top_tools_0".equals(tag)) {
          return new AlbumPreviewTopToolsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for album_preview_top_tools is invalid. Received: " + tag);
      }
      // album_title_layout is 92; 91 / 50 = 1.
      case  92: {
        if ("layout/album_title_layout_0".equals(tag)) {
          return new AlbumTitleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for album_title_layout is invalid. Received: " + tag);
      }
      // Id 93, annual_report_card: 92 / 50 = 1.
      case  93: {
        if ("layout/annual_report_card_0".equals(tag)) {
          return new AnnualReportCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for annual_report_card is invalid. Received: " + tag);
      }
      // btn_light_view holds 94; 93 / 50 = 1.
      case  94: {
        if ("layout/btn_light_view_0".equals(tag)) {
          return new BtnLightViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for btn_light_view is invalid. Received: " + tag);
      }
      // Id 95 is chat_detail_input_layout; 94 / 50 = 1.
      case  95: {
        if ("layout/chat_detail_input_layout_0".equals(tag)) {
          return new ChatDetailInputLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_detail_input_layout is invalid. Received: " + tag);
      }
      // chat_message_resonance_activity maps to 96; 95 / 50 = 1.
      case  96: {
        if ("layout/chat_message_resonance_activity_0".equals(tag)) {
          return new ChatMessageResonanceActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_message_resonance_activity is invalid. Received: " + tag);
      }
      // Id 97 for container_mobile_code_layout; 96 / 50 = 1.
      case  97: {
        if ("layout/container_mobile_code_layout_0".equals(tag)) {
          return new ContainerMobileCodeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_mobile_code_layout is invalid. Received: " + tag);
      }
      // container_mobile_phone_layout is 98; 97 / 50 = 1.
      case  98: {
        if ("layout/container_mobile_phone_layout_0".equals(tag)) {
          return new ContainerMobilePhoneLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for container_mobile_phone_layout is invalid. Received: " + tag);
      }
      // Id 99, default_tools_btn: 98 / 50 = 1.
      case  99: {
        if ("layout/default_tools_btn_0".equals(tag)) {
          return new DefaultToolsBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_tools_btn is invalid. Received: " + tag);
      }
      // dialog_vip_come_across_filter is id 100, the top of this block: 99 / 50 = 1, whereas 101
      // gives 100 / 50 = 2.
      case  100: {
        if ("layout/dialog_vip_come_across_filter_0".equals(tag)) {
          return new DialogVipComeAcrossFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_come_across_filter is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 51..100. The dispatcher keeps that from happening for any
    // number in the static table.
    return null;
  }

  /**
   * Third block, ids 101 through 150, picked when (id - 1) / 50 is 2. For example,
   * head_code_layout maps to 137, and 136 / 50 = 2. Case 137 below then builds its binding if the
   * view's tag matches.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // As in the other blocks, the labels are consecutive internal numbers. Moving a layout to
    // another block means changing both its table number and the method that holds its case.
    switch(internalId) {
      // Id 101, dialog_vip_detail, starts the third block: 100 / 50 = 2.
      case  101: {
        // The tag is the same object that getDataBinder null-checked. It is compared here by
        // value, not by identity.
        if ("layout/dialog_vip_detail_0".equals(tag)) {
          // The constructor receives the view whose tag just matched, so the binding class is
          // paired only with a view of its own layout.
          return new DialogVipDetailBindingImpl(component, view);
        }
        // Thrown when the layout id and the view's tag disagree. Callers see an unchecked
        // exception rather than a null result.
        throw new IllegalArgumentException("The tag for dialog_vip_detail is invalid. Received: " + tag);
      }
      // encounter_empty_view is 102; 101 / 50 = 2.
      case  102: {
        if ("layout/encounter_empty_view_0".equals(tag)) {
          return new EncounterEmptyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for encounter_empty_view is invalid. Received: " + tag);
      }
      // Id 103, encounter_enter_state_view: 102 / 50 = 2.
      case  103: {
        if ("layout/encounter_enter_state_view_0".equals(tag)) {
          return new EncounterEnterStateViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for encounter_enter_state_view is invalid. Received: " + tag);
      }
      // encounter_fragment_activities_guide holds 104; 103 / 50 = 2.
      case  104: {
        if ("layout/encounter_fragment_activities_guide_0".equals(tag)) {
          return new EncounterFragmentActivitiesGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for encounter_fragment_activities_guide is invalid. Received: " + tag);
      }
      // Id 105 is encounter_fragment_activities_rule; 104 / 50 = 2.
      case  105: {
        if ("layout/encounter_fragment_activities_rule_0".equals(tag)) {
          return new EncounterFragmentActivitiesRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for encounter_fragment_activities_rule is invalid. Received: " + tag);
      }
      // encounter_three_activities_progress_page maps to 106; 105 / 50 = 2.
      case  106: {
        if ("layout/encounter_three_activities_progress_page_0".equals(tag)) {
          return new EncounterThreeActivitiesProgressPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for encounter_three_activities_progress_page is invalid. Received: " + tag);
      }
      // Id 107 for find_friend_command_layout; 106 / 50 = 2.
      case  107: {
        if ("layout/find_friend_command_layout_0".equals(tag)) {
          return new FindFriendCommandLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for find_friend_command_layout is invalid. Received: " + tag);
      }
      // fixed_bar_layout takes 108; 107 / 50 = 2.
      case  108: {
        if ("layout/fixed_bar_layout_0".equals(tag)) {
          return new FixedBarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fixed_bar_layout is invalid. Received: " + tag);
      }
      // Id 109 belongs to fragment_activities_deatil; 108 / 50 = 2.
      case  109: {
        if ("layout/fragment_activities_deatil_0".equals(tag)) {
          return new FragmentActivitiesDeatilBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activities_deatil is invalid. Received: " + tag);
      }
      // fragment_album_preview_detail is 110; 109 / 50 = 2.
      case  110: {
        if ("layout/fragment_album_preview_detail_0".equals(tag)) {
          return new FragmentAlbumPreviewDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_album_preview_detail is invalid. Received: " + tag);
      }
      // Id 111, fragment_album_preview_img: 110 / 50 = 2. The _child layout at 112 extends this
      // name but has its own tag.
      case  111: {
        if ("layout/fragment_album_preview_img_0".equals(tag)) {
          return new FragmentAlbumPreviewImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_album_preview_img is invalid. Received: " + tag);
      }
      // fragment_album_preview_img_child holds 112; 111 / 50 = 2.
      case  112: {
        if ("layout/fragment_album_preview_img_child_0".equals(tag)) {
          return new FragmentAlbumPreviewImgChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_album_preview_img_child is invalid. Received: " + tag);
      }
      // Id 113 is fragment_chat_detail; 112 / 50 = 2. activity_chat_detail at 14 is served by
      // method 0.
      case  113: {
        if ("layout/fragment_chat_detail_0".equals(tag)) {
          return new FragmentChatDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_detail is invalid. Received: " + tag);
      }
      // fragment_chat_list maps to 114; 113 / 50 = 2.
      case  114: {
        if ("layout/fragment_chat_list_0".equals(tag)) {
          return new FragmentChatListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_list is invalid. Received: " + tag);
      }
      // Id 115 for fragment_customer; 114 / 50 = 2.
      case  115: {
        if ("layout/fragment_customer_0".equals(tag)) {
          return new FragmentCustomerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer is invalid. Received: " + tag);
      }
      // fragment_default_interaction is 116; 115 / 50 = 2.
      case  116: {
        if ("layout/fragment_default_interaction_0".equals(tag)) {
          return new FragmentDefaultInteractionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_default_interaction is invalid. Received: " + tag);
      }
      // Id 117, fragment_encounter: 116 / 50 = 2.
      case  117: {
        if ("layout/fragment_encounter_0".equals(tag)) {
          return new FragmentEncounterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_encounter is invalid. Received: " + tag);
      }
      // fragment_find_friend_item takes 118; 117 / 50 = 2.
      case  118: {
        if ("layout/fragment_find_friend_item_0".equals(tag)) {
          return new FragmentFindFriendItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_friend_item is invalid. Received: " + tag);
      }
      // Id 119 belongs to fragment_home; 118 / 50 = 2. Three longer home layouts, 120 to 122,
      // follow.
      case  119: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      // fragment_home2 is 120; 119 / 50 = 2. Its tag has no underscore before the 2.
      case  120: {
        if ("layout/fragment_home2_0".equals(tag)) {
          return new FragmentHome2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home2 is invalid. Received: " + tag);
      }
      // Id 121, fragment_home_card_layout: 120 / 50 = 2.
      case  121: {
        if ("layout/fragment_home_card_layout_0".equals(tag)) {
          return new FragmentHomeCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_card_layout is invalid. Received: " + tag);
      }
      // fragment_home_card_layout_bak holds 122; 121 / 50 = 2.
      case  122: {
        if ("layout/fragment_home_card_layout_bak_0".equals(tag)) {
          return new FragmentHomeCardLayoutBakBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_card_layout_bak is invalid. Received: " + tag);
      }
      // Id 123 is fragment_light_record; 122 / 50 = 2.
      case  123: {
        if ("layout/fragment_light_record_0".equals(tag)) {
          return new FragmentLightRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_light_record is invalid. Received: " + tag);
      }
      // fragment_message maps to 124; 123 / 50 = 2.
      case  124: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new FragmentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      // Id 125 for fragment_message2; 124 / 50 = 2.
      case  125: {
        if ("layout/fragment_message2_0".equals(tag)) {
          return new FragmentMessage2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message2 is invalid. Received: " + tag);
      }
      // fragment_mine is 126; 125 / 50 = 2.
      case  126: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      // Id 127, fragment_mine_detail: 126 / 50 = 2.
      case  127: {
        if ("layout/fragment_mine_detail_0".equals(tag)) {
          return new FragmentMineDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_detail is invalid. Received: " + tag);
      }
      // fragment_mine_home takes 128; 127 / 50 = 2.
      case  128: {
        if ("layout/fragment_mine_home_0".equals(tag)) {
          return new FragmentMineHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_home is invalid. Received: " + tag);
      }
      // Id 129 belongs to fragment_mine_list; 128 / 50 = 2.
      case  129: {
        if ("layout/fragment_mine_list_0".equals(tag)) {
          return new FragmentMineListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_list is invalid. Received: " + tag);
      }
      // fragment_peer_activities_detail is 130; 129 / 50 = 2.
      case  130: {
        if ("layout/fragment_peer_activities_detail_0".equals(tag)) {
          return new FragmentPeerActivitiesDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_peer_activities_detail is invalid. Received: " + tag);
      }
      // Id 131, fragment_share_template: 130 / 50 = 2.
      case  131: {
        if ("layout/fragment_share_template_0".equals(tag)) {
          return new FragmentShareTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_template is invalid. Received: " + tag);
      }
      // fragment_story_detail_2 holds 132; 131 / 50 = 2.
      case  132: {
        if ("layout/fragment_story_detail_2_0".equals(tag)) {
          return new FragmentStoryDetail2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_story_detail_2 is invalid. Received: " + tag);
      }
      // Id 133 is fragment_teen_mode_page; 132 / 50 = 2.
      case  133: {
        if ("layout/fragment_teen_mode_page_0".equals(tag)) {
          return new FragmentTeenModePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teen_mode_page is invalid. Received: " + tag);
      }
      // group_sticker_view maps to 134; 133 / 50 = 2.
      case  134: {
        if ("layout/group_sticker_view_0".equals(tag)) {
          return new GroupStickerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_sticker_view is invalid. Received: " + tag);
      }
      // Id 135 for guide_interaction_sticker_view; 134 / 50 = 2.
      case  135: {
        if ("layout/guide_interaction_sticker_view_0".equals(tag)) {
          return new GuideInteractionStickerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for guide_interaction_sticker_view is invalid. Received: " + tag);
      }
      // head_activities_detail_layout is 136; 135 / 50 = 2.
      case  136: {
        if ("layout/head_activities_detail_layout_0".equals(tag)) {
          return new HeadActivitiesDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for head_activities_detail_layout is invalid. Received: " + tag);
      }
      // Id 137, head_code_layout: 136 / 50 = 2. This is the worked example for this block.
      case  137: {
        if ("layout/head_code_layout_0".equals(tag)) {
          return new HeadCodeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for head_code_layout is invalid. Received: " + tag);
      }
      // head_msg_detail_layout takes 138; 137 / 50 = 2.
      case  138: {
        if ("layout/head_msg_detail_layout_0".equals(tag)) {
          return new HeadMsgDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for head_msg_detail_layout is invalid. Received: " + tag);
      }
      // Id 139 belongs to head_story_layout; 138 / 50 = 2.
      case  139: {
        if ("layout/head_story_layout_0".equals(tag)) {
          return new HeadStoryLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for head_story_layout is invalid. Received: " + tag);
      }
      // include_divider_line_layout is 140; 139 / 50 = 2.
      case  140: {
        if ("layout/include_divider_line_layout_0".equals(tag)) {
          return new IncludeDividerLineLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_divider_line_layout is invalid. Received: " + tag);
      }
      // Id 141, include_load_more_layout: 140 / 50 = 2.
      case  141: {
        if ("layout/include_load_more_layout_0".equals(tag)) {
          return new IncludeLoadMoreLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_load_more_layout is invalid. Received: " + tag);
      }
      // include_login_title_layout holds 142; 141 / 50 = 2.
      case  142: {
        if ("layout/include_login_title_layout_0".equals(tag)) {
          return new IncludeLoginTitleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_login_title_layout is invalid. Received: " + tag);
      }
      // Id 143 is include_mine_header_layout; 142 / 50 = 2.
      case  143: {
        if ("layout/include_mine_header_layout_0".equals(tag)) {
          return new IncludeMineHeaderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_mine_header_layout is invalid. Received: " + tag);
      }
      // input_footer_view maps to 144; 143 / 50 = 2.
      case  144: {
        if ("layout/input_footer_view_0".equals(tag)) {
          return new InputFooterViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for input_footer_view is invalid. Received: " + tag);
      }
      // Id 145 for input_video_view; 144 / 50 = 2.
      case  145: {
        if ("layout/input_video_view_0".equals(tag)) {
          return new InputVideoViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for input_video_view is invalid. Received: " + tag);
      }
      // item_activities_bg_style is 146; 145 / 50 = 2.
      case  146: {
        if ("layout/item_activities_bg_style_0".equals(tag)) {
          return new ItemActivitiesBgStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_activities_bg_style is invalid. Received: " + tag);
      }
      // Id 147, item_blocklist: 146 / 50 = 2.
      case  147: {
        if ("layout/item_blocklist_0".equals(tag)) {
          return new ItemBlocklistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blocklist is invalid. Received: " + tag);
      }
      // item_chat_list_layout takes 148; 147 / 50 = 2.
      case  148: {
        if ("layout/item_chat_list_layout_0".equals(tag)) {
          return new ItemChatListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_list_layout is invalid. Received: " + tag);
      }
      // Id 149 belongs to item_comment_resonance; 148 / 50 = 2.
      case  149: {
        if ("layout/item_comment_resonance_0".equals(tag)) {
          return new ItemCommentResonanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_resonance is invalid. Received: " + tag);
      }
      // item_dynamic_list_layout is id 150, the last of this block: 149 / 50 = 2, while 151 gives
      // 3.
      case  150: {
        if ("layout/item_dynamic_list_layout_0".equals(tag)) {
          return new ItemDynamicListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_list_layout is invalid. Received: " + tag);
      }
    }
    // Falls through only for ids outside 101..150. Null signals that no binding was created.
    return null;
  }

  /**
   * Fourth block, ids 151 through 200, used when (id - 1) / 50 is 3. The cases run from
   * item_encounter to sticker_lock_view, in the same order as the static table.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Labels 151 to 200. Any other value skips every case and returns null below.
    switch(internalId) {
      // Id 151, item_encounter, opens the fourth block: 150 / 50 = 3.
      case  151: {
        // The whole tag must match, so a tag from activity_encounter (20) or fragment_encounter
        // (117) fails here.
        if ("layout/item_encounter_0".equals(tag)) {
          // A new binding is built for this view on every matching call.
          return new ItemEncounterBindingImpl(component, view);
        }
        // The received tag is concatenated into the message, so a non-String tag shows its
        // toString form.
        throw new IllegalArgumentException("The tag for item_encounter is invalid. Received: " + tag);
      }
      // item_interaction_sticker is 152; 151 / 50 = 3.
      case  152: {
        if ("layout/item_interaction_sticker_0".equals(tag)) {
          return new ItemInteractionStickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_interaction_sticker is invalid. Received: " + tag);
      }
      // Id 153, item_international_code_head: 152 / 50 = 3.
      case  153: {
        if ("layout/item_international_code_head_0".equals(tag)) {
          return new ItemInternationalCodeHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_international_code_head is invalid. Received: " + tag);
      }
      // item_message_light_each_other holds 154; 153 / 50 = 3.
      case  154: {
        if ("layout/item_message_light_each_other_0".equals(tag)) {
          return new ItemMessageLightEachOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_light_each_other is invalid. Received: " + tag);
      }
      // Id 155 is item_message_mine; 154 / 50 = 3.
      case  155: {
        if ("layout/item_message_mine_0".equals(tag)) {
          return new ItemMessageMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_mine is invalid. Received: " + tag);
      }
      // item_message_peer maps to 156; 155 / 50 = 3.
      case  156: {
        if ("layout/item_message_peer_0".equals(tag)) {
          return new ItemMessagePeerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_peer is invalid. Received: " + tag);
      }
      // Id 157 for item_message_resonance; 156 / 50 = 3.
      case  157: {
        if ("layout/item_message_resonance_0".equals(tag)) {
          return new ItemMessageResonanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_resonance is invalid. Received: " + tag);
      }
      // item_message_tips is 158; 157 / 50 = 3.
      case  158: {
        if ("layout/item_message_tips_0".equals(tag)) {
          return new ItemMessageTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_tips is invalid. Received: " + tag);
      }
      // Id 159, item_page_state_default: 158 / 50 = 3.
      case  159: {
        if ("layout/item_page_state_default_0".equals(tag)) {
          return new ItemPageStateDefaultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_page_state_default is invalid. Received: " + tag);
      }
      // item_resonance_message_empty takes 160; 159 / 50 = 3.
      case  160: {
        if ("layout/item_resonance_message_empty_0".equals(tag)) {
          return new ItemResonanceMessageEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_resonance_message_empty is invalid. Received: " + tag);
      }
      // Id 161 belongs to item_reward; 160 / 50 = 3. Id 162's tag extends this name and has its
      // own case.
      case  161: {
        if ("layout/item_reward_0".equals(tag)) {
          return new ItemRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reward is invalid. Received: " + tag);
      }
      // item_reward_record is 162; 161 / 50 = 3.
      case  162: {
        if ("layout/item_reward_record_0".equals(tag)) {
          return new ItemRewardRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reward_record is invalid. Received: " + tag);
      }
      // Id 163, item_search_list_layout: 162 / 50 = 3.
      case  163: {
        if ("layout/item_search_list_layout_0".equals(tag)) {
          return new ItemSearchListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_list_layout is invalid. Received: " + tag);
      }
      // item_story_activities_detail holds 164; 163 / 50 = 3.
      case  164: {
        if ("layout/item_story_activities_detail_0".equals(tag)) {
          return new ItemStoryActivitiesDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_story_activities_detail is invalid. Received: " + tag);
      }
      // Id 165 is item_vip_feature; 164 / 50 = 3.
      case  165: {
        if ("layout/item_vip_feature_0".equals(tag)) {
          return new ItemVipFeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_feature is invalid. Received: " + tag);
      }
      // item_vip_feature_desc maps to 166; 165 / 50 = 3.
      case  166: {
        if ("layout/item_vip_feature_desc_0".equals(tag)) {
          return new ItemVipFeatureDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_feature_desc is invalid. Received: " + tag);
      }
      // Id 167 for item_vip_product_price; 166 / 50 = 3.
      case  167: {
        if ("layout/item_vip_product_price_0".equals(tag)) {
          return new ItemVipProductPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_product_price is invalid. Received: " + tag);
      }
      // kh_refresh_header is 168; 167 / 50 = 3.
      case  168: {
        if ("layout/kh_refresh_header_0".equals(tag)) {
          return new KhRefreshHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kh_refresh_header is invalid. Received: " + tag);
      }
      // Id 169, layout_video: 168 / 50 = 3. Its tag reads layout/ followed by the full layout
      // name, which itself begins with layout_.
      case  169: {
        if ("layout/layout_video_0".equals(tag)) {
          return new LayoutVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video is invalid. Received: " + tag);
      }
      // mine_act_detail_user_view takes 170; 169 / 50 = 3. act_detail_user_view at id 1 is a
      // separate layout.
      case  170: {
        if ("layout/mine_act_detail_user_view_0".equals(tag)) {
          return new MineActDetailUserViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_act_detail_user_view is invalid. Received: " + tag);
      }
      // Id 171 belongs to mine_center_interact_info; 170 / 50 = 3.
      case  171: {
        if ("layout/mine_center_interact_info_0".equals(tag)) {
          return new MineCenterInteractInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_center_interact_info is invalid. Received: " + tag);
      }
      // mine_center_three_guide is 172; 171 / 50 = 3.
      case  172: {
        if ("layout/mine_center_three_guide_0".equals(tag)) {
          return new MineCenterThreeGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_center_three_guide is invalid. Received: " + tag);
      }
      // Id 173, mine_comment_interaction_sticker_view: 172 / 50 = 3.
      case  173: {
        if ("layout/mine_comment_interaction_sticker_view_0".equals(tag)) {
          return new MineCommentInteractionStickerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_comment_interaction_sticker_view is invalid. Received: " + tag);
      }
      // mine_list_header holds 174; 173 / 50 = 3.
      case  174: {
        if ("layout/mine_list_header_0".equals(tag)) {
          return new MineListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_list_header is invalid. Received: " + tag);
      }
      // Id 175 is peer_act_detail_view; 174 / 50 = 3.
      case  175: {
        if ("layout/peer_act_detail_view_0".equals(tag)) {
          return new PeerActDetailViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for peer_act_detail_view is invalid. Received: " + tag);
      }
      // peer_center_interact_info maps to 176; 175 / 50 = 3.
      case  176: {
        if ("layout/peer_center_interact_info_0".equals(tag)) {
          return new PeerCenterInteractInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for peer_center_interact_info is invalid. Received: " + tag);
      }
      // Id 177 for peer_comment_interaction_sticker_view; 176 / 50 = 3.
      case  177: {
        if ("layout/peer_comment_interaction_sticker_view_0".equals(tag)) {
          return new PeerCommentInteractionStickerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for peer_comment_interaction_sticker_view is invalid. Received: " + tag);
      }
      // peer_home_comment_count is 178; 177 / 50 = 3.
      case  178: {
        if ("layout/peer_home_comment_count_0".equals(tag)) {
          return new PeerHomeCommentCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for peer_home_comment_count is invalid. Received: " + tag);
      }
      // Id 179, peer_home_know_day: 178 / 50 = 3.
      case  179: {
        if ("layout/peer_home_know_day_0".equals(tag)) {
          return new PeerHomeKnowDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for peer_home_know_day is invalid. Received: " + tag);
      }
      // peer_home_mine_light_peer takes 180; 179 / 50 = 3.
      case  180: {
        if ("layout/peer_home_mine_light_peer_0".equals(tag)) {
          return new PeerHomeMineLightPeerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for peer_home_mine_light_peer is invalid. Received: " + tag);
      }
      // Id 181 belongs to peer_home_peer_light_me; 180 / 50 = 3.
      case  181: {
        if ("layout/peer_home_peer_light_me_0".equals(tag)) {
          return new PeerHomePeerLightMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for peer_home_peer_light_me is invalid. Received: " + tag);
      }
      // pop_open_notify_hint is 182; 181 / 50 = 3.
      case  182: {
        if ("layout/pop_open_notify_hint_0".equals(tag)) {
          return new PopOpenNotifyHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_open_notify_hint is invalid. Received: " + tag);
      }
      // Id 183, quick_sticker_enter: 182 / 50 = 3.
      case  183: {
        if ("layout/quick_sticker_enter_0".equals(tag)) {
          return new QuickStickerEnterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for quick_sticker_enter is invalid. Received: " + tag);
      }
      // send_msg_result_anim_view holds 184; 183 / 50 = 3.
      case  184: {
        if ("layout/send_msg_result_anim_view_0".equals(tag)) {
          return new SendMsgResultAnimViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for send_msg_result_anim_view is invalid. Received: " + tag);
      }
      // Id 185 is share_activities_limit_images; 184 / 50 = 3.
      case  185: {
        if ("layout/share_activities_limit_images_0".equals(tag)) {
          return new ShareActivitiesLimitImagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_activities_limit_images is invalid. Received: " + tag);
      }
      // share_activities_limit_text_view maps to 186; 185 / 50 = 3.
      case  186: {
        if ("layout/share_activities_limit_text_view_0".equals(tag)) {
          return new ShareActivitiesLimitTextViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_activities_limit_text_view is invalid. Received: " + tag);
      }
      // Id 187 for share_activities_video; 186 / 50 = 3.
      case  187: {
        if ("layout/share_activities_video_0".equals(tag)) {
          return new ShareActivitiesVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_activities_video is invalid. Received: " + tag);
      }
      // share_template_avatar is 188; 187 / 50 = 3. The share_template_ layouts run from here to
      // 194.
      case  188: {
        if ("layout/share_template_avatar_0".equals(tag)) {
          return new ShareTemplateAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_template_avatar is invalid. Received: " + tag);
      }
      // Id 189, share_template_bookmark: 188 / 50 = 3.
      case  189: {
        if ("layout/share_template_bookmark_0".equals(tag)) {
          return new ShareTemplateBookmarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_template_bookmark is invalid. Received: " + tag);
      }
      // share_template_default_black takes 190; 189 / 50 = 3.
      case  190: {
        if ("layout/share_template_default_black_0".equals(tag)) {
          return new ShareTemplateDefaultBlackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_template_default_black is invalid. Received: " + tag);
      }
      // Id 191 belongs to share_template_default_white; 190 / 50 = 3.
      case  191: {
        if ("layout/share_template_default_white_0".equals(tag)) {
          return new ShareTemplateDefaultWhiteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_template_default_white is invalid. Received: " + tag);
      }
      // share_template_projector is 192; 191 / 50 = 3.
      case  192: {
        if ("layout/share_template_projector_0".equals(tag)) {
          return new ShareTemplateProjectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_template_projector is invalid. Received: " + tag);
      }
      // Id 193, share_template_stamp: 192 / 50 = 3.
      case  193: {
        if ("layout/share_template_stamp_0".equals(tag)) {
          return new ShareTemplateStampBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_template_stamp is invalid. Received: " + tag);
      }
      // share_template_watermarked_sharing_image holds 194; 193 / 50 = 3.
      case  194: {
        if ("layout/share_template_watermarked_sharing_image_0".equals(tag)) {
          return new ShareTemplateWatermarkedSharingImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_template_watermarked_sharing_image is invalid. Received: " + tag);
      }
      // Id 195 is state_chat_error_layout; 194 / 50 = 3.
      case  195: {
        if ("layout/state_chat_error_layout_0".equals(tag)) {
          return new StateChatErrorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for state_chat_error_layout is invalid. Received: " + tag);
      }
      // state_chat_list_empty_layout maps to 196; 195 / 50 = 3.
      case  196: {
        if ("layout/state_chat_list_empty_layout_0".equals(tag)) {
          return new StateChatListEmptyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for state_chat_list_empty_layout is invalid. Received: " + tag);
      }
      // Id 197 for state_chat_loading_layout; 196 / 50 = 3.
      case  197: {
        if ("layout/state_chat_loading_layout_0".equals(tag)) {
          return new StateChatLoadingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for state_chat_loading_layout is invalid. Received: " + tag);
      }
      // state_message_error_layout is 198; 197 / 50 = 3.
      case  198: {
        if ("layout/state_message_error_layout_0".equals(tag)) {
          return new StateMessageErrorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for state_message_error_layout is invalid. Received: " + tag);
      }
      // Id 199, state_message_loading_layout: 198 / 50 = 3.
      case  199: {
        if ("layout/state_message_loading_layout_0".equals(tag)) {
          return new StateMessageLoadingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for state_message_loading_layout is invalid. Received: " + tag);
      }
      // sticker_lock_view is id 200, the last here: 199 / 50 = 3, while 201 moves to block 4.
      case  200: {
        if ("layout/sticker_lock_view_0".equals(tag)) {
          return new StickerLockViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sticker_lock_view is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 151..200, none of which the dispatcher sends here.
    return null;
  }

  /**
   * Final block, ids 201 through 225, used when (id - 1) / 50 is 4. It holds only 25 cases. An id
   * from 226 to 250 would compute the same block but find no case here and return null.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Labels 201 to 225. Any other value leaves the switch without a match.
    switch(internalId) {
      // Id 201, sticker_tab_view, opens the final block: 200 / 50 = 4.
      case  201: {
        // Only the full tag string passes. The sticker_lock_view tag at 200 differs and is handled
        // in the previous block.
        if ("layout/sticker_tab_view_0".equals(tag)) {
          // A fresh binding per call; the caller owns the returned object.
          return new StickerTabViewBindingImpl(component, view);
        }
        // Unchecked exception for a tag mismatch; it is not caught anywhere in this class.
        throw new IllegalArgumentException("The tag for sticker_tab_view is invalid. Received: " + tag);
      }
      // stl_common_pager_title_view is 202; 201 / 50 = 4.
      case  202: {
        if ("layout/stl_common_pager_title_view_0".equals(tag)) {
          return new StlCommonPagerTitleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stl_common_pager_title_view is invalid. Received: " + tag);
      }
      // Id 203, stl_magic_indicator: 202 / 50 = 4.
      case  203: {
        if ("layout/stl_magic_indicator_0".equals(tag)) {
          return new StlMagicIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stl_magic_indicator is invalid. Received: " + tag);
      }
      // story_2_input_pop holds 204; 203 / 50 = 4.
      case  204: {
        if ("layout/story_2_input_pop_0".equals(tag)) {
          return new Story2InputPopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for story_2_input_pop is invalid. Received: " + tag);
      }
      // Id 205 is story_2_message_comment_view; 204 / 50 = 4.
      case  205: {
        if ("layout/story_2_message_comment_view_0".equals(tag)) {
          return new Story2MessageCommentViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for story_2_message_comment_view is invalid. Received: " + tag);
      }
      // story_detail_2_tab maps to 206; 205 / 50 = 4. Id 207's tag adds "layout" after "tab" and
      // must match on its own.
      case  206: {
        if ("layout/story_detail_2_tab_0".equals(tag)) {
          return new StoryDetail2TabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for story_detail_2_tab is invalid. Received: " + tag);
      }
      // Id 207 for story_detail_2_tablayout; 206 / 50 = 4.
      case  207: {
        if ("layout/story_detail_2_tablayout_0".equals(tag)) {
          return new StoryDetail2TablayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for story_detail_2_tablayout is invalid. Received: " + tag);
      }
      // tools_relation_btn is 208; 207 / 50 = 4.
      case  208: {
        if ("layout/tools_relation_btn_0".equals(tag)) {
          return new ToolsRelationBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tools_relation_btn is invalid. Received: " + tag);
      }
      // Id 209, user_home_header_view: 208 / 50 = 4.
      case  209: {
        if ("layout/user_home_header_view_0".equals(tag)) {
          return new UserHomeHeaderViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_home_header_view is invalid. Received: " + tag);
      }
      // user_home_tools_view takes 210; 209 / 50 = 4.
      case  210: {
        if ("layout/user_home_tools_view_0".equals(tag)) {
          return new UserHomeToolsViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_home_tools_view is invalid. Received: " + tag);
      }
      // Id 211 belongs to view_activities_bg_watermark_create; 210 / 50 = 4.
      case  211: {
        if ("layout/view_activities_bg_watermark_create_0".equals(tag)) {
          return new ViewActivitiesBgWatermarkCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_activities_bg_watermark_create is invalid. Received: " + tag);
      }
      // view_background_create is 212; 211 / 50 = 4.
      case  212: {
        if ("layout/view_background_create_0".equals(tag)) {
          return new ViewBackgroundCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_background_create is invalid. Received: " + tag);
      }
      // Id 213, view_common_title_bg_mask: 212 / 50 = 4.
      case  213: {
        if ("layout/view_common_title_bg_mask_0".equals(tag)) {
          return new ViewCommonTitleBgMaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_common_title_bg_mask is invalid. Received: " + tag);
      }
      // view_image_loading_view holds 214; 213 / 50 = 4.
      case  214: {
        if ("layout/view_image_loading_view_0".equals(tag)) {
          return new ViewImageLoadingViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_image_loading_view is invalid. Received: " + tag);
      }
      // Id 215 is view_layered_close; 214 / 50 = 4.
      case  215: {
        if ("layout/view_layered_close_0".equals(tag)) {
          return new ViewLayeredCloseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_layered_close is invalid. Received: " + tag);
      }
      // view_layered_count maps to 216; 215 / 50 = 4.
      case  216: {
        if ("layout/view_layered_count_0".equals(tag)) {
          return new ViewLayeredCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_layered_count is invalid. Received: " + tag);
      }
      // Id 217 for view_light_strip; 216 / 50 = 4.
      case  217: {
        if ("layout/view_light_strip_0".equals(tag)) {
          return new ViewLightStripBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_light_strip is invalid. Received: " + tag);
      }
      // view_vip_entrance is 218; 217 / 50 = 4. Its three suffixed variants, 219 to 221, are
      // distinct cases.
      case  218: {
        if ("layout/view_vip_entrance_0".equals(tag)) {
          return new ViewVipEntranceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_vip_entrance is invalid. Received: " + tag);
      }
      // Id 219, view_vip_entrance_expire: 218 / 50 = 4.
      case  219: {
        if ("layout/view_vip_entrance_expire_0".equals(tag)) {
          return new ViewVipEntranceExpireBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_vip_entrance_expire is invalid. Received: " + tag);
      }
      // view_vip_entrance_first takes 220; 219 / 50 = 4.
      case  220: {
        if ("layout/view_vip_entrance_first_0".equals(tag)) {
          return new ViewVipEntranceFirstBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_vip_entrance_first is invalid. Received: " + tag);
      }
      // Id 221 belongs to view_vip_entrance_normal; 220 / 50 = 4.
      case  221: {
        if ("layout/view_vip_entrance_normal_0".equals(tag)) {
          return new ViewVipEntranceNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_vip_entrance_normal is invalid. Received: " + tag);
      }
      // view_vip_features_desc_list is 222; 221 / 50 = 4.
      case  222: {
        if ("layout/view_vip_features_desc_list_0".equals(tag)) {
          return new ViewVipFeaturesDescListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_vip_features_desc_list is invalid. Received: " + tag);
      }
      // Id 223, view_vip_features_list: 222 / 50 = 4.
      case  223: {
        if ("layout/view_vip_features_list_0".equals(tag)) {
          return new ViewVipFeaturesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_vip_features_list is invalid. Received: " + tag);
      }
      // view_vip_payment holds 224; 223 / 50 = 4.
      case  224: {
        if ("layout/view_vip_payment_0".equals(tag)) {
          return new ViewVipPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_vip_payment is invalid. Received: " + tag);
      }
      // Id 225, view_vip_profile, is the highest internal number: 224 / 50 = 4, leaving this block
      // 25 ids short of full.
      case  225: {
        if ("layout/view_vip_profile_0".equals(tag)) {
          return new ViewVipProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_vip_profile is invalid. Received: " + tag);
      }
    }
    // Returned for ids outside 201..225. No number in the static table produces that.
    return null;
  }

  /**
   * Builds the binding for a single root view. It translates layoutId to the internal number,
   * requires a tag on the view, and then routes by block. Example: internal 137 gives 136 / 50 =
   * 2, so internalGetViewDataBinding2 handles it. An unknown layoutId reads as 0 and skips all of
   * this, returning null without looking at the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key. Since 0 is never stored, 0 reliably means
    // this mapper does not know the layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The only membership test. Stored values are 1..225, so no negative number can appear.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the block methods compare the same object that is
      // null-checked below.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose view has no tag cannot be matched against any accepted tag string.
        // It fails with a RuntimeException before routing. Views of unknown layouts never reach
        // this check.
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into blocks of 50, one lookup method per block.
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1..50. For example, 35 gives 34 / 50 = 0.
        case  0 : {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51..100. For example, 64 gives 63 / 50 = 1.
        case  1 : {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Ids 101..150. For example, 137 gives 136 / 50 = 2.
        case  2 : {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Ids 151..200. For example, 200 gives 199 / 50 = 3, the last id in that block.
        case  3 : {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        // Ids 201..225. For example, 225 gives 224 / 50 = 4. Ids 226 to 250 would also compute 4
        // but have no case there.
        case  4 : {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for unknown layout ids, and also if no block case matched, which cannot happen for
    // ids 1..225.
    return null;
  }

  /**
   * Variant that takes several root views. Null or empty input returns null at once. A known
   * layoutId with an untagged first view throws. Every other path, including a known layout with a
   * tagged first view, returns null, because no binding is built here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, which would otherwise fail on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other roots are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same message and exception type as the single-view method, so a missing tag is reported
        // the same way on both paths.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Shared exit for unknown layouts and for known layouts with a tagged first view.
    return null;
  }

  /**
   * Reverse of the tag check: turns a tag string such as "layout/activity_main_0" into its
   * R.layout value. It returns 0 when the tag is null or not listed. The first call loads
   * InnerLayoutIdLookup and fills its map.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered before the map is touched, so a null tag costs no lookup and does not
    // trigger loading the nested class.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after its null check, so an unlisted tag gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric id to its name through InnerBrLookup. Ids 0..4 are listed. SparseArray.get
   * returns null for any other id, and that null is passed straight back.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding new instances of two other mappers in the order
   * added. This lets the data binding runtime also consult the layouts those packages declare.
   * Callers may modify the list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two add calls, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static block runs the first time sKeys is read, that is on the first
   * convertBrIdToString call, not when the outer class loads. JVM class initialization runs that
   * one-time fill before any thread can read the array.
   */
  private static class InnerBrLookup {
    /**
     * Index is the numeric id, value the name. Capacity 5 fits the five entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Ids run 0..4 with no gaps. A lookup for 5 or above, or for a negative id, finds nothing
      // and yields null.
      sKeys.put(0, "_all");
      sKeys.put(1, "block");
      sKeys.put(2, "item");
      sKeys.put(3, "searchActivitiesActivity");
      sKeys.put(4, "storyActivitiesDetailBean");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId, initialized on the first call to it. It
   * lists the same 225 layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings the
   * case blocks accept. A layout with a case above but no entry here would get 0 from getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are full tag strings. Values are R.layout values, not the internal 1..225 numbers, so
     * getLayoutId's result can feed straight into getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(225);

    static {
      // Round trip example: getLayoutId("layout/act_detail_user_view_0") returns
      // R.layout.act_detail_user_view. getDataBinder maps that value to internal 1, and case 1
      // accepts this same tag.
      sKeys.put("layout/act_detail_user_view_0", com.app.tideswing.R.layout.act_detail_user_view);
      sKeys.put("layout/act_detail_view_footer_0", com.app.tideswing.R.layout.act_detail_view_footer);
      sKeys.put("layout/act_detail_view_tips_0", com.app.tideswing.R.layout.act_detail_view_tips);
      sKeys.put("layout/activities_detail_header_0", com.app.tideswing.R.layout.activities_detail_header);
      sKeys.put("layout/activities_detail_header_divider_0", com.app.tideswing.R.layout.activities_detail_header_divider);
      sKeys.put("layout/activity_about_0", com.app.tideswing.R.layout.activity_about);
      sKeys.put("layout/activity_account_cancellation_0", com.app.tideswing.R.layout.activity_account_cancellation);
      sKeys.put("layout/activity_account_security_0", com.app.tideswing.R.layout.activity_account_security);
      sKeys.put("layout/activity_agreement_0", com.app.tideswing.R.layout.activity_agreement);
      sKeys.put("layout/activity_album_0", com.app.tideswing.R.layout.activity_album);
      sKeys.put("layout/activity_album_detail_0", com.app.tideswing.R.layout.activity_album_detail);
      sKeys.put("layout/activity_album_preview_0", com.app.tideswing.R.layout.activity_album_preview);
      sKeys.put("layout/activity_block_0", com.app.tideswing.R.layout.activity_block);
      sKeys.put("layout/activity_chat_detail_0", com.app.tideswing.R.layout.activity_chat_detail);
      sKeys.put("layout/activity_com_across_detail_0", com.app.tideswing.R.layout.activity_com_across_detail);
      sKeys.put("layout/activity_comeacross_repeat_tips_0", com.app.tideswing.R.layout.activity_comeacross_repeat_tips);
      sKeys.put("layout/activity_comeacross_tips_0", com.app.tideswing.R.layout.activity_comeacross_tips);
      sKeys.put("layout/activity_comm_web_page_0", com.app.tideswing.R.layout.activity_comm_web_page);
      sKeys.put("layout/activity_emoji_list_0", com.app.tideswing.R.layout.activity_emoji_list);
      sKeys.put("layout/activity_encounter_0", com.app.tideswing.R.layout.activity_encounter);
      sKeys.put("layout/activity_encounter_detail_0", com.app.tideswing.R.layout.activity_encounter_detail);
      sKeys.put("layout/activity_feedback_0", com.app.tideswing.R.layout.activity_feedback);
      sKeys.put("layout/activity_fraud_guide_0", com.app.tideswing.R.layout.activity_fraud_guide);
      sKeys.put("layout/activity_friend_0", com.app.tideswing.R.layout.activity_friend);
      sKeys.put("layout/activity_ganerate_setting_0", com.app.tideswing.R.layout.activity_ganerate_setting);
      sKeys.put("layout/activity_home_0", com.app.tideswing.R.layout.activity_home);
      sKeys.put("layout/activity_home_input_0", com.app.tideswing.R.layout.activity_home_input);
      sKeys.put("layout/activity_input_mobile_code_0", com.app.tideswing.R.layout.activity_input_mobile_code);
      sKeys.put("layout/activity_input_mobile_phone_0", com.app.tideswing.R.layout.activity_input_mobile_phone);
      sKeys.put("layout/activity_invitation_code_0", com.app.tideswing.R.layout.activity_invitation_code);
      sKeys.put("layout/activity_light_record_0", com.app.tideswing.R.layout.activity_light_record);
      sKeys.put("layout/activity_login_0", com.app.tideswing.R.layout.activity_login);
      sKeys.put("layout/activity_login_input_0", com.app.tideswing.R.layout.activity_login_input);
      sKeys.put("layout/activity_login_sms_code_0", com.app.tideswing.R.layout.activity_login_sms_code);
      // activity_main's tag resolves here to its layout value. The static table turns that into
      // 35, routed to the first block method.
      sKeys.put("layout/activity_main_0", com.app.tideswing.R.layout.activity_main);
      sKeys.put("layout/activity_message_system_0", com.app.tideswing.R.layout.activity_message_system);
      sKeys.put("layout/activity_mine_0", com.app.tideswing.R.layout.activity_mine);
      sKeys.put("layout/activity_mine_detail_0", com.app.tideswing.R.layout.activity_mine_detail);
      sKeys.put("layout/activity_mine_light_0", com.app.tideswing.R.layout.activity_mine_light);
      sKeys.put("layout/activity_new_deatil_0", com.app.tideswing.R.layout.activity_new_deatil);
      sKeys.put("layout/activity_new_friend_0", com.app.tideswing.R.layout.activity_new_friend);
      sKeys.put("layout/activity_night_mode_0", com.app.tideswing.R.layout.activity_night_mode);
      sKeys.put("layout/activity_notify_manager_0", com.app.tideswing.R.layout.activity_notify_manager);
      sKeys.put("layout/activity_peer_detail_0", com.app.tideswing.R.layout.activity_peer_detail);
      sKeys.put("layout/activity_peer_home_layout_0", com.app.tideswing.R.layout.activity_peer_home_layout);
      sKeys.put("layout/activity_personality_recommend_0", com.app.tideswing.R.layout.activity_personality_recommend);
      sKeys.put("layout/activity_preview_activities_video_0", com.app.tideswing.R.layout.activity_preview_activities_video);
      sKeys.put("layout/activity_preview_interaction_sticker_0", com.app.tideswing.R.layout.activity_preview_interaction_sticker);
      sKeys.put("layout/activity_privacy_0", com.app.tideswing.R.layout.activity_privacy);
      // activity_register, internal 50, is the last tag whose binding comes from the first block
      // method.
      sKeys.put("layout/activity_register_0", com.app.tideswing.R.layout.activity_register);
      sKeys.put("layout/activity_register_guide_0", com.app.tideswing.R.layout.activity_register_guide);
      sKeys.put("layout/activity_register_step_one_0", com.app.tideswing.R.layout.activity_register_step_one);
      sKeys.put("layout/activity_register_step_two_0", com.app.tideswing.R.layout.activity_register_step_two);
      sKeys.put("layout/activity_repair_0", com.app.tideswing.R.layout.activity_repair);
      sKeys.put("layout/activity_report_0", com.app.tideswing.R.layout.activity_report);
      sKeys.put("layout/activity_report_user_0", com.app.tideswing.R.layout.activity_report_user);
      sKeys.put("layout/activity_reward_0", com.app.tideswing.R.layout.activity_reward);
      sKeys.put("layout/activity_reward_record_0", com.app.tideswing.R.layout.activity_reward_record);
      sKeys.put("layout/activity_rong_im_0", com.app.tideswing.R.layout.activity_rong_im);
      sKeys.put("layout/activity_search_activities_0", com.app.tideswing.R.layout.activity_search_activities);
      sKeys.put("layout/activity_search_activities_detail_0", com.app.tideswing.R.layout.activity_search_activities_detail);
      sKeys.put("layout/activity_search_ctiy_0", com.app.tideswing.R.layout.activity_search_ctiy);
      sKeys.put("layout/activity_select_country_code_0", com.app.tideswing.R.layout.activity_select_country_code);
      sKeys.put("layout/activity_select_ctiy_0", com.app.tideswing.R.layout.activity_select_ctiy);
      sKeys.put("layout/activity_setting_0", com.app.tideswing.R.layout.activity_setting);
      sKeys.put("layout/activity_setting_encounter_0", com.app.tideswing.R.layout.activity_setting_encounter);
      sKeys.put("layout/activity_setting_teen_mode_0", com.app.tideswing.R.layout.activity_setting_teen_mode);
      sKeys.put("layout/activity_setting_teen_mode_find_secret_0", com.app.tideswing.R.layout.activity_setting_teen_mode_find_secret);
      sKeys.put("layout/activity_setting_teen_mode_input_0", com.app.tideswing.R.layout.activity_setting_teen_mode_input);
      sKeys.put("layout/activity_share_activities_0", com.app.tideswing.R.layout.activity_share_activities);
      sKeys.put("layout/activity_sticker_image_0", com.app.tideswing.R.layout.activity_sticker_image);
      sKeys.put("layout/activity_story_2_0", com.app.tideswing.R.layout.activity_story_2);
      sKeys.put("layout/activity_story_2_list_0", com.app.tideswing.R.layout.activity_story_2_list);
      sKeys.put("layout/activity_story_detail_0", com.app.tideswing.R.layout.activity_story_detail);
      sKeys.put("layout/activity_success_0", com.app.tideswing.R.layout.activity_success);
      sKeys.put("layout/activity_system_message_0", com.app.tideswing.R.layout.activity_system_message);
      sKeys.put("layout/activity_tips_0", com.app.tideswing.R.layout.activity_tips);
      sKeys.put("layout/activity_update_0", com.app.tideswing.R.layout.activity_update);
      sKeys.put("layout/activity_update_account_0", com.app.tideswing.R.layout.activity_update_account);
      sKeys.put("layout/activity_update_user_0", com.app.tideswing.R.layout.activity_update_user);
      sKeys.put("layout/activity_user_center_0", com.app.tideswing.R.layout.activity_user_center);
      sKeys.put("layout/activity_user_photo_0", com.app.tideswing.R.layout.activity_user_photo);
      sKeys.put("layout/activity_viewable_0", com.app.tideswing.R.layout.activity_viewable);
      sKeys.put("layout/activity_vip_center_0", com.app.tideswing.R.layout.activity_vip_center);
      sKeys.put("layout/activity_vip_detail_0", com.app.tideswing.R.layout.activity_vip_detail);
      sKeys.put("layout/activity_web_url_0", com.app.tideswing.R.layout.activity_web_url);
      sKeys.put("layout/activity_welcome_detail_0", com.app.tideswing.R.layout.activity_welcome_detail);
      sKeys.put("layout/activity_welcome_editor_0", com.app.tideswing.R.layout.activity_welcome_editor);
      sKeys.put("layout/activity_welcome_home_0", com.app.tideswing.R.layout.activity_welcome_home);
      sKeys.put("layout/album_layout_0", com.app.tideswing.R.layout.album_layout);
      sKeys.put("layout/album_preview_top_tools_0", com.app.tideswing.R.layout.album_preview_top_tools);
      sKeys.put("layout/album_title_layout_0", com.app.tideswing.R.layout.album_title_layout);
      sKeys.put("layout/annual_report_card_0", com.app.tideswing.R.layout.annual_report_card);
      sKeys.put("layout/btn_light_view_0", com.app.tideswing.R.layout.btn_light_view);
      sKeys.put("layout/chat_detail_input_layout_0", com.app.tideswing.R.layout.chat_detail_input_layout);
      sKeys.put("layout/chat_message_resonance_activity_0", com.app.tideswing.R.layout.chat_message_resonance_activity);
      sKeys.put("layout/container_mobile_code_layout_0", com.app.tideswing.R.layout.container_mobile_code_layout);
      sKeys.put("layout/container_mobile_phone_layout_0", com.app.tideswing.R.layout.container_mobile_phone_layout);
      sKeys.put("layout/default_tools_btn_0", com.app.tideswing.R.layout.default_tools_btn);
      sKeys.put("layout/dialog_vip_come_across_filter_0", com.app.tideswing.R.layout.dialog_vip_come_across_filter);
      sKeys.put("layout/dialog_vip_detail_0", com.app.tideswing.R.layout.dialog_vip_detail);
      sKeys.put("layout/encounter_empty_view_0", com.app.tideswing.R.layout.encounter_empty_view);
      sKeys.put("layout/encounter_enter_state_view_0", com.app.tideswing.R.layout.encounter_enter_state_view);
      sKeys.put("layout/encounter_fragment_activities_guide_0", com.app.tideswing.R.layout.encounter_fragment_activities_guide);
      sKeys.put("layout/encounter_fragment_activities_rule_0", com.app.tideswing.R.layout.encounter_fragment_activities_rule);
      sKeys.put("layout/encounter_three_activities_progress_page_0", com.app.tideswing.R.layout.encounter_three_activities_progress_page);
      sKeys.put("layout/find_friend_command_layout_0", com.app.tideswing.R.layout.find_friend_command_layout);
      sKeys.put("layout/fixed_bar_layout_0", com.app.tideswing.R.layout.fixed_bar_layout);
      sKeys.put("layout/fragment_activities_deatil_0", com.app.tideswing.R.layout.fragment_activities_deatil);
      sKeys.put("layout/fragment_album_preview_detail_0", com.app.tideswing.R.layout.fragment_album_preview_detail);
      sKeys.put("layout/fragment_album_preview_img_0", com.app.tideswing.R.layout.fragment_album_preview_img);
      sKeys.put("layout/fragment_album_preview_img_child_0", com.app.tideswing.R.layout.fragment_album_preview_img_child);
      sKeys.put("layout/fragment_chat_detail_0", com.app.tideswing.R.layout.fragment_chat_detail);
      sKeys.put("layout/fragment_chat_list_0", com.app.tideswing.R.layout.fragment_chat_list);
      sKeys.put("layout/fragment_customer_0", com.app.tideswing.R.layout.fragment_customer);
      sKeys.put("layout/fragment_default_interaction_0", com.app.tideswing.R.layout.fragment_default_interaction);
      sKeys.put("layout/fragment_encounter_0", com.app.tideswing.R.layout.fragment_encounter);
      sKeys.put("layout/fragment_find_friend_item_0", com.app.tideswing.R.layout.fragment_find_friend_item);
      sKeys.put("layout/fragment_home_0", com.app.tideswing.R.layout.fragment_home);
      // fragment_home2 and fragment_home (the entry just above) are separate keys. The HashMap
      // matches whole strings, so neither tag can resolve to the other's layout.
      sKeys.put("layout/fragment_home2_0", com.app.tideswing.R.layout.fragment_home2);
      sKeys.put("layout/fragment_home_card_layout_0", com.app.tideswing.R.layout.fragment_home_card_layout);
      sKeys.put("layout/fragment_home_card_layout_bak_0", com.app.tideswing.R.layout.fragment_home_card_layout_bak);
      sKeys.put("layout/fragment_light_record_0", com.app.tideswing.R.layout.fragment_light_record);
      sKeys.put("layout/fragment_message_0", com.app.tideswing.R.layout.fragment_message);
      sKeys.put("layout/fragment_message2_0", com.app.tideswing.R.layout.fragment_message2);
      sKeys.put("layout/fragment_mine_0", com.app.tideswing.R.layout.fragment_mine);
      sKeys.put("layout/fragment_mine_detail_0", com.app.tideswing.R.layout.fragment_mine_detail);
      sKeys.put("layout/fragment_mine_home_0", com.app.tideswing.R.layout.fragment_mine_home);
      sKeys.put("layout/fragment_mine_list_0", com.app.tideswing.R.layout.fragment_mine_list);
      sKeys.put("layout/fragment_peer_activities_detail_0", com.app.tideswing.R.layout.fragment_peer_activities_detail);
      sKeys.put("layout/fragment_share_template_0", com.app.tideswing.R.layout.fragment_share_template);
      sKeys.put("layout/fragment_story_detail_2_0", com.app.tideswing.R.layout.fragment_story_detail_2);
      sKeys.put("layout/fragment_teen_mode_page_0", com.app.tideswing.R.layout.fragment_teen_mode_page);
      sKeys.put("layout/group_sticker_view_0", com.app.tideswing.R.layout.group_sticker_view);
      sKeys.put("layout/guide_interaction_sticker_view_0", com.app.tideswing.R.layout.guide_interaction_sticker_view);
      sKeys.put("layout/head_activities_detail_layout_0", com.app.tideswing.R.layout.head_activities_detail_layout);
      sKeys.put("layout/head_code_layout_0", com.app.tideswing.R.layout.head_code_layout);
      sKeys.put("layout/head_msg_detail_layout_0", com.app.tideswing.R.layout.head_msg_detail_layout);
      sKeys.put("layout/head_story_layout_0", com.app.tideswing.R.layout.head_story_layout);
      sKeys.put("layout/include_divider_line_layout_0", com.app.tideswing.R.layout.include_divider_line_layout);
      sKeys.put("layout/include_load_more_layout_0", com.app.tideswing.R.layout.include_load_more_layout);
      sKeys.put("layout/include_login_title_layout_0", com.app.tideswing.R.layout.include_login_title_layout);
      sKeys.put("layout/include_mine_header_layout_0", com.app.tideswing.R.layout.include_mine_header_layout);
      sKeys.put("layout/input_footer_view_0", com.app.tideswing.R.layout.input_footer_view);
      sKeys.put("layout/input_video_view_0", com.app.tideswing.R.layout.input_video_view);
      sKeys.put("layout/item_activities_bg_style_0", com.app.tideswing.R.layout.item_activities_bg_style);
      sKeys.put("layout/item_blocklist_0", com.app.tideswing.R.layout.item_blocklist);
      sKeys.put("layout/item_chat_list_layout_0", com.app.tideswing.R.layout.item_chat_list_layout);
      sKeys.put("layout/item_comment_resonance_0", com.app.tideswing.R.layout.item_comment_resonance);
      sKeys.put("layout/item_dynamic_list_layout_0", com.app.tideswing.R.layout.item_dynamic_list_layout);
      sKeys.put("layout/item_encounter_0", com.app.tideswing.R.layout.item_encounter);
      sKeys.put("layout/item_interaction_sticker_0", com.app.tideswing.R.layout.item_interaction_sticker);
      sKeys.put("layout/item_international_code_head_0", com.app.tideswing.R.layout.item_international_code_head);
      sKeys.put("layout/item_message_light_each_other_0", com.app.tideswing.R.layout.item_message_light_each_other);
      sKeys.put("layout/item_message_mine_0", com.app.tideswing.R.layout.item_message_mine);
      sKeys.put("layout/item_message_peer_0", com.app.tideswing.R.layout.item_message_peer);
      sKeys.put("layout/item_message_resonance_0", com.app.tideswing.R.layout.item_message_resonance);
      sKeys.put("layout/item_message_tips_0", com.app.tideswing.R.layout.item_message_tips);
      sKeys.put("layout/item_page_state_default_0", com.app.tideswing.R.layout.item_page_state_default);
      sKeys.put("layout/item_resonance_message_empty_0", com.app.tideswing.R.layout.item_resonance_message_empty);
      sKeys.put("layout/item_reward_0", com.app.tideswing.R.layout.item_reward);
      sKeys.put("layout/item_reward_record_0", com.app.tideswing.R.layout.item_reward_record);
      sKeys.put("layout/item_search_list_layout_0", com.app.tideswing.R.layout.item_search_list_layout);
      sKeys.put("layout/item_story_activities_detail_0", com.app.tideswing.R.layout.item_story_activities_detail);
      sKeys.put("layout/item_vip_feature_0", com.app.tideswing.R.layout.item_vip_feature);
      sKeys.put("layout/item_vip_feature_desc_0", com.app.tideswing.R.layout.item_vip_feature_desc);
      sKeys.put("layout/item_vip_product_price_0", com.app.tideswing.R.layout.item_vip_product_price);
      sKeys.put("layout/kh_refresh_header_0", com.app.tideswing.R.layout.kh_refresh_header);
      sKeys.put("layout/layout_video_0", com.app.tideswing.R.layout.layout_video);
      sKeys.put("layout/mine_act_detail_user_view_0", com.app.tideswing.R.layout.mine_act_detail_user_view);
      sKeys.put("layout/mine_center_interact_info_0", com.app.tideswing.R.layout.mine_center_interact_info);
      sKeys.put("layout/mine_center_three_guide_0", com.app.tideswing.R.layout.mine_center_three_guide);
      sKeys.put("layout/mine_comment_interaction_sticker_view_0", com.app.tideswing.R.layout.mine_comment_interaction_sticker_view);
      sKeys.put("layout/mine_list_header_0", com.app.tideswing.R.layout.mine_list_header);
      sKeys.put("layout/peer_act_detail_view_0", com.app.tideswing.R.layout.peer_act_detail_view);
      sKeys.put("layout/peer_center_interact_info_0", com.app.tideswing.R.layout.peer_center_interact_info);
      sKeys.put("layout/peer_comment_interaction_sticker_view_0", com.app.tideswing.R.layout.peer_comment_interaction_sticker_view);
      sKeys.put("layout/peer_home_comment_count_0", com.app.tideswing.R.layout.peer_home_comment_count);
      sKeys.put("layout/peer_home_know_day_0", com.app.tideswing.R.layout.peer_home_know_day);
      sKeys.put("layout/peer_home_mine_light_peer_0", com.app.tideswing.R.layout.peer_home_mine_light_peer);
      sKeys.put("layout/peer_home_peer_light_me_0", com.app.tideswing.R.layout.peer_home_peer_light_me);
      sKeys.put("layout/pop_open_notify_hint_0", com.app.tideswing.R.layout.pop_open_notify_hint);
      sKeys.put("layout/quick_sticker_enter_0", com.app.tideswing.R.layout.quick_sticker_enter);
      sKeys.put("layout/send_msg_result_anim_view_0", com.app.tideswing.R.layout.send_msg_result_anim_view);
      sKeys.put("layout/share_activities_limit_images_0", com.app.tideswing.R.layout.share_activities_limit_images);
      sKeys.put("layout/share_activities_limit_text_view_0", com.app.tideswing.R.layout.share_activities_limit_text_view);
      sKeys.put("layout/share_activities_video_0", com.app.tideswing.R.layout.share_activities_video);
      sKeys.put("layout/share_template_avatar_0", com.app.tideswing.R.layout.share_template_avatar);
      sKeys.put("layout/share_template_bookmark_0", com.app.tideswing.R.layout.share_template_bookmark);
      sKeys.put("layout/share_template_default_black_0", com.app.tideswing.R.layout.share_template_default_black);
      sKeys.put("layout/share_template_default_white_0", com.app.tideswing.R.layout.share_template_default_white);
      sKeys.put("layout/share_template_projector_0", com.app.tideswing.R.layout.share_template_projector);
      sKeys.put("layout/share_template_stamp_0", com.app.tideswing.R.layout.share_template_stamp);
      sKeys.put("layout/share_template_watermarked_sharing_image_0", com.app.tideswing.R.layout.share_template_watermarked_sharing_image);
      sKeys.put("layout/state_chat_error_layout_0", com.app.tideswing.R.layout.state_chat_error_layout);
      sKeys.put("layout/state_chat_list_empty_layout_0", com.app.tideswing.R.layout.state_chat_list_empty_layout);
      sKeys.put("layout/state_chat_loading_layout_0", com.app.tideswing.R.layout.state_chat_loading_layout);
      sKeys.put("layout/state_message_error_layout_0", com.app.tideswing.R.layout.state_message_error_layout);
      sKeys.put("layout/state_message_loading_layout_0", com.app.tideswing.R.layout.state_message_loading_layout);
      sKeys.put("layout/sticker_lock_view_0", com.app.tideswing.R.layout.sticker_lock_view);
      sKeys.put("layout/sticker_tab_view_0", com.app.tideswing.R.layout.sticker_tab_view);
      sKeys.put("layout/stl_common_pager_title_view_0", com.app.tideswing.R.layout.stl_common_pager_title_view);
      sKeys.put("layout/stl_magic_indicator_0", com.app.tideswing.R.layout.stl_magic_indicator);
      sKeys.put("layout/story_2_input_pop_0", com.app.tideswing.R.layout.story_2_input_pop);
      sKeys.put("layout/story_2_message_comment_view_0", com.app.tideswing.R.layout.story_2_message_comment_view);
      sKeys.put("layout/story_detail_2_tab_0", com.app.tideswing.R.layout.story_detail_2_tab);
      sKeys.put("layout/story_detail_2_tablayout_0", com.app.tideswing.R.layout.story_detail_2_tablayout);
      sKeys.put("layout/tools_relation_btn_0", com.app.tideswing.R.layout.tools_relation_btn);
      sKeys.put("layout/user_home_header_view_0", com.app.tideswing.R.layout.user_home_header_view);
      sKeys.put("layout/user_home_tools_view_0", com.app.tideswing.R.layout.user_home_tools_view);
      sKeys.put("layout/view_activities_bg_watermark_create_0", com.app.tideswing.R.layout.view_activities_bg_watermark_create);
      sKeys.put("layout/view_background_create_0", com.app.tideswing.R.layout.view_background_create);
      sKeys.put("layout/view_common_title_bg_mask_0", com.app.tideswing.R.layout.view_common_title_bg_mask);
      sKeys.put("layout/view_image_loading_view_0", com.app.tideswing.R.layout.view_image_loading_view);
      sKeys.put("layout/view_layered_close_0", com.app.tideswing.R.layout.view_layered_close);
      sKeys.put("layout/view_layered_count_0", com.app.tideswing.R.layout.view_layered_count);
      sKeys.put("layout/view_light_strip_0", com.app.tideswing.R.layout.view_light_strip);
      sKeys.put("layout/view_vip_entrance_0", com.app.tideswing.R.layout.view_vip_entrance);
      sKeys.put("layout/view_vip_entrance_expire_0", com.app.tideswing.R.layout.view_vip_entrance_expire);
      sKeys.put("layout/view_vip_entrance_first_0", com.app.tideswing.R.layout.view_vip_entrance_first);
      sKeys.put("layout/view_vip_entrance_normal_0", com.app.tideswing.R.layout.view_vip_entrance_normal);
      sKeys.put("layout/view_vip_features_desc_list_0", com.app.tideswing.R.layout.view_vip_features_desc_list);
      sKeys.put("layout/view_vip_features_list_0", com.app.tideswing.R.layout.view_vip_features_list);
      sKeys.put("layout/view_vip_payment_0", com.app.tideswing.R.layout.view_vip_payment);
      // Last of the 225 entries, matching the highest internal number in the static table, 225 for
      // view_vip_profile.
      sKeys.put("layout/view_vip_profile_0", com.app.tideswing.R.layout.view_vip_profile);
    }
  }
}
