/*
 * Reports whether a debugger is connected as a collect-task data source from one shared instance,
 * and passes any thrown error to the caller.
 */
package cn.zenbedex.android.collect.task;

final class DebuggerProvider implements CollectTask.DataProvider {
    private static DebuggerProvider INSTANCE = new DebuggerProvider();

    static DebuggerProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Object getData() throws Throwable {
        return DataCollector.isDebuggerConnected();
    }
}
