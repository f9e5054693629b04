/*
 * A bottom popup that collects a reply to one story item, identified by position, and keeps the
 * page informed through shared observables and a listener. The page passes in ObservableField and
 * ObservableBoolean objects. The pop reads them to set its starting views, the text watcher writes
 * the typed text and the send-button state back into them, and callbacks on the two like flags
 * update the like button while the pop is open. Each keyboard opening is reported to the listener
 * after a delay, together with the bottom edge of the input field. That report also enables
 * dismiss(), so a keyboard-close event before it is ignored. After a send, the page calls
 * showInputViewAndChangeWidth to slide its list, reset the field and restore the input row.
 * onDestroy removes the observable callbacks that initListener added.
 */
package com.app.tideswing.ui.pop.story2inputpop

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.app.tideswing.R
import com.app.tideswing.common.recoder.RxTimer
import com.app.tideswing.env.SoftKeyBroadManager
import com.app.tideswing.model.StoryDetail2ItemBean
import com.app.tideswing.ui.pop.story2inputpop.listener.OnStory2InputPopListener
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.NetworkUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.widget.BtnLightView
import com.lxj.xpopup.core.BottomPopupView
import com.ruffian.library.widget.RFrameLayout

/**
 * The constructor takes the state shared with the page: strContent holds the text, isLight and
 * isLightIng drive the like button and its animation, isShowSendBtn mirrors whether the send
 * button is showing, and position is the item index echoed back on every listener call.
 */
