package com.app.tideswing.widget.timepicker.picker;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatePickerTest {

    @Test
    public void wheelsFollowMonthLengthAndTheRange() {
        DatePicker picker = new DatePicker(RuntimeEnvironment.getApplication());
        picker.setRangeStart(1948, 10, 1);
        picker.setRangeEnd(2024, 2, 15);
        assertEquals(29, picker.maxDay(2000, 2));
        assertEquals(28, picker.maxDay(1900 + 123, 2));
        assertEquals(31, picker.maxDay(2023, 12));
        // The end month stops at the end day; the start year starts at the start month.
        assertEquals(15, picker.maxDay(2024, 2));
        assertEquals(2, picker.maxMonth(2024));
        assertEquals(10, picker.minMonth(1948));
        assertEquals(1, picker.minMonth(1949));
    }
}
