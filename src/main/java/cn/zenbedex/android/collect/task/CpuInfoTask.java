/*
 * Exposes SystemCollector.collectCpu as a Tasks.Task through a single shared instance that holds
 * no state.
 */
package cn.zenbedex.android.collect.task;

final class CpuInfoTask implements Tasks.Task {
	private static CpuInfoTask INSTANCE = new CpuInfoTask();
	
	static CpuInfoTask getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Object call() {
		return SystemCollector.collectCpu();
	}
}
