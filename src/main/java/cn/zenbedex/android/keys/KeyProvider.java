/*
 * Static facade over a pluggable KeyBackend. setBackend must run before any other method,
 * otherwise they throw NullPointerException. Each method casts the backend's untyped result to the
 * expected key type.
 */
package cn.zenbedex.android.keys;

import cn.zenbedex.android.crypto.KeyBackend;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

public class KeyProvider {

    private static KeyBackend backend;

    public static void setBackend(KeyBackend backend) {
        KeyProvider.backend = backend;
    }

    public static KeyPair generateKeyPair() {
        // A backend returning a different type causes ClassCastException here.
        return (KeyPair) backend.generateKeyPair();
    }

    public static PublicKey parsePublicKey(byte[] encoded) {
        return (PublicKey) backend.parsePublicKey(encoded);
    }

    public static PrivateKey parsePrivateKey(byte[] encoded) {
        return (PrivateKey) backend.parsePrivateKey(encoded);
    }

    public static byte[] deriveSecret(PrivateKey privateKey, PublicKey publicKey) {
        return (byte[]) backend.deriveSecret(privateKey, publicKey);
    }
}
