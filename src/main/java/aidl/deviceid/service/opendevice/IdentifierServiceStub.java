/*
 * Turns a raw IBinder into an OpenDeviceIdentifierService: same-process binders are used directly,
 * and remote ones are wrapped in an OpenDeviceIdentifierProxy that marshals calls over Binder.
 */
package aidl.deviceid.service.opendevice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class IdentifierServiceStub extends Binder implements OpenDeviceIdentifierService {
    public static OpenDeviceIdentifierService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        } else {
            // A non-null local interface means the binder lives in this process.
            IInterface iin = obj.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            return iin != null && iin instanceof OpenDeviceIdentifierService ? (OpenDeviceIdentifierService) iin : new OpenDeviceIdentifierProxy(obj);
        }
    }

    public static OpenDeviceIdentifierService getDefaultImpl() {
        return OpenDeviceIdentifierProxy.sDefaultImpl;
    }
}
