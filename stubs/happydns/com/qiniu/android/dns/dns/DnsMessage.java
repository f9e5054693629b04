// Stand-in for Qiniu happy-dns (com.qiniu.android.dns): the DNS wire format (RFC 1035) shared by
// the UDP and DoH resolvers: an A query for one name, and the A records of an answer.
package com.qiniu.android.dns.dns;

import com.qiniu.android.dns.Record;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class DnsMessage {
    private DnsMessage() {
    }

    static byte[] buildQuery(String host, int id) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(id >> 8);
        out.write(id);
        out.write(0x01); // RD
        out.write(0x00);
        out.write(0);
        out.write(1); // QDCOUNT
        for (int i = 0; i < 6; i++) {
            out.write(0); // ANCOUNT, NSCOUNT, ARCOUNT
        }
        for (String label : host.split("\\.")) {
            if (label.isEmpty()) {
                continue;
            }
            byte[] b = label.getBytes();
            out.write(b.length);
            out.write(b, 0, b.length);
        }
        out.write(0);
        out.write(0);
        out.write(Record.TYPE_A);
        out.write(0);
        out.write(1); // IN
        return out.toByteArray();
    }

    static Record[] parseResponse(byte[] msg, int length, int id) throws IOException {
        if (length < 12) {
            throw new IOException("dns response too short");
        }
        if (id >= 0 && u16(msg, 0) != id) {
            throw new IOException("dns response id mismatch");
        }
        int rcode = msg[3] & 0x0f;
        if (rcode != 0) {
            throw new IOException("dns rcode " + rcode);
        }
        int qd = u16(msg, 4);
        int an = u16(msg, 6);
        int pos = 12;
        for (int i = 0; i < qd; i++) {
            pos = skipName(msg, pos, length) + 4;
        }
        long now = System.currentTimeMillis() / 1000;
        List<Record> records = new ArrayList<>();
        for (int i = 0; i < an; i++) {
            pos = skipName(msg, pos, length);
            if (pos + 10 > length) {
                throw new IOException("dns response truncated");
            }
            int type = u16(msg, pos);
            int ttl = (int) (((msg[pos + 4] & 0xffL) << 24) | ((msg[pos + 5] & 0xff) << 16) | ((msg[pos + 6] & 0xff) << 8) | (msg[pos + 7] & 0xff));
            int rdLength = u16(msg, pos + 8);
            pos += 10;
            if (pos + rdLength > length) {
                throw new IOException("dns response truncated");
            }
            if (type == Record.TYPE_A && rdLength == 4) {
                String ip = (msg[pos] & 0xff) + "." + (msg[pos + 1] & 0xff) + "." + (msg[pos + 2] & 0xff) + "." + (msg[pos + 3] & 0xff);
                records.add(new Record(ip, Record.TYPE_A, ttl, now));
            }
            pos += rdLength;
        }
        return records.toArray(new Record[0]);
    }

    private static int skipName(byte[] msg, int pos, int length) throws IOException {
        while (pos < length) {
            int len = msg[pos] & 0xff;
            if (len == 0) {
                return pos + 1;
            }
            if ((len & 0xc0) == 0xc0) {
                return pos + 2;
            }
            pos += len + 1;
        }
        throw new IOException("dns name out of bounds");
    }

    private static int u16(byte[] b, int pos) {
        return ((b[pos] & 0xff) << 8) | (b[pos + 1] & 0xff);
    }
}
