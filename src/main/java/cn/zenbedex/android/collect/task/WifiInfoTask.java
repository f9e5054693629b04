/*
 * Runs SystemCollector.collectWifi only when call runs, as a Tasks.Task. It keeps the Context and
 * WifiManager given to create for that call.
 */
package cn.zenbedex.android.collect.task;

import android.content.Context;
import android.net.wifi.WifiManager;

final class WifiInfoTask implements Tasks.Task {
	private final Context context;
	private final WifiManager manager;
	
	static WifiInfoTask create(Context context, WifiManager manager) {
		return new WifiInfoTask(context, manager);
	}
	
	private WifiInfoTask(Context context, WifiManager manager) {
		this.context = context;
		this.manager = manager;
	}
	
	@Override
	public Object call() {
		return SystemCollector.collectWifi(context, manager);
	}
}
