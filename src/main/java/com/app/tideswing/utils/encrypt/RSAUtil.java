/*
 * Encrypts a string with an RSA public key given as Base64 X.509 data, using PKCS#1 padding, and
 * returns the ciphertext as Base64. Input longer than one block is split into 245-byte pieces,
 * each piece is encrypted separately, and the outputs are concatenated.
 */
package com.app.tideswing.utils.encrypt;

import com.app.tideswing.log.KHLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public class RSAUtil {

    private static byte[] encryptByPublicKey(byte[] data, String publicKey)
            throws Exception {

        byte[] keyBytes = Base64Util.decode(publicKey);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        Key publicK = keyFactory.generatePublic(x509KeySpec);
        // 245 is the PKCS#1 v1.5 input limit for a 2048-bit key: 256 bytes minus 11 bytes of
        // padding. A key of another size has a different limit.
        final int MAX_ENCRYPT_BLOCK = 245;
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        return getBytes(data, publicK, cipher, Cipher.ENCRYPT_MODE, MAX_ENCRYPT_BLOCK);
    }

    private static byte[] getBytes(byte[] data, Key publicK, Cipher cipher, int encryptMode, int maxEncryptBlock) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException, IOException {
        cipher.init(encryptMode, publicK);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            // Example: 600 bytes are encrypted as 245, 245 and 110; with a 2048-bit key each piece
            // gives 256 bytes, 768 in total.
            if (inputLen - offSet > maxEncryptBlock) {
                cache = cipher.doFinal(data, offSet, maxEncryptBlock);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // offSet is recomputed from the block count instead of being incremented, but it lands
            // on the same 245-byte boundaries.
            offSet = i * maxEncryptBlock;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }

    public static String encryptedDataOnJava(String data, String PUBLICKEY) {
        try {
            // getBytes() uses the platform default charset, so the bytes that are encrypted depend
            // on the device setting.
            byte[] encodedData = RSAUtil.encryptByPublicKey(data.getBytes(), PUBLICKEY);
            String s= Base64Util.encode(encodedData);
            // On any failure the catch leaves data unchanged, so the caller gets the plaintext
            // back and no error is raised.
            data = s;
        } catch (Exception e) {
            KHLog.printStackTrace(e);
        }
        return data;
    }
}
