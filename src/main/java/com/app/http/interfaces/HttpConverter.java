package com.app.http.interfaces;

import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Turns request objects into bodies and responses into the type a StringCallback declares.
 */
public interface HttpConverter {

    RequestBody convert(Object source);

    /**
     * @param type the callback's class; its generic superclass carries the wanted type
     */
    <T> T convert(Class<?> type, Response response) throws Exception;
}
