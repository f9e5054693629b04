/*
 * A bottom sheet that lists BottomPopupItem rows in a RecyclerView, with an optional title and a
 * cancel button. Callers chain initData and setOnSelectListener before showing it. onCreate then
 * builds a BottomPopupAdapter over the collected list, adds a thin gray divider between rows and
 * wires the clicks. A tapped row reports its position to the listener; the sheet then dismisses if
 * that row is enabled and popupInfo.autoDismiss is set.
 */
package com.app.tideswing.widget.popupview

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.app.tideswing.R
import com.app.tideswing.utils.toPx
import com.beizi.ad.R as AdR
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView

open class BottomListPopupDialog2 : BottomPopupView {

    protected lateinit var mAdapter: BottomPopupAdapter
    protected lateinit var rvContent: RecyclerView
    protected lateinit var tvCancel: TextView
    protected var tvTitle: TextView? = null
    private var listener: OnSelectListener? = null
    private var data: MutableList<BottomPopupItem> = ArrayList()

    constructor(context: Context) : this(context, "")
    constructor(context: Context, title: String) : super(context) {
        this.title = title
    }

    /**
     * 当前弹窗标题
     */
    private lateinit var title: String


    override fun onCreate() {
        rvContent = findViewById(R.id.rvContent)
        tvCancel = findViewById(R.id.tvCancel)
        tvTitle = findViewById(AdR.id.tv_title)
        // The title view is made visible only for a non-empty title, so the one-argument
        // constructor's empty string leaves it as the layout defines it.
        tvTitle?.let { tvTitle ->
            if (!TextUtils.isEmpty(title)) {
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = title
            }
        }

        mAdapter = BottomPopupAdapter(R.layout.item_dialog_select_list, data)

        //分隔线
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawableColor: Int = context.resources.getColor(R.color.dialog_gray)
        // DividerItemDecoration takes each divider's height from the drawable's intrinsic height,
        // which a plain ColorDrawable does not supply, so it is overridden to 1f.toPx().
        val colorDrawable = object : ColorDrawable(drawableColor) {
            override fun getIntrinsicHeight(): Int = 1f.toPx()
        }
        colorDrawable.setBounds(
            0, 0, 0, 1f.toPx()
        )
        dividerItemDecoration.setDrawable(colorDrawable)

        rvContent.addItemDecoration(dividerItemDecoration)
        rvContent.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, view, position ->
            listener!!.onItemClick(position)
            if (view.isEnabled && popupInfo.autoDismiss) {
                dismiss()
            }
        }
        tvCancel.setOnClickListener {
            if (popupInfo.autoDismiss) {
                dismiss()
            }
        }

        // Gives the navigation bar the same dialog_gray as the dividers.
        dialog.window?.navigationBarColor =
            context.resources.getColor(R.color.dialog_gray)
    }

    /**
     * 配置数据
     *
     */
    fun initData(data: List<BottomPopupItem>): BottomListPopupDialog2 {
        // Appends rather than replaces, so repeated calls add up rows. Call it before showing,
        // because onCreate passes this list to the adapter.
        this.data.addAll(data.toList())
        return this
    }

    fun setOnSelectListener(listener: OnSelectListener): BottomListPopupDialog2 {
        this.listener = listener
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_list_bottom
    }

    interface OnSelectListener {
        fun onItemClick(position: Int)
    }


    open class BottomPopupAdapter(layoutResId: Int, data: MutableList<BottomPopupItem>) :
        BaseQuickAdapter<BottomPopupItem, BaseViewHolder>(layoutResId, data) {

        override fun convert(holder: BaseViewHolder, item: BottomPopupItem) {

            holder.itemView.isEnabled = item.enable
            holder.setText(R.id.tvContent, item.content)
            // -1 is the BottomPopupItem default for no icon. Both branches set visibility, so a
            // recycled row does not keep the previous item's icon state.
            if (item.icon == -1) {
                holder.setGone(AdR.id.icon, true)
            } else {
                holder.setVisible(AdR.id.icon, true)
                holder.setImageResource(AdR.id.icon, item.icon)
            }
            if (item.rightIcon == -1) {
                holder.setGone(AdR.id.right_icon, true)
            } else {
                holder.setVisible(AdR.id.right_icon, true)
                holder.setImageResource(AdR.id.right_icon, item.rightIcon)
            }
        }
    }
}
