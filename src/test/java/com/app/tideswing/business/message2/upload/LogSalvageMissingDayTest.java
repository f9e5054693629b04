package com.app.tideswing.business.message2.upload;

import static org.junit.Assert.assertEquals;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.env.LogManager;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A day without a log: the server asks for a day this phone kept no log of, then for today; the ask that
 * can't be met must not hold back today's, which goes up when the app is opened again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class LogSalvageMissingDayTest {

    @Test
    public void aDayWithoutALogDoesNotHoldBackTheNextAsk() throws Exception {
        LoggedInUser me = LoggedInUser.login("13950091002", "缺日志");
        LogManager.INSTANCE.initLogConfig();
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        TideServer.shared().askForLog(me.userId, "20000101");
        String id = TideServer.shared().askForLog(me.userId, today);

        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy(); // opened, then left with back
        LoggedInUser.run(6000);
        Robolectric.buildActivity(MainActivity.class).setup(); // opened again: its start sync brings both asks again
        LoggedInUser.await(() -> {
            try {
                return !TideServer.shared().uploadedLogs(me.userId).isEmpty();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        List<Map<String, Object>> logs = TideServer.shared().uploadedLogs(me.userId);
        assertEquals(id, logs.get(0).get("id"));
        assertEquals(today, logs.get(0).get("date"));
    }
}
