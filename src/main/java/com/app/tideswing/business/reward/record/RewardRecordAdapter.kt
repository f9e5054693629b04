/*
 * Binds each reward record to an item row, showing its transaction time and its amount formatted
 * by ConvertUtil after a yuan sign, and hides the divider on the last row.
 */
package com.app.tideswing.business.reward.record

import android.view.View
import com.app.tideswing.R
import com.app.tideswing.databinding.ItemRewardRecordBinding
import com.app.tideswing.model.RewardRecordListBean
import com.app.tideswing.utils.ConvertUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class RewardRecordAdapter(private val list: MutableList<RewardRecordListBean.RecordItem>) : BaseQuickAdapter<RewardRecordListBean.RecordItem, BaseDataBindingHolder<ItemRewardRecordBinding>>(R.layout.item_reward_record, list){
    override fun convert(holder: BaseDataBindingHolder<ItemRewardRecordBinding>, item: RewardRecordListBean.RecordItem) {
        val binding = holder.dataBinding
        binding?.let {
            binding.recordItemTime.text = item.transactionTime
            binding.recordItemPrice.text = "¥"+ ConvertUtil.getRmbPrice(item.amount)
            // Compares the row position with the last index of the list passed in, so with three
            // records only position 2 loses its divider; the else branch restores the divider
            // because holders are recycled.
            if (holder.absoluteAdapterPosition == list.size - 1) {
                binding.recordItemLine.visibility = View.GONE
            } else {
                binding.recordItemLine.visibility = View.VISIBLE
            }
        }
    }
}
