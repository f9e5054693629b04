/*
 * Supplier whose get call fetches the network operator through DeviceIds for the stored context,
 * evaluated on each call rather than at construction.
 */
package cn.zenbedex.android.collect.task;

import android.content.Context;

import cn.zenbedex.android.collect.task.api.Supplier;

final class OperatorSupplier implements Supplier {
	
	private final Context context;

	private OperatorSupplier(Context context) {
		this.context = context;
	}
	
	static OperatorSupplier create(Context context) {
		return new OperatorSupplier(context);
	}
	
	@Override
	public Object get() {
		return DeviceIds.getNetworkOperator(context);
	}

}
