/*
 * Client-side proxy that sends getOaid to a remote service as Binder transaction 1 and reads back
 * a string. When the transaction is not handled, it falls back to a registered default
 * implementation.
 */
package aidl.deviceid.service.opendevice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OpenDeviceIdentifierProxy implements OpenDeviceIdentifierService {
    public static OpenDeviceIdentifierService sDefaultImpl;
    private IBinder remote;

    OpenDeviceIdentifierProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public String getOaid() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            // A false return means the remote did not handle this code.
            if (!this.remote.transact(1, data, reply, 0) && IdentifierServiceStub.getDefaultImpl() != null) {
                return IdentifierServiceStub.getDefaultImpl().getOaid();
            } else {
                // Rethrows any exception the service wrote into the reply before the string is
                // read.
                reply.readException();
                return reply.readString();
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
