// Stand-in for Qiniu happy-dns (com.qiniu.android.dns), whose served 0.2.x lacks the API the
// app calls: the host name being resolved.
package com.qiniu.android.dns;

public final class Domain {
    public final String domain;

    public Domain(String domain) {
        this.domain = domain;
    }
}
