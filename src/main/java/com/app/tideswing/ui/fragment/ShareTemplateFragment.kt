/*
 * Shows one share template view, chosen by a template type and filled with serialized content from
 * the fragment arguments. setShareTemplateType has to be called before initView runs, because
 * initView reads the type only once. It hides the templates, then makes the matching one visible
 * and hands it the content and the type. getShareTemplateContent returns the surrounding container
 * view so callers can use the laid-out template as a whole.
 */
package com.app.tideswing.ui.fragment

import android.view.View
import com.app.tideswing.R
import com.app.tideswing.base.fragment.BaseFragment
import com.app.tideswing.databinding.FragmentShareTemplateBinding
import com.app.tideswing.model.BgdImageBean
import com.app.tideswing.model.ImageInfoValue
import com.app.tideswing.model.VideoBean
import java.io.Serializable

class ShareTemplateFragment : BaseFragment<FragmentShareTemplateBinding>() {
    /**
     * Read from the "shareTemplateContent" argument in initView, and null until then.
     */
    private var shareTemplateContent: ShareTemplateContent? = null
    /**
     * Set only through setShareTemplateType. If it is still null when initView runs, the when
     * falls to the else branch and no template becomes visible.
     */
    private var shareTemplateType: ShareTemplateType? = null

    override fun setLayoutId(): Int = R.layout.fragment_share_template

    override fun initView() {
        // The cast is to a non-null type, so the arguments must hold a ShareTemplateContent under
        // this key for initView to finish.
        shareTemplateContent = arguments?.getSerializable("shareTemplateContent") as ShareTemplateContent
        shareTemplateContent?.let { shareTemplateContent ->
            dismissAllShareTemplateType()
            // Example: with BOOKMARK, the listed templates are hidden first, then only the
            // bookmark view is shown and given the content. The !! is needed because a mutable
            // property is not smart-cast after the comparison.
            when (shareTemplateType) {
                ShareTemplateType.DEFAULT_BLACK -> {
                    binding.shareTemplateDefaultBlack.visibility = View.VISIBLE
                    binding.shareTemplateDefaultBlack.initView(shareTemplateContent, shareTemplateType!!)
                }
                ShareTemplateType.DEFAULT_WHITE -> {
                    binding.shareTemplateDefaultWhite.visibility = View.VISIBLE
                    binding.shareTemplateDefaultWhite.initView(shareTemplateContent, shareTemplateType!!)
                }
                ShareTemplateType.PROJECTOR -> {
                    binding.shareTemplateProjector.visibility = View.VISIBLE
                    binding.shareTemplateProjector.initView(shareTemplateContent, shareTemplateType!!)
                }
                ShareTemplateType.BOOKMARK -> {
                    binding.shareTemplateBookmark.visibility = View.VISIBLE
                    binding.shareTemplateBookmark.initView(shareTemplateContent, shareTemplateType!!)
                }
                ShareTemplateType.STAMP-> {
                    binding.shareTemplateStamp.visibility = View.VISIBLE
                    binding.shareTemplateStamp.initView(shareTemplateContent, shareTemplateType!!)
                }
                ShareTemplateType.WATERMARKED_SHARING_IMAGE-> {
                    // Only the watermarked image sets the container's corner radius to zero.
                    binding.clSharTemplateContent.radius = 0f
                    binding.shareTemplateWatermarkedSharingImage.visibility = View.VISIBLE
                    binding.shareTemplateWatermarkedSharingImage.initView(shareTemplateContent, shareTemplateType!!)
                }
                else -> {
                }
            }
        }
    }

    private fun dismissAllShareTemplateType() {
        binding.shareTemplateDefaultBlack.visibility = View.GONE
        binding.shareTemplateDefaultWhite.visibility = View.GONE
        binding.shareTemplateProjector.visibility = View.GONE
        binding.shareTemplateBookmark.visibility = View.GONE
        binding.shareTemplateStamp.visibility = View.GONE
    }

    /**
     * Takes effect only if called before initView. A later change does not redraw the shown
     * template.
     */
    fun setShareTemplateType(shareTemplateType: ShareTemplateType) {
        this.shareTemplateType = shareTemplateType
    }

    fun getShareTemplateType(): ShareTemplateType? {
        return shareTemplateType
    }

    fun getShareTemplateContent(): View{
        return binding.flSharTemplateContent
    }

    /**
     * Travels through fragment arguments as a Serializable, so every property type it holds must
     * be serializable too.
     */
    data class ShareTemplateContent(val source: Int,
                                    val activitiesType: String?,
                                    val activitiesText: String?,
                                    val activitiesImages: List<String>?,
                                    val activitiesImageInfo: List<ImageInfoValue>? = null,
                                    val video: VideoBean?,
                                    val bgdImage: BgdImageBean?,
                                    val allComeAcrossTime: Int? = 0,
                                    val avatarName: String? = null,
                                    val activitiesCreateTime: String? = null,
                                    val isLightUp: Boolean? = null // 是否点亮
    ): Serializable

    // 模板
    enum class ShareTemplateType(val type: String){
        /**
         * Each constant carries a type string. WATERMARKED_SHARING_IMAGE uses "bgd_image" rather
         * than a string matching its own name.
         */
        DEFAULT_BLACK("default_black"),

        DEFAULT_WHITE("default_white"),
        PROJECTOR("projector"),// 幻灯片
        BOOKMARK("bookmark"),// 书签
        STAMP("stamp"),// seal 印章
        WATERMARKED_SHARING_IMAGE("bgd_image"),// 有水印分享图
    }

    companion object{

    }
}
