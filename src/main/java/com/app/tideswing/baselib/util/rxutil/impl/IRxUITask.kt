/*
 * One-method contract that consumes a value of T through doInUIThread.
 */
package com.app.tideswing.baselib.util.rxutil.impl

interface IRxUITask<T> {
    fun doInUIThread(data:T)
}
