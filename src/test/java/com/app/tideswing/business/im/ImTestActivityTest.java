package com.app.tideswing.business.im;

import static org.junit.Assert.assertTrue;

import com.app.http.network.socket.IMClientSDK;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.R;
import com.app.tideswing.RunApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Map;

/** The IM debug screen connects and its test packets (QoS) are answered by the server, so none stay pending. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class ImTestActivityTest {
    @Test
    public void testPacketsAreAnswered() throws Exception {
        LoggedInUser.login("13910000431", "Me");
        ImTestActivity a = Robolectric.buildActivity(ImTestActivity.class).setup().get();
        LoggedInUser.await(() -> Boolean.TRUE.equals(IMManager.INSTANCE.isConnected()));
        Object socket = ((Map<?, ?>) field(IMClientSDK.INSTANCE, "manager")).values().iterator().next();
        Map<?, ?> pending = (Map<?, ?>) field(socket, "qosBufferQueue");
        LoggedInUser.run(500); // the sync asked on connect is answered
        a.findViewById(R.id.button1).performClick();
        a.findViewById(R.id.button2).performClick();
        LoggedInUser.run(1000); // well inside the packets' 5 s timeout, after which they would leave unanswered
        assertTrue(pending.isEmpty());
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
