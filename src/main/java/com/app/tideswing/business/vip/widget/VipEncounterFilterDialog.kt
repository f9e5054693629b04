/*
 * Shows a VIP encounter filter whose save button only works after gender or nearby priority differ
 * from the values copied when the dialog was built. perOperateOption compares the current filter
 * with that copy and passes the result to setBtnSaveEnable, which stores it in the button's tag.
 * The save click reads that tag. A valid save dismisses the dialog, then, if checkVipStatus(0)
 * returns true, shows a one-time first-use popup or invokes listener.
 */
package com.app.tideswing.business.vip.widget

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import com.app.tideswing.R
import com.app.tideswing.business.vip.openVipBottomDialogBuilder
import com.app.tideswing.model.EncounterFilterHobby
import com.app.tideswing.model.table.TDraftBox
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.ToastUtil

class VipEncounterFilterDialog(
    override val context: Activity,
    override val filterHobby: EncounterFilterHobby,
    override val listener : () -> Unit
) : VipComeAcrossFilterDialog(context, filterHobby, listener) {

    //原始的筛选条件
    private val originalFilterHobby =  EncounterFilterHobby().apply{
        this.gender = filterHobby.gender
        this.nearbyPriority = filterHobby.nearbyPriority
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvTitle.setText(R.string.vip_filter_title)
        // Starts as false so that a save tapped before any change shows a toast instead of saving.
        binding.btnVipFilterSave.tag = false
        binding.btnVipFilterSave.visibility = View.VISIBLE
        binding.btnVipFilterSave.setOnClickListener {
            //当不合法时要提示用户
            if (it.tag == false){
                if (filterHobby.isEmpty()){
                    ToastUtil.show(R.string.vip_filter_empty_error)
                } else {
                    // Reached when the filter is not empty but matches the copy, for example
                    // gender still equal to its original value.
                    ToastUtil.show(R.string.vip_filter_same_error)
                }
                return@setOnClickListener
            }
            dismiss()
            val userId = SPUtil.getString("sp_user_id", "")
            if (checkVipStatus(0)){
                // The key ends with the user id, so each user on the device gets the prompt once;
                // the default of true means a missing key shows it.
                val shouldShow = SPUtil.getBoolean("vip_feature_encounter_filter_first_use$userId", true)
                if (shouldShow){
                    // The flag is cleared before the popup appears, so cancelling still stops the
                    // popup from showing again.
                    SPUtil.putBoolean("vip_feature_encounter_filter_first_use$userId", false)
                    // Cancel reopens this filter dialog through show(), while confirm runs
                    // listener.
                    val popup = VipEncounterFilterFirstUseDialog(context,{show()}){listener.invoke()}
                    context.openVipBottomDialogBuilder().asCustom(popup).show()
                } else {
                    //回调进行数据更新
                    listener.invoke()
                }
            } else {
                //重置filterHobby为默认值
                filterHobby.gender = 0
                filterHobby.nearbyPriority = 0
            }

        }
    }


    override fun needPerOperateCheckVip(): Boolean {
        //交友偏好只在点击保存时检查
        return false
    }

    override fun perOperateOption() {
        val operate = filterHobby.nearbyPriority != originalFilterHobby.nearbyPriority ||
                filterHobby.gender != originalFilterHobby.gender
        setBtnSaveEnable(operate)
    }

    /**
     * The tag written here is the flag the save click handler tests, and the colours only mark
     * that state.
     */
    private fun setBtnSaveEnable(enable: Boolean){
        val btn = binding.btnVipFilterSave
        btn.tag = enable
        if (enable){
            btn.setTextColor(ContextCompat.getColor(btn.context, R.color.white))
            btn.helper.backgroundColorNormal = ContextCompat.getColor(btn.context, R.color.vip_title)
        } else {
            btn.setTextColor(ContextCompat.getColor(btn.context, R.color.vip_text_second))
            btn.helper.backgroundColorNormal = ContextCompat.getColor(btn.context, R.color.vip_disable)
        }
    }
}
