/*
 * Forwards tagged log calls at five levels (e, w, i, d, v), plus stack-trace logging, straight to
 * the xlog Log class, with no filtering or formatting of its own. Each two-argument overload hands
 * off to its varargs twin, and only the varargs methods call xlog.
 */
package com.app.tideswing.log;

import com.tencent.mars.xlog.Log;

public class KHLog {
    static boolean sDebug;

    public static void e(String tag, String text) {
        // A bare null given for Object... passes a null array, not an array holding one null
        // element; Java picks this fixed-arity overload for two-argument calls, so there is no
        // recursion.
        e(tag, text, null);
    }

    public static void w(String tag, String text) {
        w(tag, text, null);
    }

    public static void i(String tag, String text) {
        i(tag, text, null);
    }

    public static void d(String tag, String text) {
        d(tag, text, null);
    }

    public static void v(String tag, String text) {
        v(tag, text, null);
    }


    public static void e(String tag, String text, Object... args) {
        Log.e(tag, text, args);
    }

    public static void w(String tag, String text, Object... args) {
        Log.w(tag, text, args);
    }

    public static void i(String tag, String text, Object... args) {
        Log.i(tag, text, args);
    }

    public static void d(String tag, String text, Object... args) {
        Log.d(tag, text, args);
    }

    public static void v(String tag, String text, Object... args) {
        Log.v(tag, text, args);
    }

    public static void printStackTrace(Throwable tr) {
        // Unlike the two-argument overloads, this passes a one-element array holding null, along
        // with the fixed tag "KHLog" and an empty format.
        printErrStackTrace("KHLog", tr, "", new Object[]{null});
    }

    public static void printErrStackTrace(String tr, Throwable thr, String format,Object... args) {
        Log.printErrStackTrace(tr, thr, format, args);
    }
}
