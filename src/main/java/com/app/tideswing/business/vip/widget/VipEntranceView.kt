/*
 * Shows one of three clickable VIP entrance panels (first-time, normal, expired), and every click
 * target opens the VIP detail page with the same arguments. setVipInfo stores the latest info,
 * refills the panel text only when the vip flag or expirationTime has changed, and then always
 * calls setEntranceDisplay to choose which panel is visible. The first-time flag is read once from
 * SPUtil and is afterwards changed only by setEntranceDisplay. Promotional text comes from a
 * random short title of the VIP features.
 */
package com.app.tideswing.business.vip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.app.tideswing.R
import com.app.tideswing.business.vip.VipFeatureManager
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.databinding.ViewVipEntranceBinding
import com.app.tideswing.extends_.getString
import com.app.tideswing.model.UserBean
import com.app.tideswing.utils.SPUtil

/**
 * @description:vip入口view
 */
class VipEntranceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the three entrance layouts are children of this view as
     * soon as it is constructed.
     */
    private val binding = ViewVipEntranceBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until the first setVipInfo call; while it is null, setVipEntranceContent does
     * nothing and setEntranceDisplay falls through to the normal panel.
     */
    private var vipInfo: UserBean.VipInfo? = null

    /**
     * Built once at construction from the VipFeatureManager.featureList values; if that list is
     * empty, getRandomVipDesc throws.
     */
    private var descList: List<String> = VipFeatureManager.featureList.values.map { it.shortTitle }

    /**
     * Defaults to true when the key is missing; this class never writes it back to SPUtil.
     */
    private var firstDisplay = SPUtil.getBoolean("vip_profile_entrance_first", true)

    init {
        // All four listeners in this block pass identical arguments, so the result is the same
        // whichever panel or button is tapped.
        binding.layoutVipEntranceFirst.root.setOnClickListener {
            VipManager.startVipDetailPage(
                context, false, "my_profile_page"
            )
        }
        binding.layoutVipEntranceNormal.root.setOnClickListener {
            VipManager.startVipDetailPage(
                context, false, "my_profile_page"
            )
        }
        binding.layoutVipEntranceExpire.root.setOnClickListener {
            VipManager.startVipDetailPage(
                context, false, "my_profile_page"
            )
        }
        binding.layoutVipEntranceExpire.tvGoto.setOnClickListener {
            VipManager.startVipDetailPage(
                context, false, "my_profile_page"
            )
        }
    }

    /**
     * 设置vip状态信息
     */
    fun setVipInfo(vip: UserBean.VipInfo) {
        // Content is rebuilt only on the first call or when the vip flag or the
        // expirationTime changes.
        if (vipInfo == null || vipInfo?.vip != vip.vip || vipInfo?.expirationTime != vip.expirationTime) {
            // Assigned before setVipEntranceContent runs, because that method reads this field
            // rather than a parameter.
            vipInfo = vip
            setVipEntranceContent()
        }
        // Runs even when the info is unchanged, so the panel choice is re-checked against the
        // current VipManager.isNewVipStateSync.
        setEntranceDisplay(firstDisplay)
    }

    /**
     * 设置入口显示
     */
    fun setEntranceDisplay(firstDisplay: Boolean) {
        // 第一次进入并且是没有vip的用户
        this.firstDisplay = firstDisplay
        // A null vipInfo makes vipInfo?.vip == false evaluate false, so the first-time panel never
        // shows before info arrives.
        if (firstDisplay && vipInfo?.vip == false) {
            binding.layoutVipEntranceFirst.root.visibility = View.VISIBLE
            binding.layoutVipEntranceNormal.root.visibility = View.GONE
            binding.layoutVipEntranceExpire.root.visibility = View.GONE
        } else {
            binding.layoutVipEntranceFirst.root.visibility = View.GONE
            // For example, vip=false with expirationTime=0 fails this test and shows the normal
            // panel, which setVipEntranceContent has filled with the untapped-VIP text.
            if (vipInfo?.vip == false && vipInfo?.expirationTime != 0L && VipManager.isNewVipStateSync) {
                binding.layoutVipEntranceExpire.root.visibility = View.VISIBLE
                binding.layoutVipEntranceNormal.root.visibility = View.GONE
            } else {
                binding.layoutVipEntranceNormal.root.visibility = View.VISIBLE
                binding.layoutVipEntranceExpire.root.visibility = View.GONE
            }
        }
    }

    /**
     * 设置vip入口内容文本
     */
    fun setVipEntranceContent() {
        val vip = vipInfo ?: return
        // In the first-time, non-VIP case only the first panel's text is set, and the normal panel
        // keeps whatever text it already had.
        if (firstDisplay && vip.vip == false) {
            binding.layoutVipEntranceFirst.tvVipEntranceContent.text = getRandomVipDesc()
            return
        }
        // The normal panel is made visible by default, and only the expired-and-synced branch
        // below reverses this; setVipInfo's following setEntranceDisplay call can still change it.
        binding.layoutVipEntranceNormal.root.visibility = View.VISIBLE
        binding.layoutVipEntranceExpire.root.visibility = View.GONE
        when {
            vip.vip -> {
                binding.layoutVipEntranceNormal.tvVipEntranceTitle.text =
                    getString(R.string.vip_is_right_status)
                binding.layoutVipEntranceNormal.tvVipEntranceContent.text = ""
                binding.layoutVipEntranceNormal.tvDesc.visibility = View.GONE
                binding.layoutVipEntranceNormal.llRightVip.visibility = View.VISIBLE
            }
            // This branch is reached only for non-VIP users, and a non-zero expirationTime marks a
            // membership that has lapsed.
            vip.expirationTime != 0L -> {
                if (VipManager.isNewVipStateSync) {
                    binding.layoutVipEntranceNormal.root.visibility = View.GONE
                    binding.layoutVipEntranceExpire.root.visibility = View.VISIBLE
                } else {
                    binding.layoutVipEntranceNormal.tvVipEntranceTitle.text =
                        getString(R.string.vip_is_expired_status)
                    binding.layoutVipEntranceNormal.tvVipEntranceContent.text = ""
                    binding.layoutVipEntranceNormal.tvDesc.visibility = View.VISIBLE
                    binding.layoutVipEntranceNormal.tvDesc.text =
                        binding.layoutVipEntranceNormal.tvDesc.getString(R.string.become_vip_user_now)
                    binding.layoutVipEntranceNormal.llRightVip.visibility = View.GONE
                }
            }
            else -> {
                // This covers non-VIP users whose expirationTime is 0.
                binding.layoutVipEntranceNormal.tvVipEntranceTitle.text =
                    getString(R.string.vip_is_untapped_vip)
                binding.layoutVipEntranceNormal.tvVipEntranceContent.text =
                    getString(R.string.enjoy_vip_rights_now, getRandomVipDesc())
                binding.layoutVipEntranceNormal.tvDesc.visibility = View.VISIBLE
                binding.layoutVipEntranceNormal.tvDesc.text =
                    binding.layoutVipEntranceNormal.tvDesc.getString(R.string.enjoy_vip_first_open)
                binding.layoutVipEntranceNormal.llRightVip.visibility = View.GONE
            }
        }
    }

    /**
     * 获取随机的vip描述
     */
    private fun getRandomVipDesc(): String {
        // Picks a uniformly random index; indices.random() throws on an empty list.
        return descList[descList.indices.random()]
    }
}
