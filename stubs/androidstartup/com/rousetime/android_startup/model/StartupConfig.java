package com.rousetime.android_startup.model;

/**
 * Stand-in for android-startup's StartupConfig (not served): settings for a StartupManager.
 */
public class StartupConfig {

    private final LoggerLevel loggerLevel;

    private StartupConfig(LoggerLevel loggerLevel) {
        this.loggerLevel = loggerLevel;
    }

    public LoggerLevel getLoggerLevel() {
        return loggerLevel;
    }

    public static class Builder {
        private LoggerLevel loggerLevel = LoggerLevel.NONE;

        public Builder setLoggerLevel(LoggerLevel level) {
            this.loggerLevel = level;
            return this;
        }

        public StartupConfig build() {
            return new StartupConfig(loggerLevel);
        }
    }
}
