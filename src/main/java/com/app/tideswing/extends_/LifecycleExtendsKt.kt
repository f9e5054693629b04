package com.app.tideswing.extends_

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.app.tideswing.utils.screenshot.ScreenShotFileObserver
import com.app.tideswing.utils.screenshot.ScreenShotFileObserverManager

/**
 * Runs action once, at the next time the owner goes through event, then forgets it. The events
 * a new observer is brought up to date with when it is added don't count.
 */
fun LifecycleOwner.addStateChangeListenerByEvent(event: Lifecycle.Event, action: () -> Unit) {
    var adding = true
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, e: Lifecycle.Event) {
            if (adding || e != event) return
            source.lifecycle.removeObserver(this)
            action()
        }
    }
    lifecycle.addObserver(observer)
    adding = false
}

/**
 * Watches for screenshots while the owner is resumed: registers lister on resume, removes it on
 * pause, and stops watching when the owner is destroyed.
 */
fun LifecycleOwner.addScreenShotListener(lister: ScreenShotFileObserver.ScreenShotLister) {
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> ScreenShotFileObserverManager.registerScreenShotFileObserver(lister)
                Lifecycle.Event.ON_PAUSE -> ScreenShotFileObserverManager.removeLister(lister)
                Lifecycle.Event.ON_DESTROY -> source.lifecycle.removeObserver(this)
                else -> {}
            }
        }
    })
}
