/*
 * Runs the supplier's device initialisation on a worker thread and signals completion through a
 * shared latch, so a waiting thread can continue.
 */
package cn.zenbedex.android.core;

import cn.zenbedex.android.cipher.CipherResult;

import java.util.concurrent.CountDownLatch;

class KeyInitWorker implements Runnable {

    final ProviderInfoSupplier supplier;
    final CipherResult result;
    final CountDownLatch latch;

    KeyInitWorker(ProviderInfoSupplier supplier, CipherResult result, CountDownLatch latch) {
        this.supplier = supplier;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void run() {
        supplier.device.init(result);
        // Counted only after init returns.
        latch.countDown();
    }
}
