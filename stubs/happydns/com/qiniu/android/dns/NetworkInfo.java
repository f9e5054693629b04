// Stand-in for Qiniu happy-dns (com.qiniu.android.dns): the network DnsManager resolves on.
package com.qiniu.android.dns;

public final class NetworkInfo {
    public static final NetworkInfo normal = new NetworkInfo();

    private NetworkInfo() {
    }
}
