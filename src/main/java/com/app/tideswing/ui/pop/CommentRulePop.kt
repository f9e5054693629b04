/*
 * Shows a bottom sheet with a title and HTML rule text whose links open AgreementActivity, and
 * keeps the acknowledge button unusable during a countdown. onCreate binds views, rewrites link
 * spans, starts the RxJava countdown and registers the drag-layout callback. That callback and
 * dismiss share isOpen and isScrollBottom. dismiss reports the viewing time in whole seconds and
 * whether the content reached its bottom.
 */
package com.app.tideswing.ui.pop

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.app.tideswing.R
import com.app.tideswing.ui.activity.user.AgreementActivity
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.widget.draggablelayout.DraggableLayout
import com.lxj.xpopup.core.BottomPopupView
import com.ruffian.library.widget.RTextView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

//评论规则提示
class CommentRulePop(context: Context, private val mTitle: String, private val mContent: String) :
    BottomPopupView(context) {

    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var tvKnow: RTextView? = null
    private var scrollContent: NestedScrollView? = null

    private val mContext: Context = context
    /**
     * Countdown length in seconds; startTimer uses it both as the emission count and to compute
     * the remaining seconds shown on the button.
     */
    private val interval: Long = 3
    private var countdownDisposable: Disposable? = null
    private var draggableLayout: DraggableLayout? = null

    private var isOpen = false
    private var isScrollBottom = false

    /**
     * Wall-clock milliseconds set in onCreate; dismiss subtracts it to get the viewing duration.
     */
    private var joinTime: Long = 0

    override fun onCreate() {
        super.onCreate()

        SensorsUtil.report("RevealCommentRuleWindows")
        joinTime = Date().time  //开始浏览的时间


        tvTitle = findViewById(R.id.tv_pop_title)
        tvContent = findViewById(R.id.tv_content)
        tvKnow = findViewById(R.id.tbnNotRefuse)
        scrollContent = findViewById(R.id.scroll_content)
        draggableLayout = findViewById(R.id.draggable_layout)

        tvTitle?.text = mTitle

        // Each URLSpan in the parsed HTML is replaced by a ClickableSpan with the same range and
        // flags, so a tap opens AgreementActivity with the link instead of the default URL
        // handling, drawn in the hyperlink color without underline.
        val spanned = Html.fromHtml(mContent, null, null)
        val spannedString = SpannableStringBuilder(spanned)

        val spans =
            spannedString.getSpans(0, spanned.length, URLSpan::class.java)
        for (span in spans) {
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            val flags = spanned.getSpanFlags(span)

            spannedString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val url = span.url
                    url?.let {
                        val intent = Intent(mContext, AgreementActivity::class.java)
                        intent.putExtra("type", 3)
                        intent.putExtra("url", url)
                        intent.putExtra("source", 1)
                        mContext.startActivity(intent)
                    }

                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)

                    ds.color = mContext.resources.getColor(R.color.color_hyperlink)
                    ds.isUnderlineText = false
                }
            }, start, end, flags)
            // Removing the original span leaves only the custom one to receive the tap.
            spannedString.removeSpan(span)
        }
        tvContent?.text = spannedString
        // Without LinkMovementMethod, taps never reach the ClickableSpan's onClick.
        tvContent?.movementMethod = LinkMovementMethod.getInstance()

        tvKnow?.setOnClickListener {
            dismiss()
        }
        // Must come after setOnClickListener, which marks the view clickable; the countdown's
        // completion turns it back on.
        tvKnow?.isClickable = false
        startTimer()

        initListener()
    }

    private fun initListener() {
        draggableLayout?.doOnScrollProgressChanged { d, i ->
            val mChildView = scrollContent?.getChildAt(0)
            val scHeight = mChildView?.height ?: 0
            // v is how far the content overflows the scroll view: a 900 px child in a 600 px
            // viewport gives 300, so an i of 300 reported while d is 0 marks the bottom as
            // reached.
            val v = scHeight - (scrollContent?.height ?: 0)

            if (d == 0f) {
                isOpen = true
                if (i == v) {
                    isScrollBottom = true
                }
            }
        }
    }

    private fun startTimer() {
        tvKnow?.text = "知道啦 ($interval 秒)"
        // Emits 1, 2, 3 one second apart after a one-second delay, so the label reads 2, 1, then 0
        // seconds; on completion the button becomes clickable and gets the main blue background.
        countdownDisposable = Flowable.intervalRange(
            1L,
            interval,
            1L,
            1L,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                tvKnow?.text = "知道啦 (${interval - it} 秒)"
            }.doOnComplete {
                tvKnow?.text = "知道啦"
                tvKnow?.isClickable = true
                tvKnow?.setTextColor(Color.parseColor("#FFFFFF"))
                tvKnow?.helper?.setBackgroundColorNormal(mContext.resources.getColor(R.color.blue_main))
            }.subscribe()
    }


    private fun stopTimer() {
        // Disposing before the sequence ends means doOnComplete never runs.
        if (null != countdownDisposable && !countdownDisposable!!.isDisposed()) {
            countdownDisposable?.dispose()
        }
    }

    override fun dismiss() {
        super.dismiss()
        stopTimer()

        // Divided by 1000 with integer division below, so 4500 ms is reported as 4.
        val l = Date().time - joinTime   //浏览时长

        val mChildView = scrollContent?.getChildAt(0)
        val scHeight = mChildView?.height ?: 0
        val v = scHeight - (scrollContent?.height ?: 0)
        // Content no taller than its viewport cannot scroll, so once the layout has reported d as
        // 0 it counts as read to the bottom.
        if (isOpen && v <= 0) {
            isScrollBottom = true
        }

        val map = HashMap<String, Any>()
        map["is_slide_to_bottom"] = if (isScrollBottom) "true" else "false"
        map["event_duration"] = l / 1000
        SensorsUtil.reportMap("CloseCommentRuleWindows", map)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_comment_rule
    }
}
