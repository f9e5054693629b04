/*
 * Shows a user's nickname, avatar and VIP subscription date, opens the personal page when the name
 * or avatar is tapped, and opens a VIP detail bottom dialog from the renew button. setVipProfile
 * binds the listeners and data and ends with refreshVipDate, which also closes any open dialog.
 */
package com.app.tideswing.business.vip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.app.tideswing.R
import com.app.tideswing.business.vip.VipDetailBottomDialog
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.business.vip.openVipBottomDialogBuilder
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ViewVipProfileBinding
import com.app.tideswing.model.UserBean
import com.app.tideswing.ui.activity.MineActivity
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.image.ImageManager
import com.lxj.xpopup.core.BasePopupView

/**
 * Vip首页头视图
 */
class VipProfileView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ViewVipProfileBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The renew dialog now on screen, kept so a later tap or refreshVipDate can dismiss it before
     * it is replaced.
     */
    private var dialog: BasePopupView? = null
    /**
     * Read when the renew button is tapped, not when it is bound, so it can be set after
     * setVipProfile.
     */
    var source = ""

    /**
     * 设置头视图
     */
    fun setVipProfile(userBean: UserBean) {
        binding.tvName.setOnClickListener {
            clickToProfile()
        }
        binding.ivHead.setOnClickListener {
            clickToProfile()
        }
        binding.btnRenew.setOnClickListener {
            // Returns early when AppUtil reports a repeat tap within 500 ms.
            if (AppUtil.isFastDoubleClick(500)) {
                return@setOnClickListener
            }
            // Dismisses the earlier dialog first so only one renew dialog is open at a time.
            if (null != dialog) {
                dialog?.smartDismiss()
                dialog = null
            }
            dialog =
                context.openVipBottomDialogBuilder().asCustom(
                    VipDetailBottomDialog(context, 3, source = source)
                ).show()
        }
        //昵称
        binding.tvName.text = userBean.nickname
        //头像
        ImageManager.loadOverrideImage(
            binding.ivHead, Apis.getImageUrl() + userBean.avatarName, true,
            R.drawable.ic_kuaihua_default_avatar_96
        )
        // Fills in the date and closes any renew dialog left open from an earlier bind.
        refreshVipDate()
    }

    /**
     * 刷新 Vip 日期
     */
    fun refreshVipDate() {
        dialog?.smartDismiss()
        dialog = null
        //日期
        binding.tvDate.text = VipManager.getVipSubscription(context)
    }

    /**
     * 进入个人页
     */
    private fun clickToProfile() {
        MineActivity.intentActivity(context, -1)
    }
}
