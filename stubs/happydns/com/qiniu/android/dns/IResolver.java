// Stand-in for Qiniu happy-dns (com.qiniu.android.dns): one DNS source DnsManager asks in turn.
package com.qiniu.android.dns;

import java.io.IOException;

public interface IResolver {
    Record[] resolve(Domain domain, NetworkInfo info) throws IOException;
}
