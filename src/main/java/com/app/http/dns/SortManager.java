/*
 * Acts as the record sorter for HttpDns by passing records through a plugin chain holding one
 * NetSpeedTestPlugin. As a result, sort returns the reordered array, or null when no address
 * passes the speed test.
 */
package com.app.http.dns;

import com.app.http.dns.plugin.NetSpeedTestPlugin;
import com.qiniu.android.dns.Record;
import com.qiniu.android.dns.RecordSorter;

public class SortManager implements RecordSorter {
    private PluginManager mPluginManager;

    public SortManager() {
        initPlugins();
    }

    private void initPlugins() {
        mPluginManager = new PluginManager();
        mPluginManager.addPlugin(new NetSpeedTestPlugin());
    }

    @Override
    public Record[] sort(Record[] records) {
        return mPluginManager.run(records);
    }
}
