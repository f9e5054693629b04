/*
 * Implements DataCompressor by forwarding every call to the zstd-jni Zstd class, with no state of
 * its own.
 */
package com.app.http.network.data.compress

import com.github.luben.zstd.Zstd
import java.nio.ByteBuffer

class ZstdCompressor : DataCompressor {
    override fun compress(bytes: ByteArray?): ByteArray? {
        return Zstd.compress(bytes)
    }

    override fun compress(bytes: ByteArray?, level: Int): ByteArray? {
        return Zstd.compress(bytes, level)
    }

    override fun compress(src: ByteBuffer?, dst: ByteBuffer?): Int {
        // Zstd takes the destination buffer first, so the arguments are swapped here to keep the
        // interface's source-first order; the same swap appears in the other dst/src methods.
        return Zstd.compress(dst, src)
    }

    override fun compress(src: ByteBuffer): ByteBuffer {
        // With no level given, the library's default compression level is used.
        return Zstd.compress(src, Zstd.defaultCompressionLevel())
    }

    override fun compress(src: ByteBuffer?, dst: ByteBuffer?, level: Int): Int {
        return Zstd.compress(dst, src, level)
    }

    override fun compress(src: ByteBuffer?, level: Int): ByteBuffer? {
        return Zstd.compress(src, level)
    }

    override fun decompressedSize(bytes: ByteArray?): Long {
        // Reads the content size recorded in the Zstd frame header, which Parser uses to size its
        // decompression output.
        return Zstd.decompressedSize(bytes)
    }

    override fun decompress(bytes: ByteArray?, size: Int): ByteArray? {
        return Zstd.decompress(bytes, size)
    }

    override fun decompress(src: ByteBuffer?, dst: ByteBuffer?): Int {
        return Zstd.decompress(dst, src)
    }

    override fun decompress(src: ByteBuffer, size: Int): ByteBuffer {
        return Zstd.decompress(src, size)
    }
}
