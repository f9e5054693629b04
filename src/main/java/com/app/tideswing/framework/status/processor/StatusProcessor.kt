/*
 * Shared base for status processors: holds a set of listeners, passes each process call's
 * arguments to all of them, and keeps only those that return true. Subclasses must assign list
 * before process, add or remove runs, or the lateinit access throws.
 */
package com.app.tideswing.framework.status.processor

import com.app.tideswing.framework.status.SingleProcessor
import com.app.tideswing.framework.status.StatusManager
import com.app.tideswing.framework.utils.FRLog

internal abstract class StatusProcessor<T: SingleProcessor>: SingleProcessor {

    protected lateinit var list: MutableSet<T>

    override fun process(vararg data: Any?): Boolean{
        FRLog.debug(StatusManager.TAG, "${javaClass.simpleName}is executed，on process()")
        if (list.isEmpty()) {
            return false
        }
        // Processors that report false are dropped after running
        list.removeAll {
            FRLog.debug(StatusManager.TAG, "class: $it")
            !it.process(*data)
        }
        // Returns false in every case, so callers cannot tell an empty set from a dispatch.
        return false
    }

    open fun cancel() {}
    fun add(item: T) {
        list.add(item)
    }
    fun remove(item: T) {
        list.remove(item)
    }

}
