/*
 * Binds sticker cells: the name always, and then, only when a storage path is given, the lock
 * overlay and a looping Lottie preview. Whether the lock overlay shows depends on isLock and a
 * pending unlock animation on the item, together with the overlay's own running state.
 */
package com.app.tideswing.ui.adapter

import android.content.Context
import android.view.View
import com.app.tideswing.databinding.ItemInteractionStickerBinding
import com.app.tideswing.model.InteractionStickerBean
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.widget.stickerview.StickerConstants.InteractionStickerPath
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class InteractionStickerAdapter(
    mContext: Context, layoutResId: Int,
    data: MutableList<InteractionStickerBean>, private val stickerFilePath: InteractionStickerPath?
) : BaseQuickAdapter<InteractionStickerBean, BaseDataBindingHolder<ItemInteractionStickerBinding>>(layoutResId, data) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemInteractionStickerBinding>,
        item: InteractionStickerBean
    ) {
        holder.dataBinding?.tvStickerName?.text = item.stickerName
        // With no path, the name is the only thing bound, and the lock overlay and animation keep
        // their previous state.
        if (stickerFilePath == null)
            return
        if (item.isLock) { //上锁
            holder.dataBinding?.stickerLockView?.visibility = View.VISIBLE
        } else { //未上锁  检查动画状态
            // An unlocked item that is awaiting its unlock animation keeps the overlay visible. An
            // overlay whose animation is already running is not hidden here.
            if (item.isNeedExecuteUnLockAnim) {
                holder.dataBinding?.stickerLockView?.visibility = View.VISIBLE
            } else if (holder.dataBinding?.stickerLockView?.isAnimIng() != true) {
                holder.dataBinding?.stickerLockView?.visibility = View.GONE
            }
        }
        when (stickerFilePath) {
            InteractionStickerPath.ASSETS -> { //加载Assets
                // The asset file is localPath + stickerId + "_0.json"; for example, id 12 gives
                // localPath followed by 12_0.json.
                val lottieAssetPath = stickerFilePath.localPath + item.stickerId + "_0.json"
                // Stopping playback, rewinding to 0 and setting repeatCount -1 (repeat forever)
                // before loading keeps a recycled view from carrying on the previous sticker's
                // playback.
                holder.dataBinding?.mLottieView?.cancelAnimation()
                holder.dataBinding?.mLottieView?.progress = 0f
                holder.dataBinding?.mLottieView?.repeatCount = -1
                ImageManager.loadAssetsLottie(
                    context, lottieAssetPath,
                    holder.dataBinding?.mLottieView
                )
            }
            else -> {}
        }
    }
}
