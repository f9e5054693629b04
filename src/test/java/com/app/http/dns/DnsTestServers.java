package com.app.http.dns;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

/** Answers DNS A queries (wire format) with one fixed IPv4 address: over UDP on 127.0.0.1, or as a DoH body. */
final class DnsTestServers {
    private DnsTestServers() {
    }

    static byte[] answer(byte[] query, int length, byte[] ip) {
        // the question ends after the name's zero byte plus type and class
        int end = 12;
        while (query[end] != 0) {
            end += (query[end] & 0xff) + 1;
        }
        end += 5;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(query, 0, 2);
        out.write(0x81);
        out.write(0x80);
        out.write(new byte[]{0, 1, 0, 1, 0, 0, 0, 0}, 0, 8);
        out.write(query, 12, end - 12);
        out.write(new byte[]{(byte) 0xc0, 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4}, 0, 12);
        out.write(ip, 0, 4);
        return out.toByteArray();
    }

    /** A UDP server on 127.0.0.1 that answers every query with ip; port() tells where. */
    static final class Udp extends Thread {
        final DatagramSocket socket;
        final byte[] ip;
        volatile int queries;

        Udp(byte[] ip) throws Exception {
            this.socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
            this.ip = ip;
            setDaemon(true);
            start();
        }

        int port() {
            return socket.getLocalPort();
        }

        @Override
        public void run() {
            byte[] buf = new byte[512];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    socket.receive(p);
                    queries++;
                    byte[] a = answer(Arrays.copyOf(buf, p.getLength()), p.getLength(), ip);
                    socket.send(new DatagramPacket(a, a.length, p.getSocketAddress()));
                } catch (Exception e) {
                    return;
                }
            }
        }
    }
}
