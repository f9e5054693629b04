package com.app.tideswing.ui.fragment

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.app.tideswing.anim.SendMessageAnimController
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.model.StoryDetail2ItemBean
import com.app.tideswing.ui.pop.story2inputpop.AnimSendMsgBtn
import com.app.tideswing.utils.AppUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoryDetail2Fragment : Fragment()
{
    private inner class RecyclerScrollListener : RecyclerView.OnScrollListener()
    {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
        {
            super.onScrolled(recyclerView, dx, dy);
            // Sums each dy delta, so this holds the running vertical offset since the listener was
            // attached.
            totalScrollY += dy;
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
        {
            super.onScrollStateChanged(recyclerView, newState)
            // Read tracking runs only once scrolling settles to idle, not on every scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE)
            {
                val aadt = storyDetail2ItemAdapter;
                if (aadt != null)
                {
                    // Each fully visible item reports its read through trackStoryRead on the IO
                    // dispatcher.
                    aadt.findCompeteVisibleItem { activityId ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            // 查看Stories记录
                            storyBean?.let { mPresenter.trackStoryRead(activityId, it.userId) };
                        }
                    }
                    aadt.findFirstPositionToShowingTips();
                }
            }
        }
    }






    private inner class SetStoryDataRunnable : Runnable
    {
        override fun run()
        {
            val aadt = storyDetail2ItemAdapter;
            if (aadt != null)
            {
                // Unlike the scroll listener, this calls trackStoryRead on whatever thread runs
                // this Runnable.
                aadt.findCompeteVisibleItem { activityId ->
                    // 查看Stories记录
                    storyBean?.let {
                        mPresenter.trackStoryRead(activityId, it.userId);
                    }
                };
                aadt.findFirstPositionToShowingTips();
            }
        }
    }

    object InitViewResultCallback2 : ActivityResultCallback<ActivityResult>
    {
        override fun onActivityResult(result: ActivityResult)
        {
        }
    }

    object InitViewResultCallback3 : ActivityResultCallback<ActivityResult>
    {
        override fun onActivityResult(result: ActivityResult)
        {
        }
    }

    private inner class SendMessage1(
        private val lInputBg: View?,
        private val imgPeerPhoto: View?,
        private val tvSendButton: View?,
        private val storyActivitiesDetailBean: StoryDetail2ItemBean.StoryActivitiesDetailBean,
        private val tvMsgContent: TextView?,
    ) : Function1<ChatMessage?, Unit>
    {
        override fun invoke(message: ChatMessage?)
        {
            // The animated path needs all three views and an AnimSendMsgBtn send button. Otherwise
            // the input is cleared and the pop is closed at once, with no animation.
            if (lInputBg != null && imgPeerPhoto != null && tvSendButton != null && tvSendButton is AnimSendMsgBtn)
            {
                val activity = requireActivity();
                // Only states 1 and 3 are handled. 1 hides the send button, 3 resets the input
                // state. Any other state does nothing.
                SendMessageAnimController.runAnim(activity, lInputBg, imgPeerPhoto, AppUtil.dp2px(16f)) { animState ->
                    if (animState == 1)
                    {
                        tvSendButton as AnimSendMsgBtn;
                        tvSendButton.visibility = View.INVISIBLE;
                    }
                    else if (animState == 3)
                    {
                        storyActivitiesDetailBean.strInputContent.set("");
                        tvMsgContent?.text = "";
                        (tvSendButton as AnimSendMsgBtn).dismiss();
                        storyActivitiesDetailBean.isShowSendBtn.set(false);
                        // 还原内容
                        if (story2InputPop != null && story2InputPop!!.isShow)
                        {
                            lifecycleScope.launch(Dispatchers.IO) {
                                // Waits 100 ms after the animation ends, then moves to Main before
                                // restoring the input view, since views must be touched on the
                                // main thread.
                                delay(100);
                                withContext(Dispatchers.Main) {
                                    // story2InputPop is checked again because it may have been
                                    // cleared during the 100 ms wait.
                                    if (story2InputPop != null)
                                    {
                                        story2InputPop!!.showInputViewAndChangeWidth(lInputBg, binding.rvContent);
                                    }
                                }
                            }
                        }
                    }
                };
            }
            else
            {
                storyActivitiesDetailBean.strInputContent.set("");
                if (story2InputPop != null && story2InputPop!!.isShow)
                {
                    // 关闭
                    story2InputPop!!.dismiss();
                }
            }
        }
    }

    private inner class ShowInputPopUpdateListener1 : ValueAnimator.AnimatorUpdateListener
    {
        override fun onAnimationUpdate(animator: ValueAnimator)
        {
            // The cast needs an animator built with Float values, such as ValueAnimator.ofFloat,
            // or it throws ClassCastException.
            val value = animator.animatedValue as Float
            binding?.rvContent?.let { it.translationY = value; };
        }
    }

    private inner class ShowInputPopUpdateListener2 : ValueAnimator.AnimatorUpdateListener
    {
        override fun onAnimationUpdate(animator: ValueAnimator)
        {
            val value = animator.animatedValue as Float
            binding.rvContent.translationY = value;
        }
    }

    private inner class ShowInputPopUpdateListener3 : ValueAnimator.AnimatorUpdateListener
    {
        override fun onAnimationUpdate(animator: ValueAnimator)
        {
            val value = animator.animatedValue as Float
            binding.rvContent.translationY = value;
        }
    }
}
