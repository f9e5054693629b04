/*
 * Wraps a context and LocationManager so that each get call returns
 * DeviceIds.getEnabledLocationProviders for them, deferring the lookup behind the Supplier
 * interface.
 */
package cn.zenbedex.android.collect.task;

import android.content.Context;
import android.location.LocationManager;

import cn.zenbedex.android.collect.task.api.Supplier;

final class LocationProvidersSupplier implements Supplier {
	
	private final Context context;

	private final LocationManager locationManager;
	
	private LocationProvidersSupplier(Context context, LocationManager locationManager) {
		this.context = context;
		this.locationManager = locationManager;
	}

	static LocationProvidersSupplier create(Context context, LocationManager locationManager) {
		return new LocationProvidersSupplier(context, locationManager);
	}
	
	@Override
	public Object get() {
		// The lookup runs anew on every call; nothing is cached.
		return DeviceIds.getEnabledLocationProviders(context, locationManager);
	}

}
