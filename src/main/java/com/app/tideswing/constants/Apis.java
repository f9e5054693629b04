/*
 * Collects server addresses as string constants, each made by joining a base host to a path when
 * the class is first initialized. Three bases are resolved once at that point. The main API host
 * and the chat host both read the saved "sp_host_api" preference, each with its own literal
 * fallback, while the socket base is a fixed literal. Because the bases come from method calls, no
 * constant here is a compile-time constant, so a host saved later reaches them only in a new
 * process. Storage addresses instead come from four synchronized getters that read their own
 * preference keys on first use and cache the result.
 */
package com.app.tideswing.constants;

import android.text.TextUtils;

import com.app.tideswing.utils.SPUtil;

import java.io.Serializable;

/**
 * Only static members are declared, so implementing Serializable carries no instance state. The
 * nested WEB, WS and VIP holders read the private base field, so first touching any of their
 * constants also initializes this class if it has not been already.
 */
public class Apis implements Serializable {
    /**
     * Set once when the class loads, so every URL built from it is fixed for the life of the
     * process. getHost() runs before any other static field here is assigned, which works only
     * because it reads no state of this class (the debug host HiddenActivity saves, or a literal).
     */
    private static final String BASE_API_URL = getHost();
    /**
     * Taken from the literal that getWebSocketUrl returns, so unlike the other two bases no saved
     * preference can change it.
     */
    private static final String BASE_IM_URL = getWebSocketUrl();

    /**
     * Reads the same "sp_host_api" key as BASE_API_URL, so the two bases can differ only through
     * the different fallback literals each passes to SPUtil.getString.
     */
    private static final String BASE_IM2_URL = getIM2Host();

    public final static String LOGIN_SEND_SMS = BASE_API_URL + "/v1/api/account/sms";
    public final static String LOGIN_START = BASE_API_URL + "/v1/api/account/login";
    public final static String REGISTER_START = BASE_API_URL + "/v1/api/account/data/invite-code";
    public final static String LOGOUT = BASE_API_URL + "/v1/api/account/logout";
    public final static String UPDATE_NICKNAME = BASE_API_URL + "/v1/api/account/data/nickname";
    public final static String UPDATE_SEX = BASE_API_URL + "/v1/api/account/data/sex";
    public final static String UPDATE_BRITHDAY = BASE_API_URL + "/v1/api/account/data/birthday";
    public final static String UPDATE_POSITION = BASE_API_URL + "/v1/api/account/data/position";
    public final static String UPDATE_PHOPO = BASE_API_URL + "/v1/api/account/update/head-image";
    public final static String UPDATE_BACKGROUND = BASE_API_URL + "/v1/api/account/update/background-image";
    public final static String GET_USER_INFO = BASE_API_URL + "/v1/api/account/data";
    public final static String GET_USER_ACTIVITIES = BASE_API_URL + "/v1/api/activities"; // 获取当前用户动态
    public final static String POST_USER_ACTIVITIES = BASE_API_URL + "/v2/api/activities";
    public final static String GET_USER_LIGHT = BASE_API_URL + "/v1/api/light-up/list"; // 获取当前用户感兴趣的动态
    public final static String GET_USER_INTERACTION = BASE_API_URL + "/v1/api/notify/interaction-notify"; // 获取活动互动
    public final static String GET_ACTIVITIES_LIST = BASE_API_URL + "/v1/api/activities/activities-list";// 查询当前用户所有动态
    public final static String GET_MATE_LIGHT_USER = BASE_API_URL + "/v1/api/activities/mate/light";// 查询动态多个点亮者信息
    public final static String GET_USER_STORY = BASE_API_URL + "/v1/api/story/list"; // 获取动态故事列表信息
    public final static String LIGHT_UP_ACTIVITIES = BASE_API_URL + "/v1/api/light-up/activities"; // 点亮动态
    public final static String GET_USER_COMMENT = BASE_API_URL + "/v1/api/activities/comment/history"; // 获取动态讨论列表
    /**
     * The annotation only makes the compiler warn where the constant is used; it still resolves to
     * a full URL. ADD_USER_COMMENT_V2 further down points at the v2 comment path.
     */
    @Deprecated
    public final static String ADD_USER_COMMENT = BASE_API_URL + "/v1/api/activities/comment"; // 添加动态讨论
    public final static String GET_ACTIVITIES_DETAIL = BASE_API_URL + "/v1/api/activities/detail"; // 查询动态详情
    /**
     * Holds a %d placeholder and must go through String.format before use. For example,
     * String.format(GET_COMMENT_USER, 42) gives the base followed by
     * /v1/api/activities/42/comment/user. A non-integer argument makes format throw
     * IllegalFormatConversionException.
     */
    public final static String GET_COMMENT_USER = BASE_API_URL + "/v1/api/activities/%d/comment/user"; // 查询评论区用户列表
    /**
     * Ends with a slash, as several constants below do, so a value appended by plain concatenation
     * becomes the last path segment. For example, DELETE_ACTIVITES + 7 ends in
     * /v1/api/activities/delete/7.
     */
    public final static String DELETE_ACTIVITES = BASE_API_URL + "/v1/api/activities/delete/"; // 删除动态
    public final static String GET_PEER_USER_INFO = BASE_API_URL + "/v1/api/account/data/"; // 获取其他用户信息
    public final static String GET_PEER_ACTIVITIES = BASE_API_URL + "/v1/api/activities/account/"; // 获取其他用户动态
    public final static String GET_PEER_RELATION = BASE_API_URL + "/v1/api/account/relation"; // 获取其他用户相互好友关系
    public final static String GET_COME_ACROSS = BASE_API_URL + "/v1/api/come-across/stats"; // 获取划过列表
    public final static String GET_COME_ACROSS_DETAIL = BASE_API_URL + "/v1/api/come-across/detail";
    public final static String PUT_COME_ACROSS_READ = BASE_API_URL + "/v1/api/come-across/read";
    public final static String DELETE_COME_ACROSS = BASE_API_URL + "/v1/api/come-across/stop";

