/*
 * Chains IPlugin steps in the order they were added, each one getting the array the previous step
 * returned.
 */
package com.app.http.dns;

import com.app.http.dns.plugin.IPlugin;
import com.qiniu.android.dns.Record;

import java.util.ArrayList;

public class PluginManager implements IPlugin {

    private final ArrayList<IPlugin> mPlugins = new ArrayList<>();

    public PluginManager() {

    }

    public void addPlugin(IPlugin plugin) {
        mPlugins.add(plugin);
    }

    @Override
    public Record[] run(Record[] records) {
        // Null or empty input comes back unchanged without any plugin running; a plugin's null
        // output, however, is passed to the next one.
        if (null == records || records.length == 0) {
            return records;
        }
        if (mPlugins.isEmpty()) {
            return records;
        }
        Record[] finalRecords = records;
        for (IPlugin plugin : mPlugins) {
            finalRecords = plugin.run(finalRecords);
        }

        return finalRecords;
    }

}
