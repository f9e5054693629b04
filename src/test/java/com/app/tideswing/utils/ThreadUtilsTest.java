package com.app.tideswing.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThreadUtilsTest {

    @Test
    public void workOnThePoolHandsBackToTheMainThread() throws Exception {
        AtomicReference<Thread> worker = new AtomicReference<>();
        AtomicReference<Thread> ui = new AtomicReference<>();
        ThreadUtils.getCachedPool().submit(() -> {
            worker.set(Thread.currentThread());
            ThreadUtils.runOnUiThread(() -> ui.set(Thread.currentThread()));
        }).get(5, TimeUnit.SECONDS);
        assertNotEquals(Looper.getMainLooper().getThread(), worker.get());
        // Posted, not run on the worker.
        assertEquals(null, ui.get());
        ShadowLooper.idleMainLooper();
        assertSame(Looper.getMainLooper().getThread(), ui.get());
    }

    @Test
    public void onTheMainThreadItRunsAtOnce() {
        AtomicReference<Boolean> ran = new AtomicReference<>(false);
        ThreadUtils.runOnUiThread(() -> ran.set(true));
        assertEquals(true, ran.get());
    }
}
