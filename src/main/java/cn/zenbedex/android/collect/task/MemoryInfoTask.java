/*
 * Runs SystemCollector.collectMemory only when call runs, as a Tasks.Task. Each create call
 * returns a new instance holding the Context and ActivityManager it was given.
 */
package cn.zenbedex.android.collect.task;

import android.app.ActivityManager;
import android.content.Context;

final class MemoryInfoTask implements Tasks.Task {
	private final Context context;
	private final ActivityManager manager;
	
	static MemoryInfoTask create(Context context, ActivityManager manager) {
		return new MemoryInfoTask(context, manager);
	}
	
	private MemoryInfoTask(Context context, ActivityManager manager) {
		this.context = context;
		this.manager = manager;
	}
	
	@Override
	public Object call() {
		return SystemCollector.collectMemory(context, manager);
	}
	
}
