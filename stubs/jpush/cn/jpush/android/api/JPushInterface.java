package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.security.SecureRandom;

/**
 * Stand-in for JPush's JPushInterface (cn.jpush.android, vendor push; the Android client is not
 * served). init registers the install as the SDK does: a registration id of its own, kept in the
 * install's preferences, handed to the app's JPushMessageReceiver (onRegister). There is no push
 * service to reach, so every alias operation ends with error 6002 (timeout). Both are sent as the
 * SDK sends them, a broadcast of action RECEIVE_MESSAGE to the app's JPushMessageReceiver.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";
    /** Alias or tag operation timed out (the service could not be reached). */
    static final int ERROR_TIMEOUT = 6002;

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    /** The SDK's start: the install's registration id (made on the first start, then kept), told to the receiver. */
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, "");
        if (id.isEmpty()) {
            id = String.format("%019x", new SecureRandom().nextLong() & Long.MAX_VALUE);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        Log.i(TAG, "init: registered as " + id);
        context.sendBroadcast(new Intent(JPushMessageReceiverAction.RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(JPushMessageReceiverAction.EXTRA_OPERATION, JPushMessageReceiverAction.OP_REGISTER)
                .putExtra(JPushMessageReceiverAction.EXTRA_REGISTRATION_ID, id));
    }

    public static void setDebugMode(boolean debug) {
    }

    /** The install's registration id; empty until the first init. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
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
