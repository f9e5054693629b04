// Stand-in for Qiniu happy-dns (com.qiniu.android.dns): asks its resolvers in order, keeps the
// answer until its TTL runs out, and lets the sorter pick the order of the addresses.
package com.qiniu.android.dns;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public final class DnsManager {
    private final IResolver[] resolvers;
    private final RecordSorter sorter;
    private final Map<String, Record[]> cache = new HashMap<>();
    private volatile NetworkInfo info;

    public DnsManager(NetworkInfo info, IResolver[] resolvers, RecordSorter sorter) {
        this.info = info == null ? NetworkInfo.normal : info;
        this.resolvers = resolvers.clone();
        this.sorter = sorter;
    }

    /**
     * True in mainland China's time zones, where the domestic resolvers apply.
     */
    public static boolean needHttpDns() {
        String id = TimeZone.getDefault().getID();
        return "Asia/Shanghai".equals(id) || "Asia/Chongqing".equals(id) || "Asia/Harbin".equals(id)
                || "Asia/Urumqi".equals(id) || "PRC".equals(id);
    }

    /**
     * Addresses in the sorter's order, or null when no resolver answers or the sorter drops all.
     */
    public InetAddress[] queryInetAdress(Domain domain) throws IOException {
        Record[] records = query(domain);
        if (records == null || records.length == 0) {
            return null;
        }
        InetAddress[] addresses = new InetAddress[records.length];
        for (int i = 0; i < records.length; i++) {
            addresses[i] = InetAddress.getByName(records[i].value);
        }
        return addresses;
    }

    private Record[] query(Domain domain) throws IOException {
        Record[] records;
        synchronized (cache) {
            records = cache.get(domain.domain);
        }
        if (records == null || records.length == 0 || records[0].isExpired()) {
            records = null;
            IOException last = null;
            for (IResolver resolver : resolvers) {
                try {
                    records = resolver.resolve(domain, info);
                } catch (IOException e) {
                    last = e;
                    continue;
                }
                if (records != null && records.length > 0) {
                    break;
                }
            }
            if (records == null || records.length == 0) {
                if (last != null) {
                    throw last;
                }
                return null;
            }
            synchronized (cache) {
                cache.put(domain.domain, records);
            }
        }
        Record[] copy = records.clone();
        return sorter == null ? copy : sorter.sort(copy);
    }

    /**
     * Answers from the old network may not apply: drops them.
     */
    public void onNetworkChange(NetworkInfo info) {
        this.info = info == null ? NetworkInfo.normal : info;
        synchronized (cache) {
            cache.clear();
        }
    }
}
