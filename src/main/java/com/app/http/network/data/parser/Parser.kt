/*
 * Combines a choice of serializer, MessagePack or JSON, with optional Zstd compression behind the
 * DataPacker interface. The constructor defaults to MessagePack with compression. It calls
 * changeParser, which can switch both settings later. write serializes and then compresses when
 * compression is on. read sends byte arrays through the decompressing overload and strings
 * straight to the serializer. A separate Jackson ObjectMapper in the companion converts between
 * beans and maps.
 */
package com.app.http.network.data.parser

import com.app.http.network.data.compress.DataCompressor
import com.app.http.network.data.compress.ZstdCompressor
import com.app.http.network.data.pack.DataPacker
import com.app.http.network.data.pack.JsonPacker
import com.app.http.network.data.pack.MsgpackPacker
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.Serializable
import java.lang.reflect.Type

class Parser constructor(parserType: Int = PARSER_MESSAGEPACK, compression: Boolean = true) :
    DataPacker {
    private val jsonPacker = JsonPacker()
    private val msgpackPacker = MsgpackPacker()
    /**
     * Starts as MessagePack; init then calls changeParser, which replaces it only for a known
     * parser type.
     */
    private var parser: DataPacker = msgpackPacker
    private val zstdCompressor = ZstdCompressor()
    /**
     * Null means no compression: compress and decompress then return their input unchanged.
     */
    private var compressor: DataCompressor? = zstdCompressor

    init {
        changeParser(parserType, compression)
    }

    fun changeParser(parserType: Int, compression: Boolean) {
        // Any other parserType matches no branch and leaves the current packer, e.g. passing 5 to
        // the constructor keeps MessagePack.
        when (parserType) {
            PARSER_MESSAGEPACK -> parser = msgpackPacker
            PARSER_JSON -> parser = jsonPacker
        }
        // The compression flag applies whatever parserType was given, known or not.
        compressor = if (compression) zstdCompressor else null
    }

    /***
     * decompress and transform Java Bean from byte array
     */
    override fun <T> readValue(bytes: ByteArray?, clazz: Class<T>): T {
        // Only this overload decompresses. The Type and String overloads hand their input straight
        // to the packer, so they expect uncompressed data.
        val decompressedBytes = decompress(bytes)
        return parser.readValue(decompressedBytes, clazz)
    }

    /***
     * transform Java Bean from string
     */
    override fun <T> readValue(data: String?, clazz: Type): T {
        return parser.readValue(data, clazz)
    }

    /***
     * transform Java Bean from byte array
     */
    override fun <T> readValue(bytes: ByteArray?, clazz: Type): T? {
        return parser.readValue(bytes, clazz)
    }

    /***
     * transform Java Bean from string
     */
    override fun <T> readValue(data: String?, clazz: Class<T>): T? {
        return parser.readValue(data, clazz)
    }

    fun <T> read(data: Any?, clazz: Class<T>): T? {
        // A ByteArray goes to the decompressing overload and a String to the plain one. Any other
        // type, null included, throws.
        return if (data is ByteArray) {
            readValue(data, clazz)
        } else if (data is String) {
            readValue(data, clazz)
        } else {
            throw NullPointerException("format is not supported")
        }
    }

    /**
     * Result type depends on settings: compressed output is a ByteArray, uncompressed MessagePack
     * is a ByteArray and uncompressed JSON is a String. Both are Serializable.
     */
    fun write(data: Any?): Any? {
        var body: Serializable? = null
        if (compressor == null) {
            when (parser) {
                is MsgpackPacker -> {
                    body = writeValueAsByte(data)
                }
                is JsonPacker -> {
                    body = writeValueAsString(data)
                }
                else -> {
                    throw NullPointerException("parser is not available")
                }
            }
        } else {
            // With compression on, JSON is also written as bytes and then Zstd-compressed, so read
            // must receive a ByteArray.
            body = compress(writeValueAsByte(data))
        }
        return body
    }

    /***
     * serialize Java Bean to byte array
     */
    override fun writeValueAsByte(value: Any?): ByteArray? {
        return parser.writeValueAsByte(value)
    }

    /***
     * serialize Java Bean to string
     */
    override fun writeValueAsString(value: Any?): String? {
        return parser.writeValueAsString(value)
    }

    private fun decompress(bytes: ByteArray?): ByteArray? {
        return if (compressor != null) {
            // The output size is taken from the Zstd frame header of the input itself, so no
            // length has to travel with the data.
            compressor!!.decompress(bytes, compressor!!.decompressedSize(bytes).toInt())
        } else bytes
    }

    private fun compress(bytes: ByteArray?): ByteArray? {
        return if (compressor != null) compressor!!.compress(bytes) else bytes
    }

    companion object {
        const val PARSER_MESSAGEPACK = 0
        const val PARSER_JSON = 1
        /**
         * A separate JSON-based Jackson mapper, not the MessagePack one, used only by the two
         * converters below and lenient about unknown properties.
         */
        private val om = ObjectMapper()

        init {
            om.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        }

        fun convertBeanToMap(bean: Any): HashMap<String, Any> {
            // Goes through Jackson's value conversion, so keys are the bean's property names and
            // nested objects become nested maps.
            return om.convertValue(bean, HashMap::class.java) as HashMap<String, Any>
        }

        fun <T> convertMapToBean(map: Map<String, *>, clazz: Class<T>): T {
            // Map keys without a matching property are ignored because of the setting made in
            // init.
            return om.convertValue(map, clazz)
        }
    }
}
