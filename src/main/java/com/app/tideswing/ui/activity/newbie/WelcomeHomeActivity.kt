/*
 * Runs a scripted onboarding screen whose steps are chained with main-thread coroutine delays and
 * Handler messages. initView reads the intent extras and a stored guide flag to choose between the
 * full welcome sequence and a shortened one that jumps straight to the editor card; both end in
 * initHomeAnim, which starts a rotating title tip and a repeating tap hint driven by message 100.
 * Tapping the input area stores flag 2, posts a WelComeEvent and closes. A 10002 result reveals a
 * list item and a second hint loop on message 200, and a 10001 result plays exit animations and
 * opens MainActivity. The cancel methods and onDestroy stop all three loops.
 */
package com.app.tideswing.ui.activity.newbie

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.InputType
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.app.tideswing.R
import com.app.tideswing.anim.AnimationController
import com.app.tideswing.databinding.ActivityWelcomeHomeBinding
import com.app.tideswing.model.eventbus.WelComeEvent
import com.app.tideswing.ui.MainActivity
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.SPUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * 新手引导页面
 */
class WelcomeHomeActivity : BaseGuideActivity<ActivityWelcomeHomeBinding>(),
    View.OnClickListener {
    private val welcomeContent = "欢迎来到可话～!"
    private val welcomeTitleContent = "玩可话，从发动态开始～"
    /**
     * Set from the intent in initView: 1 always plays the full welcome, 2 consults the stored
     * guide flag, and any other value starts no animation.
     */
    private var pageType = 0
    private val realScreenHeight = AppUtil.getScreenHeight()
    private var isClickPostCard = false

    /**
     * The input-card tap only acts while this is 0; a 10002 result overwrites it with its extra,
     * which defaults to 1.
     */
    private var pageState = 0
    /**
     * A stored value of -1 is treated as no guide record; initWelcomeAnim later stores 1 and the
     * input tap stores 2.
     */
    private var mGuideWelcome = 0
    private var isClickComeAcrossCard = false
    /**
     * Checked by mHandler before each restart, so a message sent by an already running pass is
     * ignored after cancelling.
     */
    private var isCancelRepeatAnimator = false
    private var isCancelComeAcrossAnimator = false

    private val mShufflingHandler = Handler()
    private var mTaskAnim: Runnable? = null
    /**
     * Starts at 0, so the first tip switch is posted with no delay.
     */
    private var showTipsAnimTime = 0
    private var showTipsState = 1
    /**
     * Message 100 replays the input-card hint and 200 replays the item hint; each pass re-sends
     * its own message, forming a loop. Returning false lets the Handler's own handleMessage run as
     * well.
     */
    private var mHandler: Handler = Handler { message ->
        if (message.what == 100 && !isCancelRepeatAnimator) {
            startPostEditorRepeatAnimator()
        } else if (message.what == 200 && !isCancelComeAcrossAnimator) {
            startComeAcrossRepeatAnimator()
        }
        false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_welcome_home
    }

    override fun initView() {
        pageType = intent.getIntExtra("pageType", 0)
        mGuideWelcome = SPUtil.getInt("sp_guide_welcome")
        pageState = intent.getIntExtra("pageState", 0)
        val window = window
        window.navigationBarColor = ContextCompat.getColor(this, R.color.color_f2f5f9)
        // TYPE_NULL keeps the soft keyboard from opening when the field is touched.
        binding.etContent.inputType = InputType.TYPE_NULL
        binding.scrollView.setEnableScrolling(false)
        setListener()
        // Card sizes are set before any animation, because the slide-up starts from
        // realScreenHeight and the input area fills the space below the card.
        initCardHeight()

        //判断当前的欢迎页类型
        if (pageType == 1) {
            binding.scrollView.postDelayed({ initWelcomeAnim() }, 100)
        } else if (pageType == 2) {
            // With a record present, the backgrounds appear at once and the clap and typewriter
            // steps are skipped; only the editor card fades in and slides up before the home
            // animation.
            if (mGuideWelcome != -1) { //已有新手引导记录
                binding.fHomeBg.visibility = View.VISIBLE
                binding.vEditorBg.visibility = View.VISIBLE
                binding.imgTitleBg.visibility = View.VISIBLE
                binding.flParent.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f2f5f9))
                binding.llWelcome.visibility = View.GONE
                binding.flEditorCard.visibility = View.VISIBLE

                GlobalScope.launch(Dispatchers.Main) {
                    AnimationController.fadeIn(binding.flEditorCard, 400, 0)
                    delay(300)
                    startPostEditorMoveAnimator(binding.rlInput, realScreenHeight, -0f)
                    delay(700)
                    binding.scrollView.postDelayed({ initHomeAnim() }, 100)
                }
            } else { //没有新手引导，走第一次流程
                binding.scrollView.postDelayed({ initWelcomeAnim() }, 100)
            }
        }
    }

    private fun setListener() {
        binding.rlInput.setOnClickListener(this)
        binding.frItemParent.setOnClickListener(this)
        binding.imgClick2.setOnClickListener(this)
    }

    /**
     * 根据屏幕宽度，以4/3设置卡片区域高度
     */
    private fun initCardHeight() {
        val width = AppUtil.getScreenWidth(this)
        // Example: a 1080 px wide screen gives a 1440 px card; on a 2340 px screen the input area
        // becomes 900 px tall and the content sits 280 dp above the card's bottom edge.
        val height = width * 4 / 3
        val layoutParams = RelativeLayout.LayoutParams(binding.fHomeBg.layoutParams)
        layoutParams.height = height
        binding.fHomeBg.layoutParams = layoutParams

        val rlParams = RelativeLayout.LayoutParams(binding.llContent.layoutParams)
        rlParams.setMargins(0, height - AppUtil.dp2px(this, 280f), 0, 0)
        binding.llContent.layoutParams = rlParams

        val inputParams = binding.rlInput.layoutParams
        inputParams.height = realScreenHeight - height
        binding.rlInput.layoutParams = inputParams
    }

    /**
     * 初始化动态首页欢迎动画
     */
    private fun initWelcomeAnim() {
        // Timeline from launch: clap at 0 ms, welcome typing at 1180, backgrounds and colour
        // change at 2650, welcome swapped for the editor card at 3370, slide-up at 3670, home
        // animation at 4370.
        GlobalScope.launch(Dispatchers.Main) {
            binding.imgClap.alpha = 0f
            startWelcomeAnimator(binding.imgClap)//拍手动画
            delay(1180)

            startTypewriterAnimator(binding.tvWelcome, welcomeContent, 1)
            delay(1470)

            AnimationController.fadeIn(binding.fHomeBg, 860, 0)//首页底部卡片背景
            AnimationController.fadeIn(binding.vEditorBg, 860, 0)
            AnimationController.fadeIn(binding.imgTitleBg, 860, 0)
            startChangeBgColor(binding?.flParent)
            delay(720)

            AnimationController.fadeOut(binding.llWelcome, 400, 0)
            AnimationController.fadeIn(binding.flEditorCard, 400, 0)//底部卡片视图
            delay(300)

            startPostEditorMoveAnimator(binding.rlInput, realScreenHeight, -0f)//底部卡片向上滑动
            SensorsDataAPI.sharedInstance().track("GuideFinishWelcomeWord")

            // Stored as soon as the slide begins, so a later pageType 2 launch takes the shortened
            // path.
            SPUtil.putInt("sp_guide_welcome", 1)
            delay(700)
            initHomeAnim()
        }
    }

    /**
     * 初始化首页动画
     */
    private fun initHomeAnim() {
        GlobalScope.launch(Dispatchers.Main) {
            binding.tvTitle.visibility = View.VISIBLE
            startTypewriterAnimator(binding.tvTitle, welcomeTitleContent, 2)//标题文字动画
            delay(1730)

            // Guards the 1730 ms wait: if the activity is destroyed meanwhile, the loops are not
            // started after onDestroy has already stopped them.
            if (isDestroyed) return@launch
            startShufflingAnimator()//开启提示语切换逻辑
            // The input tap is enabled only once the hint loops are running.
            isClickPostCard = true
            mHandler.sendEmptyMessage(100)
        }
    }

    private fun startShufflingAnimator() {
        // Each run advances the state, animates the title, then re-posts itself using the delay
        // chosen for the new state. From state 1 this shows tip 2 for 4000 ms, tip 3 for 4200 ms,
        // then the welcome title for 3600 ms, and repeats.
        mTaskAnim = Runnable {
            switchShowTipsState()
            switchHomeTipsAnim(showTipsState)
            // mTaskAnim is read when the run ends, so once stopShufflingAnimator has nulled it no
            // further post is made.
            mTaskAnim?.run {
                mShufflingHandler.postDelayed(this, showTipsAnimTime.toLong())
            }
        }
        mTaskAnim?.run { mShufflingHandler.postDelayed(this, showTipsAnimTime.toLong()) }
    }

    private fun stopShufflingAnimator() {
        if (mTaskAnim != null) {
            mShufflingHandler.removeCallbacks(mTaskAnim!!)
            mTaskAnim = null
        }
    }

    private fun switchShowTipsState() {
        when (showTipsState) {
            0 -> {
                showTipsState = 1
                showTipsAnimTime = 3600
            }
            1 -> {
                showTipsState = 2
                showTipsAnimTime = 4000
            }
            2 -> {
                showTipsState = 3
                showTipsAnimTime = 4200
            }
            3 -> {
                showTipsState = 1
                showTipsAnimTime = 3600
            }
        }
    }

    /**
     * The text is replaced only after the 650 ms fade-out, so the change happens while the title
     * is hidden.
     */
    private fun switchHomeTipsAnim(nextState: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            AnimationController.fadeOut(binding.tvTitle, 650, 0)
            delay(650)
            when (nextState) {
                1 -> { binding.tvTitle.text = welcomeTitleContent }
                2 -> { binding.tvTitle.setText(R.string.guide_content5) }
                3 -> { binding.tvTitle.setText(R.string.guide_content8) }
            }
            AnimationController.fadeIn(binding.tvTitle, 650, 0)
        }
    }

    /**
     * 编辑第一帖子动画
     */
    private fun startPostEditorRepeatAnimator() {
        // One pass takes about 3330 ms: 200 ms fade-in, 1030 ms pulse, 400 ms fade-out, then a
        // 1700 ms pause before message 100 fires again.
        GlobalScope.launch(Dispatchers.Main) {
            AnimationController.fadeIn(binding.imgClick, 200, 0)
            delay(200)
            startZoomAnimOfScale(binding.rlInput)
            startClickScaleAnimator(binding.imgClick)
            delay(1030)

            AnimationController.fadeOut(binding.imgClick, 400, 0)
            delay(400)
            mHandler.sendEmptyMessageDelayed(100, 1700)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_input -> {
                // Ignored once a 10002 result has set pageState, and before initHomeAnim has
                // enabled the tap.
                if (pageState != 0) return
                if (!isClickPostCard) return
                cancelRepeatAnimator()
                stopShufflingAnimator()
                // The flag and the event are issued before finish so that whatever receives the
                // event sees the guide as completed.
                SPUtil.putInt("sp_guide_welcome", 2)
                EventBus.getDefault().post(WelComeEvent())
                finish()
                overridePendingTransition(0, R.anim.slide_out_bottom)
            }
            R.id.frItemParent, R.id.imgClick2 -> {
                if (!isClickComeAcrossCard) return
                cancelComeAcrossAnimator()
                SensorsDataAPI.sharedInstance().track("GuideEnterComeacrossPost")
                // The request code 10001 selects the exit sequence in onActivityResult.
                startActivityForResult(Intent(this, WelcomeDetailActivity::class.java), 10001)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the screen as it is.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            10001 -> {
                // The item fades out, the list returns to the top and the title fades, with
                // MainActivity opened about 2000 ms after the result.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(300)
                    startItemFeatOutAnimator(binding.frItemParent)
                    delay(400)
                    binding?.scrollView?.fullScroll(View.FOCUS_UP)
                    delay(300)
                    AnimationController.fadeOut(binding.tvTitle, 500, 0)
                    delay(800)

                    startActivity(Intent(this@WelcomeHomeActivity, MainActivity::class.java))
                    finish()
                    overridePendingTransition(0, R.anim.anim_guide_finish)
                }
            }
            10002 -> {
                if (data == null) return

                pageState = data.getIntExtra("pageState", 1)
                // Timeline: scroll, item fades in at 850 ms, status texts change at 2500, 3875 and
                // 5963 ms along with the bubble, and item taps are enabled with message 200 at
                // 6363 ms.
                GlobalScope.launch(Dispatchers.Main) {
                    binding.scrollView.smoothScrollToPosition(800, 500, 300)
                    delay(850)
                    AnimationController.fadeIn(binding.frItemParent, 150, 0)
                    delay(1650)
                    setItemContent(null, getString(R.string.ac_issue_success))
                    delay(1375)
                    setItemContent(ContextCompat.getDrawable(this@WelcomeHomeActivity, R.mipmap.bg_tips_triangle), getString(R.string.ac_issue_search))
                    delay(2088)
                    setItemContent(ContextCompat.getDrawable(this@WelcomeHomeActivity, R.mipmap.bg_tips_triangle), getString(R.string.ac_issue_new))
                    binding?.tvBubble?.visibility = View.VISIBLE

                    delay(400)
                    isClickComeAcrossCard = true
                    mHandler.sendEmptyMessage(200)
                }
            }
        }

    }

    /**
     * 参与组局引导
     */
    private fun startComeAcrossRepeatAnimator() {
        // Scale is reset to 0.75 on each pass before fading in; a pass lasts about 3150 ms
        // including the 1700 ms pause.
        GlobalScope.launch(Dispatchers.Main) {
            binding.imgClick2.scaleY = 0.75f
            binding.imgClick2.scaleX = 0.75f
            AnimationController.fadeIn(binding.imgClick2, 400, 0)
            delay(400)
            binding.frItemParent.visibility = View.VISIBLE
            startZoomAnimOfScale(binding.frItemChild)
            startClickScaleAnimator2(binding.imgClick2)
            delay(650)

            AnimationController.fadeOut(binding.imgClick2, 400, 0)
            delay(400)
            mHandler.sendEmptyMessageDelayed(200, 1700)
        }
    }

    private fun setItemContent(drawable: Drawable?, content: String) {
        // A null drawable leaves the current left compound drawable in place; only the text is
        // replaced.
        drawable?.also {
            binding?.tvStatus?.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
        }
        binding?.tvStatus?.text = content
    }

    /**
     * Hides the hint icon, sets the flag that mHandler checks and drops any queued message 100.
     */
    private fun cancelRepeatAnimator() {
        binding.imgClick.visibility = View.GONE
        isCancelRepeatAnimator = true
        mHandler.removeMessages(100)
    }

    private fun cancelComeAcrossAnimator() {
        binding.imgClick2.visibility = View.GONE
        isCancelComeAcrossAnimator = true
        mHandler.removeMessages(200)
    }

    /**
     * Stops both Handler loops and the tip rotation so no queued work touches the views after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelRepeatAnimator()
        cancelComeAcrossAnimator()
        stopShufflingAnimator()
    }

    companion object
}
