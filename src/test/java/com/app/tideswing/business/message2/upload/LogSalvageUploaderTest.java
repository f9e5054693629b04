package com.app.tideswing.business.message2.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.tideswing.LoggedInUser;
import com.app.tideswing.RunApp;
import com.app.tideswing.env.LogManager;
import com.app.tideswing.server.TideServer;
import com.app.tideswing.ui.MainActivity;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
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

/** The server asks for today's log; the app's start sync copies it, uploads it and reports it uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class LogSalvageUploaderTest {

    @Test
    public void startSyncUploadsTheAskedLog() throws Exception {
        LoggedInUser me = LoggedInUser.login("13950091001", "留日志");
        // the log starts as the privacy consent's confirm starts it (SplashActivity)
        LogManager.INSTANCE.initLogConfig();
        String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        String id = TideServer.shared().askForLog(me.userId, date);

        Robolectric.buildActivity(MainActivity.class).setup();
        LoggedInUser.await(() -> {
            try {
                return !TideServer.shared().uploadedLogs(me.userId).isEmpty();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        List<Map<String, Object>> logs = TideServer.shared().uploadedLogs(me.userId);
        assertEquals(1, logs.size());
        Map<String, Object> log = logs.get(0);
        assertEquals(id, log.get("id"));
        assertEquals(date, log.get("date"));
        byte[] file = (byte[]) log.get("file");
        assertEquals(log.get("md5"), String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(file))));
        String text = new String(file, StandardCharsets.UTF_8);
        assertTrue(text, text.contains("app process is start"));
    }
}
