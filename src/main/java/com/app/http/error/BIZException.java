package com.app.http.error;

/**
 * A response that arrived but carries a business error: the envelope's error code and message,
 * or an HTTP status the callback does not accept.
 */
public class BIZException extends Exception {
    private final int errorCode;
    private final int error;
    private final String errorMessage;
    private String response;

    public BIZException(int errorCode, int error, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.error = error;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
