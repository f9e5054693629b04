package com.app.http.error;

/**
 * What a failed request hands to onFailure. url is set by RealRequest; the interceptor fills the
 * rest from the exception.
 */
public class ErrorModel {
    private int code;
    private int error;
    private String message;
    private String response;
    private String url;
    private String imErrMsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImErrMsg() {
        return imErrMsg;
    }

    public void setImErrMsg(String imErrMsg) {
        this.imErrMsg = imErrMsg;
    }
}
