/*
 * Turns strings into styled, clickable TextView content. initText parses HTML and puts a styling
 * ClickableSpan over each URLSpan it finds. initLinkText and addCommandTagToText instead find web
 * addresses with WebUrlPattern.WEB_URL and give each one a URLSpan plus a ClickableSpan from
 * getClickableSpan. addCommandTagToText first prefixes the text with a rounded tag. Every entry
 * point installs a LinkMovementMethodEx that forwards the clicked text to the
 * RichTextClickListener, because the spans' own onClick does nothing.
 */
package com.app.tideswing.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.app.tideswing.BaseApp
import com.app.tideswing.common.LinkMovementMethodEx
import com.app.tideswing.constants.WebUrlPattern
import com.app.tideswing.widget.RoundedBackgroundSpan
import java.util.regex.Matcher
import java.util.regex.Pattern

object RichTextUtil {
    /**
     * Passes no link color, so links keep the paint's default color, and also clears the press
     * highlight.
     */
    @JvmStatic
    fun initRichText(view: TextView?, content: String, listener: RichTextClickListener?) {
        initText(view, content, 0, listener)
        // A fully transparent highlight color makes any selection highlight invisible; only this
        // overload sets it.
        view?.highlightColor = Color.parseColor("#00000000")
    }

    /**
     * linkColor is a color resource id resolved through the application context; 0 keeps the
     * default color.
     */
    @JvmStatic
    fun initRichText(view: TextView?, content: String, linkColor: Int, listener: RichTextClickListener?) {
        initText(view, content, linkColor, listener)
    }

    private fun initText(view: TextView?, content: String, linkColor: Int, listener: RichTextClickListener?) {
        // Legacy mode parses the HTML, and each anchor becomes a URLSpan that the loop below
        // finds.
        val spanned = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val stringBuilder = SpannableStringBuilder(spanned)
        //获取网址
        val urlSpans = stringBuilder.getSpans(0, spanned.length, URLSpan::class.java)
        for (urlSpan in urlSpans) {
            val start = stringBuilder.getSpanStart(urlSpan)
            val end = stringBuilder.getSpanEnd(urlSpan)
            // Reusing the URLSpan's range and flags makes the styling span cover exactly the same
            // text.
            val flags = stringBuilder.getSpanFlags(urlSpan)
            val clickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    // A value of 0 means no color resource, so the paint keeps the color it
                    // already has.
                    if (linkColor != 0) {
                        ds.color = ContextCompat.getColor(BaseApp.getContext(), linkColor)
                    }
                }

                // Left empty because taps are handled by the movement method set below, not by the
                // span.
                override fun onClick(widget: View) {}
            }
            stringBuilder.setSpan(clickableSpan, start, end, flags)
        }
        view?.text = stringBuilder
        // Installed after the text is set; each link click it reports is passed on to listener, if
        // there is one.
        view?.movementMethod = LinkMovementMethodEx(object : LinkMovementMethodEx.LinkClickListener {
            override fun onLinkClick(text: String): Boolean {
                listener?.onTextClick(text)
                return true
            }
        })
    }

    /**
     * Plain-text variant that finds links by pattern instead of by HTML markup.
     */
    @JvmStatic
    fun initLinkText(view: TextView?, content: String, linkColor: Int, listener: RichTextClickListener?) {
        val stringBuilder = SpannableStringBuilder(content)
        val p: Pattern = WebUrlPattern.WEB_URL
        val m: Matcher = p.matcher(content)
        // Each match gets two spans over the same range; for example, a match of length 9 starting
        // at 4 covers 4..13.
        while (m.find()) {
            val url = m.group()
            val start = m.start()
            if (start >= 0) {
                // Equal to m.end(), because the group is the whole match.
                val end = start + url.length
                stringBuilder.setSpan(URLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                stringBuilder.setSpan(getClickableSpan(url, linkColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        view?.text = stringBuilder
        view?.movementMethod = LinkMovementMethodEx(object : LinkMovementMethodEx.LinkClickListener {
            override fun onLinkClick(text: String): Boolean {
                listener?.onTextClick(text)
                return true
            }
        })
    }

    /**
     * 添加前置标签到文本
     *
     * @param view  textView
     * @param textContent 文本内容，类似：@广州市,资料，哇哈哈
     * @param tagText     标签内容，类似： 中间商
     * @param backgroundColor      标签背景颜色
     * @param textColor   标签文字颜色
     * @param radiusX     X轴圆角
     * @param radiusY     Y轴圆角
     * @param paddingScale   宽度padding缩放高度比例
     * @param paddingLeft 左偏移
     * @param paddingTop  上偏移
     * @param paddingRight  右偏移
     */
    fun addCommandTagToText(
        view: TextView,
        textContent: String,
        tagText: String?,
        backgroundColor: Int,
        textColor: Int,
        radiusX: Float,
        radiusY: Float,
        paddingScale: Float,
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        linkColor: Int,
        listener: RichTextClickListener?
    ) {
        // A null or empty tag leaves the text without a prefix; for example, tag "AB" and text
        // "hello" give "ABhello".
        val tagRealText = if (!tagText.isNullOrEmpty()) tagText + textContent else textContent
        val spannableStringBuilder = SpannableStringBuilder(tagRealText)
        // Runs for any non-null tag, including an empty one, whose span then covers no characters.
        tagText?.let {
            //标签
            val bgSpan = RoundedBackgroundSpan(
                backgroundColor,
                textColor,
                radiusX,
                radiusY,
                paddingScale,
                paddingLeft,
                paddingTop,
                paddingRight
            )
            // Covers only the tag prefix, 0..2 in the example; the inclusive start lets text
            // inserted at position 0 join the tag.
            spannableStringBuilder.setSpan(
                bgSpan,
                0,
                tagText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // Apply empty BackgroundColorSpan to the entire text
        val backgroundSpan = BackgroundColorSpan(Color.TRANSPARENT)
        // The end equals the full length of tagRealText, which is 7 for "ABhello".
        spannableStringBuilder.setSpan(
            backgroundSpan,
            0,
            textContent.length + (tagText?.length ?: 0),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val p: Pattern = WebUrlPattern.WEB_URL
        // Matching runs on the combined string, so match offsets index spannableStringBuilder
        // directly without shifting by the tag length.
        val m: Matcher = p.matcher(tagRealText)
        while (m.find()) {
            val url = m.group()
            val start = m.start()
            if (start >= 0) {
                val end = start + url.length
                spannableStringBuilder.setSpan(URLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.setSpan(getClickableSpan(url, linkColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // Uses the same click wiring as the other entry points.
        view.text = spannableStringBuilder
        view.movementMethod = LinkMovementMethodEx(object : LinkMovementMethodEx.LinkClickListener {
            override fun onLinkClick(text: String): Boolean {
                listener?.onTextClick(text)
                return true
            }
        })
    }

    /**
     * 获取可点击的Span
     *
     * @param url 目标Url
     * @param linkColor 链接颜色ID
     * @return 可点击的Span
     */
    private fun getClickableSpan(url: String, linkColor: Int): ClickableSpan {
        // linkColor must be a valid color resource id here, because there is no 0 check as in
        // initText.
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
            }

            override fun updateDrawState(ds: TextPaint) {
                // The base call applies the paint's link color and underline, and both are then
                // overridden.
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(BaseApp.getContext(), linkColor)
                ds.isUnderlineText = false //去掉下划线
            }
        }
    }

    /**
     * Receives the link text reported by LinkMovementMethodEx.
     */
    interface RichTextClickListener {
        fun onTextClick(text: String)
    }
}
