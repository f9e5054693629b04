/*
 * Typed save and load helpers over MMKV, keyed by string. A null mapId selects the default MMKV
 * instance, and the one-argument overloads use "sp_cache_info".
 */
package com.app.tideswing.extends_

import com.tencent.mmkv.MMKV

fun <T> saveInKv(value: T, key: String): Boolean {
    return saveInKv(value, key, "sp_cache_info")
}

/**
 * K-V 持久化管理存储
 * T 区分对应数据类型
 * [T] 泛型T不能为 null
 * @param value 临时保存值
 * @param key 保存的键
 * @param mapId 存储文件名
 */
fun <T> saveInKv(value: T, key: String, mapId: String?): Boolean {
    // A null value is rejected before any storage is opened.
    value ?: return false
    val kv = if (mapId != null) {
        MMKV.mmkvWithID(mapId)
    } else {
        MMKV.defaultMMKV()
    }
    kv?.run {
        // Only Int, String, Boolean, Long and Double are written. Other types, such as Float,
        // return false and write nothing.
        when (value) {
            is Int -> encode(key, value)
            is String -> encode(key, value)
            is Boolean -> encode(key, value)
            is Long -> encode(key, value)
            is Double -> encode(key, value)
            else -> return false
        }
    } ?: return false
    // True here means a supported type was passed to encode.
    return true
}

fun <T> String.getFormKvByKey(default: T): T {
    return this.getFormKvByKey(default, "sp_cache_info")
}

/**
 * K-V 持久化存储管理
 * 对应数据类型获取持久化值
 * [T] 泛型T不能为 null
 * @param default 初始默认值（非缓存值）
 * @param mapId 需要获取对应存储文件名
 */
@Suppress("UNCHECKED_CAST")
fun <T> String.getFormKvByKey(default: T, mapId: String?): T {
    val kv = if (mapId != null) {
        MMKV.mmkvWithID(mapId)
    } else {
        MMKV.defaultMMKV()
    }
    var result = default  // 默认原值返回
    kv?.run {
        // The runtime type of default chooses the decoder. For example, "count".getFormKvByKey(0)
        // calls decodeInt with 0, so a missing key yields 0.
        when (default) {
            is Int -> decodeInt(this@getFormKvByKey, default)
            is String -> decodeString(this@getFormKvByKey, default)
            is Boolean -> decodeBool(this@getFormKvByKey, default)
            is Long -> decodeLong(this@getFormKvByKey, default)
            is Double -> decodeDouble(this@getFormKvByKey, default)
            else -> null
        }?.let { result = it as T } // 忽略不支持类型的默认返回值
    }
    // Unsupported types, a null default, a null instance or a null decoded string all return
    // default unchanged.
    return result
}
