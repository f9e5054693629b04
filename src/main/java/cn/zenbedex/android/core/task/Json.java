package cn.zenbedex.android.core.task;

/**
 * Providers give their values in JSON form.
 */
final class Json {
    interface Provider {
        Object toJson();
    }
}
