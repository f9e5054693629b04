/*
 * Produces lowercase hex MD5 digests of UTF-8 strings, either the full 32 characters or a
 * 16-character middle slice.
 */
package cn.zenbedex.android.bugly.util;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(String s) {
        String m = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(s.getBytes("UTF-8"));
            byte[] messageDigest = digest.digest();
            // Signum 1 reads the digest as unsigned, and toString drops leading zero nibbles. A
            // digest starting 0x0a yields 31 hex characters until padTo32 restores the zero.
            BigInteger number = new BigInteger(1, messageDigest);
            m = number.toString(16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return padTo32(m);
    }

    public static String md5Short(String s) {
        // Characters 8 to 23 of the padded hash, always 16 long.
        return md5(s).substring(8, 24);
    }

    // left-pads the hex string with zeros up to 32 characters
    private static String padTo32(String s) {
        if (s.length() == 32) {
            return s;
        } else {
            return padTo32("0" + s);
        }
    }
}
