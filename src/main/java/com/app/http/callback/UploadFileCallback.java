package com.app.http.callback;

import com.app.http.error.BIZException;

import okhttp3.Response;

/**
 * For PUT uploads to object storage: only HTTP 200 counts, and the result is the upload URL given
 * here (the storage answers with an empty body).
 */
public abstract class UploadFileCallback<T> extends CommonCallback<T> {
    private final String url;

    public UploadFileCallback(String url) {
        this.url = url;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseResponse(Response response) throws Exception {
        int code = response.code();
        response.close();
        if (code != 200) {
            throw new BIZException(code, code, "upload failed: HTTP " + code);
        }
        return (T) url;
    }
}
