/*
 * Bottom popup whose visible sections depend on type, plus an extension that prepares the XPopup
 * builder used to show it. onCreate binds the view, picks the sections, points the payment view at
 * the given product or product list, and logs an entry event; onDismiss logs the leave event and
 * releases the payment view. Agreement state arrives inverted through selectedAgreement and goes
 * back out through onSelectChangedListener.
 */
package com.app.tideswing.business.vip

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.app.tideswing.R
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.common.DialogManager
import com.app.tideswing.databinding.DialogVipDetailBinding
import com.app.tideswing.model.VipProduct
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class VipDetailBottomDialog(
    context: Context,
    val type: Int = 0,
    val position: Int = 0,
    val product: VipProduct? = null,
    val selectedAgreement: Boolean = false,
    val source: String = "",
    private val onSelectChangedListener: ((selected:Boolean)->Unit)? = null
) : BottomPopupView(context) {

    private lateinit var binding: DialogVipDetailBinding

    override fun onCreate() {
        super.onCreate()
        binding = DialogVipDetailBinding.bind(popupImplView)
        // Type 1 shows only the feature descriptions, 2 adds a payment view fixed to product, 3
        // shows the product list bound to the payment view, and any other value, including the
        // default 0, shows all four sections.
        if (type == 1) {
            binding.vipDetailFeaturesDescList.isVisible = true
        } else if (type == 2) {
            binding.vipDetailFeaturesDescList.isVisible = true
            binding.vipPaymentView.isVisible = true
            binding.vipPaymentView.product = product
        } else if (type == 3) {
            binding.vipPaymentView.isVisible = true
            binding.vipDetailProductList.isVisible = true
            binding.vipDetailProductList.bindPaymentView(binding.vipPaymentView)
        } else {
            binding.vipDetailUnlock.isVisible = true
            binding.vipDetailFeaturesDescList.isVisible = true
            binding.vipPaymentView.isVisible = true
            binding.vipDetailProductList.isVisible = true
            binding.vipDetailProductList.bindPaymentView(binding.vipPaymentView)
        }
        reportPage(true)
        // Position 0 is skipped, leaving the description list on its initial item.
        if (position != 0) {
            binding.vipDetailFeaturesDescList.setCurrentItem(position)
        }
        binding.vipDetailProductList.setContainerEnvFlag(true)
        binding.vipPaymentView.source = source

        binding.vipPaymentView.setAgreementChecked(!selectedAgreement)
        binding.vipPaymentView.onSelectChangedListener = onSelectChangedListener

        binding.titleClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        reportPage(false)
        // Reading binding before onCreate has assigned it would throw, so release is skipped in
        // that case.
        if(this@VipDetailBottomDialog::binding.isInitialized){
            binding.vipPaymentView.release()
        }
    }


    private fun reportPage(enter: Boolean) {
        if (type == 3) return // vip payment view ，no report page
        val eventName = if (enter) "EnterVIPFeatureIntro" else "LeaveVIPFeatureIntro"
        val vipProfileFrom: String = source
        val userVipInfo = VipManager.userVipInfo
        SensorsReportUtil.reportMap(eventName, mapOf(
            "VIP_status" to userVipInfo?.let { vip -> vip.reportVipStatus() },
            "source" to vipProfileFrom
        ))
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_vip_detail
    }
}

/**
 * Drag, outside touch and back press all dismiss; with the default isDestroyOnDismiss true the
 * popup is destroyed on dismiss rather than kept for reuse.
 */
fun Context.openVipBottomDialogBuilder(isDestroyOnDismiss: Boolean = true): XPopup.Builder {
    return DialogManager.showBottomView(this).apply {
        dismissOnTouchOutside(true)
        enableDrag(true)
        dismissOnBackPressed(true)
        isDestroyOnDismiss(isDestroyOnDismiss)
        navigationBarColor(ContextCompat.getColor(this@openVipBottomDialogBuilder, R.color.color_window_navigator))
    }
}
