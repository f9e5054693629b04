package cn.zenbedex.android.collect.util;

import java.io.File;

import cn.zenbedex.android.collect.io.TextFile;

/**
 * The file copy DeviceIdCollector keeps: the same whole-file text as TextFile.
 */
public class Io {
    public static String read(File file) {
        return TextFile.read(file);
    }

    public static void write(File file, String value) {
        TextFile.write(file, value);
    }
}
