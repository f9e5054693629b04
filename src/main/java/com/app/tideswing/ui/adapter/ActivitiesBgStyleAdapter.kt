/*
 * Binds background-style thumbnails and tracks which one is selected. convert sizes and spaces
 * each thumbnail by whether its position equals lastSelected, toggles the beta label and the
 * unread hint, and shows either a loading animation or the image. whenItemSelected moves the
 * selection and requests a rebind of the old and new rows; getCurrentItemCreateResult reads the
 * selected item but gives null at position 0. A draft set through setLastDraftData lets
 * moveToLastDraftItem find the matching style, attach the draft, scroll to it and trigger
 * item-click handling.
 */
package com.app.tideswing.ui.adapter

import com.app.tideswing.R
import com.app.tideswing.databinding.ItemActivitiesBgStyleBinding
import com.app.tideswing.extends_.dp2px
import com.app.tideswing.extends_.gone
import com.app.tideswing.extends_.invisible
import com.app.tideswing.extends_.setMargin
import com.app.tideswing.extends_.setVisible
import com.app.tideswing.extends_.visible
import com.app.tideswing.framework.info.PackageInfo
import com.app.tideswing.model.ActivitiesBgStyleBean
import com.app.tideswing.model.BgCreateResult
import com.app.tideswing.utils.image.ImageManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import android.view.View
import com.app.tideswing.extends_.getString

class ActivitiesBgStyleAdapter(styleList: MutableList<ActivitiesBgStyleBean>) :
    BaseQuickAdapter<ActivitiesBgStyleBean, BaseDataBindingHolder<ItemActivitiesBgStyleBinding>>(
        R.layout.item_activities_bg_style, styleList
    ) {
    /**
     * Starts at 0, and from outside it changes only through whenItemSelected.
     */
    var lastSelected = 0 //上次选中的背景
        private set
    /**
     * Read only by moveToLastDraftItem; when it is null, that call does nothing.
     */
    private var lastDraftData: BgCreateResult? = null //上次生成的临时草稿

    private val normalMargin = dp2px(6F)
    private val normalSize = dp2px(48F)
    private val selectedSize = dp2px(56F)

    /**
     * Example for the first row: selected it gets start 8dp, bottom 2dp and 56dp size; unselected
     * it gets 12dp, 6dp and 48dp. The extra 8dp of size is taken from 4dp of start and 4dp of
     * bottom margin.
     */
    private val selectItemIsFirstLeftMargin = dp2px(8F)
    private val unSelectItemIsFirstLeftMargin = dp2px(12F)
    private val normalItemLeftMargin = dp2px(4F)
    private val selectItemBottomMargin = dp2px(2F)

    fun setLastDraftData(lastDraftData: BgCreateResult?) {
        this.lastDraftData = lastDraftData
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemActivitiesBgStyleBinding>, item: ActivitiesBgStyleBean
    ) {
        val dataBinding = holder.dataBinding ?: return
        // Compared with the row's absolute position, so a row changes size when it is rebound
        // after the selection moves.
        if (lastSelected == holder.absoluteAdapterPosition) {
            val leftMargin =
                if (holder.absoluteAdapterPosition == 0) selectItemIsFirstLeftMargin else normalItemLeftMargin
            dataBinding.bgStyleImage.setMargin(
                start = leftMargin, bottom = selectItemBottomMargin
            )
            // When layoutParams is null, the size change is skipped and only the margins apply.
            dataBinding.bgStyleImage.layoutParams?.apply {
                height = selectedSize
                width = selectedSize
            }
        } else {
            val leftMargin =
                if (holder.absoluteAdapterPosition == 0) unSelectItemIsFirstLeftMargin else normalItemLeftMargin
            dataBinding.bgStyleImage.setMargin(start = leftMargin, bottom = normalMargin)
            dataBinding.bgStyleImage.layoutParams?.apply {
                height = normalSize
                width = normalSize
            }
        }

        // The no-style entry never shows the beta label or the unread hint, whatever its flags
        // are.
        val showBetaThemesLabel = !item.isNoStyleItem //背景视图显示beta标签
        dataBinding.BgStyleLabel.setVisible(item.isBetaState.and(showBetaThemesLabel))

        // On this channel the label follows the same visibility rule but gets different text.
        if (PackageInfo.isHwChannel()) {
            dataBinding.BgStyleLabel.text = dataBinding.getString(R.string.hint_huawei_background)
        }

        dataBinding.BgStyleImageHint.setVisible((!item.isRead).and(showBetaThemesLabel))


        if (item.isLoadingItem) {
            dataBinding.bgStyleLoading.visible()
            // invisible keeps the image's space in the layout while the loading animation plays.
            dataBinding.bgStyleImage.invisible()
            dataBinding.bgStyleLoading.playAnimation()
        } else {
            dataBinding.bgStyleLoading.gone()
            dataBinding.bgStyleImage.visible()
            if (item.isNoStyleItem) {
                dataBinding.bgStyleImage.setImageResource(R.drawable.icon_activities_no_style)
            } else {
                ImageManager.loadImageUnTransition(
                    dataBinding.bgStyleImage, item.coverImage, R.mipmap.ic_placeholder_default, false
                )
            }
        }
    }

    fun whenItemSelected(selectedPosition: Int) {
        // Re-selecting the current row does nothing, so isRead and the rows stay untouched.
        if (isClickSameItem(selectedPosition)) return
        val lastSelectedB = getItem(selectedPosition)
        // Marking the item read hides its unread hint on the next bind.
        lastSelectedB.isRead = true
        // Rebinding happens on a later layout pass, so assigning lastSelected after these calls
        // still lets both rows see the new value.
        notifyItemChanged(lastSelected)
        notifyItemChanged(selectedPosition)
        lastSelected = selectedPosition
    }

    fun isClickSameItem(clickPosition: Int): Boolean {
        return lastSelected == clickPosition
    }

    private val currentItemDataUnlessNoStyle: ActivitiesBgStyleBean?
        get() = when (lastSelected) {
            0 -> null //无背景
            in 1 until data.size -> data[lastSelected]
            else -> null
        }

    fun getCurrentItemCreateResult(): BgCreateResult? {
        return currentItemDataUnlessNoStyle?.createResult
    }

    fun moveToLastDraftItem() {
        if (lastDraftData == null) return
        // Matches on both styleId and createResult.type; the return means only the first match is
        // used.
        data.forEachIndexed { index, data ->
            if (lastDraftData!!.styleId == data.styleId &&
                lastDraftData!!.type == data.createResult.type
            ) {
                // The draft replaces that item's createResult, so getCurrentItemCreateResult
                // returns it once this row is selected.
                data.createResult = lastDraftData!!
                recyclerView.scrollToPosition(index) //滑到该位置
                // A newly created View is passed as the clicked view, so the click handler must
                // not rely on it being the actual row.
                setOnItemClick(View(context), index)  //自动点击
                return
            }
        }
    }
}
