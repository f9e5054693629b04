package com.app.tideswing.business.im;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.app.http.network.socket.IMClientSDK;
import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.utils.DBController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The main screen connects the IM socket (Bearer, msgpack + zstd); a lost connection
 * reconnects by itself after the backoff and the new socket carries pushes again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class ImSocketTest {
    @Test
    public void connectsAndReconnectsAfterLostConnection() throws Exception {
        LoggedInUser peer = LoggedInUser.other("13910000282", "Peer");
        LoggedInUser me = LoggedInUser.login("13910000281", "Me");
        Robolectric.buildActivity(MainActivity.class).setup();
        LoggedInUser.await(() -> Boolean.TRUE.equals(IMManager.INSTANCE.isConnected()));

        // the network drops the connection: OkHttp's socket fails under the app
        ((okhttp3.WebSocket) read(read(read(((Map<?, ?>) read(IMClientSDK.INSTANCE, "manager")).values().iterator().next(),
                "connection"), "transport"), "ws")).cancel();
        LoggedInUser.run(300);
        assertFalse(IMManager.INSTANCE.isConnected());
        LoggedInUser.await(() -> Boolean.TRUE.equals(IMManager.INSTANCE.isConnected()));

        Map<?, ?> sent = (Map<?, ?>) peer.call("POST", "/api/v2/messages",
                "{\"toUserId\":\"" + me.userId + "\",\"type\":20001,\"sendId\":\"p1\",\"content\":\"after reconnect\"}");
        String id = (String) ((Map<?, ?>) sent.get("message")).get("messageId");
        LoggedInUser.await(() -> DBController.getChatMsgByLoginUserIDAndMessageID(me.userId, id) != null);
        assertNotNull(DBController.getChatMsgByLoginUserIDAndMessageID(me.userId, id));
    }

    private static Object read(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
