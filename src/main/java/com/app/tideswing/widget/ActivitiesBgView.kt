/*
 * A ConstraintLayout that shows a post's background image from a URL, with a loading animation
 * over it until Glide reports success or failure, and opens a save popup on tap or long press.
 * Callers set the image id, style id, style type and page type through chained setters before the
 * user interacts, because these values feed the analytics events sent on click and on save.
 * imageUrl is shared state: loadImageAndShowLoading records it, and imageLongClick opens the popup
 * only when it is non-empty. The visibility and ownership flags decide which cannot-save hint the
 * popup shows.
 */
package com.app.tideswing.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tideswing.R
import com.app.tideswing.databinding.ViewImageLoadingViewBinding
import com.app.tideswing.extends_.getString
import com.app.tideswing.extends_.gone
import com.app.tideswing.extends_.visible
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.MMKVOperate
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.widget.popupview.ActivitiesBgSavingDialog
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

class ActivitiesBgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's children are added directly to
     * this view.
     */
    private val bind: ViewImageLoadingViewBinding =
        ViewImageLoadingViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read only when the popup is built, so it must be set before the user taps.
     */
    var imageCanSave: Boolean = false

    //此动态属于我
    var activitiesBelongsMe: Boolean = false

    //此动态对其他人不可见
    var activitiesInvisibleToOthers: Boolean = false

    /**
     * These stay null unless set, and are then reported as null.
     */
    private var imageID: Long? = null
    private var imageStyleID: Long? = null

    //1-ai   其他-random
    private var imageStyleType: Int? = null

    // 1 相遇页：comeacross_post_page
    // 2 我的动态首页：my_post_page
    //3 陌生人主页：stranger_post_page
    // 4 好友主页：friend_post_page
    // 5 限时动态详情页：story_post_page
    // 6 我的详情页：my_post_comment_page
    // 7 好友聊天页：friend_chat_post_page
    // 8 陌生人聊天页：stranger_chat_post_page
    // 9 我的聊天页：my_chat_post_page
    // 10 陌生人相册页：stranger_profile_album_post_page
    // 11 好友相册页：friend_profile_album_post_page
    // 12 我的相册页：my_profile_album_post_page
    // 13 相遇详情页：encounter_post_page
    private var pageType: Int = -1

    /**
     * Lazy, so the string is resolved on the first popup, not at construction.
     */
    private val popLimitHint by lazy { getString(R.string.pop_limit_hint) }

    private val popLimitHintOrderPerson by lazy { getString(R.string.pop_limit_hint_order_person) }

    private val activitiesInvisibleToOthersHint by lazy { getString(R.string.activities_invisible_to_others_hint) }


    /**
     * Public, and replaced by the newest popup on each tap or long press.
     */
    var savePop: BasePopupView? = null

    /**
     * Nothing is sent while pageType has no known page name, including the default -1. Any
     * imageStyleType other than 1, null included, is labelled random style.
     */
    private fun reportClickPostBgdImage() {
        getEventWithPageType()?.let {
            val map = mutableMapOf<String, Any?>(
                "current_page" to it,
                "image_id" to imageID,
                "image_style_id" to imageStyleID,
                "image_style_type" to if (imageStyleType == 1) "AI style" else "random style",
            )
            SensorsUtil.reportMap("ClickPostBgdImage", map)
        }
    }

    private fun reportSavePostBgdImage() {
        getEventWithPageType()?.let {
            val map = mutableMapOf<String, Any?>(
                "current_page" to it,
                "image_id" to imageID,
                "image_style_id" to imageStyleID,
                "image_style_type" to if (imageStyleType == 1) "AI style" else "random style",
            )
            SensorsUtil.reportMap("SavePostBgdImage", map)
        }
    }

    private fun imageLongClick() {
        if (imageUrl.isNotEmpty()) {
            // Records that the save popup has been seen and hides the tip overlay, which
            // showSaveTips can bring back.
            MMKVOperate.encode("is_shown_save_pop", true)
            hideSaveTips()
            val popDialog = ActivitiesBgSavingDialog(
                context,
                imageCanSave,
                imageUrl
            ).apply {
                clickSaveListener = {
                    reportSavePostBgdImage()
                }
            }
            XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .isRequestFocus(false)
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .autoDismiss(true)
                .dismissOnBackPressed(true)
                .asCustom(popDialog).apply {
                    // Captures the popup view before show() so savePop points at the one being
                    // displayed.
                    this@ActivitiesBgView.savePop = this
                }.show()

            // Runs after show(). Priority is invisible-to-others, then belongs-to-me, then the
            // other-person hint; for example, an invisible post of mine gets the invisible hint.
            if (activitiesInvisibleToOthers) {
                popDialog.setCanNotSaveHint(activitiesInvisibleToOthersHint)
            } else if (activitiesBelongsMe) {
                popDialog.setCanNotSaveHint(popLimitHint)
            } else {
                popDialog.setCanNotSaveHint(popLimitHintOrderPerson)
            }
        }
    }

    /**
     * Empty until the first non-empty showByUrl, which keeps the popup disabled until then.
     */
    private var imageUrl: String = ""

    private fun loadImageAndShowLoading(
        imageUrl: String,
        placeholder: Int = R.drawable.default_picture,
        crossFade: Boolean = false,
    ) {
        // Stored before the load starts, so the popup offers this URL even while loading or after
        // a failure.
        this.imageUrl = imageUrl
        bind.imageBgLoading.visible()
        bind.imageBgLoading.playAnimation()

        // Shared by both callbacks so the animation stops whether the load succeeds or fails.
        val whenLoadingFinish = {
            bind.imageBgLoading.gone()
            bind.imageBgLoading.cancelAnimation()
            bind.imageBg.visible()
        }

        ImageManager.loadImage(
            bind.imageBg,
            imageUrl,
            placeholder,
            crossFade,
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    whenLoadingFinish.invoke()
                    // Returning false lets Glide go on with its normal handling of the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    whenLoadingFinish.invoke()
                    return false
                }
            })
    }

    /**
     * A null or empty URL hides the whole view and leaves the previous imageUrl in place.
     */
    fun showByUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            gone()
        } else {
            visible()
            loadImageAndShowLoading(url)
        }
    }

    fun getImageBgView(): NiceImageView = bind.imageBg

    /**
     * Makes the image a square as wide as the screen; nothing happens if layoutParams is null.
     */
    fun setBgScreenWidthSize() {
        bind.imageBg.layoutParams?.let { params ->
            params.width = AppUtil.getScreenWidth()
            params.height = params.width
        }
    }

    /**
     * Each setter returns this so calls can be chained, e.g. setImageID(id).setPageType(2).
     */
    fun setImageID(imageID: Long?): ActivitiesBgView {
        this.imageID = imageID
        return this
    }

    fun setImageStyleID(imageStyleID: Long?): ActivitiesBgView {
        this.imageStyleID = imageStyleID
        return this
    }

    fun setImageStyleType(imageStyleType: Int?): ActivitiesBgView {
        this.imageStyleType = imageStyleType
        return this
    }

    fun setPageType(pageType: Int): ActivitiesBgView {
        this.pageType = pageType
        return this
    }

    fun showSaveTips() {
        bind.flSaveTips.visibility = VISIBLE
    }

    fun hideSaveTips() {
        bind.flSaveTips.visibility = View.GONE
    }

    /**
     * The loading animation starts hidden. A long press returns true to consume the event, so the
     * click handler does not also fire. A plain tap reports a click event and then opens the same
     * popup.
     */
    init {
        bind.imageBgLoading.gone()

        setOnLongClickListener {
            imageLongClick()
            true
        }
        setOnClickListener {
            reportClickPostBgdImage()
            imageLongClick()
        }
        imageUrl = ""
    }

    /**
     * Maps 1 through 13 to page names; any other value, including the default -1, returns null,
     * which suppresses both analytics events.
     */
    private fun getEventWithPageType(): String? {
        return when (pageType) {
            1 -> {
                "comeacross_post_page"
            }

            2 -> {
                "my_post_page"
            }

            3 -> {
                "stranger_post_page"
            }

            4 -> {
                "friend_post_page"
            }

            5 -> {
                "story_post_page"
            }

            6 -> {
                "my_post_comment_page"
            }

            7 -> {
                "friend_chat_post_page"
            }

            8 -> {
                "stranger_chat_post_page"
            }

            9 -> {
                "my_chat_post_page"
            }

            10 -> {
                "stranger_profile_album_post_page"
            }

            11 -> {
                "friend_profile_album_post_page"
            }

            12 -> {
                "my_profile_album_post_page"
            }

            13 -> {
                "encounter_post_page"
            }

            else -> {
                return null
            }
        }
    }

}
