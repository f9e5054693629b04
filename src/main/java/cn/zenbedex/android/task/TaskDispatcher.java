package cn.zenbedex.android.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.zenbedex.android.task.binding.Task;

/**
 * Runs posted tasks one after another on its own worker thread. callback() gives the Callback
 * that hands tasks to it.
 */
public class TaskDispatcher {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void post(Task task) {
        executor.execute(new CallbackRunner(this, task));
    }

    public Callback callback() {
        return new CallbackAdapter(this);
    }

    public void shutdown() {
        executor.shutdown();
    }
}
