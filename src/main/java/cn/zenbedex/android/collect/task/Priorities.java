package cn.zenbedex.android.collect.task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The priority of each task Collector runs; PriorityComparator reads it.
 */
final class Priorities {
    static final Map priorities = new ConcurrentHashMap();
}