    public final static String SEND_APPLY = BASE_API_URL + "/v1/api/friends/send-apply";  //发送好友申请
    public final static String PASS_APPLY = BASE_API_URL + "/v1/api/friends/pass-apply";  //好友通过审核
    public final static String DEVICE_TOKEN = BASE_API_URL + "/v1/api/account/device-token";
    public final static String APP_VERSION = BASE_API_URL + "/v1/api/maker/app/version/latest";
    public final static String DELETE_FRIEND = BASE_API_URL + "/v1/api/friends/delete/";
    public final static String GET_REPORT_LIST = BASE_API_URL + "/v1/api/report/reason";  // 获取举报原因列表
    public final static String GET_REPORT_COMMENT_LIST = BASE_API_URL + "/v1/api/report/comment/reason";
    public final static String GET_REPORT_CHAT = BASE_API_URL + "/v1/api/report-chat/reason"; // 获取聊天室举报群组以及用户 reason

    public final static String SUBMIT_REPORT = BASE_API_URL + "/v1/api/report"; // 提交举报原因
    public final static String SUBMIT_REPORT_COMMENT = BASE_API_URL + "/v1/api/report/comment/message";
    public final static String SUBMIT_REPORT_CHAT = BASE_API_URL + "/v1/api/report-chat"; // 举报群组聊天 chatId / userId

