/*
 * Shows the VIP detail page: it logs entry, runs a leave-page timer, cross-fades two top bars
 * while the list scrolls, and links the product list to the payment bar. Tapping a feature opens
 * VipDetailBottomDialog with the selected product, and the agreement checkbox stays in sync both
 * ways. A purchase-success event from EventBus closes the page and opens VipCenterActivity.
 * initView registers with EventBus and starts the timer; onDestroy unregisters and ends it.
 */
package com.app.tideswing.business.vip

import android.content.Intent
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.databinding.ActivityVipDetailBinding
import com.app.tideswing.jswithnative.comm.CommWebPageActivity
import com.app.tideswing.model.eventbus.EnterVipProfileEvent
import com.app.tideswing.model.eventbus.VipPurchaseSuccessfulEvent
import com.app.tideswing.utils.toPx
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipDetailActivity : BaseActivity<ActivityVipDetailBinding>() {

    /**
     * Scroll distance the fade covers; beyond it the second bar stays fully opaque.
     */
    private val scrollYScope = 120f.toPx()
    private var source: String = ""

    override fun initView() {
        EventBus.getDefault().register(this)

        // A missing extra becomes an empty string, which is reported as-is and maps to
        // "VIP_introduction" below.
        source = intent.getStringExtra("source") ?: ""
        SensorsReportUtil.reportMap("EnterVIPDetailPage", mapOf("source" to source))
        // Started here, paused in onPause, resumed in onResume and ended in onDestroy with the
        // source, so background time is left out.
        SensorsDataAPI.sharedInstance().trackTimerStart("LeaveVIPDetailPage")
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivHelp.setOnClickListener {
            CommWebPageActivity.startNormalWebActivity(this, VipManager.VIP_HELP_LINK)
        }

        binding.rvVipProduct.bindPaymentView(binding.llVipPayment)
        binding.nsVipDetailList.setOnScrollChangeListener { _: NestedScrollView?,_: Int, scrollY: Int, _: Int, _: Int ->
            // Cross-fade the two top bars over the first scrollYScope pixels
            if (scrollY <= scrollYScope) {
                // Example: scrollY at half of scrollYScope gives scale 0.5, so both bars sit at
                // alpha 0.5; at 0 only the first bar shows.
                val scale: Float = scrollY / scrollYScope.toFloat()
                binding.bgTopView.alpha = 1 - scale
                binding.bgTopView2.alpha = scale
            } else {
                binding.bgTopView.alpha = 0f
                binding.bgTopView2.alpha = 1f
            }
        }

        val subSource = if (source == "VIP_tag") {
            "VIP_tag"
        } else {
            "VIP_introduction"
        }

        binding.rvVipFeaturesList.onItemClickListener = onItemClickListener@{ position, _ ->
            if (AppUtil.isFastDoubleClick(500)) return@onItemClickListener
            // The dialog receives the inverse and inverts it again in onCreate, so it opens with
            // the same checked state; its callback writes changes back to this page's payment bar.
            val isAgreementChecked = binding.llVipPayment.isAgreementSelected()
            val dialog = VipDetailBottomDialog(
                context = this,
                position = position,
                product = binding.rvVipProduct.vipProductAdapter.getSelectedProduct(),
                type = 2,
                source = subSource,
                selectedAgreement = !isAgreementChecked,
                onSelectChangedListener = {
                    binding.llVipPayment.setAgreementChecked(it)
                }
            )
            openVipBottomDialogBuilder().asCustom(dialog)
            dialog.show()
        }

        binding.llVipPayment.source = subSource
        SPUtil.putBoolean("vip_profile_entrance_first", false)
        // The EnterVipProfileEvent(false) post waits 150 ms in the view's message queue, after the
        // first-entrance flag above has been cleared.
        binding.rvVipFeaturesList.postDelayed({
            EventBus.getDefault().post(EnterVipProfileEvent(false))
        }, 150)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun vipPurchaseSuccessfulEvent(event: VipPurchaseSuccessfulEvent) {
        // Starting VipCenterActivity is held until the lifecycle is resumed, while finish() is
        // called straight after queuing it.
        lifecycleScope.launchWhenResumed {
            val intent = Intent(this@VipDetailActivity, VipCenterActivity::class.java)
            startActivity(intent)
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        SensorsDataAPI.sharedInstance().trackTimerResume("LeaveVIPDetailPage")
    }

    override fun onPause() {
        super.onPause()
        SensorsDataAPI.sharedInstance().trackTimerPause("LeaveVIPDetailPage")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_detail
    }

    /**
     * Every exit path, including the purchase event, gets the same exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_no_anim, R.anim.anim_vip_activity_exit)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        binding.llVipPayment.release()
        SensorsUtil.trackEndTimeSingleSource("LeaveVIPDetailPage", source)
    }
}
