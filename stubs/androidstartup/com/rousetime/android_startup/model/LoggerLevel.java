package com.rousetime.android_startup.model;

/**
 * Stand-in for android-startup's LoggerLevel (not served): how much StartupManager logs.
 */
public enum LoggerLevel {
    NONE,
    ERROR,
    DEBUG
}
