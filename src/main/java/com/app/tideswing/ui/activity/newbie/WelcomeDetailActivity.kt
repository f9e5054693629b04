/*
 * Runs a scripted welcome demo: a fixed post sits as a list header, a "light up" button appears on
 * a timer, canned replies arrive, and a close button pulses. initView first calls initCommentRv to
 * inflate the detail and divider headers and set their bindings, then loadLightActivities fills
 * the post text through them. Timed reveals run as coroutines in uiScope. A Handler runs two
 * self-repeating animation loops, what 100 for close and 200 for light-up, each stopped by its
 * flag plus removing its messages. Typed text goes through sendComment, which picks a canned reply
 * by sendCommentCount; closePage saves a preference and finishes with RESULT_OK.
 */
package com.app.tideswing.ui.activity.newbie

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.app.tideswing.R
import com.app.tideswing.anim.AnimationController
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.ActivityWelcomeDetailBinding
import com.app.tideswing.databinding.HeadActivitiesDetailLayoutBinding
import com.app.tideswing.databinding.IncludeDividerLineLayoutBinding
import com.app.tideswing.model.CommentBean
import com.app.tideswing.ui.adapter.NewCommentAdapter
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.KeyBoardUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.image.ImageManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WelcomeDetailActivity :
    BaseGuideActivity<ActivityWelcomeDetailBinding>(), TextWatcher {

    private lateinit var mCommentItemAnimator: DefaultItemAnimator
    var mCommentAdapter: NewCommentAdapter? = null
    private val comments = ArrayList<CommentBean>()
    private lateinit var dividerView: View
    private lateinit var detailView: View
    private var detailBinding: HeadActivitiesDetailLayoutBinding? = null
    private var dividerBinding: IncludeDividerLineLayoutBinding? = null
    /**
     * Full width in px that the send button grows to when shown and shrinks from when hidden.
     */
    private val sendButtonWidth = AppUtil.dp2px(70f)
    /**
     * Scroll threshold in px: once rvOverallScroll reaches it, the fixed bar shows the author
     * name, e.g. 112 dp at density 3 gives 336 px.
     */
    private val detailToTopHeight = AppUtil.dp2px(112f)
    private var dividerToTopHeight = 0
    /**
     * Running sum of every dy from onScrolled, so it tracks the list's vertical offset from its
     * start.
     */
    private var rvOverallScroll = 0
    /**
     * True while the send button is shown, so onTextChanged animates only when the text switches
     * between empty and non-empty.
     */
    private var sendButtonState = false
    /**
     * Set only at the end of loadLightActivities' sequence (3000 + 850 + 300 = 4150 ms), so
     * earlier taps on the light-up button do nothing.
     */
    private var isClickLightUp = false
    private var isCancelLightUpAnimator = false
    private var isCancelCloseAnimator = false
    /**
     * Picks the canned reply in sendComment: 0, 1 and 2 have their own text, and any count of 3 or
     * more reuses the last one.
     */
    private var sendCommentCount = 0
    private val uiScope = MainScope()
    /**
     * Message 100 runs the close-button animation and 200 the light-up animation unless their
     * cancel flag is set; both animator methods post their own message again, which makes each a
     * loop.
     */
    private var mHandler: Handler = Handler { msg ->
        if (msg.what == 100 && !isCancelCloseAnimator) {
            startCloseButtonAnimator()
        } else if (msg.what == 200 && !isCancelLightUpAnimator) {
            startLightUpAnimator()
        }
        false
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {

        // Must run before loadLightActivities, because that method writes through detailBinding,
        // which stays null until the header is inflated and bound here.
        initCommentRv()
        loadLightActivities()
        binding?.btnLightUp?.setOnClickListener(View.OnClickListener {
            if (isClickLightUp){
                loadDetailViewData()
            }
        })
        // The activity is its own TextWatcher; onTextChanged drives the send button's show and
        // hide animations.
        binding?.etComment?.addTextChangedListener(this)
        binding?.btnSendButton?.setOnClickListener {
           sendComment()
        }

        //点击输入框，滚动到底部
        binding?.etComment?.setOnTouchListener { v, event ->

            binding?.rvComment?.postDelayed({
                // Runs 500 ms after the touch so the keyboard has time to open before the list
                // scrolls toward its end.
                mCommentAdapter?.data?.size?.let { binding?.rvComment?.smoothScrollToPosition(it) }
            }, 500)
            // Returning false leaves the touch unconsumed, so the EditText still gets focus and
            // opens the keyboard.
            false
        }

        //滚动时，改变顶部栏显示
        binding?.rvComment?.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                showTopFixedBar(dy)
            }
        })


        //点击列表，隐藏键盘
        binding?.rvComment?.setOnTouchListener { v, event ->
            KeyBoardUtil.hideSoftInput(this@WelcomeDetailActivity, binding!!.etComment)
            // Returning false lets the list keep scrolling normally after the keyboard is hidden.
            false
        }

        binding?.titleLeft?.setOnClickListener {
            closePage()
        }

        binding?.flTitle?.setOnClickListener {
            closePage()
        }

        binding?.flMask?.setOnClickListener {
            AnimationController.fadeOut(binding?.flMask, 300, 0)
            // The light-up button starts pulsing 2000 ms after the mask closes and repeats every
            // 4000 ms until loadDetailViewData cancels it.
            mHandler.sendEmptyMessageDelayed(200, 2000)
        }

        binding?.flCloseMask?.setOnClickListener {
            // Swaps the highlighted close icon for the plain one, then after the 300 ms fade hides
            // titleLeft, shows flTitle and starts the 100 loop.
            AnimationController.fadeOut(binding?.flCloseMask, 300, 0)
            binding?.titleLeft?.setImageResource(R.mipmap.bg_close)
            binding?.titleLeft?.postDelayed({
                binding?.titleLeft?.visibility = View.GONE
                binding?.flTitle?.visibility = View.VISIBLE
                startCloseButtonAnimator()
            }, 300)

        }


    }


    private fun initCommentRv() {
        mCommentItemAnimator = DefaultItemAnimator()
        // A 10 ms add animation makes each new comment appear almost at once.
        mCommentItemAnimator.setAddDuration(10)
        mCommentAdapter = NewCommentAdapter(comments, false)
        binding!!.rvComment.setItemAnimator(mCommentItemAnimator)
        binding!!.rvComment.setAdapter(mCommentAdapter)
        // The detail header is added first and the divider second, so the divider sits below the
        // post.
        addDetailView()?.let { mCommentAdapter?.addHeaderView(it) }
        addDividerView()?.let { mCommentAdapter?.addHeaderView(it) }
        mCommentAdapter?.setPeerAvatarNameAndNickName("/images/tideswingGuider042801.png","对方")
        // Waits 100 ms so the headers have been laid out and measuredHeight is set. Example:
        // detail 600 px, divider 80 px, and 16 dp = 48 px give 600 + 80 - 40 - 48 = 592.
        binding?.rvComment?.postDelayed({
            val detailHeight = detailView?.measuredHeight
            val dividerHeight = dividerView?.measuredHeight
            dividerToTopHeight = detailHeight!! + dividerHeight!! - dividerHeight/2-AppUtil.dp2px(16f)
        }, 100)
    }


    private fun addDetailView(): View? {
        // Inflated with no parent because the adapter attaches it as a header; this also sets the
        // lateinit read by the delayed measurement in initCommentRv.
        detailView = LayoutInflater.from(this).inflate(R.layout.head_activities_detail_layout, null)
        detailBinding = detailView?.let { DataBindingUtil.bind(it) }

        return detailView
    }

    private fun addDividerView(): View? {
        dividerView = LayoutInflater.from(this).inflate(R.layout.include_divider_line_layout, null)
        dividerBinding = dividerView?.let { DataBindingUtil.bind(it) }
        return dividerView
    }

    private fun loadLightActivities() {
        detailBinding?.tvContent?.text = "啊啊啊啊，不想戴口罩，希望世界快快好起来，好怀念阳光下大口呼吸新鲜空气的感觉"
        detailBinding?.tvContent?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        // The button starts invisible. The coroutine fades it in at 3000 ms and the mask at 3850
        // ms, and allows taps at 4150 ms.
        binding?.btnLightUp?.alpha = 0f

        uiScope.launch(Dispatchers.Main) {
            delay(3000)
            startZoomAnimOfAlpha(binding?.btnLightUp)
            delay(850)
            AnimationController.fadeIn(binding?.flMask, 300, 0)
            delay(300)
            isClickLightUp = true
        }

    }

    private fun loadDetailViewData() {
        // Sets the flag and removes pending 200 messages so the light-up loop stops for good,
        // since startLightUpAnimator posts 200 again on each run.
        isCancelLightUpAnimator = true
        mHandler.removeMessages(200)

        if (binding!!.flMask.visibility == View.VISIBLE) {
            // If the mask is still showing, it is hidden with a 10 ms fade so it doesn't cover the
            // revealed post.
            AnimationController.fadeOut(binding!!.flMask, 10, 0)
        }

        SensorsDataAPI.sharedInstance().track("GuideLightupPost")
        binding?.fLightUp?.visibility = View.GONE

        ImageManager.loadImage(detailBinding?.imgPhoto, Apis.getImageUrl() + "/images/tideswingGuider042801.png", R.mipmap.avatar_default, false)
        detailBinding?.tvNickName?.text = "可话君"
        detailBinding?.tvTime?.visibility = View.GONE

        // Reveals the light counters and the comment section, then highlights part of each line in
        // the accent color.
        dividerBinding?.llLight?.visibility = View.VISIBLE
        dividerBinding?.tvToTa?.apply {
            setLightText(1, "这是你第 ", "1", " 次点亮 ", "可话君")
            setLightTextColor(ContextCompat.getColor(this@WelcomeDetailActivity, R.color.color_FFBD00), 1, 3)
        }
        dividerBinding?.tvToYou?.apply {
            setLightText(2, "可话君", " 点亮过你 ", "1", " 次")
            setLightTextColor(ContextCompat.getColor(this@WelcomeDetailActivity, R.color.color_FFBD00), 0, 2)
        }
        dividerBinding?.llCommentLine?.visibility = View.VISIBLE
        binding?.footerView?.visibility = View.VISIBLE

        // Starts the canned conversation only after the post and footer are visible.
        startAutoReply()
    }

    private fun startAutoReply() {

        // Timeline from the tap: system line at 0, first reply at 2000 ms, editor animation at
        // 3000, replies at 6900 and 8700, close button and mask at 10400, highlighted icon at
        // 10600. Cancelling uiScope in onDestroy stops it midway.
        uiScope.launch(Dispatchers.Main) {
            // Canned lines use user "0" and typed text uses user "1"; this first entry has an
            // empty user and type "4".
            mCommentAdapter?.addData(createComment("", "4", "你点亮了 可话君"))

            delay(2000)
            mCommentAdapter?.addData(createComment("0", "1", "哈哈，被点亮了，开心！点亮之后就可以聊天咯～"))

            delay(1000)
            startCommentEditorAnimator(binding?.etComment, binding?.imgCover)

            delay(3900)
            mCommentAdapter?.addData(createComment("0", "1", "你已经了解可话的基本玩法啦～"))

            delay(1800)
            mCommentAdapter?.addData(createComment("0", "1", "去发一条真正的动态，遇见属于你的共鸣吧"))
            mCommentAdapter?.data?.size?.let { binding?.rvComment?.smoothScrollToPosition(it) }


            delay(1700)
            binding?.titleLeft?.visibility = View.VISIBLE
            AnimationController.fadeIn(binding?.flCloseMask, 300, 0)
            delay(200)
            binding?.titleLeft?.setImageResource(R.mipmap.bg_close_highlight)
        }

    }

    private fun sendComment() {
        // Each tap starts its own coroutine. The count rises before the 800 ms delay, so quick
        // taps still move through the branches in order.
        uiScope.launch(Dispatchers.Main) {
            when (sendCommentCount) {
                0 -> {
                    sendRealComment()
                    sendCommentCount += 1

                    delay(800)
                    receiveRealComment("啊，你竟然回复了我！那我偷偷告诉你，可话的回应都是 1 对 1 的喔～你和我说的话，只有你和我知道～")
                    binding?.rvComment?.let {
                        mCommentAdapter?.data?.let { comments ->
                            it.smoothScrollToPosition(comments.size)
                        }
                    }
                }
                1 -> {
                    sendRealComment()
                    sendCommentCount += 1

                    delay(800)
                    receiveRealComment("不要再留恋我啦～")
                    binding?.rvComment?.let {
                        mCommentAdapter?.data?.let { comments ->
                            it.smoothScrollToPosition(comments.size)
                        }
                    }
                }
                2 -> {
                    sendRealComment()
                    sendCommentCount += 1

                    delay(800)
                    receiveRealComment("呜呜呜，你竟然还找我说话～我会想你的～")
                    binding?.rvComment?.let {
                        mCommentAdapter?.data?.let { comments ->
                            it.smoothScrollToPosition(comments.size)
                        }
                    }
                }
                else -> {
                    sendRealComment()
                    sendCommentCount += 1

                    delay(800)
                    receiveRealComment("去遇见其他人，去遇见世界吧～「我」是不存在的，但是你要找到「你」～")
                }
            }
        }
    }

    private fun sendRealComment() {
        // The text is tracked and added as a comment before setText("") clears it. Clearing fires
        // onTextChanged with empty text, which hides the send button.
        val commentText = binding?.etComment?.text
        SensorsUtil.track_welcome(commentText.toString())
        mCommentAdapter?.addData(createComment("1", "1", binding?.etComment?.text.toString()))
        binding?.etComment?.setText("")
        binding?.rvComment?.let {
            mCommentAdapter?.data?.let { comments ->
                it.smoothScrollToPosition(comments.size)
            }
        }
    }

    private fun receiveRealComment(content: String) {
        // Adds the peer's reply and scrolls toward the end so the newest message is in view.
        mCommentAdapter?.addData(createComment("0", "1", content))
        binding?.rvComment?.let {
            mCommentAdapter?.data?.let { comments ->
                it.smoothScrollToPosition(comments.size)
            }
        }
    }

    fun startCloseButtonAnimator() {
        startCloseButtonAnimator(binding?.vTitle, binding?.imgOval)
        // Re-posts every 3700 ms (700 + 3000). This repeats until closePage or onDestroy sets
        // isCancelCloseAnimator and removes pending 100 messages.
        mHandler.sendEmptyMessageDelayed(100, 700 + 3000)
    }

    private fun startLightUpAnimator() {
        // Repeats every 4000 ms until loadDetailViewData or onDestroy sets the flag and removes
        // pending 200 messages.
        startZoomAnimOfAlpha2(binding?.btnLightUp)
        mHandler.sendEmptyMessageDelayed(200,  4000)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_welcome_detail
    }

    override fun isKeyboardEnable(): Boolean {
        return false
    }

    override fun onDestroy() {
        // The scope is cancelled first so no pending coroutine starts new animations. The flags
        // and removing every message then stop both Handler loops.
        uiScope.cancel()
        isCancelCloseAnimator = true
        isCancelLightUpAnimator = true
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    /**
     * Builds a bare CommentBean with only content, user and type set; the adapter renders it by
     * these values.
     */
    private fun createComment(user: String, type: String, content: String): CommentBean {
        val comment = CommentBean()
        comment.commentContent = content
        comment.commentUser = user
        comment.commentType = type
        return comment
    }



    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Animates only on a change of state: the first character shows the button and clearing
        // the text hides it, so typing more characters starts nothing new.
        if (!TextUtils.isEmpty(s) && !sendButtonState) {
            showSendButtonAnim()
        } else if (TextUtils.isEmpty(s) && sendButtonState) {
            hideSendButtonAnim()
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    //滚动超过详情高度时，顶部栏显示作者昵称
    private fun showTopFixedBar(dy:Int) {
        rvOverallScroll += dy
        // Scrolling back up gives negative dy, so the name hides again once the sum drops below
        // the threshold.
        if (rvOverallScroll >= detailToTopHeight) {
            binding?.vFixedBar?.setActivitiesAuthor("可话君")
        } else {
            binding?.vFixedBar?.hiddenTitleNickName()
        }
    }

    private fun showSendButtonAnim() {
        sendButtonState = true
        // The button is made visible before its width grows from 0 so the animation can be seen.
        binding?.btnSendButton?.visibility = View.VISIBLE
        //宽度
        val animator = ValueAnimator.ofFloat(0f, sendButtonWidth.toFloat()).setDuration(250)
        animator.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Float
            updateBtnSendWidth(value)
        }
        //透明度
        val animator2 = ObjectAnimator.ofFloat(binding?.btnSendButton, "alpha", 0f, 0.25f, 0.5f, 0.75f, 1f)

        val animatorSet = AnimatorSet()
        animatorSet.play(animator).with(animator2)
        // The set's 200 ms duration applies to both child animators and replaces the 250 ms set on
        // the width animator, so width and alpha finish together.
        animatorSet.duration = 200
        animatorSet.start()

    }

    private fun hideSendButtonAnim() {
        sendButtonState = false
        //宽度
        val animator = ValueAnimator.ofFloat(sendButtonWidth.toFloat(), 0f).setDuration(250)
        animator.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Float
            updateBtnSendWidth(value)
            // The button becomes GONE only when the animated width truncates to 0, at the end of
            // the shrink, so it takes no space while hidden.
            if (value.toInt() == 0){
                binding?.btnSendButton ?.visibility=View.GONE
            }
        }
        //透明度
        val animator2 = ObjectAnimator.ofFloat(binding?.btnSendButton, "alpha", 1f, 0.75f, 0.5f, 0.25f, 0f)

        val animatorSet = AnimatorSet()
        animatorSet.play(animator).with(animator2)
        animatorSet.duration = 200
        animatorSet.start()

    }

    private fun updateBtnSendWidth(value: Float) {
        val layoutParams = binding?.btnSendButton?.layoutParams
        (layoutParams as LinearLayout.LayoutParams).width = value.toInt()
        binding?.btnSendButton?.requestLayout()
    }

    private fun closePage(){
        // Stores 2 under "sp_guide_welcome" before finishing, and also stops the close loop and
        // hides its mask.
        SPUtil.putInt("sp_guide_welcome",2)
        isCancelCloseAnimator = true
        mHandler.removeMessages(100)

        if (binding!!.flCloseMask.visibility == View.VISIBLE) {
            AnimationController.fadeOut(binding?.flCloseMask, 10, 0)
        }

        SensorsDataAPI.sharedInstance().track("GuideLeaveComeacrossPost")

        // RESULT_OK tells the calling screen that the user left through the close control.
        setResult(RESULT_OK)
        finish()
    }

    companion object {

    }
}
