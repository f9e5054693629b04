// Stand-in for Qiniu happy-dns (com.qiniu.android.dns): one answer record (an IPv4 address).
package com.qiniu.android.dns;

public final class Record {
    public static final int TYPE_A = 1;

    public final String value;
    public final int type;
    /** seconds */
    public final int ttl;
    /** seconds since the epoch when the record was received */
    public final long timeStamp;

    public Record(String value, int type, int ttl, long timeStamp) {
        this.value = value;
        this.type = type;
        this.ttl = ttl;
        this.timeStamp = timeStamp;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() / 1000 > timeStamp + ttl;
    }
}
