package cn.zenbedex.android.collect.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.zenbedex.android.codec.PrefsReader;
import cn.zenbedex.android.collect.config.Keys;

/** A stable device id, computed once, saved encrypted and read back from both copies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceIdCollectorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final File file = new File(context.getFilesDir(), Keys.FILE_NAME);

    private void waitForSave() throws InterruptedException {
        for (int i = 0; i < 100 && !(file.isFile() && file.length() > 0); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(100);
    }

    @Test
    public void newIdIsSavedAndReadBackFromBothCopies() throws Exception {
        String id = DeviceIdCollector.collect(context);
        assertEquals(32, id.length());
        assertEquals(0x2 | 0x4, DeviceIdCollector.getFlags());
        waitForSave();
        String stored = (String) PrefsReader.read(context, Keys.PREF_KEY, "");
        assertFalse(stored.isEmpty());
        assertFalse(stored.contains(id));

        assertEquals(id, DeviceIdCollector.collect(context));
        assertEquals(0, DeviceIdCollector.getFlags());
        assertTrue(DeviceIdCollector.getCombinedIds().startsWith(id));
        assertTrue(DeviceIdCollector.getCombinedIds().endsWith(id));
    }

    @Test
    public void brokenPreferenceCopyFallsBackToTheFileCopy() throws Exception {
        String id = DeviceIdCollector.collect(context);
        waitForSave();
        PrefsReader.write(context, Keys.PREF_KEY, "not-a-cipher-text");
        assertEquals(id, DeviceIdCollector.collect(context));
        assertEquals(0x20, DeviceIdCollector.getFlags());
    }

    @Test
    public void deviceIdIsKeptInPreferencesAndFile() throws Exception {
        DeviceId.getInstance().setId("abc123");
        DeviceId.getInstance().saveInBackground(context);
        Thread.sleep(300);
        DeviceId.getInstance().id = null;
        assertEquals("abc123", DeviceId.getInstance().getId(context));
        assertNotEquals(null, DeviceId.getInstance().getId(context));
    }
}
