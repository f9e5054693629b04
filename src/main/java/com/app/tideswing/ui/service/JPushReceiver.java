/*
 * Handles callbacks from the JPush SDK. Custom messages are re-broadcast inside this app. Opening
 * a notification starts JPushActivity and reports it to Sensors analytics. Arrivals are reported
 * as a PushReceived event, and the registration id is bound to the Sensors profile. When an alias
 * operation fails, the receiver posts message 1001 to its shared jPushHandler field. About 3
 * seconds later the handler calls setAlias again with sequence 0, and the result comes back
 * through onAliasOperatorResult.
 */
package com.app.tideswing.ui.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.app.tideswing.BaseApp;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.ui.activity.general.JPushActivity;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.HashMap;

public class JPushReceiver extends JPushMessageReceiver {

    private static final String TAG = "JPushReceiver";

    private final JPushHandler jPushHandler = new JPushHandler();

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        KHLog.e(TAG, "[onMessage] " + customMessage);
        // setPackage below limits delivery of this broadcast to receivers in this app's own
        // package.
        Intent intent = new Intent("com.jiguang.demo.message");
        intent.putExtra("msg", customMessage.message);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // This null check guards only the open-tracking call; the activity below is started even
        // when message is null.
        if (context!=null&&message!=null){
            PushAutoTrackHelper.trackJPushAppOpenNotification(message.notificationExtras, message.notificationTitle
                    , message.notificationContent, null);
        }
        KHLog.e(TAG, "[onNotifyMessageOpened] " + message);
        // Any failure while starting the activity or handling the extras is caught and ignored, so
        // the callback never throws.
        try {
            Intent intent = new Intent(context, JPushActivity.class);
            // NEW_TASK is required when starting an activity from a non-activity context such as
            // this receiver. CLEAR_TOP drops any activities above an existing JPushActivity
            // instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            if (message == null) {
                return;
            }

            SensorsUtil.handleSensorsFocusPushMessage(message.notificationExtras);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        KHLog.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The value of this extra tells which notification button was pressed.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        if (null == nActionExtra) {
            KHLog.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }

        // Each of the three known button values is only logged; there is no other action for any
        // of them.
        if (nActionExtra.equals("my_extra1")) {
            KHLog.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            KHLog.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            KHLog.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            KHLog.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        KHLog.e(TAG, "[onNotifyMessageArrived] " + message);
        // The event carries the message id and a fixed channel name.
        HashMap<String, Object> reportMap = new HashMap<>();
        reportMap.put("push_msg_id", message.msgId);
        reportMap.put("push_channel", "JPush");
        SensorsUtil.reportMap("PushReceived", reportMap);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        KHLog.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        KHLog.e(TAG, "[onRegister] " + registrationId);
        context.sendBroadcast(new Intent("com.jiguang.demo.register"));
        // Stores the registration id on the Sensors user profile under the jpush_push_id key.
        SensorsDataAPI.sharedInstance().profilePushId("jpush_push_id", registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        KHLog.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        KHLog.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);

        String alias = jPushMessage.getAlias();
        int errorCode = jPushMessage.getErrorCode();
        int sequence = jPushMessage.getSequence();
        KHLog.e(TAG, "[onAliasOperatorResult] ,alias= " + alias + ",errorCode= " + errorCode + ",sequence= " + sequence);
        // On failure, retry setting the alias after a delay
        if (sequence == 0) {
            if (errorCode != 0) {
                if (TextUtils.isEmpty(alias)) {
                    String accountId = SPUtil.getString("sp_user_id");
                    if (!TextUtils.isEmpty(accountId)) {
                        Message message = Message.obtain();
                        message.what = 1001;
                        message.obj = accountId;
                        // The delay is 3000 ms, and the message's obj carries the id to set.
                        jPushHandler.sendMessageDelayed(message, 3000);
                    }
                }
            }
        } else if (sequence == 1) {
            if (!TextUtils.isEmpty(alias)) {
                Message message = Message.obtain();
                message.what = 1001;
                message.obj = alias;
                jPushHandler.sendMessageDelayed(message, 3000);
            }
        }
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        KHLog.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    /**
     * Static, so it holds no reference to the receiver. It acts only on what 1001, whose obj must
     * be a String or the cast below throws.
     */
    public static class JPushHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    KHLog.e(TAG, "[JPushHandler] 重新执行设置别名操作");
                    String accountId = (String) msg.obj;
                    // Uses the application context and sequence 0, so the outcome goes back
                    // through the sequence-0 branch of onAliasOperatorResult.
                    JPushInterface.setAlias(BaseApp.getContext(), 0, accountId);
                    break;
                default:
                    break;
            }
        }
    }
}