    public final static String IMAGE_UPLOAD_AUTH = BASE_API_URL + "/v1/api/upload/auth"; // 获取图片上传授权
    public final static String IMAGE_UPLOAD_AUTH_CHAT = BASE_API_URL + "/v1/api/upload/auth/chat"; // 获取图片上传授权
    public final static String AUDIO_UPLOAD_AUTH = BASE_API_URL + "/v1/api/upload/auth/audio"; // 获取语音上传授权
    public final static String DELETE_LIGHT_ACTIVITIES = BASE_API_URL + "/v1/api/light-up/record/"; // 动态取消点亮
    public final static String GET_ACTIVITIES_DETAIL_LIGHT_USER_INFO = BASE_API_URL + "/v1/api/activities/user-relation"; // 获取活动详情点亮者信息
    public final static String STICKER = BASE_API_URL + "/v1/api/sticker"; // 获取贴纸
    public final static String STICKER_COLLECT = BASE_API_URL + "/v1/api/sticker/collect"; // 收藏贴纸
    public final static String SUBMIT_FEEDBACK = BASE_API_URL + "/v1/api/feedback"; // 提交反馈
    public final static String BLOCK_LIST = BASE_API_URL + "/v1/api/blocklist"; // 获取黑名单列表
    public final static String GET_REPORT_USER_LIST = BASE_API_URL + "/v1/api/report/user/reason";
    public final static String SUBMIT_REPORT_USER = BASE_API_URL + "/v1/api/report/user"; // 举报接口
    public final static String PUSH_ENTER_HOME = BASE_API_URL + "/v1/api/account/access-homepage"; // 进入首页 推送退出
    public final static String ACCOUNT_VERIFY_MOBILE = BASE_API_URL + "/v1/api/account/verify/mobile"; // 账户验证手机号
    public final static String ACCOUNT_UPDATE_MOBILE = BASE_API_URL + "/v1/api/account/update/mobile"; // 账户更新手机号
    public final static String ACCOUNT_CANCELLATION_MOBILE = BASE_API_URL + "/v1/api/account/cancellation/verify/mobile"; // 获取注销账户短信
    public final static String ACCOUNT_CANCELLATION = BASE_API_URL + "/v1/api/account/cancellation"; // 注销账户
    public final static String UPDATE_VIEWABLE = BASE_API_URL + "/v1/api/account/viewable-by-stranger"; // 更新画过开关状态
    public final static String CA_READING_TIME = BASE_API_URL + "/v1/api/come-across/reading-time"; //获取未读数量
    public final static String UPDATE_TOKEN = BASE_API_URL + "/v1/api/account/token";
    public final static String GEETEST_REGISTER = BASE_API_URL + "/v1/api/geetest/register";
    public final static String GET_CHAT_WORD = BASE_API_URL + "/v1/api/sensitive-word";
    public final static String CHECK_CHAT_WORD = BASE_API_URL + "/v1/api/sensitive-word/check";
    public final static String GET_POST_WORD = BASE_API_URL + "/v1/api/sensitive-word/activity";
    public final static String CHECK_POST_WORD = BASE_API_URL + "/v1/api/sensitive-word/activity/check";
    public final static String PUSH_DEVICE_INFO = BASE_API_URL + "/v1/api/device";
    public final static String ONE_LOGIN = BASE_API_URL + "/v1/api/account/one-login";
    public final static String GET_MODIFY_STATE = BASE_API_URL + "/v1/api/account/sex/modify-state";
    public final static String GET_SYSTEM_CONFIG = BASE_API_URL + "/v1/api/system-config";
    public final static String GET_ACTIVITIES_REVIEWING = BASE_API_URL + "/v1/api/activities/reviewing";
    public final static String APP_CONFIG = BASE_API_URL + "/v1/api/app-config";
    public final static String UPDATE_RECOMMEND_STATE = BASE_API_URL + "/v1/api/account/update/recommend-state";
    public final static String UPDATE_AD_RECOMMEND_STATE = BASE_API_URL + "/v1/api/account/data/ad-personalization";
    public final static String GET_HOMEPAGE_ALBUM = BASE_API_URL + "/v1/api/account/user-homepage-album";
    public final static String GET_ALBUM = BASE_API_URL + "/v1/api/account/user-album";
    public final static String UPDATE_PUSH_STATE = BASE_API_URL + "/v1/api/account/update/push-state";
    public final static String PUT_INPUTTING_NOTIFY = BASE_API_URL + "/v1/api/im/message/inputting-notify";

