/*
 * Declares compression and decompression over byte arrays and ByteBuffers, some with an explicit
 * level. Forms that take both src and dst return an Int, and decompress on an array takes the
 * expected output size.
 */
package com.app.http.network.data.compress

import java.nio.ByteBuffer

interface DataCompressor {
    fun compress(bytes: ByteArray?): ByteArray?
    fun compress(bytes: ByteArray?, level: Int): ByteArray?
    fun compress(src: ByteBuffer?, dst: ByteBuffer?): Int
    fun compress(src: ByteBuffer): ByteBuffer

    /**
     * 压缩级别
     */
    fun compress(src: ByteBuffer?, dst: ByteBuffer?, level: Int): Int
    fun compress(src: ByteBuffer?, level: Int): ByteBuffer?
    fun decompressedSize(bytes: ByteArray?): Long
    fun decompress(bytes: ByteArray?, size: Int): ByteArray?
    fun decompress(src: ByteBuffer?, dst: ByteBuffer?): Int
    fun decompress(src: ByteBuffer, size: Int): ByteBuffer
}
