/*
 * Decrypts URL-safe Base64 AES-CBC data to bytes, computes lowercase hex MD5 digests of UTF-8
 * strings, and inflates GZip bytes into UTF-8 text. Each static method stands alone and keeps no
 * state. Most failures come back as an empty array or empty string instead of an exception, so
 * callers must treat empty results as failure.
 */
package cn.zenbedex.android.codec;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 解密、MD5 与 GZip 解压工具
 */
public class CryptoUtil {

    /**
     * AES/CBC/PKCS5Padding解密算法。
     *
     * @param encryptedData 需要解密的数据（Base64编码）。
     * @param key           解密key。
     * @param iv            解密的偏移量iv。
     * @return 解密后的字节数组，失败时返回空数组。
     */
    public static byte[] aesDecrypt(String encryptedData, byte[] key, byte[] iv) {
        // A null iv is not checked here; the IvParameterSpec constructor then throws, and the
        // catch below turns that into the same empty array.
        if (TextUtils.isEmpty(encryptedData) || key == null) {
            return new byte[0];
        }
        try {
            // The URL-safe alphabet uses '-' and '_' in place of '+' and '/'.
            byte[] dataBytes = Base64.decode(encryptedData, Base64.URL_SAFE | Base64.NO_WRAP);

            IvParameterSpec ivParam = new IvParameterSpec(iv);
            // AES accepts only 16-, 24- or 32-byte keys, and CBC needs a 16-byte iv; other lengths
            // make init throw, which ends in an empty array.
            SecretKeySpec skey = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skey, ivParam);
            // doFinal removes the PKCS5 padding; a wrong key or iv usually fails the padding check
            // and also yields an empty array.
            return cipher.doFinal(dataBytes);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /**
     * 对字符串进行md5摘要，返回十六进制字符串
     */
    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            // Hashing the UTF-8 bytes gives the same digest on every device, e.g. "abc" gives
            // 900150983cd24fb0d6963f7d28e17f72.
            byte[] bt = str.getBytes("utf-8");
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bt);
            byte[] byts = md.digest();
            return toHex(byts);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * GZip解压后按utf-8取string
     */
    public static String gunzip(byte[] data) {
        ByteArrayInputStream in = null;
        ByteArrayOutputStream os = null;
        GZIPInputStream gis = null;

        try {
            in = new ByteArrayInputStream(data);
            os = new ByteArrayOutputStream();
            gis = new GZIPInputStream(in);

            byte[] buff = new byte[1024];
            int length;
            // read returns -1 at end of stream, which stops the loop.
            while ((length = gis.read(buff)) > 0) {
                os.write(buff, 0, length);
            }
            // Decoding the whole buffer once keeps multibyte characters that straddle two
            // 1024-byte chunks intact.
            return os.toString("utf-8");
        } catch (IOException e) {
            // Input without a valid GZip header or with corrupt content ends here as an empty
            // string.
            return "";
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(os);
            IoUtils.closeQuietly(gis);
        }
    }

    /**
     * 字节数组转16进制字符串
     */
    private static String toHex(byte[] bt) {

        if (bt == null || bt.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bt.length * 2);

        for (byte aBt : bt) {
            // Masking stops sign extension, so byte -1 becomes 255 and prints as "ff".
            int v = aBt & 0xFF;
            String hv = Integer.toHexString(v);
            // Pads single digits, so 0x0a becomes "0a" and each byte always takes two characters.
            if (hv.length() == 1) {
                sb.append("0");
            }
            sb.append(hv.toLowerCase());
        }
        return sb.toString();
    }

}
