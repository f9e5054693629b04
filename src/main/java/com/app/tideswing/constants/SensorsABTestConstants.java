/*
 * Holds app-wide A/B test settings as mutable static fields and fills them from the Sensors A/B
 * testing helper. initABTestConstants registers a series of experiments. For each one it passes
 * the field's current value as the default and hands fastFetchABTest a callback that writes the
 * fetched value back into the same field. Some callbacks also derive a boolean flag or persist the
 * value per user through SPUtil or MMKVOperate. Readers see the starting values below until each
 * callback has run.
 */
package com.app.tideswing.constants;

import com.app.tideswing.model.CommentBean;
import com.app.tideswing.utils.MMKVOperate;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsABTestUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策 AB 测试常量
 */
public class SensorsABTestConstants {

    /**
     * Boxed Boolean, set only by the nested postBgdImageStyleListStatus callback, and true only
     * when that value is "1". It stays false whenever the entrance switch is off, because that
     * experiment is then never fetched.
     */
    public static Boolean IS_POST_BGD_IMAGE_STYLE_LIST = false;  // 是否是动态背景 list 样式

    /**
     * Null until initABTestConstants parses the built-in JSON. If parsing throws, it stays null
     * and null is passed on as the experiment default.
     */
    public static JSONObject DEFAULT_TEMPLATE_ORDER_VALUE = null;//发圈图文模板默认排序

    public static String DEFAULT_PARAM_TIPS_CARD1_VALUE = "0";

    public static String DEFAULT_PARAM_COMMENT_RULE_POPUPS_VALUE = "0"; //评论规则提示

    public static String DEFAULT_TIPS_1_CARD_VALUE = "接下来怎么玩？";

    public static String DEFAULT_TIPS_1_CARD_URL_VALUE = "https://www.app-site.example/introduce-c";

    public static String DEFAULT_OPEN_SCREEN_VIDEO_VALUE = "1";

    public static String DEFAULT_NEW_REGISTER_GUIDE = "0"; //新用户引导

    /**
     * Derived inversely: true only when DEFAULT_PARAM_UNLOCKED_STICKER_SUPPORT_PREVIEW_VALUE is
     * "0", so with the default "1" it stays false.
     */
    public static boolean unlockedStickerSupportPreview = false;

    /**
     * True only when the postBgdImageStyleEntrance value is exactly "1". The result is also
     * written to MMKV so it can be read without this field.
     */
    public static boolean isActivitiesSwitchOpen = false;

    public static String DEFAULT_SHARE_CHANNEL_ORDER = "0";  //分享渠道排列顺序

    public static String DEFAULT_POST_BGD_IMAGE_STYLE_LIST_VALUE = "0";  //动态背景 list 样式

    public static String DEFAULT_PARAM_PROFILE_BUTTON_TEXT_VALUE = "1";  //个人主页头顶按钮

    /**
     * True only when DEFAULT_PARAM_PROFILE_BUTTON_TEXT_VALUE equals "1". It keeps its initial
     * false until the ProfileButtonText callback runs.
     */
    public static boolean isProfileButtonExperienceGroup = false;  //个人主页头顶按钮


    //解锁贴纸是否支持预览
    public static String DEFAULT_PARAM_UNLOCKED_STICKER_SUPPORT_PREVIEW_VALUE = "1";

    public static String DEFAULT_PARAM_COME_ACROSS_PROFILE_TIPS_VALUE = "查看 Ta 的更多动态"; //头像飘窗

    public static String DEFAULT_PARAM_COME_ACROSS_LIGHT_UP_TIPS_VALUE = "有共鸣，就点亮"; //头像点亮气泡

    public static String DEFAULT_PARAM_COME_ACROSS_EXIT_TIPS_VALUE = "退出后「共鸣」会消失\n点亮喜欢的内容，才能更多了解对方哦"; //退出气泡

    public static String DEFAULT_PARAM_PROFILE_ADD_FRIEND_TIPS_VALUE = "这里可以加好友哦"; //主页按钮飘窗

    public static String DEFAULT_PARAM_COME_ACROSS_FINDING_EMPTY_PAGE_VALUE = "\n\n遇到有趣的「共鸣」需要一点时间，有结果了立刻告诉你！"; //交换页空态

    public static String DEFAULT_PARAM_COME_ACROSS_INTRO_PAGE_VALUE = "👉 滑动查看为你找到的共鸣 \n有感觉的可以✨点亮✨哦～"; //交互指引页

