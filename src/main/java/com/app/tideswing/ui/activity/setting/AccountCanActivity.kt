/*
 * Runs the account-cancellation flow as a stack of instances of this one activity, each started
 * with a pageType extra that picks which view group initView fills in. Page 1 shows the intro text
 * and a confirm dialog that opens page 2, which lists top-level reasons. Tapping a reason opens
 * page 3 with its sub-reasons, or page 4 to type a free-text reason, and both pass the chosen pair
 * of reasons to the phone-input screen. Page 5 shows how many days remain until a scheduled
 * cancellation and sends a DELETE request to undo it. The reason fields carry choices between
 * instances through the c_reasons1 extra.
 */
package com.app.tideswing.ui.activity.setting

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import com.app.http.CommonParams
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.common.DialogManager
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ActivityAccountCancellationBinding
import com.app.tideswing.ui.activity.user.InputMobilePhoneActivity
import com.app.tideswing.ui.activity.user.SuccessActivity
import com.app.tideswing.ui.activity.user.UpdateAccountActivity
import com.app.tideswing.ui.adapter.CancellationAdapter
import com.app.tideswing.utils.DateUtil
import com.app.tideswing.utils.RichTextClick
import com.app.tideswing.utils.RichTextUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.widget.popupview.BottomClauseDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.util.KeyboardUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.util.Calendar

/**
 *
 * 账号注销
 */
class AccountCanActivity : BaseActivity<ActivityAccountCancellationBinding>(), OnItemClickListener {

    /**
     * Pages 2 and 3 share this adapter, filled either from reasons or from one reasonMap entry.
     */
    private val mAdapter: CancellationAdapter = CancellationAdapter(R.layout.item_cancellation)
    private var pageType = 1//1 缺省页 2 注销原因列表 3 具体原因 4 填写其他原因 5 撤销注销
    /**
     * Epoch milliseconds of the scheduled cancellation, read only on page 5; it is 0 when the
     * extra is absent.
     */
    private var cancellationTime: Long = 0
    /**
     * Top-level reason, taken from the extra; on page 4 it may be replaced by the typed text.
     */
    private var cReason1: String? = null
    /**
     * Sub-reason, null until chosen, which keeps the page 3 submit button inert.
     */
    private var cReason2: String? = null
    override fun getLayoutId(): Int = R.layout.activity_account_cancellation

    /**
     * getIntentData must run before the when, or pageType would still hold its default of 1; a
     * pageType outside 1..5 shows no page group.
     */
    override fun initView() {
        binding.titleLeft.setOnClickListener {
            finish()
        }
        getIntentData()
        when (pageType) {
            1 -> performTipsPage()
            2, 3 -> performReason1()
            4 -> performReason2()
            5 -> performUndoCancellation()
        }
    }

    private fun getIntentData() {
        pageType = intent.getIntExtra("pageType", 1)
        cReason1 = intent.getStringExtra("c_reasons1")
        cancellationTime = intent.getLongExtra("cancellationTime", 0)
    }


    /**
     * 缺省页
     */
    private fun performTipsPage() {
        binding.flTips.visibility = View.VISIBLE
        binding.btnNext.showTextColorReadState("开始注销")
        binding.btnNext.setOnClickListener {
            showTipsDialog()
            SensorsDataAPI.sharedInstance().track("TapStartCancelBtn")
        }
        // The href values intent and copy arrive as textId, and RichTextClick.richClick decides
        // what each tap does.
        RichTextUtil.initRichText(
            binding.tvContent,
            "在可话记录的每一条，都曾是你生活的见证。<br /><br />如果对产品有不满，可以通过「<font color=\"#446C9B\"><a href=\"intent\">反馈与建议</a></font>」或在微信公众号「<font color=\"#446C9B\"><a href=\"copy\">可话 App</a></font>」里留言，我们会努力改进！<br /><br />有趣的共鸣随时发生，不妨多体验一下再做决定~", object : RichTextUtil.RichTextClickListener {
                override fun onTextClick(textId: String) {
                    RichTextClick.richClick(this@AccountCanActivity, binding.btnNext, textId)
                }
            }
        )
    }


