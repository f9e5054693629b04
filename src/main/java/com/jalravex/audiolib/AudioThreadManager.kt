/*
 * A shared executor runs audio tasks on two threads, and any extra tasks wait in the pool's queue.
 */
package com.jalravex.audiolib

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object AudioThreadManager {

    private var executor: ExecutorService = Executors.newFixedThreadPool(2);

    fun execute(runnable:Runnable){
        executor.execute(runnable);
    }
}
