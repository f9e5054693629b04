/*
 * Talks to a remote identifier service through an AIDL interface. createIntent names the service's
 * action and package. onServiceConnected wraps the delivered binder, stores the proxy and reports
 * readiness through the callback. getOaid then reads through that stored proxy, returning null
 * before connection or on any error, and isLimited derives its answer from that same result. A
 * system property supplies the property ID, and no VAID or AAID is offered.
 */
package cn.zenbedex.android.identifier.binding.vivo;

import aidl.deviceid.service.opendevice.IdentifierServiceStub;
import aidl.deviceid.service.opendevice.OpenDeviceIdentifierService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import cn.zenbedex.android.core.util.SystemProperties;
import cn.zenbedex.android.identifier.binding.TaskConfig;
import cn.zenbedex.android.task.TaskHost;

public class OpenDeviceIdentifier extends TaskHost
{
    private static final String KEY = decrypt("550c50095a1a", 10);
    private static final char[] UPPER_HEX = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private static final char[] LOWER_HEX = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private OpenDeviceIdentifierService service;

    private OpenDeviceIdentifierService getService()
    {
        return service;
    }

    public OpenDeviceIdentifier(Context context, TaskConfig config)
    {
        super(context, config);
    }

    @Override
    protected Intent createIntent()
    {
        Intent intent = new Intent(decrypt("611e615d3a47314a2b176a087f037502661d6c1b277a386f33683e7f32732464207b2a7d", 10));
        // setPackage makes the intent explicit, which Android requires for binding to a service
        // from API 21 on.
        intent.setPackage(decrypt("610d614e275333452149660f791174", 25));
        return intent;
    }

    @Override
    protected void onServiceConnected(ComponentName name, IBinder binder)
    {
        // asInterface turns the raw binder into a typed proxy, and the field stays null until this
        // point.
        service = IdentifierServiceStub.asInterface(binder);
        callback.onReady(this);
    }

    @Override
    public String getOaid()
    {
        String result;
        try
        {
            // A local copy keeps the null check and the remote call on the same reference.
            OpenDeviceIdentifierService service = getService();
            if (service == null)
            {
                return null;
            }
            result = service.getOaid();
        }
        catch (Throwable e)
        {
            // A remote call can throw RemoteException or other errors if the service dies, and any
            // Throwable becomes a null identifier.
            return null;
        }
        return result;
    }

    @Override
    public String getPropertyId()
    {
        return readPropertyId();
    }

    @Override
    public boolean isLimited()
    {
        // Also reports limited before the service connects or when the call fails, since getOaid
        // then returns null.
        return TextUtils.isEmpty(getOaid());
    }

    private String readPropertyId()
    {
        return SystemProperties.get(decrypt("704433082414211c6b44785379497f483f03371b2b", 65));
    }

    @Override
    public String getProviderName()
    {
        return decrypt("4a715c674e6b", 116);
    }

    public static String decrypt(String content, int key)
    {
        try
        {
            int byteLength = content.length() / 2;
            char[] chars = content.toCharArray();
            byte[] bytes = new byte[byteLength];
            for (int i = 0; i < byteLength; i++)
            {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                int lower = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (high | lower);
            }
            // Decodes like ContentProviderIdentifier.decrypt but with first-byte mask 2 and key ^
            // 0x18, so key 10 (0x0a) gives k = 0x12.
            byte k = (byte) (key ^ 0x18);
            bytes[0] ^= 2;
            byte temp = bytes[0];
            for (int i = 1; i < byteLength; i++)
            {
                // each byte is mixed with the previous encoded byte
                byte current = bytes[i];
                bytes[i] ^= temp ^ k;
                temp = current;
            }
            return new String(bytes, "utf-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getVaid()
    {
        // Always null, since this service path supplies only the OAID.
        return null;
    }

    @Override
    public String getAaid()
    {
        return null;
    }
}
