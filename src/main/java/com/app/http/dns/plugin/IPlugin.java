package com.app.http.dns.plugin;

import com.qiniu.android.dns.Record;

/**
 * One step of the sort chain; it may reorder the array, and its result feeds the next plugin.
 */
public interface IPlugin {

    /**
     * Processes the resolved records
     * @param records resolve list
     * @return Array of server records
     */
    Record[] run(Record[] records);
}
