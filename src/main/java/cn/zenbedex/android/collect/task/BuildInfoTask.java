/*
 * Wraps SystemCollector.collectBuild as a Tasks.Task, and each create call returns a fresh
 * instance.
 */
package cn.zenbedex.android.collect.task;

final class BuildInfoTask implements Tasks.Task {
	
	static BuildInfoTask create() {
		return new BuildInfoTask();
	}
	
	private BuildInfoTask() {
	}
	
	@Override
	public Object call() {
		return SystemCollector.collectBuild();
	}
	
}
