/*
 * Shows a four-thumbnail album preview card built from a HomepageAlbumBean. updateAlbum is the
 * only entry point. It hides the whole content container when there is no bean or fewer than four
 * images. Otherwise it builds one URL per thumbnail, loads them into the four image views, sets
 * the remaining-count text and toggles each image's state and video badges. The binding is
 * inflated once at construction, so repeated updateAlbum calls reuse the same views.
 */
package com.app.tideswing.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.app.tideswing.R
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.databinding.AlbumLayoutBinding
import com.app.tideswing.model.HomepageAlbumBean
import com.app.tideswing.utils.image.ImageManager

class AlbumEnterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot set to true, so the album layout becomes this FrameLayout's
     * child, and every later view access goes through this binding.
     */
    private val mBinding: AlbumLayoutBinding =
        DataBindingUtil.inflate<AlbumLayoutBinding>(LayoutInflater.from(context), R.layout.album_layout, this, true)

    fun updateAlbum(bean: HomepageAlbumBean?, listener: OnClickListener?){
        if (bean == null) {
            mBinding.clCOntent.visibility = View.GONE
            return
        }
        val imagesNum = bean.imagesNum
        val list = bean.imagesList
        // Both the declared count and the actual list size must reach four. For example, imagesNum
        // 10 with a three-item list still hides the card. This check also keeps the list[0] to
        // list[3] accesses below in range.
        if (imagesNum < 4 || list.size < 4) {
            mBinding.clCOntent.visibility = View.GONE
            return
        }

        // The default URL is the image base, then the path, then the thumbnail suffix. It is
        // replaced below when the item has a non-empty coverImageCdn, and in that case no
        // thumbnail suffix is appended.
        var imgUrl0 = Apis.getImageUrl() + list[0].imagePath + HttpCommon.getUCloudThumbnail()
        var imgUrl1 = Apis.getImageUrl() + list[1].imagePath + HttpCommon.getUCloudThumbnail()
        var imgUrl2 = Apis.getImageUrl() + list[2].imagePath + HttpCommon.getUCloudThumbnail()
        var imgUrl3 = Apis.getImageUrl() + list[3].imagePath + HttpCommon.getUCloudThumbnail()
        if (!TextUtils.isEmpty(list[0].coverImageCdn)) {
            imgUrl0 = list[0].coverImageCdn + list[0].imagePath
        }
        if (!TextUtils.isEmpty(list[1].coverImageCdn)) {
            imgUrl1 = list[1].coverImageCdn + list[1].imagePath
        }
        if (!TextUtils.isEmpty(list[2].coverImageCdn)) {
            imgUrl2 = list[2].coverImageCdn + list[2].imagePath
        }
        if (!TextUtils.isEmpty(list[3].coverImageCdn)) {
            imgUrl3 = list[3].coverImageCdn + list[3].imagePath
        }

        mBinding.clCOntent.visibility = View.VISIBLE
        ImageManager.loadImage(mBinding.ivAlbumImg1, imgUrl0, R.drawable.icon_common_need_purchase_img_loading, true)
        ImageManager.loadImage(mBinding.ivAlbumImg2, imgUrl1, R.drawable.icon_common_need_purchase_img_loading, true)
        ImageManager.loadImage(mBinding.ivAlbumImg3, imgUrl2, R.drawable.icon_common_need_purchase_img_loading, true)
        ImageManager.loadImage(mBinding.ivAlbumImg4, imgUrl3, R.drawable.icon_common_need_purchase_img_loading, true)
        // The count passed to the string is imagesNum minus 3. For example, imagesNum 10 gives 7.
        mBinding.tvAlbumCount.text = context.getString(R.string.tx_hp_product_count, imagesNum - 3)

        val ZERO = "0"
        // Only an imageState exactly equal to "0" hides the state overlay. A null or any other
        // value shows it.
        mBinding.clState1.visibility = if (ZERO == list[0].imageState) View.GONE else View.VISIBLE
        mBinding.clState2.visibility = if (ZERO == list[1].imageState) View.GONE else View.VISIBLE
        mBinding.clState3.visibility = if (ZERO == list[2].imageState) View.GONE else View.VISIBLE
        mBinding.clState4.visibility = if (ZERO == list[3].imageState) View.GONE else View.VISIBLE

        //视频标识
        mBinding.clVideoState1.visibility =  if (!TextUtils.isEmpty(list[0].coverImageCdn)) View.VISIBLE else View.GONE
        mBinding.clVideoState2.visibility =  if (!TextUtils.isEmpty(list[1].coverImageCdn)) View.VISIBLE else View.GONE
        mBinding.clVideoState3.visibility =  if (!TextUtils.isEmpty(list[2].coverImageCdn)) View.VISIBLE else View.GONE
        mBinding.clVideoState4.visibility =  if (!TextUtils.isEmpty(list[3].coverImageCdn)) View.VISIBLE else View.GONE

        // A null listener leaves in place any listener set by an earlier call.
        if (listener != null) {
            mBinding.clCOntent.setOnClickListener(listener)
        }

    }
}
