/*
 * Obtains the same three identifiers through a bound system service instead. getServiceIntent
 * supplies the target component, whose package and class names are stored encoded and recovered by
 * decode. onServiceConnected stores the binder interface in a static field and then notifies the
 * listener. Each getter returns null, and isSupported returns false, until that field is set, and
 * also when the remote call throws. The version property name and vendor name are also stored
 * encoded.
 */
package cn.zenbedex.android.identifier.provider.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import cn.zenbedex.android.identifier.provider.IdListener;
import cn.zenbedex.android.identifier.provider.ServiceBinder;
import cn.zenbedex.android.utils.device.SystemPropertyUtil;
import deviceid.service.aidl.DeviceidInterfaceBinder;
import deviceid.zui.IDeviceidInterface;

public class VivoIdService extends ServiceBinder {

  /**
   * Static, so it is shared by all instances, holds whichever connection arrived last, and stays
   * null until the first connection.
   */
  private static IDeviceidInterface deviceIdInterface;

  public VivoIdService(Context context, IdListener listener) {
    super(context, listener);
  }

  @Override protected Intent getServiceIntent() {
    try {
      Intent intent = new Intent();
      intent.setClassName(
          decode("281d615e35512916631770087a0e760361157611691b6f", 18),
          decode("28106153355c291b631a70057a03760e6118761c69166f5d057c16631c651068275e305a2f5029", 31)
      );
      return intent;
    } catch (Exception e) {
      return null;
    }
  }

  @Override protected void onServiceConnected(ComponentName name, IBinder service) {
    // The interface is stored before onConnected so that getters called from the listener already
    // see it.
    deviceIdInterface = DeviceidInterfaceBinder.asInterface(service);
    listener.onConnected(this);
  }

  @Override public String getOaid() {
    if (deviceIdInterface == null) {
      return null;
    }
    try {
      return deviceIdInterface.getOaid();
    } catch (Throwable e) {
      return null;
    }
  }

  @Override public String getVersion() {
    return readOsVersion();
  }

  @Override public boolean isSupported() {
    if (deviceIdInterface == null) {
      return false;
    }
    try {
      return deviceIdInterface.isSupported();
    } catch (Throwable e) {
      return false;
    }
  }

  private String readOsVersion() {
    return SystemPropertyUtil.get(decode("397f333d3a363b2f226e6074662a3e392938333e32", 97));
  }

  @Override public String getAaid() {
    if (deviceIdInterface == null) {
      return null;
    }
    try {
      // The caller's own package name is passed as the key for this per-app id.
      return deviceIdInterface.getAaid(context.getPackageName());
    } catch (Throwable e) {
      return null;
    }
  }

  @Override public String getVaid() {
    if (deviceIdInterface == null) {
      return null;
    }
    try {
      return deviceIdInterface.getVaid(context.getPackageName());
    } catch (Throwable e) {
      return null;
    }
  }

  @Override public String getVendor() {
    return decode("076f476e5e77", 101);
  }

  // Decodes a hex string whose bytes are chained-XOR obfuscated with the given key.
  public static String decode(String ciphertext, int layer) {
    // Each pair of lowercase hex digits becomes one byte; for example, "a3" gives (10<<4)|3 =
    // 0xa3. A trailing odd character is ignored, and a character outside 0-9a-f gives indexOf -1,
    // which corrupts that byte.
    try {
      byte byte1, byte2;
      int byteLen = ciphertext.length() / 2;
      char[] chars = ciphertext.toCharArray();
      String chs = "0123456789abcdef";
      byte[] bytes = new byte[byteLen];
      for (int i = 0; i < byteLen; i++) {
        int p = 2 * i;
        byte1 = (byte) (chs.indexOf(chars[p]) << 4);
        byte2 = (byte) (chs.indexOf(chars[p + 1]));
        bytes[i] = (byte) (byte1 | byte2);
      }
      // The first byte is XORed with 'K'. Each later byte is XORed with the preceding encoded
      // byte, kept in old before it was changed, and with layer^3; for example, layer 18 gives 17.
      byte xor = (byte) (layer ^ 3);
      bytes[0] ^= 'K';
      byte old = bytes[0];
      for (int n = 1; n < byteLen; n++) {
        byte xored = bytes[n];
        bytes[n] ^= old;
        bytes[n] ^= xor;
        old = xored;
      }
      return new String(bytes, "utf-8");
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Empty input fails at bytes[0] and, like any other exception, falls through to this empty
    // result.
    return "";
  }
}
