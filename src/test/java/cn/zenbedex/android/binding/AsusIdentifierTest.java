package cn.zenbedex.android.binding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.zenbedex.android.identifier.binding.ServiceConfig;

/** The vendor id service is bound over AIDL; with no vendor service answering, no id and no support. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AsusIdentifierTest {
    @Test
    public void vendorServiceWithoutAnswerGivesNoId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceConfig config = new ServiceConfig(1);
        AsusIdentifier identifier = new AsusIdentifier(app, config);
        identifier.bind();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(config.await(1, TimeUnit.SECONDS));
        assertTrue(IdentifierRegistry.getConnected().contains(identifier));
        assertFalse(identifier.isSupported());
        assertNull(identifier.getOaid());
        assertNull(IdentifierRegistry.getOaid());
        identifier.unbind();
    }
}
