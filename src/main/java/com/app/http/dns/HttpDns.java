/*
 * Plugs a multi-resolver DNS chain into OkHttp: lookup asks a DnsManager and uses the system
 * resolver instead whenever that manager is missing, returns nothing or throws. The constructor
 * reads the endpoint strings stored in HttpDnsManager and registers the instance there. Later
 * endpoint updates rebuild the manager through initHttpDns, and network changes reach it through
 * onNetworkChange. Answers pass through SortManager, which reorders them by speed test.
 */
package com.app.http.dns;

import android.content.Context;
import android.text.TextUtils;

import com.app.tideswing.log.KHLog;
import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.Domain;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.dns.DnsUdpResolver;
import com.qiniu.android.dns.dns.DohResolver;
import com.qiniu.android.dns.local.AndroidDnsServer;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;

public class HttpDns implements Dns {
    private final Context mContext;

    private DnsManager dnsManager;

    public HttpDns(Context context) {
        mContext = context;
        // Endpoints not yet set in HttpDnsManager arrive as null and are replaced by built-in
        // defaults in initHttpDns.
        initHttpDns(HttpDnsManager.getInstance().getDomesticDoH(),HttpDnsManager.getInstance().getDomesticUDP(),HttpDnsManager.getInstance().getForeignDoH(),HttpDnsManager.getInstance().getForeignUDP());
        HttpDnsManager.getInstance().put(this);
    }

    /**
     * May run again after construction; each call replaces dnsManager and drops the previous one.
     */
    public void initHttpDns(String domesticDoH, String domesticUDP, String foreignDoH, String foreignUDP) {
        //这里的参数可以根据不同地区做对应的处理。
        if (TextUtils.isEmpty(domesticDoH)) {
            domesticDoH = "https://223.5.5.5/dns-query";
        }
        if (TextUtils.isEmpty(domesticUDP)) {
            domesticUDP = "223.5.5.5";
        }
        if (TextUtils.isEmpty(foreignDoH)) {
            foreignDoH = "https://1.1.1.1/dns-query";
        }
        if (TextUtils.isEmpty(foreignUDP)) {
            foreignUDP = "1.1.1.1";
        }
        IResolver[] resolvers;
        //地区1
        if (DnsManager.needHttpDns()) {
            // Resolvers are listed in order: DNS over HTTPS, plain UDP, then the device's own
            // resolver.
            resolvers = new IResolver[]{
                    new DohResolver(domesticDoH),
                    new DnsUdpResolver(domesticUDP),
                    AndroidDnsServer.defaultResolver(mContext)
            };
        } else {
            //地区2
            resolvers = new IResolver[]{
                    new DohResolver(foreignDoH),
                    new DnsUdpResolver(foreignUDP),
                    AndroidDnsServer.defaultResolver(mContext)
            };
        }
        // SortManager is the record sorter, so answers are filtered and reordered before lookup
        // sees them.
        dnsManager = new DnsManager(NetworkInfo.normal,
                resolvers,
                new SortManager());
    }

    public void onNetworkChange(NetworkInfo netInfo) {
        if (dnsManager != null) {
            dnsManager.onNetworkChange(netInfo);
        }
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        print("hostname: " + hostname);
        if (dnsManager == null) {
            print("dnsManager=null, dns default");
            return Dns.SYSTEM.lookup(hostname);
        }
        try {
            InetAddress[] inetAddresses = dnsManager.queryInetAdress(new Domain(hostname));
            // A null or empty answer, whatever its cause, goes to the system resolver.
            if (inetAddresses == null || inetAddresses.length == 0) {
                print("resolve dns is null, dns default");
                return Dns.SYSTEM.lookup(hostname);
            } else {
                List<InetAddress> list = new ArrayList<>();
                // Keeps the array's order, so OkHttp gets the sorted addresses in the same
                // sequence.
                Collections.addAll(list, inetAddresses);
                print("resolve dns success, host: " + hostname + " ip: " + inetAddresses[0].getHostAddress());
                return list;
            }
        } catch (Exception e) {
            KHLog.printStackTrace(e);
            print("resolve dns exception, dns default");
            return Dns.SYSTEM.lookup(hostname);
        }
    }

    public static void print(String str) {
        KHLog.i("HttpDns", str);
    }

}
