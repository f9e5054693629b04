package aidl.samsung.deviceidservice.impl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The Samsung device id service's AIDL interface: the OAID, the VAID of a package, the AAID for a key.
 */
public interface IDeviceIdService extends IInterface {
    String getId() throws RemoteException;

    String getId(String packageName) throws RemoteException;

    String getIdForKey(String key) throws RemoteException;
}
