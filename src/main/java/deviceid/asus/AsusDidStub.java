/*
 * Turns a raw IBinder into an IDidAidlInterface, preferring an in-process implementation and
 * otherwise wrapping the binder in AsusDidProxy.
 */
package deviceid.asus;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class AsusDidStub extends Binder implements IDidAidlInterface {
    public AsusDidStub() {
    }

    public static IDidAidlInterface asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }

        // Returns non-null only for a local object registered under this descriptor, which lets
        // calls skip marshalling.
        IInterface iin = obj.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
        if (iin != null && iin instanceof IDidAidlInterface) {
            return (IDidAidlInterface) iin;
        } else {
            return new AsusDidProxy(obj);
        }
    }

    public static IDidAidlInterface getDefaultImpl() {
        return AsusDidProxy.defaultImpl;
    }
}
