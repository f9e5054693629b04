package cn.zenbedex.android.config;

/**
 * What the host app lets the SDK read from the phone. Everything is allowed unless switched off.
 */
public class FlagSource {
    private boolean networkAllowed = true;
    private boolean subscriberAllowed = true;
    private boolean deviceIdAllowed = true;
    private boolean simSerialAllowed = true;
    private boolean simOperatorAllowed = true;
    private boolean cellAllowed = true;

    public boolean isNetworkAllowed() {
        return networkAllowed;
    }

    public boolean isSubscriberAllowed() {
        return subscriberAllowed;
    }

    public boolean isDeviceIdAllowed() {
        return deviceIdAllowed;
    }

    public boolean isSimSerialAllowed() {
        return simSerialAllowed;
    }

    public boolean isSimOperatorAllowed() {
        return simOperatorAllowed;
    }

    public boolean isCellAllowed() {
        return cellAllowed;
    }

    public void setCellAllowed(boolean cellAllowed) {
        this.cellAllowed = cellAllowed;
    }
}
