/*
 * Shows the VIP center page: a scrollable feature list, a profile header and a top bar whose
 * background fades in as the page scrolls. The source from the intent is reported on entry and
 * passed to detail dialogs and the profile view. An analytics timer is started in initView, paused
 * and resumed with the activity, and ended with the source in onDestroy. EventBus registration in
 * initView is paired with unregistration in onDestroy, so purchase events refresh the VIP date
 * only while the page exists.
 */
package com.app.tideswing.business.vip

import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.databinding.ActivityVipCenterBinding
import com.app.tideswing.jswithnative.comm.CommWebPageActivity
import com.app.tideswing.model.eventbus.VipPurchaseSuccessfulEvent
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.toPx
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipCenterActivity : BaseActivity<ActivityVipCenterBinding>() {
    /**
     * Pixel value from toPx, so the fade distance scales with screen density.
     */
    private val scrollYScope = 64f.toPx() //顶部背景渐显的滚动距离

    private var source = "" //埋点来源

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_center
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        // A missing extra becomes an empty string, so the source checks below fall back to
        // VIP_center.
        source = intent.getStringExtra("source") ?: ""
        //Vip界面展示埋点
        SensorsReportUtil.reportMap("EnterVIPCenterPage", mapOf("source" to source))
        SensorsDataAPI.sharedInstance().trackTimerStart("LeaveVIPCenterPage")
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivHelp.setOnClickListener {
            CommWebPageActivity.startNormalWebActivity(this, VipManager.VIP_HELP_LINK)
        }
        binding.nsVipCenterList.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY <= scrollYScope) {
                // Alpha grows linearly with scroll: if scrollYScope is 192 px, a scrollY of 96
                // gives 0.5, and anything past the range is held at 1.
                val alpha = scrollY.toFloat() / scrollYScope
                binding.bgTopView2.alpha = alpha
            } else {
                binding.bgTopView2.alpha = 1f
            }
        }

        binding.rvVipFeaturesList.onItemClickListener = onItemClickListener@{ position, _ ->
            if (AppUtil.isFastDoubleClick(500)) {
                return@onItemClickListener
            }
            val bottomDialogBuilder = openVipBottomDialogBuilder()
            // Only VIP_tag passes through as the source; any other value, including empty, is
            // reported as VIP_center.
            val vipDetailBottomDialog = VipDetailBottomDialog(this, 1, position, source = if (source == "VIP_tag") "VIP_tag" else "VIP_center")
            bottomDialogBuilder.asCustom(vipDetailBottomDialog)
            vipDetailBottomDialog.show()
        }

        //设置来源并为顶部栏留出状态栏高度
        binding.vipProfileView.post {
            binding.vipProfileView.source = if (source == "VIP_tag") "VIP_tag" else "VIP_center"
            val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
            // post defers this until the view is attached; the cast assumes the parent of topView
            // is a LinearLayout.
            val topViewLayoutParams = binding.topView.layoutParams as LinearLayout.LayoutParams
            topViewLayoutParams.topMargin = statusBarHeight
            binding.topView.layoutParams = topViewLayoutParams
        }

        //查询用户信息，vip头像标识需要根据用户信息刷新
        lifecycleScope.launchWhenStarted {
            // Runs once the activity reaches STARTED and is suspended while it is stopped.
            val userInfo = DBController.queryUser()
            binding.vipProfileView.setVipProfile(userInfo)
        }
    }

    /**
     * 监听订单完成，刷新Vip有效期
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun vipPurchaseSuccessfulEvent(event: VipPurchaseSuccessfulEvent) {
        // Called on the main thread for each purchase event while this activity is registered.
        binding.vipProfileView.refreshVipDate()
    }

    override fun onResume() {
        super.onResume()
        SensorsDataAPI.sharedInstance().trackTimerResume("LeaveVIPCenterPage")
    }

    override fun onPause() {
        super.onPause()
        SensorsDataAPI.sharedInstance().trackTimerPause("LeaveVIPCenterPage")
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish so that the closing animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.no_anim,R.anim.dialog_close)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initView; without it EventBus would keep holding this
        // activity.
        EventBus.getDefault().unregister(this)
        //离开Vip界面埋点
        SensorsUtil.trackEndTimeSingleSource("LeaveVIPCenterPage",source)
    }
}
