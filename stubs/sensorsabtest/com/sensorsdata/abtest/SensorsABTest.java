package com.sensorsdata.abtest;

/**
 * Stand-in for Sensors A/B Testing's SensorsABTest (com.sensorsdata.abtest, vendor service, not
 * served): with no experiment service to ask, every fetch answers with the default the caller
 * passes.
 */
public class SensorsABTest {

    private static final SensorsABTest INSTANCE = new SensorsABTest();

    public static SensorsABTest shareInstance() {
        return INSTANCE;
    }

    public <T> void fastFetchABTest(String paramName, T defaultValue, int timeoutMillSeconds,
                                    OnABTestReceivedData<T> callBack) {
        if (callBack != null) callBack.onResult(defaultValue);
    }
}