class Story2InputPop(
    context: Context,
    strContent: ObservableField<String>,
    isLight: ObservableBoolean,
    isLightIng: ObservableBoolean,
    strHint: String,
    isShowSendBtn: ObservableBoolean,
    position: Int
) : BottomPopupView(context) {

    /**
     * Every outgoing event goes through this listener. The overload that takes the nested
     * interface wraps its argument into one of these, so both setters end up here.
     */
    private var onStory2InputPopListener: com.app.tideswing.ui.pop.story2inputpop.listener.OnStory2InputPopListener? = null
    /**
     * onCreate reads this to prefill the field, and the text watcher overwrites it on every edit.
     * An empty field stores "" rather than null.
     */
    private val strContent: ObservableField<String>
    /**
     * True hides the like button, both in onCreate and later through lightCallback.
     */
    private val isLight: ObservableBoolean
    /**
     * While true, imgFastLightUp runs its animation. lightIngCallback starts and stops it as the
     * value flips.
     */
    private val isLightIng: ObservableBoolean
    private val strHint: String
    /**
     * Written each time the send button is shown or hidden, and forced to false by dismiss.
     */
    private val isShowSendBtn: ObservableBoolean
    private val position: Int
    /**
     * The open and close animators are kept in fields so that each can cancel the other when the
     * text flips between empty and non-empty faster than 250 ms.
     */
    private var openAnimator: ValueAnimator? = null
    private var closeAnimator: ValueAnimator? = null
    private var llContent: LinearLayout? = null
    private var btnFastLightUp: RFrameLayout? = null
    private var imgFastLightUp: BtnLightView? = null
    private var tvSendButton: TextView? = null
    private var etMsgContent: EditText? = null
    private var btnSendMsg: FrameLayout? = null
    private var lInputContent: View? = null
    /**
     * Time of the last dismiss. delayMoveViewY drops its keyboard report if it fires within 1000
     * ms of this.
     */
    private var dismissTimeStamp: Long = 0
    /**
     * Set in dismiss and never cleared in this class. showInputViewAndChangeWidth and its
     * animations check it so they don't touch views after the pop has closed.
     */
    private var isHide = false
    /**
     * 键盘弹起时，记录键盘高度
     */
    private var keyboardHeightInPx = 0
    /**
     * dismiss() returns at once until this is true. It is set only after a keyboard-opened report
     * has been sent, either from onShow's fallback or from delayMoveViewY.
     */
    private var isCanDismiss = false
    /**
     * 发送按钮宽度
     */
    private var tvSendButtonWidth = 0
    /**
     * This local copy of the send-button state lets the text watcher animate only on an
     * empty/non-empty change, not on every keystroke.
     */
    private var sendBtnIsShow = false
    /**
     * Set once a message sent from this pop has gone through.
     */
    private var isSendSuccess = false
    /**
     * Both callbacks are kept so onDestroy can unregister them. Otherwise the shared observables
     * would keep calling into this pop's views.
     */
    private var lightIngCallback: Observable.OnPropertyChangedCallback? = null
    private var lightCallback: Observable.OnPropertyChangedCallback? = null

    override fun getImplLayoutId(): Int {
        return R.layout.story_2_input_pop
    }

    /**
     * Binds the views, then derives their visibility from the shared state before the listeners
     * are attached.
     */
    override fun onCreate() {
        super.onCreate()
        llContent = findViewById(R.id.llContent)
        btnFastLightUp = findViewById(R.id.btnFastLightUp)
        imgFastLightUp = findViewById(R.id.imgFastLightUp)
        tvSendButton = findViewById(R.id.tvSendButton)
        etMsgContent = findViewById(R.id.etMsgContent)
        btnSendMsg = findViewById(R.id.btnSendMsg)
        lInputContent = findViewById(R.id.lInputContent)
        // Only the pixel width is kept. The two send-button animators use it as their target.
        tvSendButtonWidth = AppUtil.dp2px(context, 62f)
        AppUtil.dp2px(context, 8f)
        if (etMsgContent != null) {
            etMsgContent!!.setText(strContent.get())
        }
        // Non-empty starting text shows the send button at once. Both flags are set to true so
        // that the first keystroke does not replay the open animation.
        if (!TextUtils.isEmpty(strContent.get())) {
            if (btnSendMsg != null) {
                btnSendMsg!!.visibility = View.VISIBLE
            }
            if (tvSendButton != null) {
                tvSendButton!!.visibility = View.VISIBLE
            }
            isShowSendBtn.set(true)
            sendBtnIsShow = true
        } else {
            if (tvSendButton != null) {
                tvSendButton!!.visibility = View.GONE
            }
            isShowSendBtn.set(false)
            sendBtnIsShow = false
        }
        //把光标设置到文本后面
        if (etMsgContent != null) {
            // Moves the cursor to the end of the prefilled text. A null strContent counts as
            // length 0.
            etMsgContent!!.setSelection(if (strContent.get() != null) strContent.get()!!.length else 0)
        }
        // When isLight is set, the like button is gone. Otherwise it is shown, and its animation
        // starts if isLightIng is already true.
        if (isLight.get()) {
            if (btnFastLightUp != null) {
                btnFastLightUp!!.visibility = View.GONE
            }
        } else {
            if (btnSendMsg != null) {
                btnSendMsg!!.visibility = View.VISIBLE
            }
            if (btnFastLightUp != null) {
                btnFastLightUp!!.visibility = View.VISIBLE
            }
            if (imgFastLightUp != null) {
                imgFastLightUp!!.visibility = View.VISIBLE
            }
            if (isLightIng.get()) {
                if (imgFastLightUp != null) {
                    imgFastLightUp!!.startAnimator()
                }
            }
        }
        // The btnSendMsg container is hidden only when both of its children are gone. For example,
        // if isLight is true and the text is empty, nothing is left to show.
        if ((btnFastLightUp != null) && (btnFastLightUp!!.visibility == View.GONE) && (tvSendButton != null) && (tvSendButton!!.visibility == View.GONE)) {
            btnSendMsg!!.visibility = View.GONE
        }
        if (etMsgContent != null) {
            etMsgContent!!.hint = strHint
        }
        initListener()
    }

    /**
     * A fallback for when no keyboard height has arrived: 250 ms after showing, if the pop is
     * still up and keyboardHeightInPx is still 0, it sends the same keyboard-opened report with
     * height 0.
     */
    override fun onShow() {
        super.onShow()
        (onStory2InputPopListener as? Story2InputPopListener)?.onRecordingStatusStart(strContent.get())
        /**
         * 键盘高度尚未回调（仍为0）时，延迟后补发一次键盘弹起通知
         */
        RxTimer().timer(
            250,
            object : RxTimer.RxAction {
                override fun action(time: Long) {
                    if (isShow()) {
                        if (keyboardHeightInPx <= 0) {
                            /**
                             * 获取输入框的位置
                             * 要放在 弹出键盘后 的操作中。
                             */
                            val location = IntArray(2)
                            etMsgContent?.getLocationInWindow(location)
                            val inputTop = location[1] //editText 到顶部的距离
                            // The field's bottom edge in window coordinates. For example, a top of
                            // 1200 and a height of 120 give 1320.
                            val maxHeight = inputTop + etMsgContent?.height!!
                            if (onStory2InputPopListener != null) {
                                onStory2InputPopListener?.onSoftKeyboardOpened(
                                    keyboardHeightInPx,
                                    maxHeight
                                )
                                llContent?.visibility = View.VISIBLE
                            }
                            // Enabling dismiss here means that a keyboard that never reported its
                            // height can still close the pop.
                            isCanDismiss = true
                        }
                    }
                }
            })
    }

    /**
     * Attaches the keyboard listener, the text watcher, the two observable callbacks and the like
     * and send click handlers. It must run after the views are bound in onCreate.
     */
    private fun initListener() {
        /**
         * 监听键盘弹起，移动View位置
         */
        SoftKeyBroadManager(etMsgContent)
            .addSoftKeyboardStateListener(object :
                SoftKeyBroadManager.SoftKeyboardStateListener {
                // The height is stored first, because onShow's fallback and the adapter listener
                // both read the field rather than this argument.
                override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                    this@Story2InputPop.keyboardHeightInPx = keyboardHeightInPx
                    delayMoveViewY(keyboardHeightInPx)
                }

                // Closing the keyboard closes the pop, but only once isCanDismiss has been set.
                override fun onSoftKeyboardClosed() {
                    dismiss()
                }
            })
        if (etMsgContent != null) {
            etMsgContent!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Mirrors the text into strContent. The send button animates only on a change of
                // state: typing "a" opens it, typing "ab" does nothing more, and deleting back to
                // "" closes it.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (TextUtils.isEmpty(s)) {
                        strContent.set("")
                        if (sendBtnIsShow) {
                            closeSendButtonAnim()
                            isShowSendBtn.set(false)
                        }
                    } else {
                        strContent.set(s.toString())
                        if (!sendBtnIsShow) {
                            openSendButtonAnim()
                            isShowSendBtn.set(true)
                        }
                    }
                }

                // Each edit schedules a fresh position report, because the field may have grown or
                // shrunk.
                override fun afterTextChanged(s: Editable) {
                    delayTextChanged()
                }
            })
        }
        // Follows isLightIng while the pop is open, starting or stopping the like animation.
        lightIngCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (sender is ObservableBoolean) {
                    if (sender.get()) {
                        if (imgFastLightUp != null) {
                            imgFastLightUp!!.startAnimator()
                        }
                    } else {
                        if (imgFastLightUp != null) {
                            imgFastLightUp!!.stopAnimator()
                        }
                    }
                }
            }
        }.also { isLightIng.addOnPropertyChangedCallback(it) }
        // Follows isLight. It hides the like button once lit, and then hides the container if the
        // send button is also gone.
        lightCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (sender is ObservableBoolean) {
                    if (sender.get()) {
                        if (btnFastLightUp != null) {
                            btnFastLightUp!!.visibility = View.GONE
                        }
                    } else {
                        if (btnFastLightUp != null) {
                            btnFastLightUp!!.visibility = View.VISIBLE
                        }
                    }
                    if ((btnFastLightUp != null) && (btnFastLightUp!!.visibility == View.GONE) && (tvSendButton != null) && (tvSendButton!!.visibility == View.GONE)) {
                        btnSendMsg!!.visibility = View.GONE
                    }
                }
            }
        }.also { isLight.addOnPropertyChangedCallback(it) }
        if (btnFastLightUp!= null) {
            // Only the position is sent. The pop does not change its own views here; the button
            // hides when the page flips isLight.
            btnFastLightUp!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (onStory2InputPopListener != null) {
                        onStory2InputPopListener?.light(position)
                    }
                }
            })
        }
        if (tvSendButton!= null) {
            tvSendButton!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val content = etMsgContent?.text.toString()
                    //去空格
                    var startIndex = 0
                    var endIndex = content.length - 1
                    var isStart = false
                    var isEnd = false
                    // Trims characters at or below ' ' from both ends. For "  hi ", startIndex
                    // moves from 0 to 2 at 'h', then endIndex moves from 4 to 3 at 'i' and the
                    // loop stops, giving substring(2, 4) = "hi". Input of only spaces moves
                    // startIndex past endIndex and yields "". An empty string skips the loop
                    // because endIndex starts at -1.
                    while (startIndex <= endIndex) {
                        val startChar = content[if (!isStart) startIndex else endIndex]
                        val isSpaceStart =
                            startChar <= ' ' // 空格的ASCII码的值是32，而其它所有可见字符的ASCII码的值都大于32，而ASCII码的值小于或等于32的字符都是控制字符 才是空格。
                        if (!isStart) {
                            if (!isSpaceStart) {
                                isStart = true
                            } else {
                                startIndex++
                            }
                        } else {
                            if (!isSpaceStart) {
                                isEnd = true
                            } else {
                                endIndex--
                            }
                        }
                        if (isEnd) {
                            break
                        }
                    }
                    val contentResult = content.substring(startIndex, endIndex + 1)
                    // Blank input shows a toast and sends nothing.
                    if (TextUtils.isEmpty(contentResult)) {
                        ToastUtil.show("回应内容不能为空")
                        return
                    }
                    val isNetworkAvailable =
                        NetworkUtil.isNetworkAvailable(context)
                    // When offline, a toast is shown and the send is dropped, so the pop stays as
                    // it is.
                    if (!isNetworkAvailable) {
                        ToastUtil.show("网络不给力，请重试")
                        return
                    }
                    // The call carries only the position. The text is whatever the watcher last
                    // wrote into strContent.
                    if (onStory2InputPopListener != null) {
                        onStory2InputPopListener?.sendMsg(position)
                    }
                    // The pop stays open after a send. The input row and send button become
                    // INVISIBLE, keeping their space, until showInputViewAndClearContent restores
                    // them.
                    dismissInputView()
                    dismissSendBtn()
                    if (!isLight.get()) {
                        if (btnFastLightUp != null) {
                            btnFastLightUp!!.visibility = View.INVISIBLE
                        }
                    }
                }
            })
        }
    }

    /**
     * 10 ms after an edit, it measures the field's bottom edge and reports it through
     * onTextChanged, so the page can follow the field as it resizes.
     */
    private fun delayTextChanged() {
        //延迟获取输入框位置
        RxTimer().timer(
            10,
            object : RxTimer.RxAction {
                override fun action(time: Long) {
                    //获取输入框的位置
                    val location = IntArray(2)
                    etMsgContent?.getLocationInWindow(location)
                    val inputTop = location[1] //editText 到顶部的距离
                    val maxHeight = inputTop + etMsgContent?.height!!
                    if (onStory2InputPopListener != null) {
                        onStory2InputPopListener?.onTextChanged(maxHeight)
                    }
                }
            })
    }

    /**
     * 延迟滑动位置
     * @param keyboardHeightInPx
     */
    private fun delayMoveViewY(keyboardHeightInPx: Int) {
        // 250 ms after the keyboard opens, it reports the keyboard height and the field's bottom
        // edge, reveals llContent and enables dismiss. The delay gives the layout time to settle
        // before it is measured.
        RxTimer().timer(
            250,
            object : RxTimer.RxAction {
                override fun action(time: Long) {
                    //消失后，又唤起时
                    if (System.currentTimeMillis() - dismissTimeStamp < 1000) {
                        return
                    }
                    //获取输入框的位置
                    val location = IntArray(2)
                    etMsgContent?.getLocationInWindow(location)
                    val inputTop = location[1] //editText 到顶部的距离
                    val maxHeight = inputTop + etMsgContent?.height!!
                    if (onStory2InputPopListener != null) {
                        onStory2InputPopListener!!.onSoftKeyboardOpened(
                            keyboardHeightInPx,
                            maxHeight
                        )
                        llContent?.visibility = View.VISIBLE
                    }
                    isCanDismiss = true
                }
            })
    }

    /**
     * 打开发送按钮动画
     */
    private fun openSendButtonAnim() {
        // The flag is set before animating, so further keystrokes during the 250 ms do not start a
        // second animation.
        sendBtnIsShow = true
        if ((closeAnimator != null) && closeAnimator!!.isRunning) {
            closeAnimator?.cancel()
        }
        // Visibility is set after the cancel because cancelling the close animator runs its end
        // listener, which makes the button GONE.
        tvSendButton!!.visibility = View.VISIBLE
        btnSendMsg!!.visibility = View.VISIBLE
        // Grows the button width from 0 to tvSendButtonWidth over 250 ms by rewriting its layout
        // width on each frame.
        openAnimator = ValueAnimator.ofFloat(0f, tvSendButtonWidth.toFloat()).setDuration(250)
        openAnimator?.addUpdateListener (object :ValueAnimator.AnimatorUpdateListener{
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val dx = animation.animatedValue as Float
                if (tvSendButton != null) {
                    var layoutParams = tvSendButton!!.layoutParams as FrameLayout.LayoutParams
                    layoutParams.width = dx.toInt()
                    tvSendButton!!.requestLayout()
                }
            }
        })
        openAnimator?.start()
    }

    /**
     * 关闭发送按钮动画
     */
    private fun closeSendButtonAnim() {
        // The mirror of the open animation: the width shrinks from tvSendButtonWidth to 0, then
        // the button is made GONE.
        sendBtnIsShow = false
        if ((openAnimator != null) && openAnimator!!.isRunning) {
            openAnimator?.cancel()
        }
        closeAnimator = ValueAnimator.ofFloat(tvSendButtonWidth.toFloat(), 0f).setDuration(250)
        closeAnimator?.addUpdateListener (object :ValueAnimator.AnimatorUpdateListener{
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val dx = animation.animatedValue as Float
                if (tvSendButton != null) {
                    var layoutParams = tvSendButton!!.layoutParams as FrameLayout.LayoutParams
                    layoutParams.width = dx.toInt()
                    tvSendButton!!.requestLayout()
                }
            }
        })
        closeAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The button becomes GONE only at the end, so the shrink stays visible. The
                // container hides only if the like button is also gone.
                tvSendButton!!.visibility = View.GONE
                if ((btnFastLightUp != null) && (btnFastLightUp!!.visibility == View.GONE)) {
                    btnSendMsg!!.visibility = View.GONE
                }
            }
        })
        closeAnimator?.start()
    }

    /**
     * Stores the listener and returns the pop so calls can be chained.
     */
    fun setOnStory2InputPopListener(onStory2InputPopListener: com.app.tideswing.ui.pop.story2inputpop.listener.OnStory2InputPopListener?): Story2InputPop {
        this.onStory2InputPopListener = onStory2InputPopListener
        return this
    }

    /**
     * The encounter page's form of the listener. The pop holds no item, so details is null; the
     * text change carries the keyboard height (null before it is known) and the field's bottom edge.
     */
    interface OnStory2InputPopListener {
        fun openChatWindow()

        fun sendMessage(details: StoryDetail2ItemBean.StoryActivitiesDetailBean?, currentPosition: Int)

        fun lightActivities(details: StoryDetail2ItemBean.StoryActivitiesDetailBean?, currentPosition: Int)

        fun onTextChanged(details: StoryDetail2ItemBean.StoryActivitiesDetailBean?, position: Int, pair: Pair<Int?, Int>)

        fun onInputPopDismiss(details: StoryDetail2ItemBean.StoryActivitiesDetailBean?, currentPosition: Int, sendSuccess: Boolean)
    }

    /**
     * Adapts the page-level interface. Each event is forwarded with null details. dismiss reads
     * isSendSuccess when it runs, not when the wrapper is built. onTextChanged ignores its
     * argument's position and uses this pop's position instead.
     */
    fun setOnStory2InputPopListener(listener: OnStory2InputPopListener?): Story2InputPop {
        if (listener == null) {
            // The cast selects the other overload. Without it, a plain null would be ambiguous
            // between the two setters.
            return setOnStory2InputPopListener(null as com.app.tideswing.ui.pop.story2inputpop.listener.OnStory2InputPopListener?)
        }
        return setOnStory2InputPopListener(object : com.app.tideswing.ui.pop.story2inputpop.listener.OnStory2InputPopListener {
            override fun dismiss(dis: Int) = listener.onInputPopDismiss(null, dis, isSendSuccess)

            override fun sendMsg(msg: Int) = listener.sendMessage(null, msg)

            // A keyboard height of 0 becomes null. For example, height 0 with a field bottom of
            // 1320 gives Pair(null, 1320), and height 840 gives Pair(840, 1320).
            override fun onTextChanged(text: Int) = listener.onTextChanged(
                null, position, Pair(if (keyboardHeightInPx > 0) keyboardHeightInPx else null, text)
            )

            override fun light(text: Int) = listener.lightActivities(null, text)

            // Keyboard reports are dropped in this form. Because a listener is still set, the
            // delayed reports still reveal llContent.
            override fun onSoftKeyboardOpened(softKeyboardHeight: Int, pop: Int) {}
        })
    }

    /**
     * Ignored until a keyboard-opened report has gone out. It then records the time for
     * delayMoveViewY, marks the pop hidden, hides its content, clears the shared send-button flag
     * and notifies the listener before the base class closes the pop.
     */
    override fun dismiss() {
        if (!isCanDismiss) {
            return
        }
        dismissTimeStamp = System.currentTimeMillis()
        isHide = true
        if (llContent != null) {
            llContent!!.visibility = View.INVISIBLE
        }
        isShowSendBtn.set(false)
        (onStory2InputPopListener as? Story2InputPopListener)?.onRecordingStatusEnd(strContent.get())
        if ((onStory2InputPopListener != null)) {
            if ((onStory2InputPopListener != null)) {
                onStory2InputPopListener!!.dismiss(position)
            }
        }
        super.dismiss()
    }

    /**
     * Unregisters the callbacks from the shared observables before the base teardown.
     */
    override fun onDestroy() {
        lightIngCallback?.let { isLightIng.removeOnPropertyChangedCallback(it) }
        lightCallback?.let { isLight.removeOnPropertyChangedCallback(it) }
        super.onDestroy()
    }

    /**
     * 隐藏输入框
     */
    private fun dismissInputView() {
        // INVISIBLE rather than GONE keeps the row's space, so the layout does not collapse while
        // it is hidden.
        if (lInputContent != null) {
            lInputContent!!.visibility = View.INVISIBLE
        }
    }

    /**
     * 显示输入框弹窗，消除内容
     */
    private fun showInputViewAndClearContent() {
        // Clearing the text runs the watcher, which sets strContent to "". No close animation
        // runs, because showInputViewAndChangeWidth has already set sendBtnIsShow to false.
        if (etMsgContent != null) {
            etMsgContent!!.setText("")
        }
        if (lInputContent != null) {
            lInputContent!!.visibility = View.VISIBLE
        }
        // Undoes the shift that showInputViewAndChangeWidth applied to llContent.
        llContent?.translationY = 0f
        if (!isLight.get()) {
            if (btnFastLightUp != null) {
                btnFastLightUp!!.visibility = View.VISIBLE
            }
        }
        // Fades the input row, and the like button if it is visible, from 0 to 1 over 250 ms. The
        // field then takes focus again.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.interpolator = PathInterpolator(0.5f, 0f, 0.5f, 1f)
        animator.duration = 250L
        animator.addUpdateListener (object :ValueAnimator.AnimatorUpdateListener{
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val alpha = animation.animatedValue as Float
                if (lInputContent != null) {
                    lInputContent!!.alpha = alpha
                }
                if ((btnFastLightUp != null) && (btnFastLightUp!!.visibility == View.VISIBLE)) {
                    if (btnFastLightUp != null) {
                        btnFastLightUp!!.alpha = alpha
                    }
                }
            }
        })
        animator.start()
        if (etMsgContent != null) {
            etMsgContent!!.isFocusable = true
        }
        if (etMsgContent != null) {
            etMsgContent!!.isFocusableInTouchMode = true
        }
        if (etMsgContent != null) {
            etMsgContent!!.requestFocus()
        }
    }

    /**
     * 隐藏发送按钮
     */
    private fun dismissSendBtn() {
        // Hides the send button but keeps its space. It is called right after a send.
        if (tvSendButton != null) {
            tvSendButton!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Called by the page once a message sent from this pop has gone through.
     */
    fun recordSuccess() {
        // The flag stays true for the rest of the pop's life.
        isSendSuccess = true
    }

    /**
     * 隐藏点赞按钮
     */
    fun dismissLightBtn() {
        // Lets the page hide the like button while keeping its space.
        if (btnFastLightUp != null) {
            btnFastLightUp!!.visibility = View.INVISIBLE
        }
    }

    /**
     * 显示输入框 并 变换位置、改变宽度
     */
    fun showInputViewAndChangeWidth(lInputBg: View, rvContent: View) { //气泡消失后，不执行
        // If the pop is gone or already dismissed, the page's background view is just shown again
        // and nothing is animated.
        if (!isShow() || isHide) {
            lInputBg.visibility = View.VISIBLE
            return
        }
        lInputBg.visibility = View.INVISIBLE
        //改变发送按钮宽度
        sendBtnIsShow = false
        val layoutParams = tvSendButton?.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = tvSendButtonWidth
        tvSendButton?.requestLayout()
        if (tvSendButton != null) {
            tvSendButton!!.visibility = View.GONE
        }
        if ((btnFastLightUp != null) && (btnFastLightUp!!.visibility == View.GONE) && (tvSendButton != null) && (tvSendButton!!.visibility == View.GONE)) {
            btnSendMsg!!.visibility = View.GONE
        }
        //获取输入框的位置
        val location = IntArray(2)
        etMsgContent?.getLocationInWindow(location)
        val inputTop = location[1] //editText 到顶部的距离
        val maxHeight = inputTop + etMsgContent?.height!!
        lInputBg.getLocationInWindow(location)
        // The background view's bottom edge, compared with the field's bottom edge so the list
        // lines up with the pop.
        val bgTop = location[1] + lInputBg.height
        if (maxHeight != bgTop) {
            val from = rvContent.translationY
            // For example, a field bottom of 1320 and a background bottom of 1400 give -80, so
            // both the list and llContent move up by 80 px.
            val distanceY = (maxHeight - bgTop).toFloat()
            val y = rvContent.translationY + distanceY
            val animator = ValueAnimator.ofFloat(from, y)
            animator.interpolator = PathInterpolator(0.5f, 0f, 0.5f, 1f)
            animator.duration = 180L
            animator.addUpdateListener (object :ValueAnimator.AnimatorUpdateListener{
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val dy = animation.animatedValue as Float
                    // If the pop closes mid-animation, the list snaps back to 0 and the background
                    // is shown.
                    if (isShow() && !isHide) {
                        rvContent.translationY = dy
                    } else {
                        rvContent.translationY = 0f
                        lInputBg.visibility = View.VISIBLE
                    }
                }
            })
            animator.start()
            val animator2 = ValueAnimator.ofFloat(0f, distanceY)
            animator2.interpolator = PathInterpolator(0.5f, 0f, 0.5f, 1f)
            animator2.duration = 200L
            animator2.addUpdateListener (object :ValueAnimator.AnimatorUpdateListener{
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val dy = animation.animatedValue as Float
                    llContent?.translationY = dy
                }
            })
            animator2.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    lInputBg.visibility = View.VISIBLE
                    // Once the shift ends, the input is reset only if the pop is still open.
                    // Otherwise the list's translation is undone.
                    if (isShow() && !isHide) {
                        showInputViewAndClearContent()
                    } else {
                        rvContent.translationY = 0f
                    }
                }
            })
            animator2.start()
        } else {
            lInputBg.visibility = View.VISIBLE
            showInputViewAndClearContent()
        }
    }

    /**
     * Copies the constructor arguments into the private fields. This runs at construction, before
     * onCreate reads them.
     */
    init {
        this.strContent = strContent
        this.isLight = isLight
        this.isLightIng = isLightIng
        this.strHint = strHint
        this.isShowSendBtn = isShowSendBtn
        this.position = position
    }
}
