package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for Tencent Mars Xlog (native in the real library, not served): appends plain-text
 * lines at or above the opened level to &lt;logDir&gt;/&lt;prefix&gt;_&lt;yyyyMMdd&gt;.xlog,
 * buffered in memory until appenderFlush or appenderClose; echoes to logcat when the console log
 * is open. The real library's compression and public-key encryption are not done here.
 */
public class Xlog implements Log.LogImp {

    private static final Object LOCK = new Object();
    private static int level = Log.LEVEL_INFO;
    private static String logDir;
    private static String namePrefix;
    private static boolean consoleLogOpen;
    private static final StringBuilder buffer = new StringBuilder();
    private static boolean open;

    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir,
                            String namePrefix, String pubKey) {
        synchronized (LOCK) {
            Xlog.level = level;
            Xlog.logDir = logDir;
            Xlog.namePrefix = namePrefix;
            new File(logDir).mkdirs();
            open = true;
        }
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        consoleLogOpen = isOpen;
    }

    static int androidPriority(int level) {
        switch (level) {
            case Log.LEVEL_VERBOSE: return android.util.Log.VERBOSE;
            case Log.LEVEL_DEBUG: return android.util.Log.DEBUG;
            case Log.LEVEL_INFO: return android.util.Log.INFO;
            case Log.LEVEL_WARNING: return android.util.Log.WARN;
            default: return android.util.Log.ERROR;
        }
    }

    @Override
    public void log(int lvl, String tag, String msg) {
        if (consoleLogOpen) {
            android.util.Log.println(androidPriority(lvl), String.valueOf(tag), String.valueOf(msg));
        }
        synchronized (LOCK) {
            if (!open || lvl < level) return;
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            buffer.append('[').append("VDIWE".charAt(Math.min(Math.max(lvl, 0), 4))).append("][").append(time)
                    .append("][").append(tag).append("] ").append(msg).append('\n');
        }
    }

    @Override
    public void appenderFlush(boolean isSync) {
        synchronized (LOCK) {
            if (!open || buffer.length() == 0) return;
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            File file = new File(logDir, namePrefix + "_" + day + ".xlog");
            try (Writer w = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
                w.write(buffer.toString());
                buffer.setLength(0);
            } catch (IOException e) {
                android.util.Log.e("Xlog", "cannot write " + file, e);
            }
        }
    }

    @Override
    public void appenderClose() {
        synchronized (LOCK) {
            appenderFlush(true);
            open = false;
        }
    }
}
