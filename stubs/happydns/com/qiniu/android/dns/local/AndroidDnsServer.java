// Stand-in for Qiniu happy-dns (com.qiniu.android.dns): the device's own resolver, as the last
// resort after DoH and UDP.
package com.qiniu.android.dns.local;

import android.content.Context;

import com.qiniu.android.dns.Domain;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.Record;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public final class AndroidDnsServer {
    /** seconds the system's answers are kept, as it reports no TTL */
    private static final int TTL = 600;

    private AndroidDnsServer() {
    }

    public static IResolver defaultResolver(Context context) {
        return new IResolver() {
            @Override
            public Record[] resolve(Domain domain, NetworkInfo info) throws IOException {
                long now = System.currentTimeMillis() / 1000;
                List<Record> records = new ArrayList<>();
                for (InetAddress address : InetAddress.getAllByName(domain.domain)) {
                    if (address instanceof Inet4Address) {
                        records.add(new Record(address.getHostAddress(), Record.TYPE_A, TTL, now));
                    }
                }
                return records.toArray(new Record[0]);
            }
        };
    }
}
