/*
 * Adapts the Callback interface to the dispatcher, so every task it receives is passed straight to
 * TaskDispatcher.post.
 */
package cn.zenbedex.android.task;

import cn.zenbedex.android.task.Callback;
import cn.zenbedex.android.task.binding.Task;

class CallbackAdapter implements Callback{

    final TaskDispatcher dispatcher;
    CallbackAdapter(TaskDispatcher dispatcher){
        this.dispatcher = dispatcher;
    }
    @Override
    public void onTask(Task task) {
        dispatcher.post(task);
    }
}
