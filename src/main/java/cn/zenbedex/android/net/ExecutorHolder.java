/*
 * Holds the single TaskExecutor, which is created when this class is first loaded.
 */
package cn.zenbedex.android.net;

class ExecutorHolder {
    static final TaskExecutor INSTANCE = new TaskExecutor();
}