    /**
     * Page addresses built on BASE_API_URL, so they sit on whatever main host was read at class
     * initialization.
     */
    public static class WEB {
        public final static String FRAUD_GUIDE = BASE_API_URL + "/anti-fraud-guidelines";
        public final static String USER_AGREEMENT = BASE_API_URL + "/server-privacy-protection";
        public final static String PRIVACY_POLICY = BASE_API_URL + "/privacy-policy";

        public final static String RECOMMEND_EXPLAIN_URL = BASE_API_URL + "/content-recommendation-description";

        // 打赏
        public final static String PAY_STATEMENT = BASE_API_URL + "/app-reward-service-statement"; // 服务声明
    }

    /**
     * Every address here is built on BASE_API_URL, not on either socket base. GET_100_COMMENTS is
     * character for character the same string as ADD_USER_COMMENT_V2 and PATCH_COMMENT_MESSAGE.
     */
    public static class WS {
        public final static String GET_100_COMMENTS = BASE_API_URL + "/v2/api/im/message/comment";
        public final static String GET_TIME_LINE = BASE_API_URL + "/v2/api/im/message/comment/timeline";

        public final static String GET_FRIENDS = BASE_API_URL + "/v1/api/friends/list";
        public final static String GET_APPLY = BASE_API_URL + "/v1/api/friends/apply-list";
        public final static String GET_SYSTEM_NOTIFY = BASE_API_URL + "/v1/api/im/message/sync/system-notify";
        public final static String GET_OFFLINE_MESSAGE_RECEIVE = BASE_API_URL + "/v1/api/im/message/offline/receive";
        public final static String GET_COMMENT_IMAGE = BASE_API_URL + "/v1/api/im/message/comment/image";
        public final static String GET_COMMENT_AUDIO = BASE_API_URL + "/v1/api/im/message/comment/audio";
    }

    // 拉取黑月卡，内购商品页
    public interface VIP {
        /**
         * Interface fields are implicitly public static final. Because they concatenate
         * BASE_API_URL, they are computed when VIP is first initialized rather than inlined into
         * callers.
         */
        String VIP_HELP_LINK = BASE_API_URL + "/vip/membership-qa";
        String MEMBER_AGREEMENT_LINK = BASE_API_URL + "/vip/membership-terms-of-service";
        String AUTO_RENEW_LINK = BASE_API_URL + "/vip/membership-terms-of-renewable-subscription";
        String CANCEL_SUB = BASE_API_URL + "/vip/membership-qa/how-to-cancel-subscription";

        String VIP_INFO_BATCH = BASE_API_URL + "/v1/api/account/vip-info/batch"; //  POST 黑月卡列表
        String POST_VIP_TRIAL = BASE_API_URL + "/v1/api/account/vip-trial"; //  POST 黑月卡试用
    }

    public final static String POST_REWARD_TO_APP = BASE_API_URL + "/v1/api/payment/reward"; // 打赏
    public final static String GET_REWARD_PRODUCT_LIST = BASE_API_URL + "/v1/api/payment/reward/items"; // 获取商品列表
    public final static String GET_REWARD_RECORD_LIST = BASE_API_URL + "/v1/api/payment/reward/record";
    public final static String GET_CURRENT_REWARD_COUNT = BASE_API_URL + "/v1/api/payment/rewardState";
    public final static String GET_USER_STATE = BASE_API_URL + "/v1/api/account/user-state";

