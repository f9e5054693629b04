package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.JPushMessageReceiverAction;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for JPush's JPushMessageReceiver (vendor push, not served): the app's receiver
 * subclasses it; onReceive hands each SDK broadcast to the matching callback. Declared in the
 * manifest with an intent filter for cn.jpush.android.intent.RECEIVE_MESSAGE.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushMessageReceiverAction.RECEIVE_MESSAGE.equals(intent.getAction())) return;
        if (JPushMessageReceiverAction.OP_REGISTER.equals(intent.getStringExtra(JPushMessageReceiverAction.EXTRA_OPERATION))) {
            onRegister(context, intent.getStringExtra(JPushMessageReceiverAction.EXTRA_REGISTRATION_ID));
        }
        if (JPushMessageReceiverAction.OP_ALIAS.equals(intent.getStringExtra(JPushMessageReceiverAction.EXTRA_OPERATION))) {
            onAliasOperatorResult(context, new JPushMessage(
                    intent.getStringExtra(JPushMessageReceiverAction.EXTRA_ALIAS),
                    intent.getIntExtra(JPushMessageReceiverAction.EXTRA_ERROR_CODE, 0),
                    intent.getIntExtra(JPushMessageReceiverAction.EXTRA_SEQUENCE, 0)));
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
