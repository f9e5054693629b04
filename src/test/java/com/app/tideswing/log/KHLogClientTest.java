package com.app.tideswing.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The log file the salvage upload copies: a release client logs at info level into
 * &lt;logDir&gt;/&lt;prefix&gt;_&lt;yyyyMMdd&gt;.xlog once flushed; debug lines stay out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KHLogClientTest {

    @Test
    public void releaseClientWritesInfoLinesToTheDatedFileOnFlush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File logDir = new File(app.getFilesDir(), "log/release");
        KHLogClient client = new KHLogClient.Builder()
                .setLogDir(logDir.getPath())
                .setCacheDir(new File(app.getCacheDir(), "log/release").getPath())
                .setNamePrefix("p")
                .setDebug(false)
                .build()
                .init();

        KHLog.i("KHLog", "app process is start, process name: %s", "com.app.tideswing");
        KHLog.d("AppVersion", "current version: 1.13.3");
        File file = new File(logDir, "p_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".xlog");
        assertFalse(file.exists());

        client.flush(true);
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("process name: com.app.tideswing"));
        assertFalse(text, text.contains("current version"));
        client.close();
    }
}
