package cn.zenbedex.android.collect.task;

import java.util.Comparator;

/**
 * Orders ids by how often DeviceIdCollector found them (DeviceIdCollector.counts), most first;
 * equal counts keep the ids apart in their natural order.
 */
class CountComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        int countA = ((Integer) DeviceIdCollector.counts.get(a)).intValue();
        int countB = ((Integer) DeviceIdCollector.counts.get(b)).intValue();
        if (countA != countB) {
            return countA > countB ? -1 : 1;
        }
        return a.compareTo(b);
    }
}
