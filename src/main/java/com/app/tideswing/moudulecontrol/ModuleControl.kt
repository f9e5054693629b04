/*
 * Installs a ViewLibControl implementation into ViewLibManager. Player views can then set status
 * and navigation bar colors through ImmersionBar and pad a fragment below the status bar. These
 * hooks exist only after initModuleControl has been called.
 */
package com.app.tideswing.moudulecontrol

import android.app.Activity

import androidx.fragment.app.Fragment

import com.app.tideswing.player.libcontrol.ViewLibControl
import com.app.tideswing.player.libcontrol.ViewLibManager
import com.app.tideswing.utils.emoji.ScreenUtils
import com.gyf.immersionbar.ImmersionBar

class ModuleControl {
    fun initModuleControl() {
        initPlayerControl()
    }

    private fun initPlayerControl() {
        // Each method returns the same object, so calls can be chained.
        ViewLibManager.libControl = object : ViewLibControl {
            override fun setBarColor(fragment: Fragment, color: Int): ViewLibControl {
                ImmersionBar.with(fragment).barColor(color).init()
                return this
            }

            override fun paddingToStateBar(fragment: Fragment): ViewLibControl {
                // A detached fragment is skipped because requireActivity would throw. Only the top
                // padding is set, to the status bar height, and the left, right and bottom padding
                // are reset to zero.
                if (fragment.activity != null) {
                    fragment.requireView().setPadding(
                        0,
                        ScreenUtils.getStatusBarHeight(fragment.requireActivity()),
                        0,
                        0
                    )
                }
                return this
            }

            override fun setNavigationBarColor(activity: Activity, color: Int): ViewLibControl {
                ImmersionBar.with(activity).navigationBarColor(color).init()
                return this
            }
        }
    }
}
