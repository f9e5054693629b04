package com.app.tideswing.widget.expandabletext

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.app.tideswing.widget.expandabletext.model.ExpandableStatusFix
import com.app.tideswing.widget.expandabletext.model.StatusType

/**
 * Text that shows at most limitLines lines; longer text ends in "…" and a "展开" link. With
 * needRealExpandOrContract the link opens the whole text (which then ends in "收起"); either way
 * the listener hears which link was tapped.
 */
class KHExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr), ExpandableStatusFix {

    interface OnExpandOrContractClickListener {
        fun onClick(type: StatusType?)
    }

    var limitLines = 4
    var expandText = "展开"
    var contractText = "收起"
    var linkColor = Color.parseColor("#FF5D7DB3")

    override var status: StatusType = StatusType.STATUS_CONTRACT

    var content: CharSequence = ""
        set(value) {
            field = value
            status = StatusType.STATUS_CONTRACT
            render()
        }
    private var listener: OnExpandOrContractClickListener? = null
    private var needRealExpandOrContract = true
    private var laidOutWidth = 0
    private var showWidth = 0
    private var expandClickEnabled = true

    init {
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    fun setContent(text: String?) {
        content = text ?: ""
        status = StatusType.STATUS_CONTRACT
        render()
    }

    /** As setContent(text), with every occurrence of each keyword drawn in linkColor. */
    fun setContent(text: String?, keywords: List<String>?) {
        val sb = SpannableStringBuilder(text ?: "")
        keywords?.filter { it.isNotEmpty() }?.forEach { word ->
            var from = sb.indexOf(word)
            while (from >= 0) {
                sb.setSpan(ForegroundColorSpan(linkColor), from, from + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                from = sb.indexOf(word, from + word.length)
            }
        }
        content = sb
        status = StatusType.STATUS_CONTRACT
        render()
    }

    fun setExpandOrContractClickListener(listener: OnExpandOrContractClickListener?, needRealExpandOrContract: Boolean) {
        this.listener = listener
        this.needRealExpandOrContract = needRealExpandOrContract
    }

    /** The width to lay the text out against while the view has not been measured yet. */
    fun setShowWidth(width: Int) {
        showWidth = width
    }

    /** With false, tapping the expand or collapse link leaves the text as it is. */
    fun seExpandClickSwitch(enable: Boolean) {
        expandClickEnabled = enable
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != laidOutWidth) {
            laidOutWidth = w
            post { render() }
        }
    }

    private fun link(label: String, type: StatusType): CharSequence {
        val sb = SpannableStringBuilder(label)
        sb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (!expandClickEnabled) return
                if (needRealExpandOrContract) {
                    status = if (type == StatusType.STATUS_EXPAND) StatusType.STATUS_EXPAND else StatusType.STATUS_CONTRACT
                    render()
                }
                listener?.onClick(type)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = false
            }
        }, 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }

    private fun render() {
        val width = (if (width > 0) width else showWidth) - paddingLeft - paddingRight
        if (width <= 0) {
            text = content
            return
        }
        val layout = makeLayout(content, width)
        if (layout.lineCount <= limitLines) {
            text = content
            return
        }
        if (status == StatusType.STATUS_EXPAND) {
            text = SpannableStringBuilder(content).append(' ').append(link(contractText, StatusType.STATUS_CONTRACT))
            return
        }
        text = collapsed(content, width, layout)
    }

    private fun makeLayout(text: CharSequence, width: Int): StaticLayout =
        StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()

    /** The first limitLines lines, cut so that "… 展开" still fits on the last one. */
    private fun collapsed(text: CharSequence, width: Int, layout: StaticLayout): CharSequence {
        var end = layout.getLineEnd(limitLines - 1)
        // A line break at the end of the last kept line would push the link onto a new line.
        while (end > 0 && (text[end - 1] == '\n' || text[end - 1] == '\r')) end--
        while (end > 0) {
            val candidate = SpannableStringBuilder(text.subSequence(0, end)).append("… ").append(link(expandText, StatusType.STATUS_EXPAND))
            if (makeLayout(candidate, width).lineCount <= limitLines) return candidate
            end--
        }
        return SpannableStringBuilder("… ").append(link(expandText, StatusType.STATUS_EXPAND))
    }
}
