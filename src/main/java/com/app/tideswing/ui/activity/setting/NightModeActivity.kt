/*
 * Lets the user pick follow-system, dark or light theme, stored as 0, 1 or 2 under
 * "sp_app_night_mode_type". The saved choice and the mode from AppUtil.getNightMode are both read
 * once, when the activity is constructed. A row tap first updates the check icons, the preference
 * and the XPopup setting through showSelectItem, then applies the mode through AppCompatDelegate.
 * The mode is applied, and every activity in activityTask recreated, only when it differs from the
 * mode read at construction.
 */
package com.app.tideswing.ui.activity.setting

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.app.tideswing.BaseApp
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.common.startup.InitXpopupStartup
import com.app.tideswing.databinding.ActivityNightModeBinding
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

class NightModeActivity : BaseActivity<ActivityNightModeBinding>() {

    /**
     * Read at construction; showSelectItem writes it straight back when the screen opens.
     */
    private val nightModeState = SPUtil.getInt("sp_app_night_mode_type");

    /**
     * Not refreshed after a change; each mode method compares against this snapshot, not the
     * current mode.
     */
    private val nightMode = AppUtil.getNightMode()

    override fun getLayoutId(): Int {
        return R.layout.activity_night_mode
    }

    override fun initView() {
        binding.titleLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish();
            }
        })
        initNightMode()
    }

    private fun initNightMode() {
        binding.fGeneral.visibility = View.VISIBLE
        binding.titleText.text = "深色模式"
        initNightModeState()
    }

    private fun initNightModeState() {
        // Restores the saved choice's check icon; a value outside 0 to 2 changes no icon and
        // writes nothing, but is still passed to configurationChanged.
        showSelectItem(nightModeState)
        binding.item1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showSelectItem(0)
                adaptiveSystem()
            }
        })

        binding.item2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showSelectItem(1)
                openNightMode()
            }
        })

        binding.item3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showSelectItem(2)
                closeNightMode()
            }
        })

        SensorsDataAPI.sharedInstance().track("EnterColorThemeSettingPage")
    }

    private fun showSelectItem(type: Int) {
        when (type) {
            0 -> {
                changeSelectItem(View.VISIBLE, View.INVISIBLE, View.INVISIBLE)
                SPUtil.putInt("sp_app_night_mode_type", 0)
            }

            1 -> {
                changeSelectItem(View.INVISIBLE, View.VISIBLE, View.INVISIBLE)
                SPUtil.putInt("sp_app_night_mode_type", 1)
            }

            2 -> {
                changeSelectItem(View.INVISIBLE, View.INVISIBLE, View.VISIBLE)
                SPUtil.putInt("sp_app_night_mode_type", 2)
            }
        }
        // Runs on every call, including the restore when the screen opens.
        InitXpopupStartup.XPopupSetting.configurationChanged(type)
    }

    /**
     * Takes exactly three visibilities, for item1 to item3 in that order; passing fewer throws an
     * index exception.
     */
    private fun changeSelectItem(vararg visibilitys: Int) {
        binding.imgSelect1.visibility = visibilitys[0]
        binding.imgSelect2.visibility = visibilitys[1]
        binding.imgSelect3.visibility = visibilitys[2]
    }

    //自适应系统 跟随系统
    private fun adaptiveSystem() {
        SensorsUtil.trackDark("ChangeColorTheme", "follow system")
        // Skips the reset when this was already the mode on entry, so re-tapping that row
        // recreates nothing.
        if (nightMode != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            // Recreates each tracked activity so screens already open redraw in the new mode.
            for (activity in BaseApp.getInstance().activityTask) {
                activity.recreate()
            }
        }
    }

    //深色模式
    private fun openNightMode() {
        SensorsUtil.trackDark("ChangeColorTheme", "dark")
        if (nightMode != AppCompatDelegate.MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            for (activity in BaseApp.getInstance().activityTask) {
                activity.recreate()
            }
        }
    }

    //浅色模式
    private fun closeNightMode() {
        SensorsUtil.trackDark("ChangeColorTheme", "light")
        if (nightMode != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            for (activity in BaseApp.getInstance().activityTask) {
                activity.recreate()
            }
        }
    }
}
