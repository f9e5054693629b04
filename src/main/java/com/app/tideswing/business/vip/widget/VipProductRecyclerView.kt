/*
 * Shows the VIP product list as a horizontal strip and connects its selection to a VipPaymentView.
 * The adapter is created lazily from VipManager.getVipProductList(), and each selection tap sets
 * the bound payment view's product. After the first layout and each time scrolling settles, every
 * completely visible product is reported as a plan-read event. The cache holds the ids already
 * reported, so each product is reported at most once.
 */
package com.app.tideswing.business.vip.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.model.getReportPlanType
import com.app.tideswing.model.getReportPrice
import com.app.tideswing.utils.toPx

class VipProductRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    val vipProductAdapter: VipProductAdapter by lazy {
        VipProductAdapter(VipManager.getVipProductList()) {
            paymentView?.product = it
        }
    }
    internal var paymentView: VipPaymentView? = null
    val cache = ArrayList<Long>()
    fun bindPaymentView(view: VipPaymentView) {
        paymentView = view
        // The adapter callback fires only on taps, so the currently selected product is pushed
        // here and the payment view starts with one.
        paymentView?.product = vipProductAdapter.getSelectedProduct()
    }

    fun setContainerEnvFlag(isDialog: Boolean) {
        vipProductAdapter.isDialog = isDialog
    }

    init {
        this.overScrollMode = OVER_SCROLL_NEVER
        // Without an item animator, the notifyItemChanged calls made on selection restyle cards
        // without the default change animation.
        this.itemAnimator = null
        this.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        this.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // The first card gets 20 (through toPx) on the left and the others get 8; the last
                // card also gets 20 on the right. With three cards the left insets are 20, 8 and
                // 8, and the third card has a right inset of 20.
                outRect.set(
                    if (position == 0) 20f.toPx() else 8f.toPx(),
                    0,
                    if (position == vipProductAdapter.itemCount - 1) 20f.toPx() else 0,
                    0
                )
            }
        })
        this.adapter = vipProductAdapter
        this.addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == SCROLL_STATE_IDLE) {
                    reportItemVisible()
                }
            }
        })
        // Posted so the first report runs after layout, when the visible positions are known.
        post {
            reportItemVisible()
        }
    }

    fun reportItemVisible() {
        var firstItem = (this.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        val lastItem = (this.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition();
        if (firstItem != RecyclerView.NO_POSITION && lastItem != RecyclerView.NO_POSITION && firstItem <= lastItem) {
            // Walks the inclusive range of completely visible positions, so first 1 and last 3
            // checks 1, 2 and 3.
            while (true) {
                val product = vipProductAdapter.data?.get(firstItem)
                product?.let {
                    if (!cache.contains(it.id)) {
                        //神策埋点
                        cache.add(it.id)
                        SensorsReportUtil.reportMap(
                            "VIPPlanRead",
                            mapOf(
                                Pair("vip_plan_name", it.name),
                                Pair("vip_plan_id", it.id),
                                Pair("vip_plan_price", it.getReportPrice()),
                                Pair("vip_plan_type", it.getReportPlanType()),
                            )
                        )
                    }
                }
                if (firstItem == lastItem){break}
                firstItem++
            }
        }
    }
}
