/*
 * Declares a support check and three identifier lookups, two of them taking a string argument,
 * each able to throw RemoteException.
 */
package deviceid.zui;

import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceidInterface extends IInterface {
    String getUdid() throws RemoteException;

    boolean isSupported() throws RemoteException;

    String getUdid(String value) throws RemoteException;

    String getOaid(String value) throws RemoteException;
}
