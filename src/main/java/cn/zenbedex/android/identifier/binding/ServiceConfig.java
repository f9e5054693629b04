package cn.zenbedex.android.identifier.binding;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Counts the vendor id bindings still open, so a caller can wait for all of them to settle.
 */
public class ServiceConfig {
    private final CountDownLatch latch;

    public ServiceConfig(int bindings) {
        latch = new CountDownLatch(bindings);
    }

    void settled(ServiceIdentifier identifier) {
        latch.countDown();
    }

    public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        return latch.await(timeout, unit);
    }
}
