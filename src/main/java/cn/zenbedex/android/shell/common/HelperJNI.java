package cn.zenbedex.android.shell.common;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.KeyAgreement;

/**
 * Stands in for the SDK's native library (libHelperJNI), which can't be had: the selectors its
 * callers use, done on the JVM with java.security.
 * 2: a new device id from a random UUID; 3: the AES key of a storage way (1 preferences, 2 file);
 * 13: a new EC key pair; 14/15: parse an X.509 public / PKCS#8 private EC key; 16: ECDH secret.
 * Any other selector, or a failure, gives null.
 */
public class HelperJNI {

    private static final String CURVE = "secp256r1";

    public static Object exprot(int selector, Object[] args) {
        try {
            switch (selector) {
                case 2:
                    return hex(digest("SHA-256", ((String) args[0]).getBytes(StandardCharsets.UTF_8)), 32);
                case 3:
                    int way = ((Integer) args[0]).intValue();
                    if (way != 1 && way != 2) {
                        return null;
                    }
                    return hex(digest("SHA-256", ("cn.zenbedex.android/way/" + way).getBytes(StandardCharsets.UTF_8)), 16);
                case 13:
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                    generator.initialize(new ECGenParameterSpec(CURVE));
                    return generator.generateKeyPair();
                case 14:
                    return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec((byte[]) args[0]));
                case 15:
                    return KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec((byte[]) args[0]));
                case 16:
                    KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
                    agreement.init((PrivateKey) args[0]);
                    agreement.doPhase((PublicKey) args[1], true);
                    return agreement.generateSecret();
                default:
                    return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] digest(String algorithm, byte[] data) throws Exception {
        return MessageDigest.getInstance(algorithm).digest(data);
    }

    private static String hex(byte[] bytes, int length) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.substring(0, length);
    }
}
