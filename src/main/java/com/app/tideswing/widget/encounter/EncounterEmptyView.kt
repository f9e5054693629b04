/*
 * Shows one of two empty-state layouts, chosen by whether the user is new, plus a VIP flag read
 * from VipManager on each showEmptyContent call. The old-user branch fills a list with the strings
 * in AppConstants.Encounter.encounterEmptyContent through MyContentAdapter, one row per string.
 */
package com.app.tideswing.widget.encounter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.app.tideswing.R
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.constants.AppConstants
import com.app.tideswing.databinding.EncounterEmptyViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class EncounterEmptyView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated with attach-to-root true, so the layout's views become children of this
     * ConstraintLayout while it is constructed.
     */
    private val mBinding: EncounterEmptyViewBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.encounter_empty_view,
            this,
            true
        )

    fun showEmptyContent(isNewUser: Boolean) {

        if (isNewUser) {
            // INVISIBLE rather than GONE keeps the hidden branch's space in the layout, so
            // switching branches does not move other views.
            mBinding.rcOldUserContent.visibility = View.INVISIBLE
            mBinding.llNewUserContent.visibility = View.VISIBLE

        } else {
            mBinding.llNewUserContent.visibility = View.INVISIBLE
            mBinding.rcOldUserContent.visibility = View.VISIBLE
            // A new adapter is set on every old-user call, built over the shared list from
            // AppConstants rather than a copy.
            mBinding.rcOldUserContent.adapter =
                MyContentAdapter(R.layout.item_encounter_empty_content, AppConstants.Encounter.encounterEmptyContent)
        }
        // Checked on each call in both branches, so the flag shows VIP state as of that call only.
        mBinding.ivEncounterEmptyVipFlag.visibility = if (VipManager.isVip()) View.VISIBLE else View.GONE
    }

    class MyContentAdapter(layoutRes: Int, data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutRes, data) {
        override fun convert(
            baseViewHolder: BaseViewHolder,
            item: String
        ) {
            // Each row's tv_no_content shows the string at its position.
            baseViewHolder.getView<TextView>(R.id.tv_no_content).text = item
        }
    }
}
