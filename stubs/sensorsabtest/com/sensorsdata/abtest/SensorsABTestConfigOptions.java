package com.sensorsdata.abtest;

/**
 * Stand-in for Sensors A/B Testing's SensorsABTestConfigOptions (not served): where the experiment
 * service is. The stand-in never contacts it.
 */
public class SensorsABTestConfigOptions {

    public SensorsABTestConfigOptions(String url) {
    }
}
