/*
 * Privacy settings hub that links to the block list, recommendation, stranger visibility and
 * encounter pages, and shows the stored stranger visibility choice as a label. initView wires the
 * rows and loads the label from the local user. It may then forward straight to one sub-page
 * chosen by the int extra stored under jumpToPrivacySecondPageKey. onRestart reloads the label
 * each time the user comes back from another page.
 */
package com.app.tideswing.ui.activity.setting

import android.content.Intent
import android.view.View
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.databinding.ActivityPrivacyBinding
import com.app.tideswing.ui.activity.user.ViewableActivity
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.SensorsUtil

class PrivacyActivity : BaseActivity<ActivityPrivacyBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_privacy
    }

    override fun initView() {
        binding.titleLeft.setOnClickListener { finish() }
        binding.tvBlockList.setOnClickListener {
            startActivity(Intent(this, BlockListActivity::class.java))
        }
        binding.tvPersonalityRecommend.setOnClickListener {
            startActivity(Intent(this, PersonalityRecommendActivity::class.java))
        }

        binding.flViewable.setOnClickListener {
            SensorsUtil.track_viewable(1)

            val intent = Intent(this, ViewableActivity::class.java)
            // Passes the value last read by getViewableByOthers, which stays null when no user is
            // stored.
            intent.putExtra("viewableByStranger", viewableByStranger)
            startActivityForResult(intent, 101)
        }
        binding.tvEncounter.visibility = View.VISIBLE
        binding.tvEncounter.setOnClickListener {
            startActivity(Intent(this, EncounterSettingActivity::class.java))
        }

        // Runs before the jump below so that case 1 passes the stored visibility rather than null.
        getViewableByOthers()
        // 根据页面类型跳转到相应页面：1 可被陌生人查看，2 附近偶遇，3 黑名单，4 个性化推荐
        when (intent.getIntExtra(jumpToPrivacySecondPageKey, 0)) {
            1 -> {
                val intent = Intent(this, ViewableActivity::class.java)
                intent.putExtra("viewableByStranger", viewableByStranger)
                startActivity(intent)
            }
            2 -> startActivity(Intent(this, EncounterSettingActivity::class.java))
            3 -> startActivity(Intent(this, BlockListActivity::class.java))
            4 -> startActivity(Intent(this, PersonalityRecommendActivity::class.java))
            else -> {
            }
        }
    }

    /**
     * 可被陌生人查看
     */
    private var viewableByStranger: String? = null

    override fun onRestart() {
        super.onRestart()
        getViewableByOthers()
    }

    /**
     * 查询用户的可被陌生人查看设置
     */
    private fun getViewableByOthers() {
        val userInfo = DBController.queryUser()
        if (userInfo != null) {
            viewableByStranger = userInfo.viewableByStranger
            // Only "1" and "2" change the label; any other value or a missing user leaves whatever
            // text the layout or an earlier call set.
            if ("1" == viewableByStranger) {
                binding?.tvViewable?.text = "全部"
            } else if ("2" == viewableByStranger) { // 2 表示最近 10 条
                binding?.tvViewable?.text = "最近 10 条"
            }
        }

    }

    companion object PrivacySettingSecondPageType {
        @JvmField
        var jumpToPrivacySecondPageKey = "JumpToPrivacySecondPage"
    }
}
