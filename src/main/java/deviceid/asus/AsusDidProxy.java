/*
 * Client side of a Binder interface. Each call writes the interface descriptor into a pooled
 * Parcel, sends it to the remote binder under a fixed transaction code, and reads the answer from
 * a reply Parcel. If the remote reports the code unhandled and a static fallback is set, the call
 * goes to that fallback instead. Both parcels are recycled on every exit path.
 */
package deviceid.asus;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class AsusDidProxy implements IDidAidlInterface {
    // Used when the remote side does not handle a transaction
    public static IDidAidlInterface defaultImpl;
    private IBinder remote;

    AsusDidProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public boolean isSupported() throws RemoteException {
        boolean _result = false;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The descriptor is written first, so the receiving side can read and check it before
            // anything else.
            _data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            // transact returns false when the remote does not handle code 1, and only then, with a
            // fallback set, is the call forwarded. In every other case the reply is read.
            if (this.remote.transact(1, _data, _reply, 0) || AsusDidStub.getDefaultImpl() == null) {
                // Rethrows any exception the remote wrote into the reply, before the result is
                // read.
                _reply.readException();
                // The boolean travels as an int: 0 gives false, and any other value, such as 1,
                // gives true.
                if (_reply.readInt() != 0) {
                    _result = true;
                }
                return _result;
            }
            return AsusDidStub.getDefaultImpl().isSupported();
        } finally {
            // Runs on return and on exception alike, handing both parcels back to the pool once
            // the result has been read.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getOaid() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            // Codes 3, 4 and 5 select the three identifier calls and must match the numbering the
            // remote uses.
            if (this.remote.transact(3, _data, _reply, 0) || AsusDidStub.getDefaultImpl() == null) {
                _reply.readException();
                return _reply.readString();
            }
            return AsusDidStub.getDefaultImpl().getOaid();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getVaid() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            if (this.remote.transact(4, _data, _reply, 0) || AsusDidStub.getDefaultImpl() == null) {
                _reply.readException();
                return _reply.readString();
            }
            return AsusDidStub.getDefaultImpl().getVaid();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getAaid() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            if (this.remote.transact(5, _data, _reply, 0) || AsusDidStub.getDefaultImpl() == null) {
                _reply.readException();
                return _reply.readString();
            }
            return AsusDidStub.getDefaultImpl().getAaid();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
