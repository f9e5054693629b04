/*
 * Hostname check that adds a fixed domain-suffix rule on top of the platform's default
 * verification.
 */
package cn.zenbedex.android.net;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class DomainSuffixHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String connectAddress, SSLSession session) {
        // Both the requested address and the session's peer host must end in the suffix. An empty
        // or null address fails first, and the default verifier runs only after both suffix checks
        // pass.
        return !TextUtils.isEmpty(connectAddress)
                && connectAddress.endsWith(".vendorsdk.example")
                && session.getPeerHost().endsWith(".vendorsdk.example")
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(connectAddress, session);
    }
}
