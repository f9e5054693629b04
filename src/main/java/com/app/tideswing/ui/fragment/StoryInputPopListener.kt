/*
 * Passes input pop events to EncounterFragment: send and light go straight to the fragment, while
 * dismiss, text change and keyboard open move rvContent so the item stays in place beside the
 * input area. The list is moved first by scrolling back up to fragment.totalScrollY, and any
 * remainder goes into translationY. Opening the keyboard marks every other item with
 * isChangeAlpha, and dismissing clears that flag on all items.
 */
package com.app.tideswing.ui.fragment

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

import com.app.tideswing.model.StoryDetail2ItemBean
import com.app.tideswing.ui.pop.story2inputpop.listener.OnStory2InputPopListener

class StoryInputPopListener(
    private val fragment: EncounterFragment,
    bean: StoryDetail2ItemBean.StoryActivitiesDetailBean,
    private val itemPosition: Int,
    private val itemView: View,
) : OnStory2InputPopListener {
    override fun sendMsg(storyActivityPosition: Int) {
        fragment.sendMessage(storyActivityPosition)
    }

    override fun light(storyActivityLightPosition: Int) {
        fragment.lightActivities(storyActivityLightPosition)
    }

    override fun dismiss(storyActivityDismissPosition: Int) {

        // 输入弹框关闭后，往下换成原来的位置
        val animator = ValueAnimator.ofFloat(fragment.binding.rvContent.translationY, 0f)
        animator.duration = fragment.scrollDuration
        animator.addUpdateListener { animator ->
            val value: Float = animator.animatedValue as Float
            fragment.binding?.rvContent?.translationY = value
        }
        animator.start()

        // The !! throws if the bean or its list is null; the loop clears isChangeAlpha on every
        // item, including itemPosition.
        val size = fragment.storyDetail2ItemBean?.activitiesListInfo?.size!!
        for (index in 0 until size) {
            fragment.storyDetail2ItemBean?.activitiesListInfo?.get(index)?.isChangeAlpha?.set(false)
        }
    }

    // 文本变化监听: 续上一次滚动高度至底部
    override fun onTextChanged(bottom: Int) {
        val location = IntArray(2)
        itemView.getLocationInWindow(location)
        val itemViewBottom = location[1] + itemView.height
        // bottomOutY is bottom minus the item's bottom edge in window coordinates.
        val bottomOutY = bottom - itemViewBottom
        if (bottomOutY > 0) { // 依旧没安全间距
            // 续的是否大于之前滑到，如果大于全部滑到底部，如果小于需要向下还原
            if (fragment.totalScrollY >= bottomOutY) {
                fragment.binding.rvContent.scrollBy(0, -bottomOutY)
            } else {
                val translationY = fragment.binding.rvContent.translationY
                val diff = bottomOutY - fragment.totalScrollY
                fragment.binding.rvContent.scrollBy(0, -fragment.totalScrollY)
                fragment.binding.rvContent.translationY = translationY + diff
            }
        } else if (bottomOutY < 0) { // 超出安全偏移间距了
            val translationY = fragment.binding.rvContent.translationY
            fragment.binding.rvContent.translationY = translationY + bottomOutY
        }
    }

    // 软键盘打开监听：续滚至底部
    override fun onSoftKeyboardOpened(keyboardHeight: Int, bottom: Int) {
        val location = IntArray(2)
        itemView.getLocationInWindow(location)

        val itemViewBottom = location[1] + itemView.height
        val bottomOutY = bottom - itemViewBottom
        if (bottomOutY > 0) {
            // Same split as onTextChanged, but smoothScrollBy and the ValueAnimator share
            // scrollDuration so scrolling and translation end together.
            if (fragment.totalScrollY >= bottomOutY) {
                // 全部滑到底
                fragment.binding.rvContent.smoothScrollBy(0, -bottomOutY, LinearInterpolator(),
                    fragment.scrollDuration.toInt())
            } else {
                val newTranslationY = bottomOutY - fragment.totalScrollY
                fragment.binding.rvContent.smoothScrollBy(0, -fragment.totalScrollY, LinearInterpolator(),
                    fragment.scrollDuration.toInt())
                // Translation animates from 0, not the current translationY, so an earlier shift
                // is replaced rather than added to.
                ValueAnimator.ofFloat(0f, newTranslationY.toFloat()).apply {
                    duration = fragment.scrollDuration
                    addUpdateListener { animator ->
                        val value: Float = animator.animatedValue as Float
                        fragment.binding.rvContent.translationY = value
                    }
                }.start()
            }
        } else if (bottomOutY < 0) {
            ValueAnimator.ofFloat(0f, bottomOutY.toFloat()).apply {
                duration = fragment.scrollDuration
                addUpdateListener { animator ->
                    val value: Float = animator.animatedValue as Float
                    fragment.binding.rvContent.translationY = value
                }
            }.start()
        }

        // Every item except itemPosition gets isChangeAlpha set to true.
        val size = fragment.storyDetail2ItemBean?.activitiesListInfo?.size!!
        for (index in 0 until size) {
            if (index != itemPosition) {
                fragment.storyDetail2ItemBean?.activitiesListInfo?.get(index)?.isChangeAlpha?.set(true)
            }
        }
    }
}
