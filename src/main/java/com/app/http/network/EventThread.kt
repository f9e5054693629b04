package com.app.http.network

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The single thread the socket classes keep their state on. exec runs the task at once when
 * already on it, otherwise queues it.
 */
object EventThread {
    @Volatile
    private var thread: Thread? = null

    private val service: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "IMEventThread").apply {
            isDaemon = true
            thread = this
        }
    }

    fun isCurrent(): Boolean = Thread.currentThread() === thread

    fun exec(task: Runnable) {
        if (isCurrent()) {
            task.run()
        } else {
            service.execute {
                try {
                    task.run()
                } catch (e: Throwable) {
                    Logger.error("EventThread", "task error: $e")
                }
            }
        }
    }
}
