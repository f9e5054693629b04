package aidl.samsung.deviceidservice.impl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class DeviceIdServiceStub extends Binder implements IDeviceIdService {
    /**
     * A null binder gives null. A same-process binder is used directly, and a remote one is
     * wrapped in DeviceIdServiceProxy.
     */
    public static IDeviceIdService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        } else {
            IInterface iin = obj.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            return iin != null && iin instanceof IDeviceIdService ? (IDeviceIdService) iin : new DeviceIdServiceProxy(obj);
        }
    }

    /**
     * Fallback DeviceIdServiceProxy uses when transact fails. It is null unless sDefaultImpl is set.
     */
    public static IDeviceIdService getDefaultImpl() {
        return DeviceIdServiceProxy.sDefaultImpl;
    }
}
