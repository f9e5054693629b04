// Stand-in for Qiniu happy-dns (com.qiniu.android.dns): orders the answer records before use.
package com.qiniu.android.dns;

public interface RecordSorter {
    Record[] sort(Record[] records);
}
