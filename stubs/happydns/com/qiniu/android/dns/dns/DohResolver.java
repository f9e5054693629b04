// Stand-in for Qiniu happy-dns (com.qiniu.android.dns): DNS over HTTPS (RFC 8484), POSTing the
// wire-format query as application/dns-message to the server URL.
package com.qiniu.android.dns.dns;

import com.qiniu.android.dns.Domain;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.Record;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DohResolver implements IResolver {
    private static final int TIMEOUT_MS = 3000;
    private final String server;

    public DohResolver(String server) {
        this.server = server;
    }

    @Override
    public Record[] resolve(Domain domain, NetworkInfo info) throws IOException {
        // RFC 8484 asks for id 0, which keeps answers cacheable
        byte[] query = DnsMessage.buildQuery(domain.domain, 0);
        HttpURLConnection conn = (HttpURLConnection) new URL(server).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/dns-message");
            conn.setRequestProperty("Accept", "application/dns-message");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(query);
            }
            if (conn.getResponseCode() != 200) {
                throw new IOException("doh http " + conn.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    body.write(buf, 0, n);
                }
            }
            byte[] msg = body.toByteArray();
            return DnsMessage.parseResponse(msg, msg.length, 0);
        } finally {
            conn.disconnect();
        }
    }
}
