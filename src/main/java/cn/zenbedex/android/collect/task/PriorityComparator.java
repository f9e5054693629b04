/*
 * Sorts tasks by the Integer each maps to in Priorities.priorities, with higher values first.
 */
package cn.zenbedex.android.collect.task;

import java.util.Comparator;

// Orders tasks by descending priority.
final class PriorityComparator implements Comparator {
    @Override
    public int compare(Object task1, Object task2) {
        // Every compared task needs an entry in the map, since a missing one unboxes null and
        // throws; for example, priorities 3 and 7 return 1, so the task with 7 sorts first.
        if (((Integer) Priorities.priorities.get(task1)).intValue()
                < ((Integer) Priorities.priorities.get(task2)).intValue()){
            return 1;
        } else if (Priorities.priorities.get(task1) == Priorities.priorities.get(task2)){
            return 0;
        } else {
            return -1;
        }
    }
}
