package com.sensorsdata.abtest;

import android.content.Context;

/**
 * Stand-in for Sensors A/B Testing's SensorsABTest (com.sensorsdata.abtest, vendor service, not
 * served): with no experiment service to ask, every fetch answers with the default the caller
 * passes.
 */
public class SensorsABTest {

    private static final SensorsABTest INSTANCE = new SensorsABTest();

    /** Would connect to the experiment service at the options' URL; there is none here. */
    public static SensorsABTest startWithConfigOptions(Context context, SensorsABTestConfigOptions options) {
        return INSTANCE;
    }

    public static SensorsABTest shareInstance() {
        return INSTANCE;
    }

    public <T> void fastFetchABTest(String paramName, T defaultValue, int timeoutMillSeconds,
                                    OnABTestReceivedData<T> callBack) {
        if (callBack != null) callBack.onResult(defaultValue);
    }
}