    /**
     * Built on the chat base instead of the main one, so when no host is saved it follows
     * getIM2Host's fallback rather than getHost's.
     */
    public final static String GET_STICKER_INTERACTION = BASE_IM2_URL + "/api/v2/sticker/interaction";
    /**
     * Identical to PATCH_COMMENT_MESSAGE and WS.GET_100_COMMENTS, so the URL string alone does not
     * tell these three apart.
     */
    public final static String ADD_USER_COMMENT_V2 = BASE_API_URL + "/v2/api/im/message/comment";
    public final static String PATCH_COMMENT_MESSAGE = BASE_API_URL + "/v2/api/im/message/comment";
    public final static String POST_UPLOAD_COMMENT = BASE_API_URL + "/v2/api/im/message/comment/read";

    public final static String POST_VIDEO_UPLOAD = BASE_API_URL + "/v1/api/auth/video-upload";
    public final static String GET_VIDEO_TOKEN = BASE_API_URL + "/v1/api/auth/video";

    public final static String TEEN_MODE = BASE_API_URL + "/v1/api/account/data/teen-mode"; // 青少年模式

    public final static String GET_SEARCH_ACTIVITIES = BASE_API_URL + "/v1/api/search/activities";

    public final static String POST_TOKEN_TO_RISK_MANAGER = BASE_API_URL + "/v1/api/device/antifraud";

    /**
     * Cache for getImageUrl. It is null until the first call stores either the saved value or the
     * fallback, and it is never empty after that.
     */
    private static volatile String downloadFileUrl;
    private static volatile String downloadPrivateFileUrl;
    /**
     * Synchronized, so concurrent first calls do not both fill the cache. Once the cache holds a
     * value, every call returns it without reading the preference again, so a later change to
     * us3_public_store_url is seen only in a new process. TextUtils.isEmpty treats null and ""
     * alike, so an empty saved value also selects the literal fallback.
     */
    public static synchronized String getImageUrl() {
        if (!TextUtils.isEmpty(downloadFileUrl)) {
            return downloadFileUrl;
        }

        String url = SPUtil.getString("us3_public_store_url");
        if (!TextUtils.isEmpty(url)) {
            downloadFileUrl = url;
        } else {
            downloadFileUrl = "https://cdn.app-host.example";
        }
        return downloadFileUrl;
    }

    /**
     * Uses the same lazy pattern as getImageUrl but with its own key and cache field. The two
     * caches fill independently, so one may hold a saved value while the other holds its fallback.
     */
    public static synchronized String getAuthFileUrl() {
        if (!TextUtils.isEmpty(downloadPrivateFileUrl)) {
            return downloadPrivateFileUrl;
        }

        String url = SPUtil.getString("us3_private_store_url");
        if (!TextUtils.isEmpty(url)) {
            downloadPrivateFileUrl = url;
        } else {
            downloadPrivateFileUrl = "https://private-image.app-host.example";
        }
        return downloadPrivateFileUrl;
    }

    private static volatile String publicUploadFileUrl;
    /**
     * Caches in publicUploadFileUrl the same way the download getters do. It reads
     * us3_public_upload_store_url only while the cache is null or empty.
     */
    public static synchronized String getUploadImageUrl() {
        if (!TextUtils.isEmpty(publicUploadFileUrl)) {
            return publicUploadFileUrl;
        }

        String url = SPUtil.getString("us3_public_upload_store_url");
        if (!TextUtils.isEmpty(url)) {
            publicUploadFileUrl = url;
        } else {
            publicUploadFileUrl = "http://cdn-upload.app-host.example";
        }
        return publicUploadFileUrl;
    }

    private static volatile String privateUploadFileUrl;
    /**
     * Follows the same read-once rule under its own key. Because each getter is a static
     * synchronized method, all four lock the same class object, so they never run at the same
     * time.
     */
    public static synchronized String getPrivateUploadImageUrl() {
        if (!TextUtils.isEmpty(privateUploadFileUrl)) {
            return privateUploadFileUrl;
        }

        String url = SPUtil.getString("us3_private_upload_store_url");
        if (!TextUtils.isEmpty(url)) {
            privateUploadFileUrl = url;
        } else {
            privateUploadFileUrl = "https://private-image-upload.app-host.example";
        }
        return privateUploadFileUrl;
    }

