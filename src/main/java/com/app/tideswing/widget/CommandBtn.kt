/*
 * A toggle button that switches between a command icon with a remaining-uses badge and a back
 * icon. Taps go through setBtnState, which debounces, blocks opening when no uses are left, and
 * reports the change to clickListener. Visibility is changed only by openCommand and closeCommand,
 * which the listener's owner is expected to call. The value 99999 hides the badge.
 */
package com.app.tideswing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.app.tideswing.R
import com.app.tideswing.databinding.FindFriendCommandLayoutBinding
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.Util

class CommandBtn @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {

    private val mBinding = FindFriendCommandLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private var btnState: State = State.CLOSE

    private var availableTimes = 0

    private var tips: String? = null

    var clickListener: ClickListener? = null

    init {
        // Runs with the initial count of 0, so the off icon and a visible "0" badge appear until a
        // caller sets a real count.
        setAvailableTimes(availableTimes)
        mBinding.ivCommand.setOnClickListener {
            setBtnState(State.OPEN)
        }
        mBinding.ivBackCommand.setOnClickListener {
            setBtnState(State.CLOSE)
        }
    }

    private fun setBtnState(btnState: State) {
        // Taps within 350 ms of the previous one are ignored.
        if (Util.isFastDoubleClick(context, 350L)) {
            return
        }
        if (btnState == State.OPEN) {
            // With no uses left, opening only shows the tip, if one was set; the state and
            // listener are untouched.
            if (availableTimes <= 0) {
                tips?.let {
                    ToastUtil.show(it)
                }
                return
            }
        }
        // A tap that would not change the state does not call the listener again.
        if (btnState == this.btnState) {
            return
        }
        this.btnState = btnState
        when (btnState) {
            State.OPEN -> {
                clickListener?.onCommand()
            }
            State.CLOSE -> {
                clickListener?.onBack()
            }
            else -> {
                // no need to dual
            }
        }
    }

    fun openCommand() {
        // Sets the state directly without the checks or listener in setBtnState, so the host can
        // show the open layout after it handles onCommand.
        btnState = State.OPEN
        mBinding.ivCommand.visibility = INVISIBLE
        mBinding.tvAvailableTimes.visibility = INVISIBLE
        mBinding.ivBackCommand.visibility = VISIBLE
    }

    fun closeCommand() {
        btnState = State.CLOSE
        mBinding.ivCommand.visibility = VISIBLE
        // 99999 表示不限次数，不显示次数
        if (availableTimes == 99999){
            mBinding.tvAvailableTimes.visibility = View.INVISIBLE
        }else{
            mBinding.tvAvailableTimes.visibility = View.VISIBLE
        }
        mBinding.ivBackCommand.visibility = INVISIBLE
    }

    fun setAvailableTimes(times: Int) {
        // Negative counts are clamped to 0, so -3 is shown as "0" and treated as no uses left.
        availableTimes = if (times <= 0) {
            0
        } else {
            times
        }
        mBinding.tvAvailableTimes.text = availableTimes.toString()
        // The badge is made visible only while closed; while open it stays hidden behind the back
        // icon.
        if (btnState == State.CLOSE){
            mBinding.tvAvailableTimes.visibility = View.VISIBLE
        }
        if (availableTimes <= 0) {
            mBinding.ivCommand.setImageResource(R.drawable.ic_command_off)
            // Zero uses shows the off icon and a translucent badge background; any positive count
            // uses the on icon and a white background.
            mBinding.tvAvailableTimes.helper.setBackgroundColorNormal(ContextCompat.getColor(context,R.color.white_77ffffff))
        }else{
            mBinding.ivCommand.setImageResource(R.drawable.ic_command_on)
            mBinding.tvAvailableTimes.helper.setBackgroundColorNormal(ContextCompat.getColor(context,R.color.white))
            if (availableTimes == 99999){
                mBinding.tvAvailableTimes.visibility = View.INVISIBLE
            }
        }
    }

    fun setTips(content: String?) {
        tips = content
    }

    enum class State {
        OPEN,
        CLOSE
    }

    interface ClickListener {
        fun onCommand()
        fun onBack()
    }
}
