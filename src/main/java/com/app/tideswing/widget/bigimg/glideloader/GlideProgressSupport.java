/*
 * Static registry of progress listeners keyed by URL with its query string removed. A URL with
 * different query parameters therefore maps to the same entry. expect registers a listener, and
 * forget removes both the listener and any stored progress for that key.
 */
package com.app.tideswing.widget.bigimg.glideloader;

import java.util.HashMap;
import java.util.Map;

public class GlideProgressSupport {

    public static void forget(String url) {
        DispatchingProgressListener.forget(url);
    }

    public static void expect(String url, ProgressListener listener) {
        DispatchingProgressListener.expect(url, listener);
    }

    private static class DispatchingProgressListener {

        /**
         * url without query -> progress listener
         */
        private static final Map<String, ProgressListener> LISTENERS = new HashMap<>();
        /**
         * url without query -> progress
         */
        private static final Map<String, Integer> PROGRESSES = new HashMap<>();

        static void forget(String url) {
            // The key is derived again here, so any query string in the argument is ignored.
            LISTENERS.remove(getRawKey(url));
            PROGRESSES.remove(getRawKey(url));
        }

        static void expect(String url, ProgressListener listener) {
            // A later expect for the same key replaces the earlier listener.
            LISTENERS.put(getRawKey(url), listener);
        }

        private static String getRawKey(String url) {
            // For example, "a.jpg?w=200" becomes "a.jpg". A URL without "?" is returned whole.
            return url.split("\\?")[0];
        }
    }

    public interface ProgressListener {
    }
}
