/*
 * Shows a pager of share-image templates for one post and lets the user either save the visible
 * template as a picture or send it to a share platform. The content arrives as a serializable
 * ShareTemplateContent in the intent and is handed to every template fragment. The page order
 * comes from an A/B-test JSON value. Save and share both find the current page's
 * ShareTemplateFragment by its FragmentStateAdapter tag and render its content view to a bitmap,
 * reporting analytics events along the way. A loading overlay covers the screen while a bitmap is
 * produced.
 */
package com.app.tideswing.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import com.app.tideswing.R
import com.app.tideswing.ShareDelegate
import com.app.tideswing.ShareType
import com.app.tideswing.anim.AnimationController
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.common.DialogManager
import com.app.tideswing.constants.SensorsABTestConstants
import com.app.tideswing.databinding.ActivityShareActivitiesBinding
import com.app.tideswing.log.KHLog
import com.app.tideswing.model.BgdImageBean
import com.app.tideswing.model.ImageInfoValue
import com.app.tideswing.model.VideoBean
import com.app.tideswing.ui.activity.across.RecyclerViewSpacesItemDecoration
import com.app.tideswing.ui.activity.across.SavingItemAdapter
import com.app.tideswing.ui.activity.across.createSavingItemButtonListType1
import com.app.tideswing.ui.fragment.ShareTemplateFragment
import com.app.tideswing.ui.fragment.ShareTemplateFragment.ShareTemplateContent
import com.app.tideswing.ui.fragment.ShareTemplateFragment.ShareTemplateType
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.EventUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.checkFreeDiskSpace
import com.app.tideswing.utils.saveScreenShotToAlbum
import com.app.tideswing.utils.scaleBitmap
import com.app.tideswing.utils.toARGBBitmapFromView
import com.app.tideswing.utils.toRGBBitmapFromView
import com.app.tideswing.widget.PermissionToast
import com.tbruyelle.rxpermissions3.RxPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class ShareActivitiesActivity : BaseActivity<ActivityShareActivitiesBinding>(),
    View.OnClickListener {

    /**
     * Set in initShareTemplateView; stays null when the intent has no usable content, and then
     * both fragment lookups return null.
     */
    private var shareTemplateAdapter: ShareTemplateAdapter? = null

    /**
     * Built in initShareBtn, which initView calls before initListener, so the click listener is
     * attached to a non-null adapter.
     */
    private var savingItemAdapter: SavingItemAdapter? = null

    /**
     * Kept so the share click can read the source when it picks the analytics page name.
     */
    private var templateContent: ShareTemplateContent? = null

    //权限提示窗
    private val permissionToast: PermissionToast by lazy { PermissionToast(this) }

    /**
     * Every template type the A/B-test order may name. Its order does not decide page order; it
     * only maps a JSON value to a type.
     */
    private val allStyle = listOf(
        ShareTemplateType.PROJECTOR,
        ShareTemplateType.BOOKMARK,
        ShareTemplateType.STAMP,
        ShareTemplateType.DEFAULT_WHITE,
        ShareTemplateType.DEFAULT_BLACK,
        ShareTemplateType.WATERMARKED_SHARING_IMAGE
    )

    /**
     * Both launchers wrap their arguments in a ShareTemplateContent under the
     * "shareTemplateContent" extra, the key that initShareTemplateData reads back.
     */
    companion object {

        @JvmStatic
        fun openShareTemplate(
            context: Context,
            source: Int,
            text: String?,
            title: String?,
            imageUrlList: MutableList<String>?,
            imageList: MutableList<ImageInfoValue>?,
            video: VideoBean?,
            bgdImage: BgdImageBean?,
            postId: String?,
            updateStr: String?
        ) {
            val intent = Intent(context, ShareActivitiesActivity::class.java)
            // Here the eighth constructor argument is null and postId is a String in the ninth
            // position, followed by updateStr.
            intent.putExtra(
                "shareTemplateContent",
                ShareTemplateContent(
                    source,
                    text,
                    title,
                    imageUrlList,
                    imageList,
                    video,
                    bgdImage,
                    null,
                    postId,
                    updateStr
                )
            )
            context.startActivity(intent)
        }

        @JvmStatic
        fun openComeAcrossShareTemplate(
            context: Context,
            source: Int,
            text: String?,
            title: String?,
            imageUrlList: MutableList<String>?,
            imageList: MutableList<ImageInfoValue>?,
            video: VideoBean?,
            bgdImage: BgdImageBean?,
            postId: Int,
            isLightUp: Boolean?
        ) {
            val intent = Intent(context, ShareActivitiesActivity::class.java)
            // Unlike openShareTemplate, this passes the Int postId as the eighth argument and sets
            // isLightUp by name. Source 1 later reads isLightUp when reporting.
            intent.putExtra(
                "shareTemplateContent",
                ShareTemplateContent(
                    source,
                    text,
                    title,
                    imageUrlList,
                    imageList,
                    video,
                    bgdImage,
                    postId,
                    isLightUp = isLightUp
                )
            )
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_activities
    }

    /**
     * The order matters: the share buttons must exist before initListener wires their click
     * handler. The entry animation runs last, after the pager has its adapter.
     */
    override fun initView() {
        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_alpha_out)
        initShareBtn()
        initShareTemplateData()
        initListener()
        startJoinAnim()
    }

    /**
     * Hides the loading overlay when the user comes back to this screen, so it is not left
     * covering the page.
     */
    override fun onRestart() {
        super.onRestart()
        //返回页面时隐藏加载框
        dismissLoading()
    }

    private fun startJoinAnim() {
        // The pager starts one screen width to the right, fully off screen, and springs back to
        // zero translation.
        binding.vpShareTemplate.translationX = AppUtil.getScreenWidth().toFloat()
        // After a 500 ms delay it runs a spring with stiffness 144 and a damping ratio from
        // AnimationController. It then fades in the indicator and posts ShareActivitiesOpenEvent
        // on the default EventBus.
        binding.vpShareTemplate.postDelayed({
            val anim = SpringAnimation(binding.vpShareTemplate, DynamicAnimation.TRANSLATION_X)
            val spring = SpringForce(0f)
            spring.dampingRatio =
                AnimationController.getSpringDampingRatio(24, 144)
            spring.stiffness = 144f
            anim.spring = spring
            anim.start()

            AnimationController.fadeIn(binding.shareTemplateIndicator, 500L, 0)
            EventBus.getDefault().post(ShareActivitiesOpenEvent())
        }, 500L)
    }

    /**
     * Each early return here leaves the pager with no adapter, so the screen shows no templates.
     */
    private fun initShareTemplateData() {
        if (intent == null) return

        val templateContentObj = intent.getSerializableExtra("shareTemplateContent")
        if (templateContentObj != null) {
            // An extra of any other type is ignored in the same way as a missing one.
            if (templateContentObj !is ShareTemplateContent) return
            templateContent = templateContentObj
        } else return

        reportRevealSharePicture(templateContentObj)

        val templateTypeList = mutableListOf<ShareTemplateType>()
        try {
            // When the A/B value is null, or reading it throws, templateTypeList stays empty. Both
            // the indicator and the pager then get zero pages.
            SensorsABTestConstants.DEFAULT_TEMPLATE_ORDER_VALUE?.let {
                // Posts that have a non-empty background image pick their array by source: source
                // 1 uses the come-across key and every other source uses the profile key. Posts
                // without such an image use "normalPost".
                val jsonArray = if (templateContentObj.bgdImage != null
                    && templateContentObj.bgdImage?.image?.isNotEmpty() == true
                ) {
                    when (templateContentObj.source) {
                        //来自遇见Tab
                        1 -> it.optJSONArray("comeacrossBgdImagePost")
                        else -> it.optJSONArray("myProfileBgdImagePost")
                    }
                } else it.optJSONArray("normalPost")

                // Each array entry is compared with equals against allStyle types. Unknown values
                // are skipped, and a value that appears twice adds the page twice. For example, an
                // array of STAMP's type followed by an unknown value gives a single STAMP page.
                jsonArray?.let { nonNullJsonArray ->
                    for (index in 0 until nonNullJsonArray.length()) {
                        val type = nonNullJsonArray.get(index)
                        for (temp in allStyle) {
                            if (temp.type == type) {
                                templateTypeList.add(temp)
                                break
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            //ABTest 数据异常时忽略
        }
        // The indicator point count equals the number of pages, so the indicator and the pager
        // stay in step.
        initShareTemplateIndicator(templateTypeList.size)
        initShareTemplateView(templateTypeList, templateContentObj)
    }

    /**
     * Source 1 calls the four-argument tracker with the post's isLightUp flag. Sources 2 to 4 call
     * the three-argument form. Any other source reports nothing.
     */
    private fun reportRevealSharePicture(content: ShareTemplateContent) {
        // A null bgdImage or a null or empty image string counts as a non-background template.
        val isBgImageTemplate = !TextUtils.isEmpty(content.bgdImage?.image)
        val eventPage = getEventPageWithSource(content.source)

        when (content.source) {
            1 -> SensorsUtil.trackRevealSharePicture(
                eventPage,
                content.isLightUp == true,
                true,
                isBgImageTemplate
            )
            2, 3, 4 -> SensorsUtil.trackRevealSharePicture(
                eventPage,
                true,
                isBgImageTemplate
            )
        }
    }

    private fun initShareTemplateIndicator(pointCount: Int) {
        binding.shareTemplateIndicator.setPointCount(pointCount)
        binding.shareTemplateIndicator.bindViewpager(binding.vpShareTemplate)
    }

    private fun initShareTemplateView(
        templateTypeList: MutableList<ShareTemplateType>,
        templateContentObj: ShareTemplateContent
    ) {
        // ViewPager2's first child is its internal RecyclerView; turning off overscroll on it
        // removes the edge glow.
        val childAt = binding.vpShareTemplate.getChildAt(0)
        if (childAt is RecyclerView) {
            childAt.overScrollMode = View.OVER_SCROLL_NEVER
        }

        // ViewPager2 rejects a limit of 0, so the limit is set only when there is at least one
        // page. With the limit equal to the page count, every page's fragment is kept alive, which
        // lets the tag lookups find the current page.
        if (templateTypeList.isNotEmpty())
            binding.vpShareTemplate.offscreenPageLimit = templateTypeList.size

        shareTemplateAdapter = ShareTemplateAdapter(this, templateTypeList, templateContentObj)
        binding.vpShareTemplate.adapter = shareTemplateAdapter

        // Leaves a 24 dp gap between neighbouring pages while they scroll.
        val transformer = CompositePageTransformer()
        transformer.addTransformer(MarginPageTransformer(AppUtil.dp2px(24f)))
        binding.vpShareTemplate.setPageTransformer(transformer)

    }

    /**
     * The back button goes through onClick. The share buttons use the adapter's item listener,
     * which gets the clicked ShareType and that button's loading view.
     */
    private fun initListener() {
        binding.topTool.ivTopToolBack.setOnClickListener(this)
        savingItemAdapter?.setOnItemClickListener { item, loadingView ->
            if (AppUtil.isFastDoubleClick(1500)) {
                return@setOnItemClickListener
            }

            when (item) {
                ShareType.Save -> {
                    //保存图片
                    permissionToast.start(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, true)
                    // The permission toast stays up while the system dialog is open and is
                    // cancelled once a result arrives, whichever way it goes.
                    RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe { granted ->
                            permissionToast.cancel()
                            // Once permission is granted, the overlay is shown before
                            // getScreenShot, and getScreenShot hides it or finishes the activity.
                            if (granted) {
                                showLoading()
                                getScreenShot()
                            } else {
                                // On denial the button's spinner is stopped and a dialog is shown.
                                // Its confirm action opens this app's system settings page.
                                savingItemAdapter?.hideCurrentLoadingView()
                                DialogManager.showTips(
                                    this,
                                    "开启存储权限才能保存图片哦",
                                    "请前往「手机设置 -> 应用 -> Tideswing -> 权限」中打开存储权限",
                                    "取消",
                                    "前往设置"
                                ) {
                                    AppUtil.goApplicationInformationPage(this)
                                }
                            }
                        }
                }
                else -> {
                    //分享图片
                    val eventPage = getEventPageWithSource(templateContent?.source)
                    // The share click is tracked before any checks, so a tap is counted even when
                    // sharing then stops at a check below.
                    val shareChannel = EventUtil.getTrackShareType(item)
                    val shareStyleType = getCurrentShareTemplateType()?.type

                    SensorsUtil.trackShareClick(eventPage, shareChannel, shareStyleType)

                    //未初始化分享Api
                    if (!ShareDelegate.isPlatformInit(this, item)) {
                        savingItemAdapter?.hideCurrentLoadingView()
                        ToastUtil.show(getString(R.string.not_init_share_api_toast))
                        return@setOnItemClickListener
                    }

                    // Each failed check stops the button's loading view and returns, and the
                    // activity stays open.
                    if (!ShareDelegate.isPlatformInstall(this, item)) {
                        dismissLoading()
                        ToastUtil.show(
                            "未下载${
                                when (item) {
                                    ShareType.WeiBo -> "微博"
                                    ShareType.QQ, ShareType.QZone -> "QQ"
                                    ShareType.Wechat, ShareType.WechatTimeLine -> "微信"
                                    else -> ""
                                }
                            }，无法分享"
                        )
                        savingItemAdapter?.hideCurrentLoadingView()
                        return@setOnItemClickListener
                    }

                    // Returns null when the current page's fragment cannot be found by its tag.
                    val shareTemplateContentView = getShareTemplateContent()
                    if (shareTemplateContentView == null) {
                        ToastUtil.show("图片生成失败~")
                        savingItemAdapter?.hideCurrentLoadingView()
                        return@setOnItemClickListener
                    }

                    showLoading()
                    // The view is rendered on the main thread, and sharing and finishing also run
                    // on Main. The screen closes only when a bitmap was produced.
                    lifecycleScope.launch(Dispatchers.Main) {
                        // The view is drawn to an RGB bitmap here. On success the image goes to
                        // ShareDelegate and the activity finishes; on failure the overlay is
                        // hidden and the screen stays open.
                        val bitmap = shareTemplateContentView.toRGBBitmapFromView(resources.displayMetrics)
                        withContext(Dispatchers.Main) {
                            if (bitmap != null) {
                                ShareDelegate.shareImage(this@ShareActivitiesActivity, bitmap, item)
                                savingItemAdapter?.hideCurrentLoadingView()
                                finish()
                            } else {
                                dismissLoading()
                                ToastUtil.show("图片生成失败~")
                                savingItemAdapter?.hideCurrentLoadingView()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 用于 保存图片
     */
    private fun getScreenShot() {
        val shareStyleType = getCurrentShareTemplateType()?.type
        // Stops when checkFreeDiskSpace() returns less than 10. It reports a failed save and hides
        // the overlay without finishing the activity.
        if (checkFreeDiskSpace() < 10) {
            //内存不足
            reportSaveSharedPicture(false, shareStyleType)
            ToastUtil.show("内存不足，图片保存失败")
            dismissLoading()
            return
        }

        val shareTemplateContent = getShareTemplateContent()
        if (shareTemplateContent == null) {
            reportSaveSharedPicture(false, shareStyleType)
            dismissLoading()
            ToastUtil.show("图片生成失败~")
            return
        }
        // The view is rendered on the main thread and saved on the IO dispatcher. The finally
        // block finishes the activity after a success, a null bitmap or an exception.
        lifecycleScope.launchWhenCreated {
            try {
                val displayMetrics = resources.displayMetrics
                shareTemplateContent.toARGBBitmapFromView(displayMetrics)?.let {
                    val scaleW = 1080
                    // The output width is fixed at 1080 and the height keeps the aspect ratio. For
                    // example, 720×1280 gives a ratio of 0.5625, so the height is 1080 / 0.5625 =
                    // 1920.
                    val scaleH = (1080F / (it.width.toFloat() / it.height.toFloat())).toInt()
                    withContext(Dispatchers.IO) {
                        val scaleBitmap = it.scaleBitmap(scaleW, scaleH)
                        scaleBitmap?.let { bitmap ->
                            this@ShareActivitiesActivity.saveScreenShotToAlbum(bitmap)
                        }

                        // The scaled copy is recycled once it has been saved. If scaleBitmap
                        // returns null, the save is skipped but success is still reported below.
                        if (scaleBitmap != null && !scaleBitmap.isRecycled) {
                            scaleBitmap.recycle()
                        }
                    }
                    reportSaveSharedPicture(true, shareStyleType)
                    ToastUtil.show("图片保存成功，可以分享了")
                } ?: run {
                    reportSaveSharedPicture(false, shareStyleType)
                    ToastUtil.show("图片生成失败~")
                }
            } catch (e: Exception) {
                KHLog.printStackTrace(e)
                reportSaveSharedPicture(false, shareStyleType)
                ToastUtil.show("图片保存失败~")
            } finally {
                finish()
            }
        }
    }

    /**
     * Sends a "SaveSharedPicture" event with the outcome and the current template type, which may
     * be null.
     */
    private fun reportSaveSharedPicture(isSucceed: Boolean, shareStyleType: String?) {
        val properties = HashMap<String, Any?>()
        properties["is_succeed"] = isSucceed
        properties["share_style_type"] = shareStyleType
        SensorsUtil.reportMap("SaveSharedPicture", properties)
    }

    /**
     * FragmentStateAdapter's default getItemId returns the position, so page 2's fragment carries
     * the tag "f2".
     */
    private fun getShareTemplateContent(): View? {
        shareTemplateAdapter?.let {
            // The tag "f" plus item id follows FragmentStateAdapter's naming for the fragments it
            // adds. When the page's fragment does not exist yet, the lookup gives null and so
            // does this method.
            val tag = "f${it.getItemId(binding.vpShareTemplate.currentItem)}"
            val shareTemplateFragment =
                supportFragmentManager.findFragmentByTag(tag) as? ShareTemplateFragment
            return shareTemplateFragment?.getShareTemplateContent()
        }
        return null
    }

    /**
     * Gives the template type of the current page, used as the share_style_type analytics value on
     * both save and share.
     */
    private fun getCurrentShareTemplateType(): ShareTemplateType? {
        shareTemplateAdapter?.let {
            // This uses the same "f" plus item id lookup as getShareTemplateContent, and likewise
            // returns null when the current page's fragment does not exist yet.
            val tag = "f${it.getItemId(binding.vpShareTemplate.currentItem)}"
            val shareTemplateFragment =
                supportFragmentManager.findFragmentByTag(tag) as? ShareTemplateFragment
            return shareTemplateFragment?.getShareTemplateType()
        }
        return null
    }

    /**
     * 初始化分享按钮列表
     */
    private fun initShareBtn() {
        // The share buttons form a horizontal row, built from createSavingItemButtonListType1.
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcShareBtnList.layoutManager = layoutManager
        val list = createSavingItemButtonListType1()
        savingItemAdapter = SavingItemAdapter(list)
        binding.rcShareBtnList.adapter = savingItemAdapter
        binding.rcShareBtnList.addItemDecoration(RecyclerViewSpacesItemDecoration())
    }

    /**
     * Only the back button is registered with this listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_top_tool_back -> finish()
        }
    }

    /**
     * Maps the content source to the analytics page name. Any other source, null included, gives
     * an empty string.
     */
    private fun getEventPageWithSource(source: Int?): String {
        return when (source) {
            1 -> "comeacross_post_page"
            2 -> "my_profile_page"
            3 -> "my_post_page"
            4 -> "my_profile_page_sharing_tips"
            else -> ""
        }
    }

    /**
     * The overlay shown while an image is produced. dismissLoading hides it with GONE.
     */
    private fun showLoading() {
        binding.flLoading.visibility = View.VISIBLE
    }

    private fun dismissLoading() {
        binding.flLoading.visibility = View.GONE
    }

    /**
     * Posted once the entry animation starts; this class adds no payload.
     */
    class ShareActivitiesOpenEvent

    /**
     * Applies the same transition pair used on entry each time this screen closes, including the
     * finish after saving or sharing.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_alpha_out)
    }

    /**
     * Builds one ShareTemplateFragment per template type, and all of them share the same content
     * object.
     */
    class ShareTemplateAdapter(
        fragmentActivity: FragmentActivity,
        private val templateTypeList: List<ShareTemplateType>,
        private val shareTemplateContent: ShareTemplateContent
    ) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            return templateTypeList.size
        }

        /**
         * The type is set with a setter on the new fragment, and the content goes into its
         * arguments under the intent's "shareTemplateContent" key.
         */
        override fun createFragment(position: Int): Fragment {
            return ShareTemplateFragment().apply {
                setShareTemplateType(templateTypeList[position])
                arguments = Bundle().apply {
                    putSerializable("shareTemplateContent", shareTemplateContent)
                }
            }
        }

    }
}
