/*
 * Startup task and helper that style XPopup dialogs to match the saved night mode. At startup,
 * create() reads the stored mode and passes it to configurationChanged. That function picks a
 * shadow colour for the mode, then always sets the bottom popup's navigation bar colour.
 */
package com.app.tideswing.common.startup

import android.content.Context
import androidx.core.content.ContextCompat
import com.app.tideswing.BaseApp
import com.app.tideswing.R
import com.app.tideswing.utils.SPUtil
import com.lxj.xpopup.XPopup
import com.rousetime.android_startup.AndroidStartup

class InitXpopupStartup : AndroidStartup<Boolean>() {

    override fun callCreateOnMainThread(): Boolean = false

    override fun waitOnMainThread(): Boolean = false

    /**
     * The mode is read from SPUtil under "sp_app_night_mode_type". Whatever int it returns goes
     * straight to configurationChanged.
     */
    override fun create(context: Context): Boolean {
        //XPopup 设置
        XPopupSetting.configurationChanged(SPUtil.getInt("sp_app_night_mode_type"))
        return true
    }


    /**
     * Can be called again when the saved night mode changes, to reapply XPopup colours. It reads
     * BaseApp.getContext(), so the app must already be set up.
     */
    companion object XPopupSetting {

        // type: 保存的夜间模式类型
        fun configurationChanged(type: Int) {
            // Types 0, 1 and 2 pick the system, light and black shadow colours. Any other value,
            // such as 3, leaves the current shadow colour unchanged.
            when (type) {
                0 -> {
                    XPopup.setShadowBgColor(
                        ContextCompat.getColor(
                            BaseApp.getContext(),
                            R.color.xpopup_shadow_system
                        )
                    )
                }

                1 -> {
                    XPopup.setShadowBgColor(
                        ContextCompat.getColor(
                            BaseApp.getContext(),
                            R.color.xpopup_shadow_light
                        )
                    )
                }

                2 -> {
                    XPopup.setShadowBgColor(
                        ContextCompat.getColor(
                            BaseApp.getContext(),
                            R.color.xpopup_shadow_black
                        )
                    )
                }
            }
            // This is outside the when, so it runs for every type, including unknown ones. The
            // bottom popup navigation bar therefore always takes R.color.windowBackground.
            XPopup.setBottomPopupViewNavigationBarColor(
                ContextCompat.getColor(
                    BaseApp.getContext(),
                    R.color.windowBackground
                )
            )
        }
    }
}