    /**
     * 第一个注销原因页面
     *
     */
    private fun performReason1() {
        binding.frameLayout.setBackgroundColor(resources.getColor(R.color.color_F8F6F6))
        binding.flReason.visibility = View.VISIBLE
        binding.btnSubmit.showTextNormalState("下一步")
        binding.rvReason.adapter = mAdapter
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        getDrawable(R.drawable.divider)?.let { dividerItemDecoration.setDrawable(it) }
        binding.rvReason.addItemDecoration(dividerItemDecoration)
        binding.rvReason.isNestedScrollingEnabled = false
        mAdapter.setOnItemClickListener(this)
        binding.rvReason.adapter = mAdapter
        // Hands the page number to the adapter before any rows are added.
        mAdapter.setPageType(pageType)
        when (pageType) {
            2 -> {
                // On page 2 a row tap moves straight on, so the submit button is hidden.
                mAdapter.addData(reasons)
                binding.btnSubmit.visibility = View.GONE
            }
            3 -> {
                binding.btnSubmit.visibility = View.VISIBLE
                val reason = cReason1
                if (reason != null) {
                    // getValue throws on a missing key; here cReason1 is reasons[position] for a
                    // row other than the three special items, so it is one of the five keys mapped
                    // to reason1..reason5.
                    mAdapter.addData(reasonMap.getValue(reason))
                    binding.tvReason.text = "注销原因：$reason"
                }
                // The button does nothing until an item is chosen. cReason2 is whatever item was
                // last tapped.
                binding.btnSubmit.setOnClickListener {
                    if (cReason2 == null) return@setOnClickListener
                    intentNextPage(
                        cReason1,
                        cReason2
                    )
                    SensorsDataAPI.sharedInstance().track("TapCancelSpecificReasonBtn")
                }
            }
        }
    }


    /**
     * 第二个注销原因页面
     *
     */
    private fun performReason2() {
        binding.tvTitle.text = "填写其他原因"
        binding.frameLayout.setBackgroundColor(resources.getColor(R.color.color_F8F6F6))
        binding.flReason.visibility = View.VISIBLE
        binding.btnSubmit.visibility = View.GONE
        binding.rvReason.visibility = View.GONE
        binding.flEditCard.visibility = View.VISIBLE
        binding.btnSubmitOther.visibility = View.VISIBLE
        binding.btnSubmitOther.showTextPressedState("下一步")
        if (cReason1 != null) binding.tvReason.text = cReason1
        // When a top-level reason exists, the label shows it with the 注销原因 prefix; otherwise the
        // label is hidden.
        if (TextUtils.isEmpty(cReason1)) binding.tvReason.visibility = View.GONE
        else binding.tvReason.text = "注销原因：$cReason1"
        binding.flReason.setOnClickListener { KeyboardUtils.hideSoftInput(binding.etContent) }
        binding.btnSubmitOther.setOnClickListener {
            //cReason1 为空时输入内容作为一级原因、cReason2 置为其他，否则输入内容作为二级原因
            if (TextUtils.isEmpty(cReason1)) {
                // Example: arriving from page 2, where c_reasons1 is null, and typing abc gives
                // cReason1 = 其他：abc and cReason2 = 其他; an empty box gives 其他 for both.
                val content = binding.etContent.text.toString()
                cReason1 = if (!TextUtils.isEmpty(content)) {
                    "其他：$content"
                } else {
                    "其他"
                }
                cReason2 = "其他"
            } else {
                // Arriving from page 3 keeps the chosen top-level reason and sets only the
                // sub-reason.
                val content = binding.etContent.text.toString()
                cReason2 = if (!TextUtils.isEmpty(content)) {
                    "其他：$content"
                } else {
                    "其他"
                }
            }
            intentNextPage(
                cReason1,
                cReason2
            )
            SensorsDataAPI.sharedInstance().track("TapCancelSpecificReasonBtn")
        }
    }


