package com.app.http.network.socket

import java.util.Random
import kotlin.math.min

/**
 * Exponential reconnect delay: min * 2^attempts, spread by +/- jitter, capped at max. Each
 * duration() counts one attempt; reset() starts over.
 */
class Backoff {
    private var ms: Long = 100
    private var max: Long = 10000
    private var jitter: Double = 0.0
    private val factor = 2
    private val random = Random()

    var attempts: Int = 0
        private set

    fun duration(): Long {
        var delay = ms.toDouble() * Math.pow(factor.toDouble(), attempts.toDouble())
        attempts++
        if (jitter > 0) {
            val deviation = random.nextDouble() * jitter * delay
            delay = if (random.nextBoolean()) delay + deviation else delay - deviation
        }
        return min(delay, max.toDouble()).toLong()
    }

    fun reset() {
        attempts = 0
    }

    fun setMin(min: Long): Backoff {
        ms = min
        return this
    }

    fun setMax(max: Long): Backoff {
        this.max = max
        return this
    }

    fun setJitter(jitter: Double): Backoff {
        this.jitter = jitter
        return this
    }
}
