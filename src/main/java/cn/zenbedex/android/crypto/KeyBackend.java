package cn.zenbedex.android.crypto;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Does the key work behind KeyProvider; NativeKeyBackend hands each call to the SDK's native helper.
 */
public interface KeyBackend {
    Object generateKeyPair();

    Object parsePublicKey(byte[] encoded);

    Object parsePrivateKey(byte[] encoded);

    Object deriveSecret(PrivateKey privateKey, PublicKey publicKey);
}
