/*
 * Single shared registry for every HttpDns instance: it stores the four resolver endpoint strings
 * and pushes new values or network-change notices to each registered resolver. HttpDns reads the
 * stored strings when it is constructed. Calling initHttpDns before any HttpDns exists makes new
 * resolvers start with those endpoints instead of defaults.
 */
package com.app.http.dns;

import com.app.http.websocket.listener.OnNetWorkStateListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class HttpDnsManager {
    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile HttpDnsManager httpDnsManager;
    /**
     * Copy-on-write list: the loops below iterate a snapshot, so a put during a loop does not
     * throw ConcurrentModificationException.
     */
    CopyOnWriteArrayList<HttpDns> httpDnsList = new CopyOnWriteArrayList<>();
    private String domesticDoH;
    private String domesticUDP;
    private String foreignDoH;
    private String foreignUDP;
    private boolean firstNetWorkReReceiver = true;//首次网络变化回调不处理

    private HttpDnsManager() {

    }

    public static HttpDnsManager getInstance() {
        if (httpDnsManager == null) {
            synchronized (HttpDnsManager.class) {
                if (httpDnsManager == null) {
                    httpDnsManager = new HttpDnsManager();
                }
            }
        }
        return httpDnsManager;
    }

    public void put(HttpDns httpDns) {
        if (httpDns == null) {
            return;
        }
        // HttpDns does not override equals, so this rejects only the same object registered twice.
        if (httpDnsList.contains(httpDns)) {
            return;
        }
        httpDnsList.add(httpDns);
    }

    public void initHttpDns(String domesticDoH, String domesticUDP, String foreignDoH, String foreignUDP) {
        //初始化，每次刷新httpDns的时候更新IP。
        this.domesticDoH = domesticDoH;
        this.domesticUDP = domesticUDP;
        this.foreignDoH = foreignDoH;
        this.foreignUDP = foreignUDP;
        // Registered resolvers rebuild their DnsManager at once; later ones pick the values up
        // from the getters.
        for (HttpDns httpDns : httpDnsList) {
            if (httpDns == null) {
                continue;
            }
            httpDns.initHttpDns(domesticDoH, domesticUDP, foreignDoH, foreignUDP);
        }
    }

    public String getDomesticDoH() {
        return domesticDoH;
    }

    public String getDomesticUDP() {
        return domesticUDP;
    }

    public String getForeignDoH() {
        return foreignDoH;
    }

    public String getForeignUDP() {
        return foreignUDP;
    }

    private OnNetWorkStateListener netWorkStateListener = new OnNetWorkStateListener() {

        @Override
        public void onNetWorkChanged() {
            // Only the first callback in the manager's life is skipped; each later one forwards
            // null to every resolver's onNetworkChange.
            if (firstNetWorkReReceiver) {
                firstNetWorkReReceiver = false;
                return;
            }
            for (HttpDns httpDns : httpDnsList) {
                if (httpDns == null) {
                    continue;
                }
                httpDns.onNetworkChange(null);
            }
        }
    };

    public OnNetWorkStateListener getNetWorkStateListener() {
        return netWorkStateListener;
    }
}
