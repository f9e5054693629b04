/*
 * A property wrapper that keeps a value in MMKV under a fixed key and file.
 */
package com.app.tideswing.extends_

/**
 * 以委托的方式简化KV使用
 */
class KvValue<T>(
    private val mapId: String? = "sp_cache_info",
    private val key: String,
    private val default: T,
) {
    /**
     * Every read and write goes straight to storage, with no cached copy.
     */
    var value
        get() = key.getFormKvByKey(default, mapId)
        set(value) {
            saveInKv(value, key, mapId)
        }
}
