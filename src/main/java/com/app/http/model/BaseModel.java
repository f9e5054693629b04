package com.app.http.model;

/**
 * The server's envelope: {"result": ..., "error": 0, "errorMessage": ""}.
 */
public class BaseModel<T> {
    private T result;
    private int error;
    private String errorMessage;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