    // 生成AI背景图
    public final static String POST_CREATE_AI_BGD = BASE_API_URL + "/v1/api/bgdImages/ai";
    // 查询AI图片生成状态
    public final static String GET_AI_BDG_STATE = BASE_API_URL + "/v1/api/bgdImages/ai/";
    //  AI背景图生成取消
    public final static String PATCH_CREATE_BGD_CANCEL = BASE_API_URL + "/v1/api/bgdImages/ai";
    //  AI背景图生成成功回调
    public final static String PATCH_POST_AI_BGD_RECEIVED = BASE_API_URL + "/v1/api/bgdImages/ai";
    //  AI背景图风格列表
    public final static String GET_BGD_STYLE_LIST = BASE_API_URL + "/v1/api/bgdImages/styles";
    //  日志文件上传授权
    public final static String POST_LOG_UPLOAD_AUTH = BASE_API_URL + "/v1/api/auth/log-upload";
    //  日志文件上传成功回调
    public final static String PUT_LOG_UPLOADED = BASE_API_URL + "/v1/api/app-log/uploaded";

    // 设置注册渠道号
    public final static String PUT_REGISTRATION_SOURCE = BASE_API_URL + "/v1/api/account/update/registrationSource";

    /**
     * From here, most constants are built on the chat base read at class initialization.
     */
    public final static String GET_CHAT_LIST = BASE_IM2_URL + "/api/v2/chats"; // 获取聊天室列表
    public final static String POST_SYNC_TIMELINE = BASE_IM2_URL + "/api/v2/timeline"; // 获取聊天室历史列表
    public final static String POST_SEND_MSG = BASE_IM2_URL + "/api/v2/messages"; // 发送消息(私聊 群组)
    public final static String POST_SEND_MSG_TO_BOT = BASE_IM2_URL + "/api/v1/bots/messages"; // 发送消息(分身机器人)
    /**
     * Several constants here carry a %s placeholder that String.format fills with a path segment.
     * For example, String.format(PUT_HIDE_CHAT, "abc") gives the chat base followed by
     * /api/v2/chats/abc/hide.
     */
    public final static String PUT_HIDE_CHAT = BASE_IM2_URL + "/api/v2/chats/%s/hide"; // 隐藏聊天室
    /**
     * Same string as GET_CHAT_LIST.
     */
    public final static String GET_CHAT_DETAIL = BASE_IM2_URL + "/api/v2/chats"; // 获取聊天室详情
    public final static String GET_CHAT_MESSAGES = BASE_IM2_URL + "/api/v2/chats/%s/messages"; // 获取聊天室消息
    public final static String RECALL_MESSAGE = BASE_IM2_URL + "/api/v2/messages/%s/recall_state"; // 删除聊天室消息
    public final static String REPORT_CHAT_MESSAGE = BASE_IM2_URL + "/api/v2/messages/%s/report"; // 举报聊天室消息
    public final static String MESSAGE_FILE_AUTH = BASE_IM2_URL + "/api/v2/messages/%s/auth"; // 获取文件授权
    public final static String OPERATE_MESSAGE = BASE_IM2_URL + "/api/v1/bots/messages/%s/operate"; // bot交互类消息提交
    /**
     * This and the next constant sit among the chat entries but are built on the main API host,
     * not the chat host.
     */
    public final static String GET_BOT_CHAT_WORD = BASE_API_URL + "/v1/api/sensitive-word/high-risk"; // 获取高风险词
    public final static String CHECK_BOT_CHAT_WORD = BASE_API_URL + "/v1/api/sensitive-word/high-risk/check"; // 检测高风险词
    public final static String STOP_BOT_REPLY = BASE_IM2_URL + "/api/v1/bots/stop_reply"; // 突出 分身机器人 或 小维助手 回复
    public final static String BOT_COMMANDS = BASE_IM2_URL + "/api/v1/bots/commands"; // 获取 分身机器人 或 小维助手 的指令列表
    public final static String FIND_FRIEND_GUIDE = BASE_IM2_URL + "/api/v1/bots/guidances/command/find-friend"; // 找朋友

