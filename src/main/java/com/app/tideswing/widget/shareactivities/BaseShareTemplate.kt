/*
 * Fills in a share card whose layout is chosen by a subclass, then styles it for one
 * ShareTemplateType. The constructor inflates the subclass layout through data binding and
 * attaches it to this FrameLayout. initView then runs a fixed chain of init steps, each looking up
 * views by id in rootContentView. Most steps use safe calls on those lookups, so a layout may
 * leave out views its template does not need. initView must be called before anything reads
 * rootContentView, and only when the card's content should be shown.
 */
package com.app.tideswing.widget.shareactivities

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.app.tideswing.R
import com.app.tideswing.constants.Apis
import com.app.tideswing.constants.Constants
import com.app.tideswing.ui.fragment.ShareTemplateFragment.ShareTemplateContent
import com.app.tideswing.ui.fragment.ShareTemplateFragment.ShareTemplateType
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.image.ImageManager
import com.king.zxing.util.CodeUtils

/**
 * B is the binding type that DataBindingUtil produces for the layout id returned by getLayout.
 */
abstract class BaseShareTemplate<B : ViewDataBinding> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(
        context, attrs, defStyleAttr
    ) {

    /**
     * Assigned once in init and never replaced, so it always refers to the inflated layout.
     */
    var mBinding: B
    /**
     * Assigned only in initView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootContentView: View

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this with attachToRoot true makes the inflated root a child of this view.
        // getLayout runs here, while the base class is still being built, so a subclass must
        // return a value that does not depend on its own property initializers.
        mBinding = DataBindingUtil.inflate(inflater, getLayout(), this, true)
    }

    /**
     * Must be a layout resource that data binding can inflate; it is called once, from init.
     */
    abstract fun getLayout(): Int

    fun initView(
        content: ShareTemplateContent?,
        templateType: ShareTemplateType?
    ) {
        // Set before the null check so rootContentView is usable even when nothing is filled in.
        this.rootContentView = mBinding.root
        // If either argument is null, the layout stays exactly as inflated and no init step runs.
        if (content == null || templateType == null) {
            return
        }
        initTitle(content, templateType)
        initQrCode(templateType)
        initAvatar(content, templateType)
        initAIBg(content, templateType)
        initBottomLine(templateType)
        initFooter(content, templateType)
        initActivitiesText(content, templateType)
        // Only the codes "2" and "3" show the image block, and only "4" and "5" show the video
        // block. Any other value, including null, leaves both blocks with their layout visibility.
        when (content.activitiesType) {
            "2", "3" -> {
                initActivitiesImg(content, templateType)
            }
            "4", "5" -> {
                initActivitiesVideo(content, templateType)
            }
            else -> {/*nothing*/
            }
        }
    }

    private fun initActivitiesImg(content: ShareTemplateContent, templateType: ShareTemplateType) {
        val shareActivitiesLimitImage: ShareActivitiesLimitImages? =
            rootContentView.findViewById(R.id.share_act_limit_images)
        val shareActivitiesVideo: ShareActivitiesVideo? =
            rootContentView.findViewById(R.id.share_act_video_view)
        // The two media views are toggled together so that at most one of them is visible.
        shareActivitiesLimitImage?.visibility = VISIBLE
        shareActivitiesVideo?.visibility = GONE
        // The mark drawable is chosen by template. PROJECTOR and DEFAULT_BLACK share one drawable,
        // STAMP and BOOKMARK share another, and DEFAULT_WHITE has its own; other types keep the
        // view's default.
        when (templateType) {
            ShareTemplateType.PROJECTOR, ShareTemplateType.DEFAULT_BLACK -> {
                shareActivitiesLimitImage?.setTextBottomMark(R.drawable.transparent_logo_img)
            }
            ShareTemplateType.STAMP, ShareTemplateType.BOOKMARK -> {
                shareActivitiesLimitImage?.setTextBottomMark(R.drawable.transparent_logo_img_bottom)
            }
            ShareTemplateType.DEFAULT_WHITE -> {
                shareActivitiesLimitImage?.setTextBottomMark(R.drawable.transparent_logo_img_dark)
            }
            else -> {/*nothing*/
            }
        }
        // The image list and its info are handed over as they are. The view also receives them
        // when the template got no mark.
        shareActivitiesLimitImage?.loadImageData(
            content.activitiesImages,
            content.activitiesImageInfo
        )
    }

    private fun initActivitiesVideo(content: ShareTemplateContent, templateType: ShareTemplateType) {
        val shareActivitiesLimitImage: ShareActivitiesLimitImages? =
            rootContentView.findViewById(R.id.share_act_limit_images)
        val shareActivitiesVideo: ShareActivitiesVideo? =
            rootContentView.findViewById(R.id.share_act_video_view)
        shareActivitiesLimitImage?.visibility = GONE
        shareActivitiesVideo?.visibility = VISIBLE
        // The video view gets only content.video; templateType does not affect this branch.
        shareActivitiesVideo?.loadVideoCoverData(content.video)
    }

    private fun initBottomLine(templateType: ShareTemplateType) {
        val view: View? = rootContentView.findViewById(R.id.bottom_line)
        // Only the two default templates recolor the divider; every other type keeps the color set
        // in its layout.
        when (templateType) {
            ShareTemplateType.DEFAULT_BLACK -> {
                view?.setBackgroundColor(Color.parseColor("#0FFFFFFF"))
            }
            ShareTemplateType.DEFAULT_WHITE -> {
                view?.setBackgroundColor(Color.parseColor("#0F000000"))
            }
            else -> {/*nothing*/
            }
        }
    }

    private fun initActivitiesText(content: ShareTemplateContent, templateType: ShareTemplateType) {
        val shareActivitiesLimitTextView: ShareActivitiesLimitTextView? =
            rootContentView.findViewById(R.id.share_act_limit_tv)
        // The text is set for every template; only the color and mark below depend on the type.
        shareActivitiesLimitTextView?.setText(content.activitiesText)
        when (templateType) {
            ShareTemplateType.PROJECTOR, ShareTemplateType.DEFAULT_BLACK -> {
                shareActivitiesLimitTextView?.setTextColor(Color.parseColor("#C4FFFFFF"))
                shareActivitiesLimitTextView?.setTextBottomMark(R.drawable.transparent_logo_img)
            }
            ShareTemplateType.STAMP, ShareTemplateType.BOOKMARK -> {
                shareActivitiesLimitTextView?.setTextColor(Color.parseColor("#C7000000"))
                shareActivitiesLimitTextView?.setTextBottomMark(R.drawable.transparent_logo_img_bottom)
            }
            ShareTemplateType.DEFAULT_WHITE -> {
                shareActivitiesLimitTextView?.setTextColor(Color.parseColor("#C7000000"))
                shareActivitiesLimitTextView?.setTextBottomMark(R.drawable.transparent_logo_img_dark)
            }
            else -> {/*nothing*/
            }
        }
    }

    private fun initFooter(content: ShareTemplateContent, templateType: ShareTemplateType) {
        val imageView: ImageView? = rootContentView.findViewById(R.id.footer_img)
        // The footer image depends only on the template, and content is not read. Types outside
        // these five leave the layout's own image.
        when (templateType) {
            ShareTemplateType.PROJECTOR, ShareTemplateType.DEFAULT_BLACK -> {
                imageView?.setImageResource(R.mipmap.footer_left)
            }
            ShareTemplateType.STAMP, ShareTemplateType.BOOKMARK, ShareTemplateType.DEFAULT_WHITE -> {
                imageView?.setImageResource(R.mipmap.footer_right)
            }
            else -> {/*nothing*/
            }
        }
    }

    private fun initAIBg(content: ShareTemplateContent, templateType: ShareTemplateType) {
        // Only these four templates load a background image. Even then the view must exist and the
        // path must be non-empty. The path is used as given, unlike the avatar, which is prefixed
        // with a base URL.
        when (templateType) {
            ShareTemplateType.PROJECTOR, ShareTemplateType.BOOKMARK,
            ShareTemplateType.STAMP, ShareTemplateType.WATERMARKED_SHARING_IMAGE -> {
                val aiImg: ImageView? = rootContentView.findViewById(R.id.ai_img)
                val imagePath = content.bgdImage?.image
                if (aiImg != null && !TextUtils.isEmpty(imagePath)) {
                    ImageManager.loadOverrideImage(
                        aiImg, imagePath, false, R.mipmap.image_loading
                    )
                }
            }
            else -> {/*nothing*/
            }
        }
    }


    private fun initTitle(content: ShareTemplateContent, templateType: ShareTemplateType) {
        when (templateType) {
            ShareTemplateType.PROJECTOR, ShareTemplateType.DEFAULT_BLACK,
            ShareTemplateType.DEFAULT_WHITE, ShareTemplateType.BOOKMARK -> {
                val title = rootContentView.findViewById<TextView>(R.id.tv_title)
                val activitiesCreateTimeFormat: String
                // When source is 1, the title shows the count through the reminder string, and a
                // null count is shown as 1. Otherwise it shows the creation date. For example,
                // "x-y-z t" is cut to "x-y-z" and shown as "x/y/z".
                activitiesCreateTimeFormat = if (content.source == 1) {
                    val comeAcrossAmountFormat: String =
                        getAllComeAcrossTimeFormat(content.allComeAcrossTime ?: 1)
                    context.resources.getString(R.string.share_android_action_remind, comeAcrossAmountFormat)
                } else {
                    val formatTime = getActivitiesCreateTimeFormat(content.activitiesCreateTime)
                    // Only dashes are rewritten; a date without dashes is inserted unchanged, and
                    // a null date gives an empty string.
                    val parsedTime: String? = if (formatTime.contains("-")) {
                        formatTime.replace("-", "/")
                    } else {
                        formatTime
                    }
                    context.resources.getString(R.string.share_activities_create_time, parsedTime)
                }
                title?.text = activitiesCreateTimeFormat
                // This inner when only covers the four types that reach this branch, so each of
                // them gets its own title color.
                when (templateType) {
                    ShareTemplateType.PROJECTOR -> {
                        title?.setTextColor(Color.parseColor("#80FFFFFF"))
                    }
                    ShareTemplateType.DEFAULT_BLACK -> {
                        title?.setTextColor(Color.parseColor("#66FFFFFF"))
                    }
                    ShareTemplateType.BOOKMARK -> {
                        title?.setTextColor(Color.parseColor("#20000000"))
                    }
                    ShareTemplateType.DEFAULT_WHITE -> {
                        title?.setTextColor(Color.parseColor("#66433824"))
                    }
                    else -> {/*nothing*/
                    }
                }
            }
            // STAMP has two title blocks, and exactly one is made visible. A count takes the place
            // of the date when source is 1.
            ShareTemplateType.STAMP -> {
                val comingTitle = rootContentView.findViewById<View>(R.id.comeing_title)
                val amountTitle = rootContentView.findViewById<View>(R.id.amount_title)
                if (content.source == 1) {
                    comingTitle?.visibility = GONE
                    amountTitle?.visibility = VISIBLE
                    val amount: TextView? = rootContentView.findViewById(R.id.tv_amount)
                    val amountFormat: String =
                        getAllComeAcrossTimeFormat(content.allComeAcrossTime ?: 1)
                    amount?.text = amountFormat
                } else {
                    comingTitle?.visibility = VISIBLE
                    amountTitle?.visibility = GONE

                    val day = rootContentView.findViewById<TextView>(R.id.tv_day)
                    val month = rootContentView.findViewById<AppCompatTextView>(R.id.tv_tip_month)
                    val year = rootContentView.findViewById<AppCompatTextView>(R.id.tv_tip_year)
                    val activitiesCreateTimeFormat: String =
                        getActivitiesCreateTimeFormat(content.activitiesCreateTime)
                    // This return leaves only initTitle; initView goes on with the QR code and the
                    // other steps.
                    if (activitiesCreateTimeFormat.isEmpty()) return
                    // The parts are assigned in order, so "a-b-c" puts a in tv_day, b in
                    // tv_tip_month and c in tv_tip_year. Missing parts leave those views
                    // unchanged.
                    val times: List<String> = activitiesCreateTimeFormat.split("-")
                    if (times.isNotEmpty()) {
                        day.text = times[0]
                    }
                    if (times.size > 1) {
                        month.text = times[1]
                    }
                    if (times.size > 2) {
                        year.text = times[2]
                    }
                }
            }
            ShareTemplateType.WATERMARKED_SHARING_IMAGE -> {
                val watermarkedTime = rootContentView.findViewById<TextView>(R.id.tv_watermarked_time)
                // Dashes become dots here, so "x-y-z t" shows as "x.y.z" followed by a trailing
                // space.
                val activitiesCreateTimeFormat = getActivitiesCreateTimeFormat(content.activitiesCreateTime)
                val parsedTime: String? =
                    if (activitiesCreateTimeFormat.contains("-")) {
                        activitiesCreateTimeFormat.replace("-", ".")
                    } else {
                        activitiesCreateTimeFormat
                    }
                watermarkedTime.text = "$parsedTime "
            }
            else -> {/*nothing*/
            }
        }
    }

    //初始化头像
    private fun initAvatar(content: ShareTemplateContent, templateType: ShareTemplateType) {
        val avatarLayout = rootContentView.findViewById<View>(R.id.avatar_layout)
        val avatarImg = rootContentView.findViewById<ImageView>(R.id.avatar)
        // When source is 1, the avatar block is hidden and the source marker is adjusted per
        // template. The other branch reverses this. PROJECTOR is touched only in this branch, so
        // its source icon is never hidden again here.
        if (content.source == 1) {
            avatarLayout?.visibility = GONE
            when (templateType) {
                ShareTemplateType.DEFAULT_BLACK, ShareTemplateType.DEFAULT_WHITE,
                ShareTemplateType.PROJECTOR -> {
                    val sourceLogo = rootContentView.findViewById<ImageView>(R.id.source_icon)
                    sourceLogo?.visibility = VISIBLE
                }
                ShareTemplateType.BOOKMARK -> {
                    val sourceBg = rootContentView.findViewById<View>(R.id.source_bg)
                    sourceBg?.visibility = GONE
                }
                else -> {
                    /*nothing*/
                }
            }
        } else {
            avatarLayout?.visibility = VISIBLE
            val baseUrl = Apis.getImageUrl()
            val url = content.avatarName
            // The stored avatar name is appended to the image base URL. An empty name skips
            // loading, so the view keeps whatever the layout shows.
            if (avatarImg != null && !TextUtils.isEmpty(url)) {
                ImageManager.loadOverrideImage(
                    avatarImg, baseUrl + url, false, R.mipmap.image_loading
                )
            }
            when (templateType) {
                ShareTemplateType.DEFAULT_BLACK, ShareTemplateType.DEFAULT_WHITE -> {
                    val sourceLogo = rootContentView.findViewById<ImageView>(R.id.source_icon)
                    sourceLogo?.visibility = GONE
                }
                ShareTemplateType.BOOKMARK -> {
                    val sourceBg = rootContentView.findViewById<View>(R.id.source_bg)
                    sourceBg?.visibility = VISIBLE
                }
                else -> {
                    /*nothing*/
                }
            }
        }
    }

    private fun initQrCode(templateType: ShareTemplateType){
        val qrCode: AppCompatImageView? = rootContentView.findViewById(R.id.qr_code)
        // Templates whose layout has no qr_code view skip the work, including decoding the logo
        // bitmap.
        if (qrCode != null) {
            val logo = BitmapFactory.decodeResource(resources, R.mipmap.app_logo)
            // The QR code encodes the fixed download URL, sized from 43dp converted to pixels,
            // drawn in black with the app logo embedded.
            val bitmap = CodeUtils.createQRCode(
                Constants.OTHER.COME_ACROSS_DOWNLOAD_URL,
                AppUtil.dp2px(43F),
                logo,
                0.25f,
                ContextCompat.getColor(context, R.color.black)
            )
            qrCode.setImageBitmap(bitmap)
        }
    }

    /**
     * Caps the count label. For example, 99999 gives "99999", 100000 gives "10w+", and 1000000
     * gives "100w+".
     */
    private fun getAllComeAcrossTimeFormat(allComeAcrossTime: Int): String {
        // The larger cap is checked first, so values above 999999 do not fall into the smaller
        // cap. Zero and negative values are returned as plain digits.
        if (allComeAcrossTime > 999999) {
            return "100w+"
        }
        if (allComeAcrossTime > 99999) {
            return "10w+"
        }
        return allComeAcrossTime.toString()
    }

    /**
     * Returns everything before the first space, or the whole string if it has none. A null input
     * gives "", which the STAMP branch uses to skip filling in the date.
     */
    private fun getActivitiesCreateTimeFormat(activitiesCreateTime: String?): String {
        if (activitiesCreateTime == null) {
            return ""
        } else {
            return activitiesCreateTime.split(" ")[0]
        }
    }

}
