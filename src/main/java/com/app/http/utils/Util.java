/*
 * Static helpers: a null check that throws NullPointerException, a close that swallows any
 * exception, a null-to-empty string conversion, and an in-place swap of two array slots.
 */
package com.app.http.utils;

import java.io.Closeable;

/**
 * 工具类
 */
public class Util {

    /**
     * 检测不为空
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("reference == null");
        }
        return reference;
    }

    /**
     * 关闭流
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                //ignore
            }
        }
    }

    public static String convert(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    /**
     * 交换
     */
    public static void swap(int i, int j, Object[] array) {
        // A bad i or j throws ArrayIndexOutOfBoundsException before any slot is written, since
        // both reads happen first.
        Object temp = array[i];
        array[i] = array[j];
        array[j] = temp;
    }
}
