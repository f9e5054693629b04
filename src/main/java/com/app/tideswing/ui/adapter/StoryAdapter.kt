package com.app.tideswing.ui.adapter

import android.animation.Animator
import android.text.TextUtils
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.app.tideswing.R
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.StorysBean
import com.app.tideswing.model.eventbus.StoryNotifyEvent
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.widget.NiceImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.EventBus

/**
 * 头像区域适配器
 *
 */
class StoryAdapter(layoutResId: Int,data:ArrayList<StorysBean.StoryBean>) :BaseQuickAdapter<StorysBean.StoryBean, BaseViewHolder>(layoutResId,data){
    /**
     * Keyed by layout position and overwritten on each bind, so it holds the head image view last
     * bound at each position.
     */
    private val itemViewMaps = mutableMapOf<Int,View>()
    override fun convert(helper: BaseViewHolder, bean: StorysBean.StoryBean) {
        val niceImageView = helper.getView<NiceImageView>(R.id.iv_head_bg)
        itemViewMaps[helper.layoutPosition] = niceImageView
        if (bean==null) return
        if (!TextUtils.isEmpty(bean.avatarName)) {
            ImageManager.loadImage(niceImageView,Apis.getImageUrl()+bean.avatarName+HttpCommon.getUCloudThumbnail(),R.mipmap.default_image,true)
        }
        helper.setText(R.id.tv_nickname,if (!TextUtils.isEmpty(bean.nickname)) bean.nickname else "")
            .setVisible(R.id.tvUnRead,!bean.isBright)

        val itemView = helper.itemView

        // The update animation plays only for items flagged for animation that are not yet bright,
        // and the unread badge is hidden while it runs.
        if(bean.isAnimation && !bean.isBright){
            helper.setVisible(R.id.tvUnRead,false)
            itemView.findViewById<LottieAnimationView>(R.id.animUpdate).visibility = View.VISIBLE
            // Listeners are cleared first because the view is recycled and would otherwise pile up
            // callbacks from earlier binds.
            itemView.findViewById<LottieAnimationView>(R.id.animUpdate).removeAllAnimatorListeners()
            // Clears the animation flag on whatever item is now at this position, then posts event
            // 4 for the user if the item is still not bright.
            var whenFinish: (() -> Unit)? = {
                data.getOrNull(helper.layoutPosition)?.isAnimation = false
                if (!bean.isBright) EventBus.getDefault().post(StoryNotifyEvent(4,bean.userId))
            }
            itemView.findViewById<LottieAnimationView>(R.id.animUpdate).addAnimatorListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    whenFinish?.invoke()
                }

                // Runs the callback and then nulls it, so the end callback that follows a cancel
                // does not run it a second time.
                override fun onAnimationCancel(animation: Animator) {
                    whenFinish?.invoke()
                    whenFinish = null
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            itemView.findViewById<LottieAnimationView>(R.id.animUpdate).playAnimation()
        }else{
            itemView.findViewById<LottieAnimationView>(R.id.animUpdate).visibility = View.GONE
            helper.setVisible(R.id.tvUnRead,!bean.isBright)
            // Stops any animation left running on this recycled view from an earlier bind.
            itemView.findViewById<LottieAnimationView>(R.id.animUpdate).cancelAnimation()
        }
    }


    fun getViewWithPosition(position:Int):View? = itemViewMaps[position]

}
