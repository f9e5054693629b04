/*
 * Implements KeyBackend by forwarding every key operation to the native HelperJNI.exprot entry
 * point. Each call has its own numeric operation code, with the caller's arguments packed into an
 * Object array. Results come back untyped for the caller to cast.
 */
package cn.zenbedex.android.core;

import cn.zenbedex.android.crypto.KeyBackend;
import cn.zenbedex.android.shell.common.HelperJNI;

import java.security.PrivateKey;
import java.security.PublicKey;

final class NativeKeyBackend implements KeyBackend {

    @Override
    public Object generateKeyPair() {
        return HelperJNI.exprot(13, new Object[]{});
    }

    @Override
    public Object parsePublicKey(byte[] encoded) {
        return HelperJNI.exprot(14, new Object[]{encoded});
    }

    @Override
    public Object parsePrivateKey(byte[] encoded) {
        return HelperJNI.exprot(15, new Object[]{encoded});
    }

    @Override
    public Object deriveSecret(PrivateKey privateKey, PublicKey publicKey) {
        return HelperJNI.exprot(16, new Object[]{privateKey, publicKey});
    }

}
