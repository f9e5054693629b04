package cn.zenbedex.android.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.security.KeyPair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.zenbedex.android.keys.KeyProvider;

/** Key pairs, key parsing and a shared secret through KeyProvider on the native backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KeyProviderTest {
    @Test
    public void bothSidesDeriveTheSameSecret() {
        KeyProvider.setBackend(new NativeKeyBackend());
        KeyPair a = KeyProvider.generateKeyPair();
        KeyPair b = KeyProvider.generateKeyPair();
        byte[] ab = KeyProvider.deriveSecret(a.getPrivate(), KeyProvider.parsePublicKey(b.getPublic().getEncoded()));
        byte[] ba = KeyProvider.deriveSecret(KeyProvider.parsePrivateKey(b.getPrivate().getEncoded()), a.getPublic());
        assertEquals(32, ab.length);
        assertArrayEquals(ab, ba);
    }
}
