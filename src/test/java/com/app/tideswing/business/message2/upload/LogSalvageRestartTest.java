package com.app.tideswing.business.message2.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * An ask not uploaded yet is kept on the phone: today's ask, which waits for the next try because the
 * missing day's ask has just ended, goes up from the next process when this one ends before that try.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class LogSalvageRestartTest {

    @Test
    public void askNotYetUploadedSurvivesARestart() throws Exception {
        LoggedInUser me = LoggedInUser.login("13950091003", "等日志");
        LogManager.INSTANCE.initLogConfig();
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        TideServer.shared().askForLog(me.userId, "20000101");
        String id = TideServer.shared().askForLog(me.userId, today);

        Robolectric.buildActivity(MainActivity.class).setup();
        LoggedInUser.run(3000); // the start sync brings both asks
        assertTrue("not uploaded before the process ends", TideServer.shared().uploadedLogs(me.userId).isEmpty());

        // the next process's ServiceLoader makes the uploader from the stored queue, and its start idle uploads
        new LogSalvageUploader().upload();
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
