package com.app.tideswing.server;

import java.io.ByteArrayOutputStream;

/**
 * Stands in for the DNS-over-HTTPS resolvers the app-config names (domesticDnsDoh, foreignDnsDoh):
 * RFC 8484 wire-format queries, answered for this machine only. "localhost" and 127.x.x.x resolve
 * to 127.0.0.1; every other name gets NXDOMAIN, so nothing is looked up elsewhere.
 */
class DohAnswer {
    private static final int TYPE_A = 1;

    static byte[] answer(byte[] q) {
        if (q.length < 12) throw new IllegalArgumentException("short dns message");
        int p = 12;
        StringBuilder name = new StringBuilder();
        while (q[p] != 0) {
            int len = q[p] & 0xff;
            if (name.length() > 0) name.append('.');
            name.append(new String(q, p + 1, len, java.nio.charset.StandardCharsets.US_ASCII));
            p += len + 1;
        }
        int questionEnd = p + 5;
        int qtype = ((q[p + 1] & 0xff) << 8) | (q[p + 2] & 0xff);
        String host = name.toString().toLowerCase();
        boolean local = host.equals("localhost") || host.matches("127(\\.\\d{1,3}){3}");
        boolean answered = local && qtype == TYPE_A;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(q[0]);
        out.write(q[1]);
        out.write(0x81); // response, recursion desired
        out.write(local ? 0x80 : 0x83); // recursion available; rcode 0 or 3 (NXDOMAIN)
        out.write(0);
        out.write(1); // one question
        out.write(0);
        out.write(answered ? 1 : 0);
        out.write(new byte[4], 0, 4);
        out.write(q, 12, questionEnd - 12);
        if (answered) {
            out.write(new byte[]{(byte) 0xc0, 12, 0, TYPE_A, 0, 1, 0, 0, 0, 60, 0, 4, 127, 0, 0, 1}, 0, 16);
        }
        return out.toByteArray();
    }
}
