/*
 * Serializes JSON with one Gson instance. The byte-array forms convert to and from a string using
 * the platform default charset, then delegate to the string forms.
 */
package com.app.http.network.data.pack

import com.google.gson.Gson
import java.lang.reflect.Type

class JsonPacker : DataPacker {
    private val mGson = Gson()

    override fun <T> readValue(bytes: ByteArray?, clazz: Class<T>): T {
        // A null array stays null rather than becoming an empty string before it reaches Gson.
        val data = bytes?.let { String(it) }
        // Casting to Type routes the call to the Type overload below instead of recursing into
        // this one.
        return readValue(data, clazz as Type)
    }

    override fun <T> readValue(data: String?, clazz: Type): T {
        return mGson.fromJson(data, clazz)
    }

    override fun <T> readValue(bytes: ByteArray?, clazz: Type): T? {
        val data = bytes?.let { String(it) }
        return readValue(data, clazz)
    }

    override fun <T> readValue(data: String?, clazz: Class<T>): T? {
        return mGson.fromJson(data, clazz)
    }

    override fun writeValueAsByte(value: Any?): ByteArray? {
        return writeValueAsString(value)?.toByteArray()
    }

    override fun writeValueAsString(value: Any?): String {
        return mGson.toJson(value)
    }
}
