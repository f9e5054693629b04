/*
 * Shows reward products as price tiles and tracks one selected tile by adapter position, where -1
 * means none. convert sets each tile's selected state by comparing its own position with
 * selectedPosition. A selection change therefore only needs notifyItemChanged on the old and new
 * positions to redraw both tiles.
 */
package com.app.tideswing.business.reward

import com.app.tideswing.R
import com.app.tideswing.databinding.ItemRewardBinding
import com.app.tideswing.extends_.setSize
import com.app.tideswing.extends_.toSpannable
import com.app.tideswing.model.RewardProductListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class RewardCommodityAdapter(val list: MutableList<RewardProductListBean.Product>) :
    BaseQuickAdapter<RewardProductListBean.Product,
            BaseDataBindingHolder<ItemRewardBinding>>(R.layout.item_reward, list) {

    private var selectedPosition = -1

    override fun convert(
        holder: BaseDataBindingHolder<ItemRewardBinding>,
        item: RewardProductListBean.Product
    ) {
        val bind = holder.dataBinding
        bind?.rewardPrice?.apply {
            val currentPosition = holder.absoluteAdapterPosition
            isSelected = selectedPosition == currentPosition
            val price = "\u00A5" + item.nCount
            val spanText = price.toSpannable()
            spanText.setSize(11, 0, 1)
            text = spanText
        }
    }

    /**
     * Selecting the current index again does nothing. newIndex is not range-checked here.
     */
    fun changeSelectedIndex(newIndex: Int) {
        if (newIndex == selectedPosition) {
            return
        }
        // Skipped when nothing was selected yet (-1).
        if (selectedPosition >= 0) {
            notifyItemChanged(selectedPosition)
        }
        selectedPosition = newIndex
        notifyItemChanged(selectedPosition)
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun clearCurrentSelect() {
        // Only acts when the stored position lies inside the current list. selectedPosition must
        // already be -1 when the tile rebinds so it draws unselected, hence the copy used for the
        // notify.
        if (selectedPosition in 0 until list.size) {
            val copy = selectedPosition
            selectedPosition = -1
            notifyItemChanged(copy)
        }
    }
}
