package cn.zenbedex.android.codec;

import java.io.Closeable;

final class IoUtils {
    /** Closes the stream if there is one, ignoring any failure. */
    static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignore) {
        }
    }
}
