/*
 * Runs SystemCollector.collectRuntime as a Tasks.Task through a single shared instance that holds
 * no state.
 */
package cn.zenbedex.android.collect.task;

final class RuntimeInfoTask implements Tasks.Task {
	private static RuntimeInfoTask INSTANCE = new RuntimeInfoTask();
	
	static RuntimeInfoTask getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Object call() {
		return SystemCollector.collectRuntime();
	}
}
