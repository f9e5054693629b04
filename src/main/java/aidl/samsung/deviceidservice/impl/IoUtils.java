package aidl.samsung.deviceidservice.impl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class IoUtils extends Binder implements CryptoUtil {
    /**
     * A null binder gives null. A same-process binder is used directly, and a remote one is
     * wrapped in ObserverHolder.
     */
    public static CryptoUtil asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        } else {
            IInterface iin = obj.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            return iin != null && iin instanceof CryptoUtil ? (CryptoUtil) iin : new ObserverHolder(obj);
        }
    }

    /**
     * Fallback ObserverHolder uses when transact fails. It is null unless sDefaultImpl is set.
     */
    public static CryptoUtil getDefaultImpl() {
        return ObserverHolder.sDefaultImpl;
    }
}
