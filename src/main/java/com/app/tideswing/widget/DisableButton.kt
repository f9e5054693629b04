/*
 * A rounded, pill-shaped button that switches between an arrow, a loading spinner and a text
 * label. Only one of these child views is shown at a time, and the background is recolored through
 * the library's helper. init builds all three children once, in a fixed order, and each show
 * method then only changes their visibility, colors, text and bold flag. That means init must run
 * before any show call, and the constructors guarantee it. After construction the arrow is the
 * only visible child.
 */
package com.app.tideswing.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.tideswing.R
import com.app.tideswing.utils.AppUtil
import com.ruffian.library.widget.RRelativeLayout

class DisableButton : RRelativeLayout {
    /**
     * These are nullable only until init assigns them; once construction finishes, all three are
     * set.
     */
    private var loadingView: LoadingView? = null
    private var nextView: ImageView? = null
    private var tvOpen: TextView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Every constructor path ends here, so init runs once per instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, 0) {
        init(context)
    }

    fun init(context: Context) {
        // Writing helper.backgroundColorNormal is how every state method recolors the button.
        helper.backgroundColorNormal = ContextCompat.getColor(context, R.color.color_007AFF)
        helper.cornerRadius = AppUtil.dp2px(28f)
        // With gravity CENTER and no layout rules, each child sits in the middle and they overlap,
        // which is why each state keeps only one child visible.
        gravity = Gravity.CENTER
        loadingView = LoadingView(context)
        // The spinner gets a fixed 24 dp square, while the arrow and label are added with default
        // layout params.
        addView(
            loadingView,
            RelativeLayout.LayoutParams(AppUtil.dp2px(context, 24f), AppUtil.dp2px(context, 24f))
        )
        loadingView?.visibility = View.GONE
        nextView = ImageView(context)
        nextView?.setImageResource(R.drawable.icon_arrow_next)
        addView(nextView)
        tvOpen = TextView(context)
        tvOpen?.text = resources.getString(R.string.open_now)
        tvOpen?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        addView(tvOpen)
        // The label stays hidden until a text state shows it, and its starting string is replaced
        // by the text those methods receive.
        tvOpen?.visibility = View.GONE
    }

    /**
     * The arrow states only swap the arrow icon and background shade and hide the spinner; they
     * leave the label's visibility as it is.
     */
    fun showPressedState() {
        helper.backgroundColorNormal = ContextCompat.getColor(context, R.color.color_0062CC)
        nextView?.setImageResource(R.drawable.icon_right_arrow)
        loadingView?.visibility = View.GONE
        nextView?.visibility = View.VISIBLE
    }

    fun showNormalState() {
        helper.backgroundColorNormal = ContextCompat.getColor(context, R.color.color_007AFF)
        nextView?.setImageResource(R.drawable.icon_arrow_next)
        loadingView?.visibility = View.GONE
        nextView?.visibility = View.VISIBLE
    }

    /**
     * Loading hides both the arrow and the label, so the spinner is the only visible child.
     */
    fun showLoadingState() {
        helper.backgroundColorNormal = ContextCompat.getColor(context, R.color.color_B3D7FF)
        loadingView?.visibility = View.VISIBLE
        nextView?.visibility = View.GONE
        tvOpen?.visibility = View.GONE
    }

    /**
     * Each text state hides the spinner and arrow, shows the label and sets its color, the
     * background and the fake-bold flag; the variants differ only in those colors and the flag.
     */
    fun showTextNormalState(text: String) {
        tvOpen?.visibility = View.VISIBLE
        tvOpen?.setTextColor(ContextCompat.getColor(context, R.color.white))
        helper.backgroundColorNormal = ContextCompat.getColor(context, R.color.color_007AFF)
        loadingView?.visibility = View.GONE
        nextView?.visibility = View.GONE
        tvOpen?.paint?.isFakeBoldText = false
        tvOpen?.text = text
    }

    fun showTextNormalStateBold(text: String) {
        tvOpen?.visibility = View.VISIBLE
        tvOpen?.setTextColor(ContextCompat.getColor(context, R.color.color_ff8ab4ff))
        helper.backgroundColorNormal = ContextCompat.getColor(context, R.color.color_007AFF)
        loadingView?.visibility = View.GONE
        nextView?.visibility = View.GONE
        tvOpen?.text = text
        // The non-bold text states set isFakeBoldText back to false.
        tvOpen?.paint?.isFakeBoldText = true
    }

    fun showTextPressedState(text: String) {
        tvOpen?.visibility = View.VISIBLE
        tvOpen?.setTextColor(ContextCompat.getColor(context, R.color.color_00479E))
        helper.backgroundColorNormal = ContextCompat.getColor(context, R.color.color_0062CC)
        loadingView?.visibility = View.GONE
        nextView?.visibility = View.GONE
        tvOpen?.paint?.isFakeBoldText = false
        tvOpen?.text = text
    }

    fun showTextPressedStateBold(text: String) {
        tvOpen?.visibility = View.VISIBLE
        tvOpen?.setTextColor(ContextCompat.getColor(context, R.color.color_00479E))
        helper.backgroundColorNormal = ContextCompat.getColor(context, R.color.color_0062CC)
        loadingView?.visibility = View.GONE
        nextView?.visibility = View.GONE
        tvOpen?.text = text
        tvOpen?.paint?.isFakeBoldText = true
    }

    /**
     * This state uses its own text and background colors and is always bold.
     */
    fun showTextColorReadState(text: String) {
        tvOpen?.visibility = View.VISIBLE
        tvOpen?.setTextColor(ContextCompat.getColor(context, R.color.color_F8612F))
        helper.backgroundColorNormal = ContextCompat.getColor(context, R.color.color_E6F2FF)
        loadingView?.visibility = View.GONE
        nextView?.visibility = View.GONE
        tvOpen?.text = text
        tvOpen?.paint?.isFakeBoldText = true
    }
}
