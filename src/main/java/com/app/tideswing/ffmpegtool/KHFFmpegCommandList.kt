/*
 * Collects ffmpeg arguments in order, seeded with "-y" at construction; append() adds one argument
 * and returns the list for chaining, and build() joins all arguments with single spaces.
 */
package com.app.tideswing.ffmpegtool

class KHFFmpegCommandList: ArrayList<String?>() {
    init {
        this.add("-y")
    }

    override operator fun contains(element: String?): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(last: String?): Int {
        return super.indexOf(last)
    }

    override fun lastIndexOf(lastEle: String?): Int {
        return super.lastIndexOf(lastEle)
    }

    override fun remove(last: String?): Boolean {
        return super.remove(last)
    }

    fun append(item: String): KHFFmpegCommandList {
        this.add(item)
        return this
    }

    /**
     * build() only produces a readable string; exec() passes the elements to the process one by
     * one as separate arguments.
     */
    fun build(): String {
        val builder = StringBuilder()
        for (index in 0 until size) {
            builder.append(get(index))
            if (index < size - 1) {
                builder.append(" ")
            }
        }
        return builder.toString()
    }
}
