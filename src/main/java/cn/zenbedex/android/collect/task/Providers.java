package cn.zenbedex.android.collect.task;

final class Providers {
    interface Provider {
        Object create() throws Throwable;
    }
}
