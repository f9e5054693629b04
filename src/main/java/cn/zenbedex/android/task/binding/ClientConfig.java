package cn.zenbedex.android.task.binding;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import cn.zenbedex.android.task.TaskHost;

/**
 * Starts task hosts (service bindings) and lets the caller wait until each has released itself:
 * after its work on connection, or at once when binding fails.
 */
public class ClientConfig {
    private final Set<TaskHost> running = Collections.synchronizedSet(new HashSet<TaskHost>());

    public void start(TaskHost host) {
        running.add(host);
        host.run();
    }

    public void release(TaskHost host) {
        synchronized (running) {
            running.remove(host);
            running.notifyAll();
        }
    }

    public boolean isRunning(TaskHost host) {
        return running.contains(host);
    }

    /** Waits until every started host has released itself; false on timeout. */
    public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        synchronized (running) {
            while (!running.isEmpty()) {
                long left = end - System.nanoTime();
                if (left <= 0) {
                    return false;
                }
                TimeUnit.NANOSECONDS.timedWait(running, left);
            }
        }
        return true;
    }
}
