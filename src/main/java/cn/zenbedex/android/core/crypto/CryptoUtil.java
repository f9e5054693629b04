package cn.zenbedex.android.core.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密解密
 */

public class CryptoUtil {

    private static final String ALGORITHM = decryptString("173557", 27);
    private static final String CHARSET = decryptString("2361672a72", 74);

    // 加密
    public static byte[] encrypt(byte[] value, byte[] seed) {

        if (value == null || seed == null) {
            return null;
        }

        try {
            SecretKeySpec secretKey = new SecretKeySpec(seed, ALGORITHM);
            Cipher cipher = Cipher.getInstance(decryptString("176a57163d103c7d43664b762d131c161c1b1b12", 68));
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] result = cipher.doFinal(value);
            String resultstr = Base64Text.encode(result);
            return resultstr.getBytes(CHARSET);
        } catch (Exception e) {
            return null;
        }
    }


    // 解密
    public static byte[] decrypt(byte[] value, byte[] seed) throws Exception {

        if (value == null || seed == null) {
            return null;
        }

        SecretKeySpec secretKey = new SecretKeySpec(seed, ALGORITHM);
        Cipher cipher = Cipher.getInstance(decryptString("177957053d033c6e43754b652d001c051c081b01", 87));
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        byte[] decodeValue = Base64Text.decode(new String(value, CHARSET));
        return cipher.doFinal(decodeValue);
    }

    public static String decryptString(String value, int seed) {
        String out = "";
        final String chars = "0123456789abcdef";
        try {
            byte k = (byte) seed;
            k = (byte) (k ^ 42); // 0x2a

            int len = value.length() / 2;
            char[] charValue = value.toCharArray();
            byte[] result = new byte[len];
            byte lastChar = 0;
            int index = 0;
            for (int i = 0; i < len; i++) {
                index = i * 2;
                result[i] = (byte) (chars.indexOf(charValue[index]) << 4 | chars.indexOf(charValue[index + 1]));
            }

            lastChar = (byte) (0x56 ^ result[0]);
            result[0] = lastChar;

            byte t = 0;
            for (int i = 1; i < len; i++) {
                t = result[i];
                result[i] = (byte) (lastChar ^ result[i] ^ k);
                lastChar = t;
            }

            out = new String(result, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }

}
