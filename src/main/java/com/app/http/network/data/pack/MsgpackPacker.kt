/*
 * Serializes to and from MessagePack binary through one Jackson MessagePackMapper, configured once
 * at construction. The Type overloads build a Jackson JavaType, so generic targets such as
 * parameterized lists keep their element types. The String overloads turn the string into bytes
 * and read those bytes as MessagePack, not as JSON text.
 */
package com.app.http.network.data.pack

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.type.TypeFactory
import java.io.IOException
import java.lang.reflect.Type
import org.msgpack.jackson.dataformat.MessagePackMapper

class MsgpackPacker : DataPacker {
    private val mapper = MessagePackMapper()

    init {
        // Input fields that the target class lacks are skipped instead of failing the whole read.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }

    @Throws(IOException::class)
    override fun <T> readValue(bytes: ByteArray?, clazz: Class<T>): T {
        return mapper.readValue(bytes, clazz)
    }

    @Throws(IOException::class)
    override fun <T> readValue(data: String?, clazz: Type): T {
        // The string is encoded with the default charset, and the resulting bytes are parsed as
        // MessagePack data.
        val bytes = data?.toByteArray()
        return mapper.readValue(bytes, TypeFactory.defaultInstance().constructType(clazz))
    }

    @Throws(IOException::class)
    override fun <T> readValue(bytes: ByteArray?, clazz: Type): T {
        return mapper.readValue(bytes, TypeFactory.defaultInstance().constructType(clazz))
    }

    @Throws(IOException::class)
    override fun <T> readValue(data: String?, clazz: Class<T>): T {
        val bytes = data?.toByteArray()
        return readValue(bytes, clazz)
    }

    @Throws(JsonProcessingException::class)
    override fun writeValueAsByte(value: Any?): ByteArray {
        return mapper.writeValueAsBytes(value)
    }

    @Throws(JsonProcessingException::class)
    override fun writeValueAsString(value: Any?): String {
        return mapper.writeValueAsString(value)
    }
}
