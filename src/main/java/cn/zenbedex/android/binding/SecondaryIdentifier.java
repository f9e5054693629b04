package cn.zenbedex.android.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import deviceid.asus.IDidAidlInterface;

/**
 * Uses the same binding pattern as AsusIdentifier. The service is addressed by explicit package and
 * class name, and remote failures are logged.
 */
public class SecondaryIdentifier extends cn.zenbedex.android.identifier.binding.ServiceIdentifier {

    private IDidAidlInterface service;

    public SecondaryIdentifier(Context context, cn.zenbedex.android.identifier.binding.ServiceConfig serviceConfig) {
        super(context, serviceConfig);
    }

    @Override
    protected Intent createIntent() {
        Intent intent = new Intent();
        intent.setClassName(
                decode("4f6661253c37302936323f7b70747a6267646a2e202f33303936353b222d35292a232c", 28),
                decode("4f4261013c13300d36163f5f70507a4667406a0a200b33143912351f2209350d2a072c4c466d55725f747359446f536b4c614a", 56)
        );
        return intent;
    }

    @Override
    protected void onServiceConnected(ComponentName name, IBinder service) {
        this.service = deviceid.common.service.aidl.IoUtils.asInterface(service);
        // The service field is set before this instance is registered with IdentifierRegistry.
        IdentifierRegistry.register(this);
    }

    @Override
    public String getOaid() {
        if (service != null) {
            try {
                return service.getOaid();
            } catch (Throwable e) {
                log(decode("6a454e4047410315185a5f584e0c0102090f4d4959545b19080f1f0b000106", 20));
                return null;
            }
        }

        return null;
    }

    @Override
    public String getVaid() {
        if (service != null) {
            // VAID is requested for this app's own package name, read before the remote call.
            String packageName = context.getPackageName();
            try {
                return service.getVaidByPackage(packageName);
            } catch (Throwable e) {
                log(decode("6a5c4e594758030c18435f414e150f150718435e5743550e0618111c0e1608", 13));
                return null;
            }
        }

        return null;
    }

    @Override
    public String getAaid() {
        if (service != null) {
            // AAID is also requested per package, so each app gets its own value.
            String packageName = context.getPackageName();
            try {
                return service.getAaidByPackage(packageName);
            } catch (Throwable e) {
                log(decode("6a604e6547640330187f5f7d4e29183e103354754068422511330637193d1f", 49));
                return null;
            }
        }

        return null;
    }

    @Override
    public boolean isSupported() {
        // This only reports that a binding exists. Unlike AsusIdentifier, the remote service is never
        // asked.
        return service != null;
    }

    @Override
    public String getSourceName() {
        return decode("7f0b5f15590e50", 111);
    }

    /**
     * Uses the same hex and chained-XOR scheme as AsusIdentifier.decode with different constants, so an
     * encoded string only decodes correctly in the class it was written for.
     */
    public static String decode(String src, int off) {
        try {
            int len = src.length() / 2;
            char[] chars = src.toCharArray();
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                int index = i * 2;
                int array = "0123456789abcdef".indexOf(chars[index]) << 4;
                int low = "0123456789abcdef".indexOf(chars[index + 1]);
                bytes[i] = (byte) (array | low);
            }


            // The caller's off is folded with 0x76 to form the key applied from the second byte
            // on.
            off = (off ^ 0x76);
            // The first byte takes only the fixed mask 0x2c.
            bytes[0] = (byte) (bytes[0] ^ 0x2c);

            byte last = bytes[0];
            for (int j = 1; j < bytes.length; j++) {
                byte becomeLast = bytes[j];
                bytes[j] = (byte) ( bytes[j] ^ last ^ off);
                last = becomeLast;
            }
            return new String(bytes, "utf-8");
        } catch (Exception e) {
            // Malformed input, including an empty string, returns "" instead of throwing.
            e.printStackTrace();
            return "";
        }
    }
}
