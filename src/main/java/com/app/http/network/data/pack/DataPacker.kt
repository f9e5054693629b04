/*
 * Declares the serializer contract: reading a value from bytes or a string into a Class or a
 * reflective Type, and writing a value to bytes or a string. Every method may throw.
 */
package com.app.http.network.data.pack

import java.lang.reflect.Type

interface DataPacker {
    @Throws(Exception::class)
    fun <T> readValue(bytes: ByteArray?, clazz: Class<T>): T

    @Throws(Exception::class)
    fun <T> readValue(data: String?, clazz: Type): T

    @Throws(Exception::class)
    fun <T> readValue(bytes: ByteArray?, clazz: Type): T?

    @Throws(Exception::class)
    fun <T> readValue(data: String?, clazz: Class<T>): T?

    @Throws(Exception::class)
    fun writeValueAsByte(value: Any?): ByteArray?

    @Throws(Exception::class)
    fun writeValueAsString(value: Any?): String?
}
