/*
 * Picks the first record whose IP answers a ping, testing addresses in order. Results are kept in
 * DNSCacheManager, so later sorts skip pinging addresses that already succeeded.
 */
package com.app.http.dns.plugin;

import com.app.http.dns.DNSCacheManager;
import com.app.http.dns.HttpDns;
import com.app.http.utils.Util;
import com.qiniu.android.dns.Record;

public class NetSpeedTestPlugin implements IPlugin {

    private final PingTest mPing;
    private final DNSCacheManager mCacheManager;

    public NetSpeedTestPlugin() {
        mPing = new PingTest();
        mCacheManager = DNSCacheManager.getInstance();
    }

    @Override
    public Record[] run(Record[] records) {
        // Expects a non-null array; the PluginManager chain never calls it with null or empty
        // input.
        final int length = records.length;
        for (int i = 0; i < length; i++) {
            String ip = records[i].value;
            IPModel ipModel = mCacheManager.getIPModel(ip);
            if (ipModel == null) {
                ipModel = new IPModel();
                mCacheManager.putIPModel(ip, ipModel);
            } else {
                // An expired record gets a fresh model, so an old success or error count is
                // discarded.
                if (records[i].isExpired()) {
                    ipModel = new IPModel();
                    mCacheManager.putIPModel(ip, ipModel);
                }
            }
            boolean isSuccessful = ipModel.isSuccessful();
            if (!isSuccessful){
                // Addresses with five or more recent failures and no success are skipped without a
                // ping.
                if (!ipModel.isAvailable()) {
                    continue;
                }

                long pingTime = mPing.test(ip, ip);
                if (pingTime > -1) {
                    ipModel.success(pingTime);
                    isSuccessful = true;
                } else {
                    ipModel.error();
                }
                HttpDns.print("speed test, ip: " + ip + "  speed: " + pingTime + "ms" + " errorNum: " + ipModel.errorNum + " last success time: " + ipModel.lastSuccessTime + " last fail time: " + ipModel.lastFailTime);
            }

            // Example: for [A, B, C], where A is unavailable, B's ping fails and C's succeeds,
            // Util.swap is called with 0 and 2 and the same array is returned.
            if (isSuccessful) {
                if (i != 0) {
                    Util.swap(0, i, records);
                }
                return records;
            }
        }
        // No address succeeded, so null is returned instead of the records.
        return null;
    }
}
