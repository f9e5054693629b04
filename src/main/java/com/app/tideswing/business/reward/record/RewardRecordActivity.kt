/*
 * Shows reward records in a list, with a page-state view for loading, error and empty cases.
 * initView sets up the list and the back and retry clicks, registers the observer on
 * RewardViewModel.rewardRecordList, then asks the model to load. Each result is pushed into
 * RewardRecordAdapter. When the result has records, a hint below the list gets a clickable span
 * that opens a dialog through RichTextClick.
 */
package com.app.tideswing.business.reward.record

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.base.state.DefaultPageState
import com.app.tideswing.business.reward.RewardViewModel
import com.app.tideswing.databinding.ActivityRewardRecordBinding
import com.app.tideswing.extends_.getColor
import com.app.tideswing.extends_.setDefaultUiObserve
import com.app.tideswing.extends_.setStatusBarPadding
import com.app.tideswing.utils.RichTextClick

class RewardRecordActivity : BaseActivity<ActivityRewardRecordBinding>() {

    /**
     * Created on first access through ViewModelProvider, so it is scoped to this activity and kept
     * across configuration changes.
     */
    val model: RewardViewModel by lazy {
        ViewModelProvider(this).get(RewardViewModel::class.java)
    }
    /**
     * Starts empty; the observer fills it with setList each time a record list arrives.
     */
    val adapter: RewardRecordAdapter = RewardRecordAdapter(mutableListOf())

    /**
     * Lazy so that binding is read only on first use, which happens in initView through
     * setDefaultUiObserve.
     */
    private val pageState by lazy {
        DefaultPageState(binding.recordPageState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_reward_record
    }

    override fun initView() {
        setStatusBarPadding()
        // Links the model to pageState before any load is started.
        setDefaultUiObserve(model, pageState)

        // Dark status-bar text is requested only when the default night mode is not
        // MODE_NIGHT_YES.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            mImmersionBar.statusBarDarkFont(true).init()
        }

        binding.recordList.layoutManager = LinearLayoutManager(this)
        binding.recordList.adapter = adapter

        binding.recordPageBack.setOnClickListener {
            finish()
        }
        // Tapping the error view repeats the same request as the initial load.
        binding.recordPageState.pageStateError.setOnClickListener {
            model.getRewardRecord()
        }

        // The observer is attached before the first request is issued.
        initObserve()

        model.getRewardRecord()
    }

    private fun initObserve() {
        model.rewardRecordList.observe(this) { data ->
            data?.let { listData ->
                listData.list?.let {
                    adapter.setList(listData.list)
                    if (it.isEmpty()) {
                        model.setEmptyState()
                    } else {
                        // The hint and its link are built only for a non-empty result.
                        binding.recordListHint.visibility = View.VISIBLE
                        val text = getString(R.string.how_to_withdraw_details)
                        // The fixed offsets 15 to 23 below assume how_to_withdraw_details has at
                        // least 23 characters in every translation; a shorter string makes setSpan
                        // throw.
                        val spannableString = SpannableString(text)
                        val clickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                RichTextClick.showVXOfficialDialog(
                                    this@RewardRecordActivity,
                                    widget
                                )
                            }

                            // Removes the default link underline and paints the link text in
                            // R.color.c.
                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = false
                                ds.color = getColor(R.color.c)
                            }
                        }
                        // clickable range inside the hint text
                        spannableString.setSpan(
                            clickableSpan,
                            15,
                            23,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.recordListHint.text = spannableString
                        // LinkMovementMethod routes taps on the TextView to the span's onClick;
                        // without it the span is drawn but does not respond.
                        binding.recordListHint.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }
    }

}
