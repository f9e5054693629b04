/*
 * A bottom popup where the user sets the gender filter and the nearby-priority switch, writing
 * each choice straight into the passed filterHobby object. On create it either fetches VIP info,
 * showing the loading and error panels until content appears, or shows the content at once and
 * reports the open event. It then paints the current gender and switch state without saving
 * anything. Each later change passes a VIP check unless a subclass disables it, then goes through
 * perOperateOption, which notifies the listener, stores the filter in VipFeatureManager and
 * uploads it. The nearby switch also needs a location on the user cached by refreshUserInfo.
 */
package com.app.tideswing.business.vip.widget

import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import com.app.tideswing.R
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.business.vip.VipFeatureManager
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.business.vip.reportVipStatus
import com.app.tideswing.common.DialogManager
import com.app.tideswing.databinding.DialogVipComeAcrossFilterBinding
import com.app.tideswing.extends_.getString
import com.app.tideswing.model.EncounterFilterHobby
import com.app.tideswing.model.UserBean
import com.app.tideswing.model.UserFilterHobby
import com.app.tideswing.model.VipUserFilterHobbyResponse
import com.app.tideswing.model.table.TDraftBox
import com.app.tideswing.ui.activity.user.UserCenterActivity
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.setSuperLinkClickableSpan
import com.app.tideswing.utils.superLinkContent
import com.app.tideswing.utils.toPx
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ruffian.library.widget.RTextView

/**
 * Constructor values are open so subclasses can override them; filterHobby is changed in place
 * rather than copied.
 */
