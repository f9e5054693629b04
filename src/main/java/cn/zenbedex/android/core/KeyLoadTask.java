/*
 * Loads key bytes from the supplier's device into the supplier, and does nothing when no device is
 * set.
 */
package cn.zenbedex.android.core;

import cn.zenbedex.android.shell.FMAgent;

class KeyLoadTask implements Runnable {

    final ProviderInfoSupplier supplier;

    KeyLoadTask(ProviderInfoSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public void run() {
        if (supplier.device == null) {
            return;
        }
        byte[] bytes = supplier.device.getBytes();
        try {
            supplier.loadKey(bytes);
        } catch (Throwable e) {
            FMAgent.mStatus = FMAgent.STATUS_FAILED;
        }
    }
}
