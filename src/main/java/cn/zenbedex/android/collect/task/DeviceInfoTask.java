package cn.zenbedex.android.collect.task;

/**
 * One shared instance; each call returns SystemCollector.collectFirst's result unchanged.
 */
final class DeviceInfoTask implements Tasks.Task {
	private static DeviceInfoTask INSTANCE = new DeviceInfoTask();
	
	static DeviceInfoTask getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Object call() throws Throwable {
		return SystemCollector.collectFirst();
	}
}
