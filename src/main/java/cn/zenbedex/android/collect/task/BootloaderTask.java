package cn.zenbedex.android.collect.task;

/**
 * One shared instance; each call returns SystemCollector.collectBootloader's result unchanged.
 */
final class BootloaderTask implements Tasks.Task {
	private static BootloaderTask INSTANCE = new BootloaderTask();
	
	static BootloaderTask getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Object call() throws Throwable {
		return SystemCollector.collectBootloader();
	}
}
