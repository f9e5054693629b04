package cn.zenbedex.android.task;

import cn.zenbedex.android.task.binding.Task;

public interface Callback {
    void onTask(Task task);
}
