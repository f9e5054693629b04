/*
 * Contract for consuming a result on the UI thread.
 */
package com.app.tideswing.utils.rxutil.impl

interface IRxUITask<R> {
    fun doInUIThread(r: R)
}
