// Stand-in for Qiniu happy-dns (com.qiniu.android.dns): plain DNS over UDP to one server,
// given as "ip" (port 53) or "ip:port".
package com.qiniu.android.dns.dns;

import com.qiniu.android.dns.Domain;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.Record;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Random;

public class DnsUdpResolver implements IResolver {
    private static final int TIMEOUT_MS = 3000;
    private final String host;
    private final int port;

    public DnsUdpResolver(String server) {
        int colon = server.lastIndexOf(':');
        if (colon > 0 && server.indexOf(':') == colon) {
            host = server.substring(0, colon);
            port = Integer.parseInt(server.substring(colon + 1));
        } else {
            host = server;
            port = 53;
        }
    }

    @Override
    public Record[] resolve(Domain domain, NetworkInfo info) throws IOException {
        int id = new Random().nextInt(0x10000);
        byte[] query = DnsMessage.buildQuery(domain.domain, id);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(TIMEOUT_MS);
            InetAddress server = InetAddress.getByName(host);
            socket.send(new DatagramPacket(query, query.length, server, port));
            byte[] buf = new byte[1500];
            DatagramPacket answer = new DatagramPacket(buf, buf.length);
            socket.receive(answer);
            return DnsMessage.parseResponse(buf, answer.getLength(), id);
        }
    }
}
