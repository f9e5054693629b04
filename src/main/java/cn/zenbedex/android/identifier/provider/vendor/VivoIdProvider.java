/*
 * Reads vendor identifiers (OAID, AAID, VAID) from a system content provider rather than from a
 * bound service. Each getter goes through queryId, which builds a provider URI from the id kind
 * and an app id, queries it, and returns the "value" column of the first row, or null. Support is
 * decided by a system property being exactly "1". connect reports success at once with no setup,
 * so the getters can be called straight after it.
 */
package cn.zenbedex.android.identifier.provider.vendor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import cn.zenbedex.android.identifier.provider.IdListener;
import cn.zenbedex.android.binding.AsusIdentifier;
import cn.zenbedex.android.codec.JavaLogger;
import cn.zenbedex.android.utils.device.SystemPropertyUtil;

public class VivoIdProvider extends AsusIdentifier {

  public VivoIdProvider(Context context, IdListener listener) {
    super(context, listener);
  }

  private String getIdByType(String id) {
    return queryId(id, "");
  }

  /**
   * Returns null for an unknown kind, a failed query, an empty cursor or a read error. appId is
   * appended only for aaid and vaid, so the empty appId passed by getIdByType matters only for
   * oaid; for example ("vaid", "X") queries .../IdentifierId/VAID_X.
   */
  private String queryId(String id, String appId) {
    Cursor cursor = null;
    Uri uri = null;
    switch (id) {
      case "oaid":
        uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        break;
      case "aaid":
        uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_" + appId);
        break;
      case "vaid":
        uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + appId);
        break;
      default:
        log("Cannot found id type");
        return null;
    }
    try {
      cursor = context.getContentResolver().query(uri, null, null, null, null);
    } catch (Throwable e) {
      JavaLogger.log("vivo queryId e:" + e.toString());
    }
    // Any cursor obtained is closed on every path: in the finally after reading, or in the else
    // branch when there is no row.
    if (cursor != null && cursor.moveToNext()) {
      try {
        // getColumnIndex gives -1 when there is no "value" column; getString then throws, which
        // lands in the catch and ends in the null return.
        return cursor.getString(cursor.getColumnIndex("value"));
      } catch (Throwable e) {
        log("Error when reading contentResolver in " + getClass().getSimpleName() + "\n"
            + "Exception: " + e);
        Log.e("WINKAR", "ex", e);
      } finally {
        cursor.close();
      }
    } else if (cursor != null) {
      cursor.close();
    }
    return null;
  }

  @Override public String getVersion() {
    return getOsVersion();
  }

  @Override public boolean isSupported() {
    try {
      return "1".equals(SystemPropertyUtil.get("persist.sys.identifierid.supported"));
    } catch (Exception e) {
      return false;
    }
  }

  @Override public void connect() {
    listener.onConnected(this);
  }

  private String getOsVersion() {
    return SystemPropertyUtil.get("ro.vivo.os.version");
  }

  @Override public String getOaid() {
    return getIdByType("oaid");
  }

  @Override public String getAaid() {
    return queryId("aaid", getAppId());
  }

  @Override public String getVaid() {
    return queryId("vaid", getAppId());
  }

  private String getAppId() {
    return "YOUR_VIVO_APP_ID";
  }

  @Override public String getVendor() {
    return "VIVO";
  }
}