    public static String DEFAULT_PARAM_HOME_HOW_TO_PLAY_CARD_TITLE_VALUE = "在可话的第一条动态"; //「接下来怎么玩？」卡片tips

    public static String DEFAULT_PARAM_HOME_HOW_TO_PLAY_CARD_DESCRIPTION_VALUE = "动态发布后， AI 会为你寻找共鸣哟！\n找到后通知你~"; //「接下来怎么玩？」卡片desc

    public static String DEFAULT_PARAM_HOME_COME_ACROSS_CARD_FINDING_VALUE = "正在寻找共鸣，请稍等~"; //「交换共鸣」标题

    public static String DEFAULT_APP_LAUNCH_AD_VALUE = "1"; //APP广告

    /**
     * Response key for the splash-ad display cap, read inside the AppLaunchAd callback with a
     * fallback of 3.
     */
    public static String AD_SHOW_MAX_COUNT_KEY = "maxCount";

    public static ArrayList<CommentBean> comeAcrossTextShorterGroup1;
    public static ArrayList<CommentBean> comeAcrossTextShorterGroup2;

    public static ArrayList<CommentBean> comeAcrossTextAndPicNormalGroup1;
    public static ArrayList<CommentBean> comeAcrossTextAndPicNormalGroup2;

    public static ArrayList<CommentBean> comeAcrossBetterGroup1;
    public static ArrayList<CommentBean> comeAcrossBetterGroup2;

    /**
     * Final list that initABTestConstants fills in place. Each call appends the same three entries
     * again, so it holds exactly three only after a single call.
     */
    public static final ArrayList<CommentBean> comeAcrossDefaultGroup = new ArrayList<>();


