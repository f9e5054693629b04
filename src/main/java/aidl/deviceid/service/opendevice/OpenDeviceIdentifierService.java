/*
 * Binder interface exposing a single getOaid call that returns a string.
 */
package aidl.deviceid.service.opendevice;

import android.os.IInterface;
import android.os.RemoteException;

public interface OpenDeviceIdentifierService extends IInterface {
    String getOaid() throws RemoteException;
}
