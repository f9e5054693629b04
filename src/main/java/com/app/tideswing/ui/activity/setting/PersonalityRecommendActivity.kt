/*
 * Shows and toggles two server-side settings, content recommendation and ad personalization, each
 * kept as a string flag where "0" means on and "1" means off. initView loads both flags from the
 * locally stored user and paints the switches, and it turns a keyword in the hint text into a
 * link. Each tap sends a PUT request with the opposite flag. Only the success callback flips the
 * field, redraws the switches, reports analytics and writes the user back to the local database,
 * so a failed request leaves the page state unchanged. Turning content recommendation off first
 * asks for confirmation.
 */
package com.app.tideswing.ui.activity.setting

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.common.DialogManager
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ActivityPersonalityRecommendBinding
import com.app.tideswing.model.UserBean
import com.app.tideswing.model.eventbus.UpdatePersonalityRecommendEvent
import com.app.tideswing.ui.activity.user.AgreementActivity
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.Util
import com.lxj.xpopup.interfaces.OnConfirmListener
import org.greenrobot.eventbus.EventBus

/**
 * 个性化推荐设置
 */
class PersonalityRecommendActivity : BaseActivity<ActivityPersonalityRecommendBinding>(),
    View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_personality_recommend
    }

    /**
     * User row loaded in initSwitchState; it is kept so the success callbacks can write the
     * changed flags back into it before persisting.
     */
    private var userInfo: UserBean? = null

    /**
     * 内容推荐
     */
    private var recommendState: String = "0"

    /**
     * 广告个性化推荐状态
     */
    private var adRecommendState: String = "0"

    override fun initView() {
        SensorsUtil.report("EnterPersonalizationPage")
        binding.titleLeft.setOnClickListener { finish() }
        // Fills the two flags that both requests invert, so it has to run before the click
        // listeners can be used.
        initSwitchState()
        initHint()
        // Both switch containers share onClick, which dispatches on the view id.
        binding.vSwitch.setOnClickListener(this)
        binding.vAdSwitch.setOnClickListener(this)
    }

    /**
     * 初始化按钮状态
     */
    private fun initSwitchState() {
        userInfo = DBController.queryUser()
        // With no stored user this yields the text "null", which the next line turns into "0"; any
        // value except "1" is likewise read as on.
        recommendState = userInfo?.recommendState.toString()
        recommendState = if ("1" == recommendState) "1" else "0"
        val adStatus = userInfo?.adPersonalizationStatus
        // A null or empty ad flag defaults to "0" (on); any other value is kept as it is, and
        // anything except "0" shows the switch unchecked.
        adRecommendState = if (adStatus.isNullOrEmpty()) "0" else adStatus
        updateSwitchState()
    }

    /**
     * 更新开关状态
     */
    private fun updateSwitchState() {
        // Checked means on, because "0" is the enabled value for both flags; for example,
        // recommendState "1" leaves btnSwitch unchecked.
        binding?.btnSwitch?.isChecked = "0" == recommendState

        binding?.btnAdSwitch?.isChecked = "0" == adRecommendState
    }

    /**
     * 给提示文案中的“内容推荐算法说明”加上颜色和点击跳转
     */
    private fun initHint() {
        var hint = binding.tvHint.text.toString()
        if (hint.isEmpty()) return
        val keyword = "内容推荐算法说明"
        // Returning here when the keyword is absent also means indexOf below is never -1, so the
        // span bounds stay valid; only the first occurrence of the keyword is styled.
        if (!hint.contains(keyword)) return

        val spannable = SpannableString(hint)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                intent = Intent(this@PersonalityRecommendActivity, AgreementActivity::class.java)
                intent.putExtra("type", 3)
                intent.putExtra("url", Apis.WEB.RECOMMEND_EXPLAIN_URL)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Drops the default link underline; the text color comes from the separate
                // ForegroundColorSpan over the same range.
                ds.isUnderlineText = false
            }
        }, hint.indexOf(keyword), hint.indexOf(keyword) + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.colorPrimary)),
            hint.indexOf(keyword),
            hint.indexOf(keyword) + keyword.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvHint.text = spannable
        // A transparent highlight hides the background flash when the link is pressed.
        binding.tvHint.highlightColor = resources.getColor(android.R.color.transparent)
        // LinkMovementMethod routes touches on the text to the ClickableSpan; without it, onClick
        // on the span never fires.
        binding.tvHint.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onClick(v: View?) {
        // Returns early when Util.isFastDoubleClick reports true, before any dialog or request.
        if (Util.isFastDoubleClick(this)) return
        when (v?.id) {
            R.id.v_switch -> {
                // "1" means recommendation is currently off, so switching it on goes straight to
                // the request. Switching it off from "0" is only sent after the dialog is
                // confirmed, and the cancel listener is null, so dismissing does nothing.
                if ("1" == recommendState) {
                    requestUpdateState()
                } else {
                    DialogManager.showTips(
                        this,
                        resources.getString(R.string.setting_xpop_title_confirm_open_recommend),
                        "",
                        resources.getString(R.string.unlock_open),
                        resources.getString(R.string.my_profile_setting_cal),
                        object : OnConfirmListener {
                            override fun onConfirm() {
                                requestUpdateState()
                            }
                        },
                        null
                    )
                }

            }
            R.id.v_ad_switch -> {
                requestAdRecommendUpdateState()
            }
        }
    }

    /**
     * 修改个性化推荐的接口
     */
    private fun requestUpdateState() {
        val builder = HttpManager.put(Apis.UPDATE_RECOMMEND_STATE)
        // Sends the inverse of the current flag, e.g. "0" (on) sends "1"; the local field is not
        // touched until onSuccess.
        builder.params("recommendState", if ("1" == recommendState) "0" else "1")
        builder.build().enqueue(object : StringCallback<BaseModel<String>>() {
            override fun onSuccess(model: BaseModel<String>, vararg obj: Any) {
                /**
                 * 用户属性：personalized_recommend_open，true 开 / false 关
                 *
                 * 埋点名：ChangePersonalizedRecommendation
                 *     personalized_recommendation_status：On 开启 / Off 关闭
                 *     is_succeed：true，false
                 */

                val map: MutableMap<String, Any> = HashMap()
                // recommendState still holds the value from before the request here, so "1" means
                // the server just accepted the switch to on.
                if ("1" == recommendState) { // 关闭--》开启
                    recommendState = "0"
                    SensorsUtil.profileSet("personalized_recommend_open", true)
                    map["personalized_recommendation_status"] = "On"
                } else { // 开启--》关闭
                    recommendState = "1"
                    SensorsUtil.profileSet("personalized_recommend_open", false)
                    map["personalized_recommendation_status"] = "Off"
                }
                map["is_succeed"] = "true"
                SensorsUtil.reportMap("ChangePersonalizedRecommendation", map)

                updateSwitchState()
                // 关闭个性化推荐时通知其他页面
                if ("1" == recommendState) {
                    EventBus.getDefault().post(UpdatePersonalityRecommendEvent(recommendState))
                }

                // Stores the new flag in the cached user and persists it, so initSwitchState shows
                // the same state the next time the page opens.
                userInfo?.recommendState = recommendState
                DBController.updateData(userInfo)
            }

            override fun onFailure(errorModel: ErrorModel) {
                /**
                 * 埋点名：ChangePersonalizedRecommendation
                 *     personalized_recommendation_status：On 开启 / Off 关闭
                 *     is_succeed：false
                 *     failure_reason：失败原因
                 */
                val map: MutableMap<String, Any> = HashMap()
                // This is still the value from before the request: "1" means the failed attempt
                // was to turn recommendation on, so the report names the requested status, not the
                // current one.
                if ("1" == recommendState) {
                    map["personalized_recommendation_status"] = "On"
                } else {
                    map["personalized_recommendation_status"] = "Off"
                }
                map["is_succeed"] = "false"
                map["failure_reason"] = errorModel.message
                SensorsUtil.reportMap("ChangePersonalizedRecommendation", map)

                // The field stays as it was, so the next tap retries the same change.
                ToastUtil.show(errorModel.message)
            }
        })
    }

    /**
     * Follows the same flow as requestUpdateState for the ad flag, but with no confirmation
     * dialog, no event and no analytics except a user profile property on success.
     */
    private fun requestAdRecommendUpdateState() {
        val builder = HttpManager.put(Apis.UPDATE_AD_RECOMMEND_STATE)
        builder.params("adPersonalizationStatus", if ("0" == adRecommendState) "1" else "0")
        builder.build().enqueue(object : StringCallback<BaseModel<String>>() {
            override fun onSuccess(model: BaseModel<String>, vararg obj: Any) {
                // "0" before the request means ads were personalized, so success moves the flag to
                // "1" and sets the profile property to false; from "1" it flips back to "0" and
                // true.
                if ("0" == adRecommendState) {
                    adRecommendState = "1"
                    SensorsUtil.profileSet("is_personalized_ad_open", false)
                } else {
                    adRecommendState = "0"
                    SensorsUtil.profileSet("is_personalized_ad_open", true)
                }

                updateSwitchState()
                userInfo?.adPersonalizationStatus = adRecommendState
                DBController.updateData(userInfo)
            }

            override fun onFailure(errorModel: ErrorModel) {
                ToastUtil.show(errorModel.message)
            }
        })
    }
}