    /**
     * Must run before other code reads these fields if fetched values are to be seen. Every
     * experiment follows the same steps: with(name), then setDefaultParam(key, current value),
     * then fastFetchABTest(callback).
     */
    public static void initABTestConstants() {
        try {
            // Built-in default ordering of sharing templates for three post kinds, used when the
            // experiment gives nothing better.
            DEFAULT_TEMPLATE_ORDER_VALUE = new JSONObject("{\"comeacrossBgdImagePost\":[\"bookmark\",\"bgd_image\",\"projector\",\"stamp\",\"default_white\",\"default_black\"],\"myProfileBgdImagePost\":[\"bookmark\",\"bgd_image\",\"projector\",\"stamp\"],\"normalPost\":[\"default_white\",\"default_black\"]}");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorsABTestUtil.Builder postSharingTemplateOrder = SensorsABTestUtil.with("PostSharingTemplateOrder");
        postSharingTemplateOrder.setDefaultParam("postSharingTemplateOrder", DEFAULT_TEMPLATE_ORDER_VALUE);
        postSharingTemplateOrder.fastFetchABTest(response -> {
            // optJSONObject returns null when the key is missing or is not an object, so this can
            // overwrite the parsed default with null.
            DEFAULT_TEMPLATE_ORDER_VALUE = response.optJSONObject("postSharingTemplateOrder");
        });

        SensorsABTestUtil.Builder activitiesSwitchEntrance = SensorsABTestUtil.with("postBgdImageStyleEntrance");
        activitiesSwitchEntrance.setDefaultParam("postBgdImageStyleEntrance", "0");
        activitiesSwitchEntrance.fastFetchABTest(response -> {
            // Falls back to "0", so a missing or unexpected value counts as switched off.
            isActivitiesSwitchOpen = response.optString("postBgdImageStyleEntrance", "0").equals("1");
            MMKVOperate.INSTANCE.encodeValue("activities_bg_function_switch_value", isActivitiesSwitchOpen);
            // The list-style experiment depends on the entrance switch, so it is registered only
            // from inside this callback, after the switch is known to be open.
            if (isActivitiesSwitchOpen) {
                SensorsABTestUtil.Builder postBgdImageStyleListStatus = SensorsABTestUtil.with("postBgdImageStyleListStatus");
                postBgdImageStyleListStatus.setDefaultParam("postBgdImageStyleListStatus", DEFAULT_POST_BGD_IMAGE_STYLE_LIST_VALUE);
                postBgdImageStyleListStatus.fastFetchABTest(responseChild -> {
                    // Uses the field's own value as the fallback, so a missing key keeps "0" (or
                    // the last fetched value), and the flag is then recomputed from it.
                    DEFAULT_POST_BGD_IMAGE_STYLE_LIST_VALUE = responseChild.optString("postBgdImageStyleListStatus", DEFAULT_POST_BGD_IMAGE_STYLE_LIST_VALUE);
                    IS_POST_BGD_IMAGE_STYLE_LIST = "1".equals(DEFAULT_POST_BGD_IMAGE_STYLE_LIST_VALUE);
                });
            }
        });

        //个人主页头顶基础按钮样式实验
        SensorsABTestUtil.Builder profileButtonStyle = SensorsABTestUtil.with("ProfileButtonText");
        profileButtonStyle.setDefaultParam("ProfileButtonText", DEFAULT_PARAM_PROFILE_BUTTON_TEXT_VALUE);
        profileButtonStyle.fastFetchABTest(response -> {
            // A missing key keeps the current value. The flag is then recomputed on the next line,
            // e.g. "1" gives true and "2" gives false.
            DEFAULT_PARAM_PROFILE_BUTTON_TEXT_VALUE = response.optString("ProfileButtonText", DEFAULT_PARAM_PROFILE_BUTTON_TEXT_VALUE);
            isProfileButtonExperienceGroup = "1".equals(DEFAULT_PARAM_PROFILE_BUTTON_TEXT_VALUE);
        });

        // Read once and captured by the AppLaunchAd and VIPEntranceMessagePage callbacks below.
        // Their stored keys therefore belong to the user id current at init time, not at callback
        // time.
        String userId = SPUtil.getString("sp_user_id");
        //分享渠道排列顺序
        SensorsABTestUtil.Builder shareChannelOrder = SensorsABTestUtil.with("ShareChannelOrder");
        shareChannelOrder.setDefaultParam("ShareChannelOrder", DEFAULT_SHARE_CHANNEL_ORDER);
        shareChannelOrder.fastFetchABTest(response -> {
            // Only the raw string is kept. Interpreting the order value is left to whoever reads
            // this field.
            DEFAULT_SHARE_CHANNEL_ORDER = response.optString("ShareChannelOrder", DEFAULT_SHARE_CHANNEL_ORDER);
        });

        //解锁是否支持预览
        SensorsABTestUtil.Builder lockDownStatus = SensorsABTestUtil.with("UnlockedStickerSupportPreview");
        lockDownStatus.setDefaultParam("UnlockedStickerSupportPreview", DEFAULT_PARAM_UNLOCKED_STICKER_SUPPORT_PREVIEW_VALUE);
        lockDownStatus.fastFetchABTest(response -> {
            DEFAULT_PARAM_UNLOCKED_STICKER_SUPPORT_PREVIEW_VALUE = response.optString("UnlockedStickerSupportPreview", DEFAULT_PARAM_UNLOCKED_STICKER_SUPPORT_PREVIEW_VALUE);
            // Note the inverted mapping: a fetched "0" sets unlockedStickerSupportPreview to true,
            // any other string sets it to false.
            unlockedStickerSupportPreview = "0".equals(DEFAULT_PARAM_UNLOCKED_STICKER_SUPPORT_PREVIEW_VALUE);
        });

//交换共鸣所有文案AB测试
        //头像点亮气泡
        SensorsABTestUtil.Builder lightUpTips = SensorsABTestUtil.with("ComeacrossLightUpTipsText");
        // From here through the intro page, each copy experiment only swaps a display string. The
        // default and the fallback are the field itself, so a missing key leaves the text
        // unchanged.
        lightUpTips.setDefaultParam("ComeacrossLightUpTipsText", DEFAULT_PARAM_COME_ACROSS_LIGHT_UP_TIPS_VALUE);
        lightUpTips.fastFetchABTest(response -> {
            DEFAULT_PARAM_COME_ACROSS_LIGHT_UP_TIPS_VALUE = response.optString("ComeacrossLightUpTipsText", DEFAULT_PARAM_COME_ACROSS_LIGHT_UP_TIPS_VALUE);
        });

        //头像飘窗
        SensorsABTestUtil.Builder comeacrossProfileTips = SensorsABTestUtil.with("ComeacrossProfileTipsText");
        comeacrossProfileTips.setDefaultParam("ComeacrossProfileTipsText", DEFAULT_PARAM_COME_ACROSS_PROFILE_TIPS_VALUE);
        comeacrossProfileTips.fastFetchABTest(response -> {
            DEFAULT_PARAM_COME_ACROSS_PROFILE_TIPS_VALUE = response.optString("ComeacrossProfileTipsText", DEFAULT_PARAM_COME_ACROSS_PROFILE_TIPS_VALUE);
        });

        //主页按钮飘窗
        SensorsABTestUtil.Builder profileAddFriendTips = SensorsABTestUtil.with("ProfileAddFriendTipsText");
        profileAddFriendTips.setDefaultParam("ProfileAddFriendTipsText", DEFAULT_PARAM_PROFILE_ADD_FRIEND_TIPS_VALUE);
        profileAddFriendTips.fastFetchABTest(response -> {
            DEFAULT_PARAM_PROFILE_ADD_FRIEND_TIPS_VALUE = response.optString("ProfileAddFriendTipsText", DEFAULT_PARAM_PROFILE_ADD_FRIEND_TIPS_VALUE);
        });

        //退出气泡
        SensorsABTestUtil.Builder comeacrossExitTips = SensorsABTestUtil.with("ComeacrossExitTipsText");
        // The default contains a newline, and a fetched replacement is stored as-is, so any line
        // breaks come from the experiment value.
        comeacrossExitTips.setDefaultParam("ComeacrossExitTipsText", DEFAULT_PARAM_COME_ACROSS_EXIT_TIPS_VALUE);
        comeacrossExitTips.fastFetchABTest(response -> {
            DEFAULT_PARAM_COME_ACROSS_EXIT_TIPS_VALUE = response.optString("ComeacrossExitTipsText", DEFAULT_PARAM_COME_ACROSS_EXIT_TIPS_VALUE);
        });

        //「接下来怎么玩？」卡片tips
        SensorsABTestUtil.Builder homeHowToPlayCardTitle = SensorsABTestUtil.with("HomeHowToPlayCardTitleText");
        homeHowToPlayCardTitle.setDefaultParam("HomeHowToPlayCardTitleText", DEFAULT_PARAM_HOME_HOW_TO_PLAY_CARD_TITLE_VALUE);
        homeHowToPlayCardTitle.fastFetchABTest(response -> {
            DEFAULT_PARAM_HOME_HOW_TO_PLAY_CARD_TITLE_VALUE = response.optString("HomeHowToPlayCardTitleText", DEFAULT_PARAM_HOME_HOW_TO_PLAY_CARD_TITLE_VALUE);
        });

        //「接下来怎么玩？」卡片desc
        SensorsABTestUtil.Builder homeHowToPlayCardDescription = SensorsABTestUtil.with("HomeHowToPlayCardDescriptionText");
        homeHowToPlayCardDescription.setDefaultParam("HomeHowToPlayCardDescriptionText", DEFAULT_PARAM_HOME_HOW_TO_PLAY_CARD_DESCRIPTION_VALUE);
        homeHowToPlayCardDescription.fastFetchABTest(response -> {
            DEFAULT_PARAM_HOME_HOW_TO_PLAY_CARD_DESCRIPTION_VALUE = response.optString("HomeHowToPlayCardDescriptionText", DEFAULT_PARAM_HOME_HOW_TO_PLAY_CARD_DESCRIPTION_VALUE);
        });

        //「交换共鸣」标题
        SensorsABTestUtil.Builder homeComeAcrossCardFinding = SensorsABTestUtil.with("HomeComeacrossCardFindingText");
        homeComeAcrossCardFinding.setDefaultParam("HomeComeacrossCardFindingText", DEFAULT_PARAM_HOME_COME_ACROSS_CARD_FINDING_VALUE);
        homeComeAcrossCardFinding.fastFetchABTest(response -> {
            DEFAULT_PARAM_HOME_COME_ACROSS_CARD_FINDING_VALUE = response.optString("HomeComeacrossCardFindingText", DEFAULT_PARAM_HOME_COME_ACROSS_CARD_FINDING_VALUE);
        });

        //交换共鸣空页面
        SensorsABTestUtil.Builder comeacrossFindingEmptyPage = SensorsABTestUtil.with("ComeacrossFindingEmptyPageText");
        // The leading blank lines in the default shift the text down. A fetched value replaces the
        // string whole.
        comeacrossFindingEmptyPage.setDefaultParam("ComeacrossFindingEmptyPageText", DEFAULT_PARAM_COME_ACROSS_FINDING_EMPTY_PAGE_VALUE);
        comeacrossFindingEmptyPage.fastFetchABTest(response -> {
            DEFAULT_PARAM_COME_ACROSS_FINDING_EMPTY_PAGE_VALUE = response.optString("ComeacrossFindingEmptyPageText", DEFAULT_PARAM_COME_ACROSS_FINDING_EMPTY_PAGE_VALUE);
        });

        //交换共鸣交互指引页
        SensorsABTestUtil.Builder comeacrossIntroPage = SensorsABTestUtil.with("ComeacrossIntroPageText");
        comeacrossIntroPage.setDefaultParam("ComeacrossIntroPageText", DEFAULT_PARAM_COME_ACROSS_INTRO_PAGE_VALUE);
        comeacrossIntroPage.fastFetchABTest(response -> {
            DEFAULT_PARAM_COME_ACROSS_INTRO_PAGE_VALUE = response.optString("ComeacrossIntroPageText", DEFAULT_PARAM_COME_ACROSS_INTRO_PAGE_VALUE);
        });

        //「接下来怎么玩？」卡片
        SensorsABTestUtil.Builder tip1Card = SensorsABTestUtil.with("TipsCard1");
        // The experiment name is "TipsCard1", but the parameter key is lowercase "tipsCard1". The
        // default and the read both use the lowercase key.
        tip1Card.setDefaultParam("tipsCard1", DEFAULT_PARAM_TIPS_CARD1_VALUE);
        tip1Card.fastFetchABTest(response -> {
            DEFAULT_PARAM_TIPS_CARD1_VALUE = response.optString("tipsCard1", DEFAULT_PARAM_TIPS_CARD1_VALUE);
        });

        //APP广告设置
        SensorsABTestUtil.Builder appLaunchAd = SensorsABTestUtil.with("AppLaunchAd");
        appLaunchAd.setDefaultParam("AppLaunchAd", DEFAULT_APP_LAUNCH_AD_VALUE);
        appLaunchAd.fastFetchABTest(response -> {
            // The value is not kept in a field. It is stored per user under "show_ad_splash" +
            // userId, e.g. userId "42" gives key "show_ad_splash42".
            String appLaunchAdValue = response.optString("AppLaunchAd", DEFAULT_APP_LAUNCH_AD_VALUE);
            String key = "show_ad_splash" + userId;
            SPUtil.putString(key, appLaunchAdValue);
            //开屏广告展示上限  默认3次
            key = "show_ad_splash_max_count" + userId;
            // Reads the cap from the same response. If maxCount is absent or not numeric, optInt
            // gives 3, stored under e.g. "show_ad_splash_max_count42".
            int count = response.optInt(AD_SHOW_MAX_COUNT_KEY, 3);
            SPUtil.putInt(key, count);
        });

        //vip入口在消息页
        SensorsABTestUtil.Builder vipEntrance = SensorsABTestUtil.with("VIPEntranceMessagePage");
        // The default is the literal "1" rather than a field, and the result lives only in SPUtil
        // under "vip_message_entrance" + userId.
        vipEntrance.setDefaultParam("VIPEntranceMessagePage", "1");
        vipEntrance.fastFetchABTest(response -> {
            String value = response.optString("VIPEntranceMessagePage", "1");
            String key = "vip_message_entrance" + userId;
            SPUtil.putString(key, value);
        });

        // Three fixed tip lines, each with comment type "1", are added in this order to
        // comeAcrossDefaultGroup. No experiment is involved.
        CommentBean commentBean1 = new CommentBean();
        commentBean1.setCommentType("1");
        commentBean1.setCommentContent("- 哇哦～！那真是太棒啦 🎉");
        CommentBean commentBean2 = new CommentBean();
        commentBean2.setCommentType("1");
        commentBean2.setCommentContent("- 遇到有趣的共鸣，可以主动回应对方哦，说不定能开启一段有意思的对话～");
        CommentBean commentBean3 = new CommentBean();
        commentBean3.setCommentType("1");
        commentBean3.setCommentContent("- 对了！悄悄告诉你，如果再发布 2 条动态，遇到聊得来的人的几率会提升 73% 哦，不妨试一试吧 \uD83D\uDE0A");
        comeAcrossDefaultGroup.add(commentBean1);
        comeAcrossDefaultGroup.add(commentBean2);
        comeAcrossDefaultGroup.add(commentBean3);

        //评论规则提示
        SensorsABTestUtil.Builder commentRulePopups = SensorsABTestUtil.with("commentRulePopups");
        // The experiment name is lowercase "commentRulePopups", while the parameter key is
        // "CommentRulePopups". The default and the read share the capitalised key.
        commentRulePopups.setDefaultParam("CommentRulePopups", DEFAULT_PARAM_COMMENT_RULE_POPUPS_VALUE);
        commentRulePopups.fastFetchABTest(response -> {
            DEFAULT_PARAM_COMMENT_RULE_POPUPS_VALUE = response.optString("CommentRulePopups", DEFAULT_PARAM_COMMENT_RULE_POPUPS_VALUE);
        });
    }

}
