/*
 * Custom FrameLayout that inflates the story layout and shows a story's nickname and avatar on the
 * activity detail page. showStoryMaskAnim makes the view visible and fills both fields at once.
 * hiddenStoryMaskAnim hands the view to AnimationController to fade out.
 */
package com.app.tideswing.ui.view.activitysDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.app.tideswing.R
import com.app.tideswing.anim.AnimationController
import com.app.tideswing.constants.Apis
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.widget.NiceImageView

/**
 * 主页活动详情页的 story 信息
 */
class StoryView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    private val tvStoryNickName: TextView
    private val imgStoryAvatarName: NiceImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_story_view, this)
        tvStoryNickName = findViewById(R.id.tvStoryNickName)
        imgStoryAvatarName = findViewById(R.id.imgStoryAvatarName)
    }

    /**
     * 显示蒙层动画
     */
    fun showStoryMaskAnim(storyNickName: String, storyAvatarName: String) {
        this.visibility = View.VISIBLE
        // The avatar URL is the API image base followed by the given name, and the default avatar
        // resource is passed along with it.
        ImageManager.loadImage(imgStoryAvatarName, Apis.getImageUrl() + storyAvatarName, R.mipmap.img_avatar_default, false)
        this.tvStoryNickName.text = storyNickName

    }

    /**
     * 隐藏蒙层动画
     */
    fun hiddenStoryMaskAnim() {
        AnimationController.fadeOut(this, 300, 110)
    }
}
