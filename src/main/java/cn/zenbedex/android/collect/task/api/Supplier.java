package cn.zenbedex.android.collect.task.api;

public interface Supplier {
    Object get();
}
