package com.sensorsdata.abtest;

/**
 * Stand-in for Sensors A/B Testing's OnABTestReceivedData (not served): receives the value of an
 * experiment parameter.
 */
public interface OnABTestReceivedData<T> {
    void onResult(T result);
}
