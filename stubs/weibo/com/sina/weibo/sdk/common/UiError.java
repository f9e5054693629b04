package com.sina.weibo.sdk.common;

/**
 * Stand-in for the Weibo SDK's UiError (see AuthInfo for why it is replaced): why a share failed.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
