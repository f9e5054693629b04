/*
 * Turns app events into analytics records on the SensorsDataAPI shared instance. Most helpers
 * build a fresh JSONObject from their arguments, turn internal codes into readable labels, and
 * then call track, trackTimerEnd, trackInstallation or profileSet. TrackBuilder is the other path:
 * it collects properties in a map and turns them into JSON only when it sends. getContentType,
 * getActivitiesContentType and getTrackMsgType send nothing; they return labels that callers pass
 * into the tracking helpers. A JSONException is logged and the event is dropped. Apart from a
 * builder's own map, nothing is kept between calls except the SDK singleton.
 */
package com.app.tideswing.utils;

import android.text.TextUtils;

import com.app.http.websocket.ConnectionClient;
import com.app.http.websocket.common.ConnectionStatus;
import com.app.tideswing.BaseApp;
import com.app.tideswing.business.im.data.Message;
import com.app.tideswing.framework.info.PackageInfo;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.model.BgCreateResult;
import com.app.tideswing.model.GeeTestValidateBean;
import com.app.tideswing.model.VideoBean;
import com.app.tideswing.model.table.TDraftBox;
import com.app.tideswing.utils.encrypt.MD5;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class has no fields, so every helper looks up SensorsDataAPI.sharedInstance() at call time
 * and does not depend on earlier calls, except for the timer pairs described below.
 */
public class SensorsUtil {
    /**
     * Passes a null JSONObject on, so the two-argument overload takes its no-property branch and
     * records the bare event name.
     */
    public static void report(final String reportName) {
        report(reportName, null);
    }