    /**
     * 撤销注销
     *
     */
    private fun performUndoCancellation() {
        binding.flTips.visibility = View.VISIBLE
        val nowTime = System.currentTimeMillis()
        // One Calendar in the default time zone is reused, so after setTimeInMillis(nowTime) it
        // describes the current year, and getActualMaximum below reads that year's length.
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(cancellationTime)
        val cancelTimeDay = calendar[Calendar.DAY_OF_YEAR]
        val cancelTimeYear = calendar[Calendar.YEAR]
        calendar.setTimeInMillis(nowTime)
        val nowTimeDay = calendar[Calendar.DAY_OF_YEAR]
        val nowTimeYear = calendar[Calendar.YEAR]
        if (cancelTimeYear == nowTimeYear) {
            // Same year: cancel on day 120 and now on day 113 gives 7 days; a zero or negative
            // difference is shown as today.
            val days = cancelTimeDay - nowTimeDay
            if (days <= 0) {
                binding.tvCancellationTime.text = "账号将在 今天 注销"
            } else {
                binding.tvCancellationTime.text = "账号将在 $days 天后注销"
            }
        }
        if (cancelTimeYear > nowTimeYear) {
            // Cancellation falls in a later year: days left this year (the current year's real
            // length) plus the day of the cancellation year. Example: now is day 360 of 365 and
            // cancel is day 5, so 365 - 360 + 5 = 10. If the cancellation year is earlier than the
            // current year, the text is left as the layout set it.
            binding.tvCancellationTime.text = "账号将在 ${(calendar.getActualMaximum(Calendar.DAY_OF_YEAR) - nowTimeDay + cancelTimeDay)} 天后注销"
        }
        binding.btnNext.showTextPressedState("撤销注销")
        // The formatted date is padded with a space on each side before it goes into %s.
        val time = DateUtil.getDateTime(cancellationTime, "yyyy年MM月dd日")
        RichTextUtil.initRichText(
            binding.tvContent,
            String.format(
                "你的账号将于 %s 完成注销<br/><br/>感谢你陪伴可话走到现在，希望可话给你留下过很多美好的回忆～<br/><br/>如果对产品有不满，可以通过「<font color=\"#446C9B\"><a href=\"intent\">反馈与建议</a></font>」或在微信公众号「<font color=\"#446C9B\"><a href=\"copy\">可话 App</a></font>」里留言，我们会努力改进！<br /><br />希望未来可话变得更好的时候，你还能再回来玩！祝你一切顺利～",
                " $time "
            ),
            object : RichTextUtil.RichTextClickListener {
                override fun onTextClick(textId: String) {
                    RichTextClick.richClick(this@AccountCanActivity, binding.btnNext, textId)
                }
            }
        )
        // On page 5 the button undoes the cancellation instead of opening the dialog.
        binding?.btnNext?.setOnClickListener {
            requestUndoCancellation()
        }
    }


    /**
     * Confirming starts a new instance on page 2 and leaves this page 1 instance on the back
     * stack; onCancel does nothing.
     */
    private fun showTipsDialog() {
        val builder = DialogManager.showBottomView(this)
        val dialog = BottomClauseDialog(this)
        dialog.setPageType(2)
        dialog.setOnSelectListener(object : BottomClauseDialog.OnSelectListener {
            override fun onConfirm() {
                val intent = Intent(this@AccountCanActivity, AccountCanActivity::class.java)
                intent.putExtra("pageType", 2)
                startActivity(intent)
                SensorsDataAPI.sharedInstance().track("TapCancelAgreeContinue")
            }

            override fun onCancel() {

            }
        })
        // Attaches the XPopup builder's settings to the dialog before it is shown.
        builder.asCustom(dialog)
        dialog.show()
    }


