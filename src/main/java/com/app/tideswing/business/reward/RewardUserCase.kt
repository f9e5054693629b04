/*
 * Holds the reward screen's view logic on top of its binding. This covers a 3-column product grid,
 * the support button's selected and loading looks, a payment-channel popup and a success popup.
 * The selection itself lives in RewardCommodityAdapter, and this class only forwards calls to it.
 * Each popup method checks whether the previous instance is still showing before building a new
 * one.
 */
package com.app.tideswing.business.reward

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.app.tideswing.common.DialogManager
import com.app.tideswing.databinding.ActivityRewardBinding
import com.app.tideswing.model.RewardProductListBean
import com.app.tideswing.widget.popupview.RewardSuccessHintPop
import com.app.tideswing.widget.popupview.SelectPaymentPop
import com.lxj.xpopup.XPopup

class RewardUserCase(private val bind: ActivityRewardBinding) {

    private var paymentPop: SelectPaymentPop? = null
    private var paySuccessPop: RewardSuccessHintPop? = null
    /**
     * Starts empty; setRewardListData replaces its contents.
     */
    val rewardCommodityAdapter = RewardCommodityAdapter(mutableListOf())
    private var rewardButtonText: String = ""     // 打赏按钮文字内容，在设置loading态时用

    fun initRewardList() {
        bind.rewardCommodity.layoutManager = GridLayoutManager(
            bind.root.context,
            3
        )
        // A zero change duration makes the selection redraw instant instead of animated.
        bind.rewardCommodity.itemAnimator?.changeDuration = 0
        bind.rewardCommodity.adapter = rewardCommodityAdapter
    }

    fun setRewardListData(list: List<RewardProductListBean.Product>) {
        rewardCommodityAdapter.setList(list)
    }

    fun changeBtnStyleBySelect(hasSelected: Boolean) {
        // Writes only when the state actually differs.
        if (bind.rewardSupport.isSelected != hasSelected) {
            bind.rewardSupport.isSelected = hasSelected
        }
    }

    fun clearCurrentSelect() {
        rewardCommodityAdapter.clearCurrentSelect()
    }

    fun showPaymentPop(price: String, payCallback: (channel: String) -> Unit) {
        // Avoids stacking a second payment popup while one is showing. Every other call builds a
        // fresh popup with the given price.
        if (paymentPop?.isShow() == true) {
            return
        }
        paymentPop = SelectPaymentPop(bind.root.context)
        paymentPop?.setPayPrice(price)
        DialogManager.showBottomView(bind.root.context).asCustom(paymentPop).show()
        // Closes the popup first, so payCallback runs with the sheet already dismissed.
        paymentPop?.setPayChannelSelectCallBack {
            paymentPop?.dismiss()
            payCallback(it)
        }
    }

    fun showRewardSuccessHintPop(count: Int) {
        // Same guard as the payment popup. A new hint popup is built for each count.
        if (paySuccessPop?.isShow() == true) {
            return
        }
        paySuccessPop = RewardSuccessHintPop(bind.root.context).apply {
            setRewardCount(count)
        }
        // Can be dismissed by an outside tap or the back key.
        XPopup.Builder(bind.root.context)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .asCustom(paySuccessPop)
            .show()
    }

    fun showButtonLoadingState() {
        bind.rewardSupportLoading.isVisible = true
        // Saves the label only when it is non-empty. A second call while already loading then
        // keeps the saved text instead of replacing it with the cleared one.
        if (bind.rewardSupport.text.toString().isNotEmpty()) {
            rewardButtonText = bind.rewardSupport.text.toString()
            bind.rewardSupport.text = ""
        }
        bind.rewardSupport.alpha = 0.6f
    }

    fun endButtonLoadingState() {
        bind.rewardSupportLoading.isVisible = false
        // Restores the saved label. If nothing was saved, the current text is left unchanged.
        if (rewardButtonText.isNotEmpty()) {
            bind.rewardSupport.text = rewardButtonText
        }
        bind.rewardSupport.alpha = 1f
    }
}
