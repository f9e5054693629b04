/*
 * Keeps one process-wide map from an IP string to its IPModel health record, shared by the
 * speed-test plugin, and empties it on network changes so addresses are tested again.
 */
package com.app.http.dns;

import com.app.http.dns.plugin.IPModel;
import com.app.tideswing.framework.status.NetworkStateChanged;

import java.util.concurrent.ConcurrentHashMap;

public class DNSCacheManager {
    /**
     * A ConcurrentHashMap lets put, get and clear run from different threads without outside
     * locking.
     */
    private final ConcurrentHashMap<String, IPModel> mIpCache = new ConcurrentHashMap<>();

    private DNSCacheManager() {
    }

    public void putIPModel(String ip, IPModel ipModel) {
        mIpCache.put(ip, ipModel);
    }

    public IPModel getIPModel(String ip) {
        return mIpCache.get(ip);
    }

    public void clearCache(){
        mIpCache.clear();
    }

    public static DNSCacheManager getInstance() {
        return Holder.INSTANCE;
    }

    public static class ClearCacheProcess implements NetworkStateChanged {

        @Override
        public boolean process(Object... objects) {
            // The resolvers' listener runs first and skips its very first callback, but the map is
            // cleared on every call.
            HttpDnsManager.getInstance().getNetWorkStateListener().onNetWorkChanged();
            getInstance().clearCache();
            return true;
        }
    }

    /**
     * The holder class loads on the first getInstance call, giving lazy, one-time creation without
     * locks.
     */
    private static class Holder {
        private static final DNSCacheManager INSTANCE = new DNSCacheManager();
    }
}
