package cn.zenbedex.android.collect.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The collector tasks run in priority order and give device, environment and network info. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectorTest {
    @Test
    public void tasksRunInPriorityOrder() {
        Map<String, Object> info = Collector.collectAll(RuntimeEnvironment.getApplication());
        assertEquals(Build.FINGERPRINT, info.get("fingerprint"));
        assertEquals(Boolean.TRUE, info.get("environment"));
        assertTrue(info.containsKey("memory"));
        assertTrue(info.containsKey("network"));
        assertTrue(info.get("operatorName") instanceof Map);
        List<String> keys = new ArrayList<>(info.keySet());
        assertTrue(keys.indexOf("environment") < keys.indexOf("build"));
        assertTrue(keys.indexOf("build") < keys.indexOf("cpu"));
        assertTrue(keys.indexOf("cpu") < keys.indexOf("uptime"));
    }
}
