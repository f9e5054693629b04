/*
 * Computes MD5 digests as 32-character lowercase hex strings, either of a string's UTF-8 bytes or
 * of a whole file's contents. Neither method throws: encode returns an empty string on failure,
 * and getMd5ByFile logs the error and returns "" unless the hex string was already built.
 */
package com.app.tideswing.utils.encrypt;

import com.app.tideswing.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * MD5 加密
 */

public class MD5 {

    public static String encode(String paramString) {
        String returnStr;
        try {
            MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
            localMessageDigest.reset();
            // Hashing the UTF-8 bytes makes the result independent of the device's default
            // charset. A null input throws here and is caught, so encode(null) returns "".
            localMessageDigest.update(paramString.getBytes("UTF-8"));
            byte[] resultByte = localMessageDigest.digest();
            StringBuffer resultStr = new StringBuffer();
            for (int i = 0; i < resultByte.length; ++i) {
                // Bytes below 0x10 produce one hex digit, so a leading 0 keeps every byte two
                // characters; for example, 0x0a becomes "0a", not "a".
                if (Integer.toHexString((0xFF & resultByte[i])).length() == 1) {
                    resultStr.append("0").append(Integer.toHexString((0xFF & resultByte[i])));
                } else {
                    resultStr.append(Integer.toHexString((0xFF & resultByte[i])));
                }
            }
            returnStr = resultStr.toString();
        } catch (Exception localException) {
            returnStr = "";
        }

        return returnStr;
    }

    public static String getMd5ByFile(File file) {

        // A null or missing file yields "", the same value as a failed read.
        if (file == null || !file.exists()) {
            return "";
        }
        MessageDigest md5 = null;
        FileInputStream in = null;
        String md5Str = "";
        try {

            in = new FileInputStream(file);

            StringBuffer md5buf = new StringBuffer();
            FileChannel ch = in.getChannel();
            MappedByteBuffer byteBuffer;
            long size = file.length();
            // 500*1024*1024 is 524,288,000, which fits in an int before it is widened to long.
            long chunkSize = 500 * 1024 * 1024;
            md5 = MessageDigest.getInstance("MD5");
            // map and digest the file in chunks of at most 500 MB
            for (long offset = 0; offset < size; ) {

                // The last chunk shrinks to what remains; for example, a 600 MB file maps 500 MB
                // and then 100 MB. An empty file skips the loop and gives the digest of no bytes.
                if (size - offset < chunkSize) {
                    chunkSize = size - offset;
                }
                byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, offset,
                        chunkSize);
                offset += chunkSize;

                md5.update(byteBuffer);
            }

            byte[] b = md5.digest();

            for (int j = 0; j < b.length; j++) {

                md5buf.append(byteToChars(b[j]));
            }
            md5Str = md5buf.toString();
            // byteToChars emits uppercase A-F, so lowercasing makes this output match encode's
            // format.
            md5Str = md5Str.toLowerCase();
        } catch (Exception e) {

            LogUtil.error(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {

                    LogUtil.error( e);
                }
            }
        }
        return md5Str;
    }

    /**
     * Splits a byte into its high and low nibbles. Masking with 0xf0 before shifting drops the
     * sign extension of negative bytes, so (byte)0xAB gives 'A' and 'B'.
     */
    private static char[] byteToChars(byte b) {

        char[] cs = {intToChart((b & 0xf0) >> 4), intToChart(b & 0xf)};

        return cs;

    }

    private static char intToChart(int i) {

        char c = ' ';

        if (i >= 0 && i <= 15) {

            if (i < 10) {

                // 48 is '0' and 55 + 10 is 'A', so 0-9 map to digits and 10-15 to A-F. Anything
                // outside 0-15 stays a space.
                c = (char) (i + 48);

            } else {

                c = (char) (i + 55);

            }
        }

        return c;
    }

}
