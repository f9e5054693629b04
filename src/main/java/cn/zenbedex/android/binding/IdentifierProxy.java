/*
 * Client side of a binder interface. query writes the interface token followed by three identifier
 * strings and sends transaction code 1. It rethrows any exception the remote side wrote into the
 * reply, then reads back one string. Both parcels are recycled in finally, even when transact
 * throws.
 */
package cn.zenbedex.android.binding;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IdentifierProxy implements IdentifierInterface {

    public IBinder remote;

    IdentifierProxy(IBinder remote) {
        this.remote = remote;
    }

    String query(String oaid, String vaid, String aaid) throws RemoteException {
        Parcel _data = null;
        Parcel _reply = null;
        try {
            _data = Parcel.obtain();
            _reply = Parcel.obtain();

            _data.writeInterfaceToken(IdentifierDescriptor.DESCRIPTOR);
            _data.writeString(oaid);
            _data.writeString(vaid);
            _data.writeString(aaid);
            // Flag 0 makes the call synchronous, so the reply is filled by the time transact
            // returns.
            remote.transact(1, _data, _reply, 0);
            _reply.readException();
            return  _reply.readString();

        } finally {
            if (_reply != null) {
                _reply.recycle();
            }
            if (_data != null) {
                _data.recycle();
            }
        }

    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
