package com.app.http.callback;

import com.app.http.HttpManager;
import com.app.http.error.BIZException;

import okhttp3.Response;

/**
 * Parses the body with the converter given to HttpManager.init, into the type argument of the
 * (anonymous) subclass. A status outside 2xx is a failure even when the body parses.
 */
public abstract class StringCallback<T> extends CommonCallback<T> {

    @Override
    public T parseResponse(Response response) throws Exception {
        int code = response.code();
        String status = response.message();
        T data = HttpManager.getConverter().convert(getClass(), response);
        if (code < 200 || code >= 300) {
            throw new BIZException(code, code, status);
        }
        return data;
    }
}