    /**
     * Serves both list pages and matches the tapped item by its text, so the special texts 重新注册,
     * 换绑手机 and 其他 act the same wherever they appear.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (pageType == 2) {
            SensorsDataAPI.sharedInstance().track("TapCancelReason")
        }
        val reason = mAdapter.getItem(position)
        if ("重新注册" == reason) {
            // 重新注册 skips the sub-reason page and goes to phone input with a fixed pair.
            intentNextPage("重新注册", "原因：")
        } else if ("换绑手机" == reason) {
            // 换绑手机 leaves the flow for the account-update screen.
            startActivity(Intent(this, UpdateAccountActivity::class.java))
        } else if ("其他" == reason) {
            // On page 2 cReason1 is null, so page 4 treats the typed text as the top-level reason;
            // on page 3 the current top-level reason is passed along.
            if (pageType == 2) {
                SensorsDataAPI.sharedInstance().track("TapCancelSpecificReasonBtn")
            }
            val intent = Intent(this, AccountCanActivity::class.java)
            intent.putExtra("pageType", 4)
            intent.putExtra("c_reasons1", cReason1)
            startActivity(intent)
        } else {
            if (pageType == 2) {
                val intent = Intent(this, AccountCanActivity::class.java)
                intent.putExtra("pageType", 3)
                // On page 2 the adapter holds reasons, so reasons[position] equals the tapped
                // item.
                intent.putExtra("c_reasons1", reasons[position])
                startActivity(intent)
            }
            if (pageType == 3) {
                // Each tap moves the highlight and overwrites cReason2, so only the last choice is
                // submitted.
                mAdapter.selectPosition(position)
                cReason2 = reason
                binding.btnSubmit.showTextPressedState("下一步")
            }
        }
    }

    /**
     * 跳转下一页面
     *
     */
    private fun intentNextPage(cReason1: String?, cReason2: String?) {
        // The pageType of 3 is read by InputMobilePhoneActivity under its own numbering.
        val intent = Intent(this, InputMobilePhoneActivity::class.java)
        intent.putExtra("c_reasons1", cReason1)
        intent.putExtra("c_reasons2", cReason2)
        intent.putExtra("pageType", 3)
        startActivity(intent)
    }

    /**
     * 撤销注销
     *
     */
    private fun requestUndoCancellation() {
        // Sends a DELETE to the cancellation endpoint, tagged with this activity.
        val builder: CommonParams.Builder = HttpManager.delete(Apis.ACCOUNT_CANCELLATION)
        builder.tag(this)
        builder.show(true)
        builder.build().enqueue(object : StringCallback<String?>() {
            override fun onSuccess(response: String?, vararg values: Any?) {
                // On success this opens SuccessActivity on page 4 and finishes; a failure only
                // shows the error message, so the user can tap again.
                val intent = Intent(this@AccountCanActivity, SuccessActivity::class.java)
                intent.putExtra("pageType", 4)
                startActivity(intent)
                finish()
            }

            override fun onFailure(error: ErrorModel) {
                ToastUtil.show(error.message)
            }
        })
    }

    /**
     * Sub-reason lists for page 3; every list ends with 其他, which opens page 4.
     */
    private val reason1 = arrayListOf(
        "不喜欢产品功能", "不喜欢设计风格", "不知道怎么玩", "等待共鸣时间太长", "交不到朋友", "没人点亮我", "没人回应我", "说话不够私密", "其他"
    )
    private val reason2 = arrayListOf(
        "交友需求没有满足", "遇不到真正的共鸣内容", "不喜欢平台的用户氛围", "其他"
    )
    private val reason3 = arrayListOf(
        "我有其他地方说我想说的话了", "工作忙，没时间发可话了", "学习忙，没时间发可话了", "我男（女）朋友不希望我用可话", "其他"
    )
    private val reason4 = arrayListOf(
        "遇到诈骗相关内容", "遇到色情相关内容", "受到人身攻击/恶意骚扰等", "多次被索要联系方式", "其他"
    )
    private val reason5 = arrayListOf(
        "卡顿严重", "闪退频繁", "占用内存多", "经常网络无法连接", "BUG 太多", "其他"
    )
    private val reason6 = arrayListOf("无具体原因")
    private val reason7 = arrayListOf("")
    private val reason8 = arrayListOf("")
    /**
     * Top-level list for page 2; onItemClick indexes it by position, so order matters.
     */
    private val reasons = arrayListOf(
        "不好玩",
        "未达到使用预期",
        "个人原因",
        "用户素质低",
        "产品性能问题",
        "重新注册",
        "换绑手机",
        "其他"
    )
    /**
     * Built on first access and keyed by the exact top-level reason text that page 3 receives.
     */
    private val reasonMap by lazy {
        mapOf(
            "不好玩" to reason1,
            "未达到使用预期" to reason2,
            "个人原因" to reason3,
            "用户素质低" to reason4,
            "产品性能问题" to reason5,
            "重新注册/换绑手机" to reason6,
            "换绑手机" to reason7,
            "其他" to reason8,
        )
    }
}
