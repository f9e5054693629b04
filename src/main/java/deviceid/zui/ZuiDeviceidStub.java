/*
 * Turns a raw IBinder into an IDeviceidInterface, returning an in-process implementation when one
 * is registered and otherwise a ZuiDeviceidProxy around the binder.
 */
package deviceid.zui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ZuiDeviceidStub extends Binder implements IDeviceidInterface {
    public ZuiDeviceidStub() {
    }

    public static IDeviceidInterface asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }

        // Returns non-null only when the binder is a local object under this descriptor, so calls
        // skip marshalling.
        IInterface iin = obj.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
        if (iin != null && iin instanceof IDeviceidInterface) {
            return (IDeviceidInterface) iin;
        } else {
            return new ZuiDeviceidProxy(obj);
        }
    }

    public static IDeviceidInterface getDefaultImpl() {
        return ZuiDeviceidProxy.defaultImpl;
    }
}
