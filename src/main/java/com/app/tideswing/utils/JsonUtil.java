/*
 * Converts to and from JSON through one shared Gson instance with default settings. Each method
 * logs and swallows failures, returning an empty string or null instead of throwing.
 */
package com.app.tideswing.utils;

import com.app.tideswing.log.KHLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class JsonUtil {

    /**
     * Gson instances are thread-safe, so this single static one serves all callers.
     */
    public static final Gson mGson = new GsonBuilder()
            .create();

    public static String toJson(Object obj) {
        String str = "";
        try {
            str = mGson.toJson(obj);
        } catch (Exception e) {
            KHLog.printStackTrace(e);
        }
        return str;
    }

    public static <T> T toObject(String json, Class<T> clazz) {
        try {
            return mGson.fromJson(json, clazz);
        } catch (Exception e) {
            KHLog.printStackTrace(e);
        }
        return null;
    }

    public static <T> T toObject(String json, Type type) {
        try {
            return mGson.fromJson(json, type);
        } catch (Exception e) {
            KHLog.printStackTrace(e);
        }
        return null;
    }


    public static <T> List<T> toList(String json, final Class<T> clazz) {
        // Describes List<clazz> at runtime, because a Class alone cannot carry the element type;
        // without it Gson would not know what to build for each element.
        Type type = new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{clazz};
            }

            @Override
            public Type getRawType() {
                return List.class;
            }

            @Override
            public Type getOwnerType() {
                // The owner is null because List is a top-level type.
                return null;
            }
        };
        // Delegates to the Type overload, so a parse failure yields null rather than an empty
        // list.
        return toObject(json, type);
    }


}
