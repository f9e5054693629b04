/*
 * Client side of a Binder interface. Each call writes the descriptor and any string argument into
 * a pooled Parcel, sends it to the remote under a fixed transaction code, and decodes the reply.
 * If the remote leaves a code unhandled and a static fallback is set, the call is passed to that
 * fallback with the same arguments. Both parcels are recycled in finally.
 */
package deviceid.zui;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ZuiDeviceidProxy implements IDeviceidInterface {
    // Used when the remote side does not handle a transaction
    public static IDeviceidInterface defaultImpl;
    private IBinder remote;

    ZuiDeviceidProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public String getUdid() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            // A false result from transact means code 1 went unhandled. The fallback is used only
            // in that case and only if one is set, and otherwise the reply is read.
            if (this.remote.transact(1, _data, _reply, 0) || ZuiDeviceidStub.getDefaultImpl() == null) {
                // Rethrows an exception the remote recorded in the reply instead of returning a
                // value.
                _reply.readException();
                return _reply.readString();
            }
            return ZuiDeviceidStub.getDefaultImpl().getUdid();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isSupported() throws RemoteException {
        boolean _result = false;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            if (this.remote.transact(3, _data, _reply, 0) || ZuiDeviceidStub.getDefaultImpl() == null) {
                _reply.readException();
                // The boolean arrives as an int, so 0 maps to false and any other value, such as
                // 1, maps to true.
                if (_reply.readInt() != 0) {
                    _result = true;
                }
                return _result;
            }
            return ZuiDeviceidStub.getDefaultImpl().isSupported();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getUdid(String value) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            // The argument follows the descriptor, and sender and receiver must agree on that
            // order.
            _data.writeString(value);
            if (this.remote.transact(4, _data, _reply, 0) || ZuiDeviceidStub.getDefaultImpl() == null) {
                _reply.readException();
                return _reply.readString();
            }
            // The fallback receives the same argument that was already written into the parcel.
            return ZuiDeviceidStub.getDefaultImpl().getUdid(value);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getOaid(String value) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            _data.writeString(value);
            // Code 5 selects this lookup, and codes 1, 3 and 4 are used by the other calls.
            if (this.remote.transact(5, _data, _reply, 0) || ZuiDeviceidStub.getDefaultImpl() == null) {
                _reply.readException();
                return _reply.readString();
            }
            return ZuiDeviceidStub.getDefaultImpl().getOaid(value);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