    // 获取VIP月商品列表
    public final static String GET_VIP_PRODUCT = BASE_API_URL + "/v2/api/store/shipments/1101";
    // 发起购买请求
    public final static String POST_VIP_PRE_PURCHASE = BASE_API_URL + "/v2/api/store/pre-purchase";
    // 发起连续包月请求
    public final static String POST_VIP_PRE_CONTRACT = BASE_API_URL + "/v2/api/store/pre-contract";
    // 完成购买 用JWTToken验证
    public final static String POST_VIP_PURCHASE_COMPLETE = BASE_API_URL + "/v2/api/store/purchase-complete";
    // 完成连续包月 用JWTToken验证
    public final static String POST_VIP_CONTRACT_COMPLETE = BASE_API_URL + "/v2/api/store/contract-complete";
    // 获取当前登录用户的会员信息
    public final static String GET_VIP_INFO = BASE_API_URL + "/v1/api/account/vip-info";
    // 获取任意用户的会员信息
    public final static String GET_VIP_INFO_BY_USERID = BASE_API_URL + "/v1/api/account/vip-info/";

    // 置顶动态
    public final static String PUT_ACTIVITIES_PIN = BASE_API_URL + "/v1/api/activities/pin/";
    // 配置动态是否可见
    public final static String PUT_ACTIVITIES_STATE = BASE_API_URL + "/v1/api/activities/status/";

    /**
     * Reads the preference on every call, so unlike BASE_API_URL it reflects a host saved after
     * class load. The literal is the fallback argument given to SPUtil.getString.
     */
    public static String getHost() {
        return SPUtil.getString("sp_host_api", "https://www.app-host.example");
    }

    /**
     * Uses the same key as getHost and differs from it only in the fallback literal. It is also
     * read fresh on each call, so it can drift from BASE_IM2_URL.
     */
    public static String getIM2Host() {
        return SPUtil.getString("sp_host_api", "https://im.chat-host.example");
    }

    /**
     * Returns a literal and reads no preference, so BASE_IM_URL never changes.
     */
    public static String getWebSocketUrl() {
        return "wss://im2.app-host.example";
    }

    /**
     * Same host as getIM2Host() but with the ws/wss scheme.
     */
    public static String getIm2WebsocketUrl() {
        return getIM2Host().replaceFirst("^http", "ws") + "/api/v2/websocket";
    }

    // 过滤兴趣爱好
    public final static String GET_USER_FILTER_HOBBY = BASE_API_URL + "/v1/api/account/data/filter-hobby";
    /**
     * Same string as GET_USER_FILTER_HOBBY; only the constant name separates reading from writing.
     */
    public final static String PUT_USER_FILTER_HOBBY = BASE_API_URL + "/v1/api/account/data/filter-hobby";

    // 动态加密相遇
    public final static String PUT_INITIALIZE_ENCOUNTER = BASE_API_URL + "/v1/api/encounter/initialize";
    /**
     * The encounter constants, like every constant in this class, are fixed at class
     * initialization from the main host read at that moment.
     */
    public final static String PUT_ENCOUNTER_SWITCH = BASE_API_URL + "/v1/api/encounter/switch";
    public final static String GET_ENCOUNTER_FEED = BASE_API_URL + "/v1/api/encounter/feed";
    public final static String GET_ENCOUNTER_CONFIG = BASE_API_URL + "/v1/api/encounter/config";
    public final static String PUT_ENCOUNTER_READ = BASE_API_URL + "/v1/api/encounter/read";
    public final static String PUT_ENCOUNTER_EXPOSED = BASE_API_URL + "/v1/api/encounter/exposed";
}
