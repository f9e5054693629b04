/*
 * Contract for work that turns an input into a result off the UI thread.
 */
package com.app.tideswing.utils.rxutil.impl

interface IRxIOTask<T,R> {
    fun doInIOThread(t: T): R
}
