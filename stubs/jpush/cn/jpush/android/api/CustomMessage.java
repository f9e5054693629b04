package cn.jpush.android.api;

/**
 * Stand-in for JPush's CustomMessage (vendor push, not served): an in-app message as delivered.
 */
public class CustomMessage {
    public String message;
}
