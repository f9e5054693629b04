package cn.zenbedex.android.binding;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.zenbedex.android.identifier.binding.ServiceIdentifier;

/**
 * The vendor id services that have connected. getOaid asks each supported one in turn and gives
 * the first id found, or null when none answers.
 */
public class IdentifierRegistry {
    private static final List<ServiceIdentifier> connected = new CopyOnWriteArrayList<>();

    public static void register(ServiceIdentifier identifier) {
        if (!connected.contains(identifier)) {
            connected.add(identifier);
        }
    }

    public static List<ServiceIdentifier> getConnected() {
        return connected;
    }

    public static String getOaid() {
        for (ServiceIdentifier identifier : connected) {
            if (identifier.isSupported()) {
                String oaid = identifier.getOaid();
                if (!TextUtils.isEmpty(oaid)) {
                    return oaid;
                }
            }
        }
        return null;
    }
}
