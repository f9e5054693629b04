package com.app.tideswing.ui.activity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.app.tideswing.RunApp;
import com.app.tideswing.ui.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The register guide plays its four conversations and moves on to the main screen by itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RunApp.PointedApp.class)
public class RegisterGuideActivityTest {

    @Test
    public void guideEndsAtMain() throws Exception {
        // AppUtil keeps the last tap in a static that outlives a test in the sandbox: a tap of the test before is over 1.5 s ago
        Thread.sleep(1600);
        RegisterGuideActivity guide = Robolectric.buildActivity(RegisterGuideActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
