package cn.jpush.android.api;

/**
 * Part of the JPush stand-in (vendor push, not served): the broadcast the SDK sends to the app's
 * JPushMessageReceiver and its extras.
 */
public final class JPushMessageReceiverAction {
    public static final String RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_OPERATION = "operation";
    public static final String EXTRA_ALIAS = "alias";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_SEQUENCE = "sequence";
    public static final String EXTRA_REGISTRATION_ID = "registrationId";
    public static final String OP_ALIAS = "alias";
    public static final String OP_REGISTER = "register";

    private JPushMessageReceiverAction() {
    }
}