open class VipComeAcrossFilterDialog(
    open val context: Activity,
    open val filterHobby: TDraftBox.ComeAcrossFilterHobby,
    open val listener: () -> Unit
) : BottomPopupView(context) {
    protected lateinit var binding: DialogVipComeAcrossFilterBinding
    /**
     * Taken from the shared manager when the dialog is built; perOperateOption may replace it and
     * writes it back.
     */
    protected var vipUserFilterHobby = VipFeatureManager.userFilterHobby
    /**
     * Stays null until refreshUserInfo runs, and a null user makes checkCity fail and show its tip
     * dialog.
     */
    private var userBean: UserBean? = null


    override fun onCreate() {
        super.onCreate()
        binding = DialogVipComeAcrossFilterBinding.bind(popupImplView)
        binding.imageClose.setOnClickListener {
            dismiss()
        }
        binding.tvReload.setOnClickListener { requestVipInfo() }

        // Until VIP sync has succeeded, the content panel stays hidden until requestVipInfo's
        // callback receives a non-null result.
        if (!VipManager.isAppVipSyncSucceed) {
            requestVipInfo()
        } else {
            binding.llLoadError.visibility = View.GONE
            binding.loading.visibility = View.GONE
            binding.llContent.visibility = View.VISIBLE
            reportOpenFilterDialog()
        }
        // Paints the starting state, and clickGender gets isSync false so its same-gender early
        // return is skipped and the buttons are styled even though the value is unchanged.
        switchNearbyPriority(filterHobby.nearbyPriority)
        clickGender(filterHobby.gender, false)
        binding.clickView.setOnClickListener {
            // The switch is set to whatever handleClickCity returns, which is the flipped state on
            // success and false when a check refuses.
            binding.switchMatchPeople.isChecked = handleClickCity(binding.switchMatchPeople.isChecked)
        }
        binding.tvUnlimited.setOnClickListener {
            // Gender codes used throughout are 3 for unlimited, 1 for female and 2 for male.
            handleClickGender(3)
        }
        binding.tvFemale.setOnClickListener {
            handleClickGender(1)
        }
        binding.tvMale.setOnClickListener {
            handleClickGender(2)
        }

        val string = SpannableString(getString(R.string.vip_come_across_match_people_tips))
        val subString = context.getString(R.string.vip_come_across_match_people_tips_link)
        // Tapping the linked part of the tip text opens the user center, where the location can be
        // filled in.
        string.setSuperLinkClickableSpan(
            context,
            subString,
            "",
            false,
            ContextCompat.getColor(context, R.color.primary_color)
        ) { context.startActivity(Intent(context, UserCenterActivity::class.java)) }
        binding.tvMatchPeopleTips.text = string
        binding.tvMatchPeopleTips.superLinkContent()

        // Runs last in onCreate, so the cached user is there before any click reaches checkCity.
        refreshUserInfo()
    }

    /**
     * Feature type 1 is passed for gender, and the change is applied and saved only when the VIP
     * check passes or is turned off.
     */
    private fun handleClickGender(genderType: Int) {
        if(needPerOperateCheckVip()) {
            if (checkVipStatus(1)) {
                clickGender(genderType)
                perOperateOption()
            }
        } else {
            clickGender(genderType)
            perOperateOption()
        }
    }

    /**
     * Example: the switch is off (false), the user is VIP and has a city, so priority becomes 1,
     * the change is saved and true is returned. Feature type 0 is used here.
     */
    private fun handleClickCity(originCheckStatus: Boolean): Boolean {
        if (needPerOperateCheckVip()) {
            if (!checkVipStatus(0)) {
                return false
            }
        }
        if (!checkCity()) {
            return false
        }
        switchNearbyPriority(if (!originCheckStatus) 1 else 0)
        perOperateOption()
        return !originCheckStatus
    }

    fun refreshUserInfo() {
        userBean = DBController.queryUser()
    }

    /**
     * A null result shows the error panel, whose reload button calls this again. The loading view
     * is hidden in both outcomes.
     */
    private fun requestVipInfo() {
        binding.loading.visibility = View.VISIBLE
        binding.llLoadError.visibility = View.GONE
        VipManager.requestVipInfo {
            if (it == null) {
                binding.llLoadError.visibility = View.VISIBLE
            } else {
                binding.llLoadError.visibility = View.GONE
                binding.llContent.visibility = View.VISIBLE
                reportOpenFilterDialog()
            }
            binding.loading.visibility = View.GONE
        }
    }

    /**
     * Any value other than 0 or 1 leaves both the switch and the stored field as they were.
     */
    private fun switchNearbyPriority(nearbyPriority: Int) {
        when (nearbyPriority) {
            0 -> {
                binding.switchMatchPeople.isChecked = false
                filterHobby.nearbyPriority = 0
            }
            1 -> {
                binding.switchMatchPeople.isChecked = true
                filterHobby.nearbyPriority = 1
            }
        }
    }


    /**
     * The gender is stored before the when, so an unknown code is kept but no button is restyled.
     */
    private fun clickGender(genderType: Int, isSync: Boolean = true) {
        if (filterHobby.gender == genderType && isSync) {
            return
        }
        filterHobby.gender = genderType

        when (genderType) {

            1 -> {
                clickChangeGenderButton(binding.tvFemale, binding.tvMale, binding.tvUnlimited)
            }

            2 -> {
                clickChangeGenderButton(binding.tvMale, binding.tvFemale, binding.tvUnlimited)
            }

            3 -> {
                clickChangeGenderButton(binding.tvUnlimited, binding.tvFemale, binding.tvMale)
            }
        }
    }


    private fun clickChangeGenderButton(
        selectedButton: RTextView,
        unClickButton: RTextView,
        unClickButton2: RTextView,
    ) {
        genderButtonSelected(selectedButton, true)
        genderButtonSelected(unClickButton, false)
        genderButtonSelected(unClickButton2, false)
    }


    /**
     * Both states use the same 1dp border, and only the background, border and text colors differ.
     */
    private fun genderButtonSelected(button: RTextView, isSelected: Boolean) {
        if (isSelected) {
            button.helper.borderWidthNormal = 1f.toPx()
            button.helper.backgroundColorNormal = button.resources.getColor(R.color.white)
            button.helper.borderColorNormal = button.resources.getColor(R.color.primary_color)
            button.setTextColor(button.resources.getColor(R.color.primary_color))
        } else {
            button.helper.borderWidthNormal = 1f.toPx()
            button.helper.backgroundColorNormal = button.resources.getColor(R.color.f6f6f6)
            button.helper.borderColorNormal = button.resources.getColor(R.color.d1d1d1)
            button.setTextColor(button.resources.getColor(R.color.grey_6c5f6d))
        }
    }

    /**
     * Passes if the user has a city, or a province, or a non-empty country other than the one
     * literal checked. Otherwise it shows a tip dialog that offers to open the user center and
     * returns false.
     */
    private fun checkCity(): Boolean{
        val user = userBean
        if (user != null) {
            if (!user.city.isNullOrEmpty()) {
                return true
            }
            if (!user.province.isNullOrEmpty()) {
                return true
            }
            // A country other than China is enough without province or city
            if (!user.country.isNullOrEmpty() && user.country != "中国") {
                return true
            }
        }

        DialogManager.showTips(
            context,
            context.getString(R.string.vip_come_across_match_people_tips),
            "",
            context.getString(R.string.go_to_setup),
            context.getString(R.string.cancel),
            OnConfirmListener {
                context.startActivity(Intent(context, UserCenterActivity::class.java))
            })
        return false
    }

    /**
     * A non-VIP user is sent to the VIP guide with a scenario label chosen by whether filterHobby
     * is an EncounterFilterHobby, and false is returned.
     */
    protected fun checkVipStatus(featureType: Int): Boolean{
        return if (!VipManager.isVip()){
            VipFeatureManager.guideVipOption(context, featureType, if (filterHobby is EncounterFilterHobby) {
                "encounter_filter"
            } else {
                "comeacross_filter"
            })
            false
        } else {
            true
        }

    }



    override fun getImplLayoutId(): Int {
        return R.layout.dialog_vip_come_across_filter
    }


    /**
     * The listener is called before anything is stored. If the shared response has no filterHobby,
     * a new one wrapping the current filter is built. Then comeAcrossFilterHobby is set, the
     * response is published to the manager and the filter is uploaded.
     */
    protected open fun perOperateOption(){
        listener()
        if (vipUserFilterHobby?.filterHobby == null) {
            vipUserFilterHobby = VipUserFilterHobbyResponse(UserFilterHobby(filterHobby))
        }
        vipUserFilterHobby!!.filterHobby?.comeAcrossFilterHobby = filterHobby
        VipFeatureManager.userFilterHobby = vipUserFilterHobby
        VipFeatureManager.uploadUserFilterHobby(filterHobby)
    }

    /**
     * Subclasses can return false so the click handlers skip checkVipStatus and save changes
     * directly.
     */
    open fun needPerOperateCheckVip() = true

    /**
     * is_filter_active reports whether filterHobby is non-empty, and VIP_status is null when no
     * VIP info has been loaded.
     */
    private fun reportOpenFilterDialog() {
        val vipInfo = VipManager.userVipInfo
        SensorsReportUtil.reportMap(
            "OpenMatchFilterDialogue", mapOf(
                "match_filter_scenario" to if (filterHobby is EncounterFilterHobby) {
                    "encounter"
                } else "comeacross",
                "is_filter_active" to !filterHobby.isEmpty(),
                "VIP_status" to vipInfo?.reportVipStatus(),
            )
        )
    }

}
