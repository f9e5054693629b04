/*
 * Declares a support check and three identifier lookups, each of which can throw RemoteException.
 */
package deviceid.asus;

import android.os.IInterface;
import android.os.RemoteException;

public interface IDidAidlInterface extends IInterface {
    boolean isSupported() throws RemoteException;

    String getOaid() throws RemoteException;

    String getVaid() throws RemoteException;

    String getAaid() throws RemoteException;
}
