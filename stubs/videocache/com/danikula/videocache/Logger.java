package com.danikula.videocache;

/**
 * Stand-in for AndroidVideoCache's Logger (com.danikula:videocache, not served): the one switch
 * the app sets, whether the cache logs debug output.
 */
public final class Logger {

    private static volatile boolean debug;

    private Logger() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
