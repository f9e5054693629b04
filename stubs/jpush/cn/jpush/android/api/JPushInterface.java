package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for JPush's JPushInterface (cn.jpush.android, vendor push; the Android client is not
 * served). There is no push service to reach, so it behaves as the SDK does while it cannot
 * connect: no registration id yet (empty), and every alias operation ends with error 6002
 * (timeout), sent as the SDK sends it, a broadcast of action RECEIVE_MESSAGE to the app's
 * JPushMessageReceiver.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";
    /** Alias or tag operation timed out (the service could not be reached). */
    static final int ERROR_TIMEOUT = 6002;

    /**
     * The SDK's start: with no push service to connect to, registration never completes, so no
     * registration id and no onRegister follow.
     */
    public static void init(Context context) {
        Log.i(TAG, "init: push service not available, not registering");
    }

    public static void setDebugMode(boolean debug) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String alias) {
        aliasResult(context, alias, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        aliasResult(context, null, sequence);
    }

    public static void getAlias(Context context, int sequence) {
        aliasResult(context, null, sequence);
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        Log.i(TAG, "notification opened " + msgId + " (sdk " + whichPushSDK + "), not reported: no push service");
    }

    private static void aliasResult(Context context, String alias, int sequence) {
        Intent intent = new Intent(JPushMessageReceiverAction.RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(JPushMessageReceiverAction.EXTRA_OPERATION, JPushMessageReceiverAction.OP_ALIAS)
                .putExtra(JPushMessageReceiverAction.EXTRA_ALIAS, alias)
                .putExtra(JPushMessageReceiverAction.EXTRA_ERROR_CODE, ERROR_TIMEOUT)
                .putExtra(JPushMessageReceiverAction.EXTRA_SEQUENCE, sequence);
        context.sendBroadcast(intent);
    }
}
