package com.app.tideswing.baselib.util.rxutil;

public enum SchedulerType {
    _main,//主线程执行
    _io, //IO线程执行
    _io_main, //IO线程执行，主线程消费
    _io_io //IO线程执行，IO线程消费
}
