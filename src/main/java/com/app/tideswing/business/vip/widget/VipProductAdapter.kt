/*
 * Adapts a possibly null list of VIP products to price cards in a RecyclerView and tracks one
 * selected card. Selection starts at position 0. Tapping a card moves the selection, hands the
 * product to onProductSelected, rebinds the old and new cards so their border and background
 * change, and reports a plan-selected event. Each card shows the name, an average monthly price
 * with mixed text sizes, a total price and an optional activity flag.
 */
package com.app.tideswing.business.vip.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.tideswing.R
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.databinding.ItemVipProductPriceBinding
import com.app.tideswing.model.VipProduct
import com.app.tideswing.model.getReportPlanType
import com.app.tideswing.model.getReportPrice
import com.app.tideswing.utils.spToPx

class VipProductAdapter(
    val data: List<VipProduct>?,
    private val onProductSelected: (VipProduct) -> Unit
) :
    RecyclerView.Adapter<VipProductAdapter.ViewHolder>() {
    private var selectedPosition = 0
    /**
     * Only changes the background of unselected cards, and it is read during binding, so it should
     * be set before cards are bound.
     */
    var isDialog = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vip_product_price, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        data?.get(position)?.let {
            with(holder.binding) {
                val context = holder.itemView.context
                // The listener captures the position and product of this bind; the annotation
                // above silences the lint warning about keeping the position parameter.
                holder.itemView.setOnClickListener { _ ->
                    val last = selectedPosition
                    selectedPosition = position
                    onProductSelected.invoke(it)
                    // Both the previous and the new position are rebound so that exactly one card
                    // shows the selected style; tapping the selected card again makes both calls
                    // target the same item.
                    notifyItemChanged(last)
                    notifyItemChanged(selectedPosition)
                    //神策埋点
                    SensorsReportUtil.reportMap(
                        "VIPPlanSelected",
                        mapOf(
                            Pair("vip_plan_name", it.name),
                            Pair("vip_plan_id", it.id),
                            Pair("vip_plan_price", it.getReportPrice()),
                            Pair("vip_plan_type", it.getReportPlanType()),
                        )
                    )
                }
                tvProductName.text = it.name
                priceDisplayA(
                    context,
                    tvProductAvgMonthlyPrice,
                    tvTotalPrice,
                    it
                )
                if (it.activityInfo.isEmpty()) {
                    // INVISIBLE rather than GONE keeps the flag's space, so cards with and without
                    // a flag keep the same layout.
                    tvProductFlag.visibility = View.INVISIBLE
                } else {
                    tvProductFlag.text = it.activityInfo
                    tvProductFlag.visibility = View.VISIBLE
                }
                rlProductPrice.helper.apply {
                    if (selectedPosition == position) {
                        setBorderColorNormal(ContextCompat.getColor(context, R.color.color_222222))
                        setBackgroundColorNormal(
                            ContextCompat.getColor(
                                context,
                                R.color.color_fff5ea
                            )
                        )
                    } else {
                        setBorderColorNormal(ContextCompat.getColor(context, R.color.color_d6d6d6))
                        // Unselected cards use a different fill inside a dialog than on a page.
                        val idResource = if (isDialog) R.color.color_fafbfa else R.color.color_ffffff
                        setBackgroundColorNormal(ContextCompat.getColor(context, idResource))
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun getSelectedProduct(): VipProduct? {
        // Reads the product at the current selection, which is position 0 until a card is tapped.
        return data?.get(selectedPosition)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemVipProductPriceBinding = ItemVipProductPriceBinding.bind(itemView)
    }

    private fun priceDisplayA(
        context: Context,
        avgMonthlyPriceView: TextView,
        totalPriceView: TextView,
        product: VipProduct
    ) {
        avgMonthlyPriceView.text = getHighlightPriceContent(
            context.getString(R.string.avgMonthlyPrice, product.avgMonthlyPrice),
            true
        )
        totalPriceView.text = context.getString(R.string.totalPrice, product.totalPrice)
    }

    private fun getHighlightPriceContent(
        content: String,
        hasPeriod: Boolean
    ): SpannableString {
        // Splits the text into sizes: the first character at 12sp, the last two characters also at
        // 12sp when hasPeriod is true, and everything between at 19sp. For a 7-character string
        // with a period, index 0 and indices 5–6 are small and indices 1–4 are large.
        val spannableString = SpannableString(content)
        // 首字符
        spannableString.setSpan(
            AbsoluteSizeSpan(12f.spToPx()), 0,
            1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        if (hasPeriod) {
            // 周期
            spannableString.setSpan(
                AbsoluteSizeSpan(12f.spToPx()),
                content.length - 2,
                content.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // 金额
        spannableString.setSpan(
            AbsoluteSizeSpan(19f.spToPx()),
            1,
            if (hasPeriod) content.length - 2 else content.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }
}
