package cn.zenbedex.android.task;

/**
 * A unit of SDK work that runs once (a service binding, for one) and keeps a log of what happened.
 */
public interface TaskHost extends Runnable {
    String getDump();

    String getLog();
}
