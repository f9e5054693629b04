/*
 * Wraps one task as a Runnable so any executor or thread can run it; run just calls the task's
 * execute.
 */
package cn.zenbedex.android.task;

import cn.zenbedex.android.task.binding.Task;

class CallbackRunner implements Runnable {

    final TaskDispatcher dispatcher;
    final Task mTask;

    CallbackRunner(TaskDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.mTask = task;
    }

    @Override
    public void run() {
        mTask.execute();
    }
}
