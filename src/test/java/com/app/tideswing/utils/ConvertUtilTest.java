package com.app.tideswing.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "xxhdpi")
public class ConvertUtilTest {

    @Test
    public void rmbPriceIsYuanWithoutTrailingZeros() {
        assertEquals("19.9", ConvertUtil.getRmbPrice(1990));
        assertEquals("1", ConvertUtil.getRmbPrice(100));
        assertEquals("0.01", ConvertUtil.getRmbPrice(1));
        assertEquals("0", ConvertUtil.getRmbPrice(0));
    }

    @Test
    public void toPxScalesByDensityAndRounds() {
        // xxhdpi is density 3.
        assertEquals(150, ConvertUtil.toPx(RuntimeEnvironment.getApplication(), 50));
        assertEquals(2, ConvertUtil.toPx(RuntimeEnvironment.getApplication(), 0.5f));
    }
}
