/*
 * Abstraction for coloring system bars and padding a fragment below the status bar; each method
 * returns the control so calls can be chained.
 */
package com.app.tideswing.player.libcontrol

import android.app.Activity
import androidx.fragment.app.Fragment

interface ViewLibControl {

    fun setBarColor(fragment: Fragment, color: Int): ViewLibControl

    fun setNavigationBarColor(activity: Activity, color: Int): ViewLibControl

    fun paddingToStateBar(fragment: Fragment): ViewLibControl
}