    /**
     * A null or empty name returns before the SDK is touched. This method catches Exception, not
     * just JSONException as most helpers further down do, so a runtime failure inside the SDK is
     * also only logged.
     */
    public static void report(final String reportName, final JSONObject optJson) {
        try {
            if (TextUtils.isEmpty(reportName)) return;
            if (optJson == null) {
                SensorsDataAPI.sharedInstance().track(reportName);
            } else {
                SensorsDataAPI.sharedInstance().track(reportName, optJson);
            }
        } catch (Exception e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * A null or empty map records the bare event. Otherwise each entry is copied with putOpt,
     * which skips null values, so {"a":1,"b":null} is sent as {"a":1}. Any exception, including
     * one from the SDK, is logged and swallowed.
     */
    public static void reportMap(final String reportName, final Map<String, Object> optMap) {
        try {
            if (TextUtils.isEmpty(reportName)) return;
            if (optMap == null || optMap.size() <= 0) {
                SensorsDataAPI.sharedInstance().track(reportName);
            } else {
                final JSONObject jsonObject = new JSONObject();
                for (final String key : optMap.keySet()) {
                    jsonObject.putOpt(key, optMap.get(key));
                }
                SensorsDataAPI.sharedInstance().track(reportName, jsonObject);
            }
        } catch (Exception e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Writes a single user-profile property instead of an event. A null value or an empty name
     * makes the call a no-op, so it cannot be used to clear a property.
     */
    public static void profileSet(final String reportName, final Object value) {
        try {
            if (TextUtils.isEmpty(reportName) || value == null) return;
            SensorsDataAPI.sharedInstance().profileSet(reportName, value);
        } catch (Exception e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Does not check the name here. Each send method on the builder checks it and does nothing
     * when it is empty.
     */
    public static TrackBuilder buildTrack(final String reportName) {
        return new TrackBuilder(reportName);
    }

    /**
     * Mutable builder around a plain HashMap with no synchronization, so one instance should be
     * filled and sent from a single thread.
     */
    public static class TrackBuilder {
        /**
         * A HashMap does not keep insertion order, and adding the same key again replaces the
         * earlier value, so the last addParams call for a key wins.
         */
        private final HashMap<String, Object> reportMap;
        private final String reportName;

        /**
         * Allocates an empty map. The name is stored as given, even if null, and a bad name only
         * shows up as a silent no-op when sending.
         */
        public TrackBuilder(final String reportName) {
            reportMap = new HashMap<>();
            this.reportName = reportName;
        }

        /**
         * A null or empty key is ignored. A null value is stored but left out at send time by
         * putOpt. Returns this so calls can be chained, as reportReadUserCardMsg does.
         */
        public TrackBuilder addParams(final String k, final Object v) {
            if (!TextUtils.isEmpty(k)) {
                reportMap.put(k, v);
            }
            return this;
        }

        /**
         * Copies every entry as is. Unlike the single-key overload it does not filter empty keys.
         * A null map is ignored.
         */
        public TrackBuilder addParams(HashMap<String, Object> optMap) {
            if (optMap != null) {
                reportMap.putAll(optMap);
            }
            return this;
        }

        /**
         * An empty map records the bare event. Otherwise every entry with a non-null value becomes
         * a JSON property. Exceptions are logged and not rethrown, and the map is not cleared, so
         * calling track twice sends the same properties twice.
         */
        public void track() {
            if (TextUtils.isEmpty(reportName)) return;
            try {
                if (reportMap.size() <= 0) {
                    SensorsDataAPI.sharedInstance().track(reportName);
                } else {
                    final JSONObject jsonObject = new JSONObject();
                    for (final String key : reportMap.keySet()) {
                        jsonObject.putOpt(key, reportMap.get(key));
                    }
                    SensorsDataAPI.sharedInstance().track(reportName, jsonObject);
                }
            } catch (Exception e) {
                KHLog.printStackTrace(e);
            }
        }

        /**
         * Starts the SDK's timer keyed by this event name. It has no try/catch, so an SDK
         * exception here reaches the caller.
         */
        public void trackTimerStart() {
            if (TextUtils.isEmpty(reportName)) return;
            SensorsDataAPI.sharedInstance().trackTimerStart(reportName);
        }

        /**
         * When properties were added, they are converted as in track() and sent with trackTimerEnd
         * under the same name, which closes the timer opened by trackTimerStart for that name.
         */
        public void trackTimerEnd() {
            if (TextUtils.isEmpty(reportName)) return;
            try {
                if (reportMap.size() <= 0) {
                    SensorsDataAPI.sharedInstance().track(reportName);
                } else {
                    final JSONObject jsonObject = new JSONObject();
                    for (final String key : reportMap.keySet()) {
                        jsonObject.putOpt(key, reportMap.get(key));
                    }
                    SensorsDataAPI.sharedInstance().trackTimerEnd(reportName, jsonObject);
                }
            } catch (Exception e) {
                KHLog.printStackTrace(e);
            }
        }
    }

    /**
     * Uses the SDK's install-attribution call with the fixed event name AppInstall. In org.json,
     * put with a null value removes the key, so a null channel sends the event without
     * download_channel.
     */
    public static void trackInstallation(String channel) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("download_channel", channel);
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Template for the overloads that follow: a fresh JSONObject, fixed property keys and a direct
     * SDK call. Only JSONException is caught, so an exception from the SDK call itself goes up to
     * the caller.
     */
    public static void track(String event, String channel, int durations) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("download_channel", channel);
            properties.put("event_duration", durations);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Only homepage_title and is_beginner end up in the properties of this overload.
     */
    public static void track(String event, boolean is_beginner, String homepage_title, int durations) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("homepage_title", homepage_title);//首页类型
            properties.put("is_beginner", is_beginner);//是否为新用户（true/false）
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Login or sign-up result. The flags go in as JSON booleans and the duration as a raw int,
     * with no unit conversion.
     */
    public static void track(String event, String channel, boolean is_new, boolean is_succeed, int durations) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("download_channel", channel);
            properties.put("is_succeed", is_succeed);
            properties.put("is_new_account", is_new);
            properties.put("event_duration", durations);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Differs from the overload at 208 only in argument order: this one is (String, String,
     * boolean, String) and that one is (String, boolean, String, String), so swapping arguments at
     * a call site silently picks the other event shape.
     */
    public static void track(String event, String channel, boolean is_autoLogin_available, String failure_reason) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("download_channel", channel);
            properties.put("is_one_step_login_available", is_autoLogin_available);
            properties.put("failure_reason", failure_reason);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Same properties as the four-argument login overload plus event_duration. It has its own name
     * instead of being another track overload.
     */
    public static void trackLoginBtn(String event, String channel, boolean is_autoLogin_available, String failure_reason, int durations) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("download_channel", channel);
            properties.put("is_one_step_login_available", is_autoLogin_available);
            properties.put("failure_reason", failure_reason);
            properties.put("event_duration", durations);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Success-first shape with the channel last. Compare the overload at 183, which puts the
     * channel second.
     */
    public static void track(String event, boolean is_succeed, String failure_reason, String channel) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_succeed", is_succeed);
            properties.put("failure_reason", failure_reason);
            properties.put("download_channel", channel);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Smallest result shape: only success and reason. A null reason removes the failure_reason
     * key.
     */
    public static void track(String event, boolean is_succeed, String failure_reason) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_succeed", is_succeed);
            properties.put("failure_reason", failure_reason);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Builds the post-creation event. The fixed keys are always present; count, topic,
     * repeat_count and the video fields are added only when their guards pass. The filter fields
     * are derived from filterHobby with fallback defaults. With a VideoBean of height 0, the
     * aspect ratio is a non-finite float, which org.json rejects with JSONException, so the whole
     * event is logged and not sent.
     */
    public static void trackCreatePost(String event, boolean is_beginner, String homepage_title, int count_post_photo, String post_content_type,
                                       String post_visibility, boolean is_succeed, String failure_reason, int post_id, int text_length,
                                       String personalized_recommendation_status, String topic, int repeat_count,
                                       boolean isRetried, VideoBean videoBean, long upload_duration,
                                       int count, BgCreateResult bgCreateResult, TDraftBox.ComeAcrossFilterHobby filterHobby) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("homepage_title", homepage_title);//首页类型
            properties.put("is_beginner", is_beginner);//是否为新用户（true/false）
            properties.put("is_succeed", is_succeed);//是否成功（true/false）
            properties.put("failure_reason", failure_reason);//发布失败原因（string）
            properties.put("count_post_photo", count_post_photo);//图文帖子附带的图片数量
            properties.put("post_content_type", post_content_type);//文案类型
            // TextUtils.equals is null-safe, so only the exact string "0" gives public, and null
            // or any other code gives private.
            properties.put("post_visibility", (TextUtils.equals("0", post_visibility) ? "public" : "private"));//发送帖子的可见性（public|private），0 为公开
            properties.put("post_id", post_id);//帖子 ID
            properties.put("text_length", text_length);//帖子文案的字符长度
            // Reads the system notification setting at send time through the application context,
            // so it reflects the state when the event fires, not when the post was made.
            properties.put("is_notification_authorized", AppUtil.isNotificationEnabled(BaseApp.getContext()));//APP 通知开关是否开启
            properties.put("personalized_recommendation_status", personalized_recommendation_status);//用户的个性化推荐状态
            // Both branches write the same four keys, so the event schema stays fixed. Without a
            // background result the fields are false and empty strings, not left out.
            if (bgCreateResult!=null){
                properties.put("is_contain_bgd_image",true);
                properties.put("image_style_type",bgCreateResult.isAiStyle()?"AI style":"random style");
                properties.put("image_style_name",bgCreateResult.getName());
                properties.put("image_id",bgCreateResult.getBgImageId());
            }else {
                properties.put("is_contain_bgd_image",false);
                properties.put("image_style_type","");
                properties.put("image_style_name","");
                properties.put("image_id","");
            }
            // A negative count leaves the key out, so -1 means "not applicable" while 0 is still
            // sent.
            if (count>=0){
                properties.put("count",count);
            }
            // The topic is added only when non-empty. Otherwise the key is absent rather than
            // empty.
            if (!TextUtils.isEmpty(topic)) {
                properties.put("profile_page_topic", topic);
            }

            // repeat_count is sent only on success with a non-negative value. A failed post never
            // carries it, even if the count is valid.
            if (is_succeed&&repeat_count>=0) {
                properties.put("repeat_count", repeat_count);
            }
            properties.put("is_retried", isRetried);//是否是重试
            if (videoBean != null) {
                //视频时长（秒），取小数点后 3 位
                BigDecimal b = BigDecimal.valueOf(videoBean.getDuration() * 1.0 / 1000f);
                properties.put("video_duration", b.setScale(3, BigDecimal.ROUND_UP).doubleValue());

                //视频文件大小（M），取小数点后 3 位
                b = new BigDecimal(videoBean.getVideoSize() * 1.0 / 1024 / 1024);
                // The BigDecimal(double) constructor takes the exact binary value before rounding.
                // 1,500,000 bytes is 1.43051... MiB, and ROUND_UP sends it as 1.431.
                properties.put("video_size", b.setScale(3, BigDecimal.ROUND_UP).doubleValue());

                //视频比特率大小（M），取小数点后 3 位
                b = new BigDecimal(videoBean.getVideoBitrate() * 1.0 / 1024 / 1024);
                // Same 1024 × 1024 divisor as the size, so a bitrate of 2,000,000 becomes
                // 1.9073... and is sent as 1.908.
                properties.put("video_bitrate", b.setScale(3, BigDecimal.ROUND_UP).doubleValue());

                //视频帧率（FPS）
                properties.put("video_FPS", videoBean.getVideoFPS());

                //视频分辨率：宽（像素）
                properties.put("video_resolution_width", videoBean.getWidth());

                //视频分辨率：高（像素）
                properties.put("video_resolution_height", videoBean.getHeight());

                //视频宽高比
                properties.put("video_aspect_ratio", videoBean.getWidth() * 1f / videoBean.getHeight());
            }
            //帖子上传成功的时间
            //处理upload_duration，单位为毫秒（ms），取小数点后 3 位，转换为秒（保留三位小数）
            BigDecimal b = BigDecimal.valueOf(upload_duration * 1.0 / 1000f);
            // upload_duration arrives in milliseconds and is always sent in seconds. For example,
            // 2500 becomes 2.500 and goes out as the double 2.5, and 1 ms is sent as 0.001.
            properties.put("upload_duration", b.setScale(3, BigDecimal.ROUND_UP).doubleValue());
            // These defaults are sent when filterHobby is null or reports empty, so the three
            // filter keys are always present.
            String match_filter_status_gender = "all";
            String match_filter_nearby_first = "off";
            boolean is_filter_active = false;
            if (filterHobby != null && !filterHobby.isEmpty()) {
                is_filter_active = true;
                // Gender code 2 maps to male and 1 to female. Any other value, even with an active
                // filter, stays "all".
                if (filterHobby.gender == 2) {
                    match_filter_status_gender = "male";
                } else if (filterHobby.gender == 1) {
                    match_filter_status_gender = "female";
                }
                // Only nearbyPriority 1 turns the label on. Every other value keeps "off".
                if (filterHobby.nearbyPriority == 1) {
                    match_filter_nearby_first = "on";
                }
            }
            properties.put("is_filter_active", is_filter_active);
            properties.put("match_filter_status_gender", match_filter_status_gender);
            properties.put("match_filter_nearby_first", match_filter_nearby_first);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * event.equals is called before anything is sent, so a null event throws NullPointerException,
     * which is not a JSONException and reaches the caller. The channel is added only for the exact
     * name SignUpVerifyMobi.
     */
    public static void track(String event, boolean is_new, boolean is_succeed, String failure_reason) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_new_account", is_new);
            properties.put("is_succeed", is_succeed);
            properties.put("failure_reason", failure_reason);
            if (event.equals("SignUpVerifyMobi"))
                properties.put("download_channel", PackageInfo.INSTANCE.getChannel());
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }


    /**
     * The key is Is_first_time with a capital I, unlike the lowercase keys elsewhere. Changing the
     * case changes the property name the backend receives.
     */
    public static void track(String event, boolean is_first_time) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("Is_first_time", is_first_time);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * post_id goes out as a JSON number, but target_post_id is converted with String.valueOf, so
     * the two id properties have different JSON types.
     */
    public static void trackComeAcrossRead(String event, int post_id, int comePost_id, String comeAcross_reading_type,
                                           String comeAcrossReadingAlgorithmSource,
                                           int count_post_photo, String post_content_type,
                                           boolean is_succeed, String failure_reason,int recommendCount,
                                           String recommendContentType,boolean is_filter_active) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("post_id", post_id);
            properties.put("target_post_id", String.valueOf(comePost_id));
            properties.put("post_match_type", comeAcross_reading_type);
            properties.put("post_match_strategy", comeAcrossReadingAlgorithmSource);
            properties.put("count_post_photo", count_post_photo);
            properties.put("post_content_type", post_content_type);
            properties.put("target_post_content_type", recommendContentType);//目标post的type,和帖子文案类型相同
            properties.put("is_succeed", is_succeed);
            properties.put("failure_reason", failure_reason);
            properties.put("count_push_post", recommendCount);
            properties.put("is_filter_active", is_filter_active);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Interaction counts with a result. There is no opponent here; the next overload adds a hashed
     * one.
     */
    public static void track(String event, int sum_lightup, int sum_comment, boolean is_succeed, String failure_reason) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("sum_lightup", sum_lightup);
            properties.put("sum_comment", sum_comment);
            properties.put("is_succeed", is_succeed);
            properties.put("failure_reason", failure_reason);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * The opponent id is hashed with MD5.encode before it is stored, so this event carries only
     * the digest, unlike trackJoinComment which sends the id as is.
     */
    public static void track(String event, String opponent_userId, int sum_lightup, int sum_comment, boolean is_succeed, String failure_reason) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("opponent_user_id", MD5.encode(opponent_userId));
            properties.put("sum_lightup", sum_lightup);
            properties.put("sum_comment", sum_comment);
            properties.put("is_succeed", is_succeed);
            properties.put("failure_reason", failure_reason);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Hashes the opponent id like the overload above. user_match_type is added only when
     * non-empty, and the bot count only when it is positive, so 0 and negative counts leave
     * count_bot_active_find_friend out.
     */
    public static void trackSendFriendRequest(String event, String opponent_userId, String friend_request_source, int sum_lightup, int sum_comment, boolean is_succeed, String failure_reason,String user_match_type,int count_bot_active_find_friend_one) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("opponent_user_id", MD5.encode(opponent_userId));
            properties.put("friend_request_source", friend_request_source);
            properties.put("sum_lightup", sum_lightup);
            properties.put("sum_comment", sum_comment);
            properties.put("is_succeed", is_succeed);
            properties.put("failure_reason", failure_reason);
            if (!TextUtils.isEmpty(user_match_type)) {
                properties.put("user_match_type", user_match_type);
            }
            if (count_bot_active_find_friend_one>0) {
                properties.put("count_bot_active_find_friend", count_bot_active_find_friend_one);
            }
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * The opponent id is sent raw here, not hashed as in the friend-request events.
     */
    public static void trackJoinComment(String event, int post_id, String opponent_user_id, String source, String post_content_type) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("post_id", post_id);
            properties.put("opponent_user_id", opponent_user_id);
            properties.put("source", source);//进入评论的来源页面
            properties.put("post_content_type", post_content_type);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Light-up event. Every key is always written, and relationship and content labels are derived
     * in place. Its catch writes to LogUtil with a tag instead of KHLog like most helpers.
     */
    public static void track(String event, int post_id, String target_post_id, String opponent_user_id, String current_page, String post_match_type,
                             String post_match_strategy,
                             int count_post_photo, String post_content_type,
                             String lightup_btn_type, boolean is_post_comment, boolean is_succeed, String failure_reason,
                             String opponent_user_relationship, int count_push, String target_post_content_type,boolean is_light_each_other_up,boolean is_contain_bgd_image) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("post_id", post_id);//帖子 ID
            properties.put("target_post_id", target_post_id);//激活的 post 的 id
            properties.put("opponent_user_id", opponent_user_id);//被激活用户的 id
            properties.put("current_page", current_page);//激活操作的源页面
            properties.put("post_match_type", post_match_type);
            properties.put("post_match_strategy", post_match_strategy);//post 的推送渠道
            properties.put("is_succeed", is_succeed);//是否成功（true/false）
            properties.put("failure_reason", failure_reason);//激活失败原因
            properties.put("count_post_photo", count_post_photo);//图文帖子附带的图片数量
            properties.put("post_content_type", post_content_type);//发送帖子的文案类型
            properties.put("lightup_btn_type", lightup_btn_type);//点击的激活按钮的类型
            properties.put("is_post_comment", is_post_comment);//是否是评论 post
            // Only "0" means friend. null, "1" or any other code is reported as stranger.
            properties.put("opponent_user_relationship", "0".equals(opponent_user_relationship) ? "friend" : "stranger");//0 好友，其余为陌生人
            // This key is camelCase countPushPost, while trackComeAcrossRead sends a similar count
            // as count_push_post. They are different properties on the backend.
            properties.put("countPushPost", count_push);//被激活用户瞬时推送中的未读 post 数量
            properties.put("target_post_content_type", target_post_content_type);//目标post的type,和帖子文案类型相同
            properties.put("is_light_each_other_up", is_light_each_other_up);
            properties.put("is_contain_bgd_image", is_contain_bgd_image);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            LogUtil.error("postEvent", "Error: " + e.getMessage());
        }
    }

    /**
     * Comment-send event. It mixes always-present keys with three optional ones at the end, and
     * relationship uses the same "0"-means-friend rule as the light-up event.
     */
    public static void track(String event, int post_id, String target_post_id, String opponent_user_id, String current_page, boolean is_first_time,
                             boolean is_effective, String post_match_type, String post_match_strategy,
                             String comment_type, String form_type, int duration_voiceRecord, long duration_upload,
                             int count_post_photo, String post_content_type, boolean is_lightUp, String default_sticker_name, boolean is_succeed, String failure_reason,
                             String opponent_user_relationship, String sendTime, String imageFormat, String protocolName,
                             String suid, String clientMsgId, int text_length, String target_post_content_type, String content, String game_commentuuid,
                             boolean is_contain_bgd_image) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("post_id", post_id);//帖子 ID
            properties.put("target_post_id", target_post_id);//被评论的 post 的 id
            properties.put("opponent_user_id", opponent_user_id);//对方用户的 id
            properties.put("current_page", current_page);//发送评论的起始页面
            properties.put("is_first_time_comment_this_post", is_first_time);//是否首次评论该帖子
            properties.put("is_effective", is_effective);//评论是否有效
            properties.put("post_match_type", post_match_type);
            properties.put("post_match_strategy", post_match_strategy);//post 的推送渠道
            properties.put("is_succeed", is_succeed);//是否成功（true，false）
            // Concatenating with "" turns a null reason into the four-character text null, so the
            // key is always present, unlike the plain put used elsewhere.
            properties.put("failure_reason", "" + failure_reason);//评论失败的原因
            properties.put("comment_type", comment_type);//评论类型
            properties.put("sticker_type", form_type);//表情类型
            // Unlike trackCreatePost, this upload_duration is the raw long from the caller with no
            // conversion to seconds.
            properties.put("upload_duration", duration_upload);//上传耗时
            properties.put("is_post_lightup", is_lightUp);//此条评论是否同时激活了对方的帖子（true，false）
            properties.put("default_sticker_name", default_sticker_name);//默认推荐表情的评论文案
            properties.put("count_post_photo", count_post_photo);//图文帖子附带的图片数量
            properties.put("post_content_type", post_content_type);//文案类型
            properties.put("target_post_content_type", target_post_content_type);//目标post的type,和帖子文案类型相同
            properties.put("voice_msg_duration", duration_voiceRecord);//语音时长，int
            properties.put("opponent_user_relationship", "0".equals(opponent_user_relationship) ? "friend" : "stranger");//0 好友，其余为陌生人
            properties.put("post_create_time", sendTime);//评论发出的时间
            properties.put("protocol_type", protocolName);//评论发出的协议类型
            properties.put("send_id", suid);//发送 ID
            properties.put("msg_id", clientMsgId);//消息 ID
            properties.put("text_length", text_length);//评论文案的长度
            // These three keys are added only when their strings are non-empty, so an empty
            // format, theme or sticker id leaves the key absent.
            if (!TextUtils.isEmpty(imageFormat)) {
                properties.put("image_format", imageFormat);//自定义表情的格式
            }
            if (!TextUtils.isEmpty(content)) {
                properties.put("sticker_theme", content);//表情主题
            }
            if (!TextUtils.isEmpty(game_commentuuid)) {
                properties.put("interaction_sticker_id", game_commentuuid);
            }
            properties.put("is_contain_bgd_image", is_contain_bgd_image);

            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Always records ClientTrySendComment and reads the live websocket state from the
     * ConnectionClient singleton at call time.
     */
    public static void track_trySendComment(String send_id, int retryNumber, int postId, String sendType) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("send_id", send_id);//全局发送 ID
            properties.put("retry_number", retryNumber);//发送重试次数 ,int
            properties.put("post_id", postId);//帖子 Id
            properties.put("channel", sendType);//发送通道
            String ws_status = "Error";
            ConnectionStatus connectionStatus = ConnectionClient.getInstance().getConnectionStatus();
            // RECONNECT and CONNECTING both report Connecting. Any status outside the four
            // checked, including null, keeps the default Error.
            if (connectionStatus == ConnectionStatus.RECONNECT ||
                    connectionStatus == ConnectionStatus.CONNECTING) {
                ws_status = "Connecting";
            } else if (connectionStatus == ConnectionStatus.CONNECTED) {
                ws_status = "Connected";
            } else if (connectionStatus == ConnectionStatus.DISCONNECTED) {
                ws_status = "Closed";
            }
            properties.put("ws_status", ws_status);//ws状态
            SensorsDataAPI.sharedInstance().track("ClientTrySendComment", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * The HTTP code is stored under failure_reason, not a dedicated code key, so dashboards read
     * request failures from that property.
     */
    public static void track_requestApi(String eventName, String uri, String http_code, String header, String body) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("request_url", uri);//请求 url
            properties.put("failure_reason", http_code);//失败原因
            properties.put("request_header", header);//请求 header
            properties.put("request_params", body);//请求 body
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Sends user-profile properties with profileSet instead of recording an event. The channel is
     * read from PackageInfo once and reused for both download_channel writes.
     */
    public static void trackUser(String stickersKey,String gender, String birthday, String abTest, String strangerVisibility, int count_post) {
        try {
            String download_channel = PackageInfo.INSTANCE.getChannel();
            JSONObject properties = new JSONObject();
            properties.put("gender", TextUtils.isEmpty(gender) ? "empty" : gender);//性别
            properties.put("birthday", birthday);//生日
            properties.put("download_channel", download_channel);//下载渠道
            // Counts the stickers stored locally under the given key at call time.
            properties.put("count_stickers", DBController.getStickerSize(stickersKey));//个人创建表情数量，int
            properties.put("AB_test_group", abTest);//个人所属 AB 的 group
            // Preference value 0 gives "follow system" and 1 gives "dark". Any other value,
            // including a missing one if getInt returns something else, gives "light".
            if (SPUtil.getInt("sp_app_night_mode_type") == 0) {
                properties.put("color_theme", "follow system");
            } else if (SPUtil.getInt("sp_app_night_mode_type") == 1) {
                properties.put("color_theme", "dark");//APP 界面主题色，枚举（dark、light、follow system）
            } else {
                properties.put("color_theme", "light");
            }
            //个人 profile 对陌生人的可见性
            if (!TextUtils.isEmpty(strangerVisibility)) {
                // "1" becomes "all" and "2" becomes "10". Any other non-empty code is sent
                // unchanged, and an empty value leaves the property out.
                if (strangerVisibility.equals("1")) {
                    strangerVisibility = "all";
                } else if (strangerVisibility.equals("2")) {
                    strangerVisibility = "10";
                }
                properties.put("profile_visibility_of_stranger", strangerVisibility);
            }
            properties.put("count_post", count_post);//发送帖子总数，int
            properties.put("is_notification_authorized", AppUtil.isNotificationEnabled(BaseApp.getContext()));
            properties.put("download_channel", download_channel);//下载渠道
            // The single-argument profileSet writes every key in the object as a user property in
            // one call.
            SensorsDataAPI.sharedInstance().profileSet(properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * One property, the entry source. A null source removes it and sends the bare event name with
     * an empty property set.
     */
    public static void track_im(String event, String source) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("source", source);//进入页面的来源， string
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Sticker upload result. The duration goes through the same millisecond-to-second rounding as
     * trackCreatePost, so 999 ms is sent as 0.999.
     */
    public static void track(String event, boolean is_succeed, long duration_upload, int count_stickers, String failure_reason, int count_dynamic_photo, int count_static_photo, int count_upload_succeed_photo) {
        try {
            JSONObject properties = new JSONObject();
            BigDecimal b = BigDecimal.valueOf(duration_upload * 1.0 / 1000f);
            properties.put("upload_duration", b.setScale(3, BigDecimal.ROUND_UP).doubleValue());//上传耗时（秒），取小数点后 3 位
            properties.put("count_stickers", count_stickers);//表情数量，int
            properties.put("failure_reason", failure_reason);//失败原因
            properties.put("count_dynamic_photo", count_dynamic_photo);//GIF 表情数量，int
            properties.put("count_static_photo", count_static_photo);//静态表情数量，int
            properties.put("count_upload_succeed_photo", count_upload_succeed_photo);//上传到服务器的表情数量
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }


    /**
     * ui_theme comes from AppUtil.isNightMode at call time, not from the saved theme preference
     * that trackUser reads.
     */
    public static void trackBg(String event, String source) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("image_type", source);
            if (AppUtil.isNightMode()) {
                properties.put("ui_theme", "dark");
            } else {
                properties.put("ui_theme", "light");
            }
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }


    public static void trackProfileBg(String event, String source) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("current_page", source);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }


    /**
     * The two trackDark overloads are chosen by the static type of the second argument: a boolean
     * goes to Is_dark_mode and a String to color_theme.
     */
    public static void trackDark(String event, boolean source) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("Is_dark_mode", source);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }


    /**
     * String overload. Callers pass the label themselves; no mapping is done here.
     */
    public static void trackDark(String event, String source) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("color_theme", source);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Records the link type under link_type with no validation.
     */
    public static void trackOpenUrl(String event, String source) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("link_type", source);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Sends the raw id and a StringUtil.MD5String digest of it, so both forms appear on the event.
     */
    public static void trackBlock(String event, String uuid) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("opponent_user_id", uuid);
            properties.put("opponent_public_user_id", StringUtil.MD5String(uuid));
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }


    /**
     * Single report_type property. The event name comes from the caller.
     */
    public static void trackReport(String event, String source) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("report_type", source);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * original_status is stored under visibility_scope, not under a key matching the parameter
     * name.
     */
    public static void trackViewable(String event, String visibility, String original_status, boolean success) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("visibility_type", visibility);
            properties.put("visibility_scope", original_status);
            properties.put("is_succeed", success);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }


    /**
     * params is dereferenced without a null check, so a null bean throws NullPointerException past
     * this catch. Each empty or null field is sent as the literal text empty.
     */
    public static void trackGeeTest(GeeTestValidateBean params) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("challenge", !TextUtils.isEmpty(params.getGeetest_challenge()) ? params.getGeetest_challenge() : "empty");
            properties.put("geetest_id", !TextUtils.isEmpty(params.getGeetest_id()) ? params.getGeetest_id() : "empty");
            properties.put("seccode", !TextUtils.isEmpty(params.getGeetest_seccode()) ? params.getGeetest_seccode() : "empty");
            SensorsDataAPI.sharedInstance().track("CaptchaVerifyFailed", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Always records EnterGeetestVerify with the action that triggered the check.
     */
    public static void trackGeeTest(String trigger_action) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("trigger_action", trigger_action);
            SensorsDataAPI.sharedInstance().track("EnterGeetestVerify", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    //sensitive_word_level: 1 一级，2 二级，3 三级
    public static void trackSensitiveMsg(String content, String msg_type, String sensitive_word, int sensitive_word_level, String sensitive_word_type) {
        // Level 1, 2 and 3 become the matching labels. Any other number leaves
        // sensitive_word_level out, while the other keys are still sent.
        try {
            JSONObject properties = new JSONObject();
            properties.put("msg_content", content);
            properties.put("msg_type", msg_type);
            properties.put("sensitive_word", sensitive_word);
            if (sensitive_word_level == 1) {
                properties.put("sensitive_word_level", "一级");
            } else if (sensitive_word_level == 2) {
                properties.put("sensitive_word_level", "二级");
            } else if (sensitive_word_level == 3) {
                properties.put("sensitive_word_level", "三级");
            }
            properties.put("sensitive_word_type", sensitive_word_type);
            SensorsDataAPI.sharedInstance().track("SensitiveMsg", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Uses trackTimerEnd, so it pairs with a trackTimerStart for the same event name made earlier,
     * for example through TrackBuilder.trackTimerStart.
     */
    public static void trackEndTime(String event, String current_page) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("current_page", current_page);
            SensorsDataAPI.sharedInstance().trackTimerEnd(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * A photo count of 0 or 1 gives enter_type manual, and any other count, including negatives,
     * gives auto. Ends the EnterPostEditPage timer, so a timer start under that name must come
     * first.
     */
    public static void trackEnterPostEditPage(boolean is_beginner, String homepage_title, int count_post_photo, boolean is_draft, String profile_page_topic) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("homepage_title", homepage_title);
            properties.put("is_beginner", is_beginner);
            if (count_post_photo == 1||count_post_photo ==0) {
                properties.put("enter_type", "manual");
            } else {
                properties.put("enter_type", "auto");
            }
            properties.put("is_draft", is_draft);//是否来自草稿箱（true，false）
            if (!TextUtils.isEmpty(profile_page_topic)) {
                properties.put("profile_page_topic", profile_page_topic);
            }
            SensorsDataAPI.sharedInstance().trackTimerEnd("EnterPostEditPage", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    //事件	CheckTokenError
    //tokenEncrypt、errorCode。
    public static void track_Token(String token, int errorCode) {
        // The token string is stored under tokenEncrypt exactly as passed; no hashing or encoding
        // happens in this method.
        try {
            JSONObject properties = new JSONObject();
            properties.put("tokenEncrypt", token);
            properties.put("errorCode", errorCode);
            SensorsDataAPI.sharedInstance().track("CheckTokenError", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    //事件	LoginSaveToken
    //tokenEncrypt
    public static void track_SaveToken(String token) {
        // Same tokenEncrypt key as CheckTokenError, with a fixed event name and no error code.
        try {
            JSONObject properties = new JSONObject();
            properties.put("tokenEncrypt", token);
            SensorsDataAPI.sharedInstance().track("LoginSaveToken", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    //	事件	ReviewAntiSpamGuide
    //review_result（helpful / no help）
    public static void track_guide(boolean help) {
        // The boolean becomes helpful or no help. No guide name is sent, unlike the two-argument
        // overload.
        try {
            JSONObject properties = new JSONObject();
            properties.put("review_result", help ? "helpful" : "no help");
            SensorsDataAPI.sharedInstance().track("ReviewAntiSpamGuide", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    //	事件	ReviewAntiSpamGuide
    //review_result（helpful / no help）
    public static void track_guide(boolean help, String name) {
        // Same result label plus guide_name. A null name removes that key.
        try {
            JSONObject properties = new JSONObject();
            properties.put("guide_name", name);
            properties.put("review_result", help ? "helpful" : "no help");
            SensorsDataAPI.sharedInstance().track("ReviewAntiSpamGuide", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    //    事件	EnterProfileVisibilitySettingsPage
//    visibility_type=stranger
//    source (从哪个入口点击 1 = 设置页，2=我的页的 footer，3=我的分割条)
    public static void track_viewable(int source) {
        // 1 and 2 map to their named entry points. Every other value, including 3 and 0, falls
        // into my_profile_page_separator.
        try {
            JSONObject properties = new JSONObject();
            properties.put("visibility_type", "stranger");
            if (source == 1) {
                properties.put("source", "privacy_settings_page");
            } else if (source == 2) {
                properties.put("source", "my_profile_page_footer");
            } else {
                properties.put("source", "my_profile_page_separator");
            }
            SensorsDataAPI.sharedInstance().track("EnterProfileVisibilitySettingsPage", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    //	事件	ChangePostVisibility
    public static void track_visibility(String visibility) {
        // The visibility string is sent as given. Unlike trackCreatePost, no "0"-to-public mapping
        // is done here.
        try {
            JSONObject properties = new JSONObject();
            properties.put("post_visibility", visibility);
            SensorsDataAPI.sharedInstance().track("ChangePostVisibility", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    //	事件	GuideCreateComment
//    msg_content	具体文本
    public static void track_welcome(String msgContent) {
        // The guide comment's full text is sent in msg_content.
        try {
            JSONObject properties = new JSONObject();
            properties.put("msg_content", msgContent);
            SensorsDataAPI.sharedInstance().track("GuideCreateComment", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    //    事件	JumpToAppStore
//    current_page
    public static void track_AppStore(String current_page) {
        // Records the page the store jump started from.
        try {
            JSONObject properties = new JSONObject();
            properties.put("current_page", current_page);
            SensorsDataAPI.sharedInstance().track("JumpToAppStore", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Post id as a number plus the success flag. The event name comes from the caller.
     */
    public static void track(String event, int post_id, boolean is_succeed) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("post_id", post_id);
            properties.put("is_succeed", is_succeed);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

//    ClearUnreadMsg
//    clear_scope	清除范围

    public static void track_clear() {
        // The scope is the constant all msg. This method has no narrower form.
        try {
            JSONObject properties = new JSONObject();
            properties.put("clear_scope", "all msg");
            SensorsDataAPI.sharedInstance().track("ClearUnreadMsg", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    //	RemoveTipsCard1
    public static void track_remove() {
        // Sends only the notification permission state read when the card is removed.
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_notification_authorized", AppUtil.isNotificationEnabled(BaseApp.getContext()));
            SensorsDataAPI.sharedInstance().track("RemoveTipsCard1", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Returns a content label and sends nothing. Photo checks come first, so any non-null photo
     * list decides the result even when a video is present, and an empty list counts as non-null.
     * For example, 分享图片 with a list gives photo only, other text with a list gives text + photo,
     * 分享视频 with a null list and a video path gives video only, and null content always ends at the
     * default text only.
     */
    public static String getContentType(String content, List<String> photoList, VideoBean videoBean) {
        String contentType = "text only";
        if (!TextUtils.isEmpty(content) && "分享图片".equals(content) && photoList != null) {
            contentType = "photo only";
        } else if (!TextUtils.isEmpty(content) && !"分享图片".equals(content) && photoList != null) {
            contentType = "text + photo";
        } else if (!TextUtils.isEmpty(content) && "分享视频".equals(content) && videoBean != null && (!TextUtils.isEmpty(videoBean.getPath()) || !TextUtils.isEmpty(videoBean.getLocalPath()))) {
            contentType = "video only";
        } else if (!TextUtils.isEmpty(content) && !"分享视频".equals(content) && videoBean != null && (!TextUtils.isEmpty(videoBean.getPath()) || !TextUtils.isEmpty(videoBean.getLocalPath()))) {
            contentType = "text + video";
        } else if (!TextUtils.isEmpty(content) && !"分享图片".equals(content) && photoList == null) {
            contentType = "text only";
        }
        return contentType;
    }

    /**
     * Maps the server codes "1" to "5" to the same labels getContentType uses. null or any other
     * code falls back to text only.
     */
    public static String getActivitiesContentType(String contentType){
        if ("1".equals( contentType)) {
            return  "text only";
        } else if ("2".equals( contentType)) {
            return  "photo only";
        }else if ("3".equals( contentType)) {
            return  "text + photo";
        }else if ("4".equals( contentType)) {
            return  "video only";
        }else if ("5".equals( contentType)) {
            return  "text + video";
        }
        return  "text only";

    }



    /**
     * Accepts the push payload as a JSON string or a Map and reads its sf_data field, which is
     * itself a JSON string. It then branches on sf_landing_type. Each branch only writes a log
     * line; nothing is opened or tracked. Any parse or cast failure ends the method with no
     * effect, because the catch is empty.
     */
    public static void handleSensorsFocusPushMessage(Object messageBody) {
        try {
            String sensorsMessage = null;
            if (messageBody != null) {
                if (messageBody instanceof String) {
                    sensorsMessage = new JSONObject((String) messageBody).optString("sf_data");
                } else if (messageBody instanceof Map) {
                    sensorsMessage = new JSONObject((Map) messageBody).optString("sf_data");
                }
            }
            if (!TextUtils.isEmpty(sensorsMessage)) {
                JSONObject messageJsonObject = new JSONObject(sensorsMessage);
                if ("OPEN_APP".equals(messageJsonObject.optString("sf_landing_type"))) {
                    LogUtil.error("TODO", "-- 请启动 App --");
                } else if ("LINK".equals(messageJsonObject.optString("sf_landing_type"))) {
                    String link_url = messageJsonObject.optString("sf_link_url");
                    if (!TextUtils.isEmpty(link_url)) {
                        LogUtil.error("TODO", "-- 请处理打开 URL --: " + link_url);
                    }
                } else if ("CUSTOMIZED".equals(messageJsonObject.optString("sf_landing_type"))) {
                    JSONObject customized = messageJsonObject.optJSONObject("customized");
                    if (customized != null) {
                        LogUtil.error("TODO", "-- 请处理自定义消息--: " + customized);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Fixed event SaveSharedPicture with result and page.
     */
    public static void trackImageSave(String current_page, boolean is_succeed){
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_succeed", is_succeed);
            properties.put("current_page", current_page);
            SensorsDataAPI.sharedInstance().track("SaveSharedPicture", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }


    /**
     * Overload without the light-up flag. Both overloads record RevealSharePicture, so events from
     * this one simply lack is_light_up.
     */
    public static void trackRevealSharePicture(String current_page,boolean is_succeed,boolean is_contain_bgd_image) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("current_page", current_page);
            properties.put("is_succeed", is_succeed);
            properties.put("is_contain_bgd_image", is_contain_bgd_image);
            SensorsDataAPI.sharedInstance().track("RevealSharePicture",properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }
    /**
     * Adds is_light_up. Overload choice depends on passing three or four arguments after the page.
     */
    public static void trackRevealSharePicture(String current_page,boolean is_light_up,boolean is_succeed,boolean is_contain_bgd_image) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("current_page", current_page);
            properties.put("is_light_up", is_light_up);
            properties.put("is_succeed", is_succeed);
            properties.put("is_contain_bgd_image", is_contain_bgd_image);
            SensorsDataAPI.sharedInstance().track("RevealSharePicture",properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }




    /**
     * No properties and no try/catch, so an SDK exception reaches the caller.
     */
    public static void track_reveal_tips_card() {
        SensorsDataAPI.sharedInstance().track("RevealTipsCard2");
    }

    /**
     * Records the event, then returns System.currentTimeMillis() read after the SDK call, so the
     * returned time is slightly later than the event.
     */
    public static long track_enter_repeat_tips_card() {
        SensorsDataAPI.sharedInstance().track("EnterTipsCardPage2");
        return System.currentTimeMillis();
    }


    /**
     * Single photo_source property on a fixed event.
     */
    public static void track_save_others_post_photo(String  from) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("photo_source", from);
            SensorsDataAPI.sharedInstance().track("SaveOthersPostPhotoTips", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * post_id is a String here, where most helpers send it as an int. The opponent goes out both
     * raw and as an MD5String digest.
     */
    public static void track_story_read_post(String  post_id,String opponent_user_id) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("post_id", post_id);
            properties.put("opponent_user_id", opponent_user_id);
            properties.put("opponent_public_user_id", StringUtil.MD5String(opponent_user_id));
            SensorsDataAPI.sharedInstance().track("ReadStoryPost", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * On JSONException only the message text is logged, with no stack trace.
     */
    public static void trackShareClick(String currentPage,String channel) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("current_page", currentPage);
            properties.put("channel_type",channel);
            SensorsDataAPI.sharedInstance().track("ShareChannelClick",properties);
        } catch (JSONException e) {
            LogUtil.error(e.getMessage());
        }
    }
    /**
     * Same event as the two-argument overload plus share_style_type. A null style removes that
     * key.
     */
    public static void trackShareClick(String currentPage,String channel,String shareStyleType) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("current_page", currentPage);
            properties.put("channel_type",channel);
            properties.put("share_style_type",shareStyleType);
            SensorsDataAPI.sharedInstance().track("ShareChannelClick",properties);
        } catch (JSONException e) {
            LogUtil.error(e.getMessage());
        }
    }

    /**
     * Records that the notification prompt was shown, keyed by page.
     */
    public static void postNotifyItemShowEvent(String source){
        try {
            JSONObject properties = new JSONObject();
            properties.put("current_page", source);
            SensorsDataAPI.sharedInstance().track("RevealOpenNotificationTips", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Takes a boxed Boolean, so a null argument removes is_succeed and the event is sent without a
     * result.
     */
    public static void postOpenNotifySettingResultEvent(Boolean isSucceed){
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_succeed", isSucceed);
            SensorsDataAPI.sharedInstance().track("OpenNotificationResult", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    /**
     * Page plus a caller-defined button type.
     */
    public static void postClickNotifyItemEvent(String currentPage,String type){
        try {
            JSONObject properties = new JSONObject();
            properties.put("current_page", currentPage);
            properties.put("type", type);
            SensorsDataAPI.sharedInstance().track("TapOpenNotificationBtn", properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }


    /**
     * Entry source for the annual report screen.
     */
    public static void postVisitAnnualReportEvent(String source){
        try {
            JSONObject properties = new JSONObject();
            properties.put("source", source);
            SensorsDataAPI.sharedInstance().track("EnterAnnualReport", properties);
        } catch (JSONException e) {
            LogUtil.error(e.getMessage());
        }
    }

    /**
     * Stores the receiver-mode state as a user-profile property, on or off, not as an event.
     */
    public static void handsetModeSetUpPost(boolean isOn){
        try {
            String source = isOn? "on":"off";
            JSONObject properties = new JSONObject();
            properties.put("phone_receiver_mode_status", source);
            SensorsDataAPI.sharedInstance().profileSet(properties);

        } catch (JSONException e) {
            LogUtil.error(e.getMessage());
        }
    }

    /**
     * Overwrites the profile property with the latest style list string each time it is called.
     */
    public static void postUserRecommendedStyleList(String styleList){
        try {

            JSONObject properties = new JSONObject();
            properties.put("post_bgd_image_recommended_style_list", styleList);
            SensorsDataAPI.sharedInstance().profileSet(properties);

        } catch (JSONException e) {
            LogUtil.error(e.getMessage());
        }
    }

    /**
     * Type 0 to 3 map to create post, normal, save as draft and delete draft. Any other type
     * leaves leave_type out but still sends the exposed styles. Ends the LeavePostEditPage timer.
     */
    public static void postLeaveEditPage(String exposedStyleList,int type){
        try {
            JSONObject properties = new JSONObject();
            if (type==1){
                properties.put("leave_type", "normal");
            }else if (type==2){
                properties.put("leave_type","save as draft");
            }else if (type==3){
                properties.put("leave_type", "delete draft");
            }else if (type==0){
                properties.put("leave_type", "create post");

            }
            properties.put("exposed_post_bgd_image_style", exposedStyleList);
            SensorsDataAPI.sharedInstance().trackTimerEnd("LeavePostEditPage",properties);


        } catch (JSONException e) {
            LogUtil.error(e.getMessage());
        }
    }

    /**
     * The style type and name chosen on the editor, sent as given.
     */
    public static void postBgStyleWhenClickItem(String styleType,String styleName){
        try {

            JSONObject properties = new JSONObject();
            properties.put("image_style_type", styleType);
            properties.put("image_style_name",styleName);
            SensorsDataAPI.sharedInstance().track("ChoosePostBgdImageStyle",properties);
        } catch (JSONException e) {
            LogUtil.error(e.getMessage());
        }
    }

    /**
     * Passes -1 for both counters. They are only written for AI style, so for that type this
     * overload reports -1.
     */
    public static void startRequestCreateBgPost(boolean isSuccessd,String failReason,String styleType,String styleName,String imageId){
        startRequestCreateBgPost(  isSuccessd, failReason, styleType, styleName, imageId,-1,-1);
    }


    /**
     * The two counters are added only when styleType equals "AI style" exactly; the match is
     * case-sensitive and is the same label trackCreatePost uses.
     */
    public static void startRequestCreateBgPost(boolean isSuccessd,String failReason,String styleType,String styleName,String imageId,int count_total_remaining_available,int count_style_used){
        try {

            JSONObject properties = new JSONObject();
            properties.put("image_style_type", styleType);
            properties.put("image_style_name",styleName);
            properties.put("image_id",imageId);
            if ("AI style".equals(styleType)){
                properties.put("count_style_used",count_style_used);
                properties.put("count_total_remaining_available",count_total_remaining_available);
            }
            properties.put("is_succeed",isSuccessd);
            properties.put("failure_reason",failReason);
            SensorsDataAPI.sharedInstance().track("TapGeneratePostBgdImageBtn",properties);

        } catch (JSONException e) {
            LogUtil.error(e.getMessage());
        }
    }

    /**
     * Same shape as startRequestCreateBgPost without a failure reason, under
     * GetGeneratedPostBgdImage.
     */
    public static void getActivitiesStateSuccessPost(boolean isSuccess,String styleType,String styleName,String imageId,int count_total_remaining_available,int count_style_used){
        try {

            JSONObject properties = new JSONObject();
            properties.put("image_style_type", styleType);
            properties.put("image_style_name",styleName);
            properties.put("image_id",imageId);
            if ("AI style".equals(styleType)){
                properties.put("count_style_used",count_style_used);
                properties.put("count_total_remaining_available",count_total_remaining_available);
            }
            properties.put("is_succeed",isSuccess);
            SensorsDataAPI.sharedInstance().track("GetGeneratedPostBgdImage",properties);

        } catch (JSONException e) {
            LogUtil.error(e.getMessage());
        }
    }

    /**
     * Identifies the removed background by style and image id only.
     */
    public static void removeCreateBgPost(String styleType,String styleName,String imageId){
        try {

            JSONObject properties = new JSONObject();
            properties.put("image_style_type", styleType);
            properties.put("image_style_name",styleName);
            properties.put("image_id",imageId);
            SensorsDataAPI.sharedInstance().track("RemovePostBgdImage",properties);

        } catch (JSONException e) {
            LogUtil.error(e.getMessage());
        }
    }
    /**
     * Page plus background flag for the share click.
     */
    public static void reportSharePostClick(String current_page,boolean is_contain_bgd_image) {
        try {

            JSONObject properties = new JSONObject();
            properties.put("current_page", current_page);
            properties.put("is_contain_bgd_image",is_contain_bgd_image);
            SensorsDataAPI.sharedInstance().track("SharePostClick",properties);

        } catch (JSONException e) {
            LogUtil.error(e.getMessage());
        }
    }

    /**
     * Goes through TrackBuilder instead of a JSONObject, so a null id or flag is dropped by putOpt
     * at send time instead of causing a removal.
     */
    public static void reportReadUserCardMsg(String peeruuid,String mcuuid,String is_beginner_guide){
        TrackBuilder builder = SensorsUtil.buildTrack("ReadUserCardMsg");
        builder.addParams("opponent_user_id",peeruuid);
        builder.addParams("opponent_public_user_id", StringUtil.MD5String(peeruuid));
        builder.addParams("target_msg_id",mcuuid);
        builder.addParams("is_beginner_guide",is_beginner_guide);
        builder.track();

    }

    /**
     * The update type becomes one of the two fixed labels in the source. The raw response text is
     * attached as response_body.
     */
    public static void  trackShowUpdatePop(boolean is_force,String result){
        TrackBuilder builder = SensorsUtil.buildTrack("ShowUpdateDialogue");
        builder.addParams("update_dialogue_type",is_force?"强制更新":"建议更新");
        builder.addParams("response_body",result);
        builder.track();

    }

    /**
     * Ends the caller-named timer with a single source property, so it needs a matching
     * trackTimerStart under that name.
     */
    public static void trackEndTimeSingleSource(String event,String source) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("source", source);
            SensorsDataAPI.sharedInstance().trackTimerEnd(event, properties);
        } catch (JSONException e) {
            KHLog.printStackTrace(e);
        }
    }

    // 将消息类型码映射为埋点用的消息类型
    public static String getTrackMsgType(int type){
        // A switch over Message constants. Several text-like and image-like types collapse to one
        // label, and any type not listed, including new constants, returns 未知.
        String msg_type;
        switch (type) {
            case Message.CHAT_SEND_TEXT:
            case Message.CHAT_RECEIVE_BOT_GUIDE_TEXT:
            case Message.BOT_COMMAND_REPLY_TEXT:
            case Message.CHAT_RECEIVE_BOT_TEXT:
            case Message.CHAT_RECEIVE_BOT_DEFAULT_TEXT:
            case Message.BOT_SYSTEM_NOTIFICATIONS_TEXT: {
                msg_type = "text";
                break;
            }
            case Message.CHAT_SEND_INTERACTION_STICKER:
            case Message.CHAT_SEND_QUICK_INTERACTION_STICKER: {
                msg_type = "interactive sticker";
                break;
            }
            case Message.CHAT_SEND_IMAGE:
            case Message.CHAT_RECEIVE_BOT_IMG: {
                msg_type = "photo";
                break;
            }
            case Message.BOT_FIND_FRIEND_RESULT: {
                msg_type = "user_recommendation";
                break;
            }
            case Message.CHAT_SEND_BOT_COMMAND: {
                msg_type = "cmd";
                break;
            }
            case Message.CHAT_SEND_STICK: {
                msg_type = "sticker";
                break;
            }
            case Message.CHAT_SEND_AUDIO: {
                msg_type = "voice";
                break;
            }
            default:
                msg_type = "未知";
                break;
        }
        return msg_type;
    }
}
