package cn.zenbedex.android.collect.task;

import android.content.Context;

import cn.zenbedex.android.collect.task.api.Supplier;

/**
 * Each get() call goes to DeviceIds with the stored context; no value is cached here.
 */
final class TelephonyIdSupplier implements Supplier {
	
	private final Context context;

	private TelephonyIdSupplier(Context context) {
		this.context = context;
	}
	
	static TelephonyIdSupplier create(Context context) {
		return new TelephonyIdSupplier(context);
	}
	
	@Override
	public Object get() {
		return DeviceIds.getTelephonyId(context);
	}

}
