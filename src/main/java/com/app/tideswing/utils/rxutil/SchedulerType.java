/*
 * Names four scheduler combinations as plain constants with no behaviour of their own.
 */
package com.app.tideswing.utils.rxutil;

public enum SchedulerType {
    _main, _io, _io_main, _io_io;
}
