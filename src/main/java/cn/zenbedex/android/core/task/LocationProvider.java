package cn.zenbedex.android.core.task;

import android.content.Context;
import android.location.LocationManager;

final class LocationProvider implements Tasks.Task {
    private Context context;
    private final LocationManager locationManager;

    @Override
    public Object get() throws Throwable {
        return getLocation();
    }

    private LocationProvider(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    public static LocationProvider create(Context context, LocationManager locationManager) {
        return new LocationProvider(context, locationManager);
    }

    public Integer getLocation() {
        return DeviceReader.location(context, locationManager);
    }
}
