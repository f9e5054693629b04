/*
 * Wraps an RsaCipher so every encryption result is passed to registered Observers before being
 * returned to the caller; setCipher must run first.
 */
package cn.zenbedex.android.cipher;

import cn.zenbedex.android.crypto.RsaCipher;
import cn.zenbedex.android.core.CipherResult;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Observable;

/**
 * 加密结果加工后通知侦听者
 */
class CipherNotifier extends Observable
{
    private RsaCipher cipher;

    void setCipher(RsaCipher cipher)
    {
        this.cipher = cipher;
    }

    CipherResult encrypt(String plainText, PublicKey publicKey, PrivateKey cmParivateKey, String cmCounter)
    {
        CipherResult cipherResult = cipher.encrypt(plainText, publicKey, cmParivateKey, cmCounter);
        // Observable delivers nothing unless marked changed, so without this the observers would
        // not be called.
        setChanged();
        notifyObservers(cipherResult);
        return cipherResult;
    }
}
