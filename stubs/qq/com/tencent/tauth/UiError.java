package com.tencent.tauth;

/**
 * Stand-in for the QQ Open SDK's UiError (com.tencent.tauth, vendor social login/share, not
 * served): why an operation failed.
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
