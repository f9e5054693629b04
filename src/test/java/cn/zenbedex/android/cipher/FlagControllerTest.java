package cn.zenbedex.android.cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A flag added by number switches off the field annotated with that number, and only that one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlagControllerTest {
    @Test
    public void addedFlagSwitchesItsFieldOff() {
        FlagController controller = new FlagController();
        controller.addFlag(70);
        controller.addFlag(999);
        assertFalse(controller.isFlag70());
        assertTrue(controller.isFlag31());
        assertEquals(Arrays.asList(70, 999), controller.getAddedFlags());
    }
}
