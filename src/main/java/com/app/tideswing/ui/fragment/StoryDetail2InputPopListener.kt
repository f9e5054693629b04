/*
 * Handles the story input popup for one activity item. When the soft keyboard opens or the text
 * changes, it measures the gap between the bottom of the given input view and the keyboard top. It
 * moves the fragment's list by that gap, first by scrolling back through the fragment's
 * totalScrollY and then by translation for any remainder. Dismissing animates the translation back
 * to zero and clears the alpha flags that opening set on every other item. Lighting and sending
 * are handed to the fragment.
 */
package com.app.tideswing.ui.fragment

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.app.tideswing.model.StoryDetail2ItemBean
import com.app.tideswing.ui.pop.story2inputpop.listener.OnStory2InputPopListener

class StoryDetail2InputPopListener(
    private val fragment: StoryDetail2Fragment,
    private val storyActivitiesDetail: StoryDetail2ItemBean.StoryActivitiesDetailBean,
    private val position: Int,
    private val view: View
) :
    OnStory2InputPopListener {
    override fun onSoftKeyboardOpened(keyboardHeight: Int, keyboardTopY: Int) {
        //出现键盘调用
        fragment.storyDetail2ItemAdapter?.hideLightUpTips()
        //需要滑动的距离 = 输入框底部距离软键盘顶部距离
        val location = IntArray(2)
        //获取输入框在屏幕的位置
        view.getLocationInWindow(location)
        // Bottom edge of the input in window coordinates, the point compared with keyboardTopY.
        val commentY = location[1] + view.height
        //两者叠加的距离 = 输入框底部距离软键盘顶部距离
        val needScrollDistance = keyboardTopY - commentY
        // A positive distance means the input sits above the keyboard top, so the list is scrolled
        // back by that much; e.g. keyboardTopY 1500 and an input bottom at 1200 give 300, and with
        // totalScrollY at 100 the list smooth-scrolls back 100 and the other 200 is animated
        // through ShiftDownUpdateListener.
        if (needScrollDistance > 0) {
            if (fragment.totalScrollY >= needScrollDistance) {
                //recyclerView可滑动,实现recyclerView平滑滑动需要的距离
                fragment.binding.rvContent.smoothScrollBy(
                    0,
                    -needScrollDistance,
                    LinearInterpolator(),
                    fragment.scrollDuration.toInt()
                )
            } else {
                //recyclerView不可滑动
                fragment.binding.rvContent.smoothScrollBy(
                    0,
                    -fragment.totalScrollY,
                    LinearInterpolator(),
                    fragment.scrollDuration.toInt()
                )
                //需要继续滑动的距离
                val subScrollDistance = needScrollDistance - fragment.totalScrollY
                //ValueAnimator.ofFloat(float a，float b):从a到b插值
                val valueAnimator =
                    ValueAnimator.ofFloat(
                        0f,
                        subScrollDistance.toFloat()
                    )
                //改变值以动画方式运行的总持续时间
                fragment.keyboardShowContentAnimator = valueAnimator
                // The animator is stored on the fragment before it starts, so the fragment holds
                // the one most recently started here.
                valueAnimator.setDuration(fragment.scrollDuration)
                //添加一个监听器监听动画的更新事件
                valueAnimator.addUpdateListener(
                    fragment.ShiftDownUpdateListener()
                )
                //启动动画
                valueAnimator.start()
            }
        } else if (needScrollDistance < 0) {
            // A negative distance means the keyboard covers the input; the animation runs from 0
            // down to that value through ShiftUpUpdateListener, with no scrolling involved.
            val valueAnimator =
                ValueAnimator.ofFloat(0f, needScrollDistance.toFloat())
            //改变值以动画方式运行的总持续时间
            fragment.keyboardShowContentAnimator = valueAnimator
            valueAnimator.setDuration(fragment.scrollDuration)
            //添加一个监听器监听动画的更新事件
            valueAnimator.addUpdateListener(
                fragment.ShiftUpUpdateListener()
            )
            //启动动画
            valueAnimator.start()
        }
        // Flags every item except the one at position; the !! throws NullPointerException if the
        // bean or its list is null.
        for (i in 0 until fragment.storyDetail2ItemBean?.activitiesListInfo?.size!!) {
            if (i != position) {
                fragment.storyDetail2ItemBean?.activitiesListInfo?.get(i)?.isChangeAlpha?.set(true)
            }
        }
    }

    override fun light(position: Int) {
        //点亮动作
        fragment.lightActivities(position)
    }

    override fun dismiss(position: Int) {
        // Animates from the list's current translationY back to 0, undoing whatever translation
        // the keyboard handlers left behind.
        val valueAnimator =
            ValueAnimator.ofFloat(
                fragment.binding.rvContent.translationY,
                0f
            )
        // 改变值以动画方式运行的总持续时间
        fragment.keyboardShowContentAnimator = valueAnimator
        valueAnimator.setDuration(fragment.scrollDuration)
        // 添加一个监听器监听动画的更新事件
        valueAnimator.addUpdateListener(
            fragment.ShiftBackUpdateListener()
        )
        // 启动动画
        valueAnimator.start()
        // Clears the flag on all items, position included, reversing the loop in
        // onSoftKeyboardOpened.
        for (i in 0 until fragment.storyDetail2ItemBean?.activitiesListInfo?.size!!) {
            fragment.storyDetail2ItemBean?.activitiesListInfo?.get(i)?.isChangeAlpha?.set(false)
        }
    }

    override fun sendMsg(position: Int) {
        fragment.sendMessage(position)
    }

    /**
     * Same measurement as onSoftKeyboardOpened, but applied at once with scrollBy and direct
     * translationY changes instead of animations, and added onto the current translation rather
     * than starting from zero.
     */
    override fun onTextChanged(keyboardTopY: Int) {
        //获取输入框在屏幕的位置
        val location = IntArray(2)
        if (view != null) {
            view.getLocationInWindow(location)
        }
        val commentY = location[1] + if (view != null) view.height else null!!
        //两者叠加的距离 = 输入框底部距离软键盘顶部距离
        val needScrollDistance = keyboardTopY - commentY
        if (needScrollDistance > 0) {
            if (fragment.totalScrollY >= needScrollDistance) {
                //recyclerView可滑动
                fragment.binding.rvContent.scrollBy(0, -needScrollDistance)
            } else {
                //recyclerView不可滑动
                val currentTranslationY: Float =
                    fragment.binding.rvContent.translationY
                //需要继续滑动的距离
                val subScrollDistance = needScrollDistance - fragment.totalScrollY
                // Scrolls back all of totalScrollY, then adds the leftover to the translation;
                // e.g. distance 300 with totalScrollY 100 scrolls 100 and raises translationY by
                // 200.
                fragment.binding.rvContent
                    .scrollBy(0, -fragment.totalScrollY)
                //剩下的距离使用translationY
                fragment.binding.rvContent.translationY = currentTranslationY + subScrollDistance
            }
        } else if (needScrollDistance < 0) {
            val currentTranslationY: Float =
                fragment.binding.rvContent.translationY
            // A negative distance lowers translationY, lifting the list by the overlap.
            fragment.binding.rvContent.translationY = currentTranslationY + needScrollDistance
        }
    }
}
