/*
 * Binds to a vendor device-ID service and answers identifier queries through it. createIntent
 * supplies the explicit intent for that service, and onServiceConnected wraps the returned binder
 * and then registers this instance with IdentifierRegistry. Until that callback runs, every getter
 * returns null and isSupported returns false. Any remote call that throws is swallowed and yields
 * the same null or false. The service strings are stored encoded and recovered at runtime with
 * decode.
 */
package cn.zenbedex.android.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import deviceid.asus.IDidAidlInterface;

public class AsusIdentifier extends cn.zenbedex.android.identifier.binding.ServiceIdentifier {

    private IDidAidlInterface service;

    public AsusIdentifier(Context context, cn.zenbedex.android.identifier.binding.ServiceConfig serviceConfig) {
        super(context, serviceConfig);
    }

    @Override
    protected Intent createIntent() {
        // The action string is kept hex-encoded and decoded on each call, using the offset given
        // beside it.
        Intent intent = new Intent(decode("617061332e21282775646b762439262e3b283a68556a556c436c4f77427a", 26));

        // An explicit package and class name means only that one component can receive the bind
        // intent.
        ComponentName name = new ComponentName(decode("613c617f2e6d286b75286b3a24470242025e0b56035d19480a43374e3a", 86),
                decode("611161522e40284675056b17246a026f02730b7b037019650a6e37633a09472f422f5e26562e5d344827431a4e1759214e25512f57", 123));

        intent.setComponent(name);
        return intent;
    }

    @Override
    protected void onServiceConnected(ComponentName name, IBinder service) {
        // The service field is set before this instance is registered with IdentifierRegistry.
        this.service = deviceid.asus.AsusDidStub.asInterface(service);
        IdentifierRegistry.register(this);
    }

    @Override
    public String getOaid() {
        // The same guard runs in every getter: a missing binding or any remote failure, such as a
        // dead binder, returns null instead of throwing.
        if (service != null) {
            try {
                return service.getOaid();
            } catch (Throwable e ) {
                return null;
            }
        }

        return null;
    }

    @Override
    public String getVaid() {
        if (service != null) {
            try {
                return service.getVaid();
            } catch (Throwable e ) {
                return null;
            }
        }

        return null;
    }

    @Override
    public String getAaid() {
        if (service != null) {
            try {
                return service.getAaid();
            } catch (Throwable e ) {
                return null;
            }
        }

        return null;
    }

    @Override
    public String getSourceName() {
        return decode("43504756", 36);
    }

    @Override
    public boolean isSupported() {
        // Unlike the getters, this asks the remote service itself rather than only checking that a
        // binding exists.
        if (service != null) {
            try {
                return service.isSupported();
            } catch (Throwable e ) {
                return false;
            }
        }

        return false;
    }

    /**
     * Turns each pair of lowercase hex digits into one byte, so "4a" becomes 0x4A; an odd trailing
     * digit is dropped. It then undoes a chained XOR and reads the bytes as UTF-8. Any exception
     * prints the stack trace and returns an empty string; empty input fails at bytes[0] in this
     * way.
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


            // The caller's offset is itself masked first, so an encoded string only decodes with
            // the exact offset stored beside it.
            off = (off ^ 0x66);
            bytes[0] = (byte) (bytes[0] ^ 0x02);

            byte last = bytes[0];
            for (int j = 1; j < bytes.length; j++) {
                // The encoded byte is saved before it is overwritten, so each step chains on the
                // previous encoded byte rather than on decoded output.
                byte becomeLast = bytes[j];
                bytes[j] = (byte) ( bytes[j] ^ last ^ off);
                last = becomeLast;
            }
            return new String(bytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
