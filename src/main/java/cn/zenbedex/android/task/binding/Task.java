package cn.zenbedex.android.task.binding;

public interface Task {
    void execute();
}
