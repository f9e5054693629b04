package cn.zenbedex.android.task.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.zenbedex.android.task.TaskDispatcher;

/** Bind a service, wait for it, release; the log buffer; tasks handed on by the dispatcher. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceBinderTest {
    private static final String ACTION = "com.vendor.example.BIND_ID_SERVICE";
    private final Application app = RuntimeEnvironment.getApplication();

    private ServiceBinder binder(ClientConfig config) {
        return new ServiceBinder(app, config) {
            @Override
            protected void onConnected(ComponentName name, IBinder service) {
                log("connected");
                this.config.release(this);
            }

            @Override
            protected Intent createIntent() {
                return new Intent(ACTION).setPackage("com.vendor.example");
            }
        };
    }

    @Test
    public void bindWaitAndRelease() throws Exception {
        ClientConfig config = new ClientConfig();
        ServiceBinder binder = binder(config);
        config.start(binder);
        assertTrue(config.isRunning(binder));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(config.await(1, TimeUnit.SECONDS));
        assertEquals("connected\n", binder.getLog());
    }

    @Test
    public void refusedBindingReleasesAtOnce() throws Exception {
        shadowOf(app).declareActionUnbindable(ACTION);
        ClientConfig config = new ClientConfig();
        ServiceBinder binder = binder(config);
        config.start(binder);
        assertFalse(config.isRunning(binder));
        assertNull(binder.getLog());
    }

    @Test
    public void dispatcherRunsPostedTasks() throws Exception {
        TaskDispatcher dispatcher = new TaskDispatcher();
        CountDownLatch done = new CountDownLatch(2);
        dispatcher.callback().onTask(done::countDown);
        dispatcher.post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        dispatcher.shutdown();
    }
}
