package com.tencent.tauth;

/**
 * Stand-in for the QQ Open SDK's IUiListener (com.tencent.tauth, not served): the outcome of a
 * share or login.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
