/*
 * One-method contract that maps input T to result R through doInIOThread.
 */
package com.app.tideswing.baselib.util.rxutil.impl

/**
 *    <T>:data
 *    <R>:IO->R
 *
 */
interface IRxIOTask<T, R> {
    fun doInIOThread(params: T): R
}
