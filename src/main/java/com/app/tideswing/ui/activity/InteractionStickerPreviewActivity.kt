/*
 * Plays an interaction sticker's Lottie animation from assets and shows its name, given a sticker
 * id and an active flag passed through the intent. The Preview companion is the entry point: it
 * fills the extras, including the assets path, and starts the activity. initView reads them back,
 * builds the JSON file name, and looks up the sticker for the signed-in user.
 */
package com.app.tideswing.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.databinding.ActivityPreviewInteractionStickerBinding
import com.app.tideswing.env.InteractionStickerManager
import com.app.tideswing.model.InteractionStickerBean
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.widget.stickerview.StickerConstants

/**
 * 专属表情预览页
 */
class InteractionStickerPreviewActivity : BaseActivity<ActivityPreviewInteractionStickerBinding>() {

    companion object Preview {
        /**
         * Does nothing when either stickerID or isActive is null, so no screen opens.
         */
        fun previewAssetsSticker(mContext: Context, stickerID: String?, isActive: Boolean?) {
            if (stickerID != null && isActive != null) {
                val intent = Intent(mContext, InteractionStickerPreviewActivity::class.java)
                intent.putExtra("stickerID", stickerID)
                intent.putExtra("isActive", isActive)
                intent.putExtra("filePath", StickerConstants.InteractionStickerPath.ASSETS.localPath)
                mContext.startActivity(intent)
            }
        }
    }


    private var stickerID: String? = null
    private var filePath: String? = null
    private var isActive = false


    override fun initView() {

        binding?.apply {
            titleLeft.setOnClickListener {
                finish()
            }
        }

        // 初始化参数
        intent?.apply {
            stickerID = getStringExtra("stickerID")
            isActive = getBooleanExtra("isActive", false)
            filePath = getStringExtra("filePath")
        }
        // Without both the id and the path nothing loads, and the default layout stays as it is.
        if (!TextUtils.isEmpty(stickerID) && !TextUtils.isEmpty(filePath)) {
            val userId = SPUtil.getString("sp_user_id")
            // The active flag picks the file suffix: with path P and id "7", active gives
            // "P7_2.json" and inactive gives "P7_0.json".
            var json = if (isActive) "${filePath}${stickerID}_2.json" else ("${filePath}${stickerID}_0.json")
            //1、释放引用
            binding?.mLottieView?.removeAllAnimatorListeners()
            //2、取消动画
            binding?.mLottieView?.cancelAnimation()
            //3、将动画移到开始位置
            binding?.mLottieView?.progress = 0f
            ImageManager.loadAssetsLottie(this, json, binding?.mLottieView)
            val entity: InteractionStickerBean? =
                    InteractionStickerManager.getInteractionSticker(stickerID, userId)
            entity?.let {
                if (!TextUtils.isEmpty(it.stickerName)) {
                    binding?.apply {
                        tvStickerName.text = it.stickerName
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running animation when the screen is destroyed.
        binding?.mLottieView?.cancelAnimation()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_preview_interaction_sticker
    }
}
