/*
 * Client-side Binder proxy for IDeviceIdService with three getters. Each getter writes the
 * interface token and any string argument into a pooled Parcel, sends it under its own transaction
 * code (1, 2 or 3), and reads a string reply. When transact reports the code as unhandled and
 * DeviceIdServiceStub.getDefaultImpl() is non-null, the call goes to that implementation instead.
 * Both parcels are recycled in finally on every path, including thrown exceptions.
 */
package aidl.samsung.deviceidservice.impl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class DeviceIdServiceProxy implements IDeviceIdService {
    public static IDeviceIdService sDefaultImpl;
    private IBinder remote;

    DeviceIdServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public String getId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
            if (!this.remote.transact(1, data, reply, 0) && DeviceIdServiceStub.getDefaultImpl() != null) {
                return DeviceIdServiceStub.getDefaultImpl().getId();
            } else {
                // Rethrows any exception the service reported, before the result string is read.
                reply.readException();
                return reply.readString();
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getId(String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
            // The token must precede the argument, since the receiving side checks the token first
            // and then reads fields in write order.
            data.writeString(packageName);
            if (!this.remote.transact(2, data, reply, 0) && DeviceIdServiceStub.getDefaultImpl() != null) {
                return DeviceIdServiceStub.getDefaultImpl().getId(packageName);
            }
            reply.readException();
            return reply.readString();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getIdForKey(String key) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
            data.writeString(key);
            if (!this.remote.transact(3, data, reply, 0) && DeviceIdServiceStub.getDefaultImpl() != null) {
                return DeviceIdServiceStub.getDefaultImpl().getIdForKey(key);
            }
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
