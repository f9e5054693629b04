/*
 * Shows a full-screen pager over one album's items, taken from AlbumControl by album id and
 * filtered into useList, which keeps only items whose itemType is 0. initView reads the arguments,
 * then runs executeJoin, initData and initViewpager in that order, so the filtered list and
 * remapped start position exist before the adapter and current item are set. Later insertions into
 * the source list are filtered and appended through a list callback. Page changes prefetch more
 * items near the end, update the host activity and can scroll the album list. Public helpers find
 * the current child page fragment to read image size, zoom or video state.
 */
package com.app.tideswing.widget.album.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.app.tideswing.R
import com.app.tideswing.base.fragment.BaseFragment
import com.app.tideswing.databinding.FragmentAlbumPreviewImgBinding
import com.app.tideswing.model.AlbumListBean
import com.app.tideswing.player.imp.OnPreviewVideoListener
import com.app.tideswing.player.videocontroller.PreviewVideoController
import com.app.tideswing.player.view.widget.videoview.KHVideoView
import com.app.tideswing.ui.activity.AlbumPreviewActivity
import com.app.tideswing.ui.fragment.KHPreviewVideoFragment
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.widget.album.adapter.AlbumPreviewFragmentAdapter
import com.app.tideswing.widget.album.control.AlbumControl
import com.app.tideswing.widget.album.util.OnScaleChangedListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.io.File
import java.util.ArrayList
import java.util.HashMap

abstract class AlbumPreviewImgFragment : BaseFragment<FragmentAlbumPreviewImgBinding>() {
    /**
     * Source list shared through AlbumControl; its indices differ from useList indices whenever
     * entries with a non-zero itemType are skipped.
     */
    protected var albumSourceList: ObservableArrayList<AlbumListBean.ListBean>? = null
        private set
    /**
     * Stays at -1 until arguments are read; initView stops before any wiring when the resulting id
     * is zero or less.
     */
    protected var albumID: Long = -1
        private set
    /**
     * Pager data, handed by reference to the adapter, so items appended here show up once
     * notifyItemRangeInserted is called.
     */
    protected var useList: ArrayList<AlbumListBean.ListBean> = ArrayList()
        private set
    private var albumPreviewAdapter: AlbumPreviewFragmentAdapter? = null
    private var listChangedCallback: ObservableList.OnListChangedCallback<ObservableArrayList<AlbumListBean.ListBean>>? =
        null
    private var parentClickListener: View.OnClickListener? = null
    /**
     * Arrives as an index into albumSourceList and is turned into a useList index by
     * resetClickPosition when the item is found there.
     */
    protected var clickPosition = 0
        private set
    /**
     * Page that was selected before the latest selection; onPageSelected uses it to find the
     * fragment that is leaving view.
     */
    protected var prePosition = -1
    /**
     * When true, every page selection reports a browse event and asks AlbumControl to scroll the
     * album list to the matching source index.
     */
    var isCanScrollToPosition = false
    /**
     * Filled by setVideoView; the preview listener returns these with !!, so they must be set
     * before a video page asks for them.
     */
    private var khVideoView: KHVideoView? = null
    private var previewVideoController: PreviewVideoController? = null
    private var friendsState = "0"
    private var pageType = 2
    private var peerUserId: String = ""

    /**
     * initView hands this listener to both tool bars, so it must be set before initView runs for
     * the bars to get it.
     */
    fun setParentClickListener(clickListener: View.OnClickListener) {
        parentClickListener = clickListener
    }

    protected fun setCurrentPosition(position: Int) {}

    override fun setLayoutId(): Int {
        return R.layout.fragment_album_preview_img
    }

    override fun initView() {
        val data = HashMap<String, Any>()
        data["current_page"] = "profile_album_page"
        SensorsUtil.reportMap("EnterImageBrowser", data)
        // ViewPager2 holds its RecyclerView as child 0; turning off over-scroll there removes the
        // edge glow.
        val childView: View? = binding?.viewPagerPreview?.getChildAt(0)
        if (childView is RecyclerView) {
            childView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
        // The shadow overlay starts fully transparent; callers raise it through setShadowAlpha.
        setShadowAlpha(0f)

        if (arguments != null) {
            val bundle = requireArguments()
            // getLong yields 0 for a missing key, which the albumID check below treats as no
            // album.
            albumID = bundle.getLong("albumID")
            clickPosition = bundle.getInt("clickPosition")
            friendsState =
                arguments?.getString("friendsState") ?: "0"
            peerUserId = arguments?.getString("peerUserId") ?: ""
            pageType = arguments?.getInt("pageType") ?: 2
        }

        if (albumID <= 0) return

        binding?.albumPreviewTopTools?.setBackClickListener(parentClickListener)
        binding?.albumPreviewBottomTools?.setClick(parentClickListener)
        // Subclass hook runs after the tool bars are wired but before the data is loaded and the
        // pager is built.
        executeJoin()
        initData()
        initViewpager()
    }

    /**
     * Loads the album list, fills useList from all current items, remaps the start position, then
     * registers for later inserts.
     */
    private fun initData() {
        val data: ObservableArrayList<AlbumListBean.ListBean>? =
            AlbumControl.instance.getAlbumList(albumID)
        this.albumSourceList = data
        // The adapter does not exist yet here, so the notify inside filterAlbumData is skipped
        // through the safe call; the adapter reads the filled list when it is built.
        albumSourceList?.let { filterAlbumData(it, 0, it.size) }

        resetClickPosition()
        // prePosition is set from clickPosition after resetClickPosition remaps it to useList.
        if (clickPosition != 0) prePosition = clickPosition

        // The callback is registered only after the first full filter, so existing items are not
        // appended twice.
        listChangedCallback = object : ObservableList.OnListChangedCallback<ObservableArrayList<AlbumListBean.ListBean>>() {

            override fun onChanged(data: ObservableArrayList<AlbumListBean.ListBean>) {

            }

            override fun onItemRangeChanged(
                data: ObservableArrayList<AlbumListBean.ListBean>,
                index: Int,
                itemCount: Int
            ) {

            }

            override fun onItemRangeInserted(
                data: ObservableArrayList<AlbumListBean.ListBean>,
                positionStart: Int,
                itemCount: Int
            ) {
                // Only inserts reach useList; change, move and remove events leave it as it is.
                filterAlbumData(data, positionStart, itemCount)
            }

            override fun onItemRangeMoved(
                data: ObservableArrayList<AlbumListBean.ListBean>,
                positionStart: Int,
                toPosition: Int,
                itemCount: Int
            ) {

            }

            override fun onItemRangeRemoved(
                data: ObservableArrayList<AlbumListBean.ListBean>,
                positionStart: Int,
                itemCount: Int
            ) {

            }
        }
        albumSourceList?.addOnListChangedCallback(listChangedCallback)
    }

    /**
     * Walks data from start to its end and appends each non-null item with itemType 0, then
     * notifies the adapter from the old size. Example: useList holds 5, the new tail has 3 items,
     * 2 of them type 0, giving notifyItemRangeInserted(5, 2). Null or empty data does nothing.
     */
    private fun filterAlbumData(
        data: ObservableArrayList<AlbumListBean.ListBean>?,
        start: Int,
        count: Int
    ) {
        val size = data?.size ?: 0
        if (data != null && size > 0) {
            val oldSize = useList.size
            var curInsertSize = 0
            for (i in start until data.size) {
                val item: AlbumListBean.ListBean? = data[i]
                if (item != null && item.itemType == 0) {
                    useList.add(item)
                    curInsertSize += 1
                }
            }
            albumPreviewAdapter?.notifyItemRangeInserted(oldSize, curInsertSize)
        }
    }

    private fun resetClickPosition() {
        // An out-of-range position or a missing list leaves clickPosition as the raw source index.
        if (clickPosition < 0 || albumSourceList == null || clickPosition >= albumSourceList!!.size) return

        val curClickAlbumBean: AlbumListBean.ListBean? = albumSourceList?.get(clickPosition)

        // Example: source [a(type 1), b(0), c(0)] with clickPosition 2 picks c, which sits at
        // index 1 in useList. An item that was filtered out keeps its source index.
        if (useList.contains(curClickAlbumBean))
            clickPosition = useList.indexOf(curClickAlbumBean)
    }

    private fun initViewpager() {
        // Keeps one page on each side of the current one alive.
        binding?.viewPagerPreview?.offscreenPageLimit = 1
        val adapter =
            AlbumPreviewFragmentAdapter(childFragmentManager, lifecycle, useList, pageType, friendsState, peerUserId)
        albumPreviewAdapter = adapter
        adapter.setOnImgClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                // Tapping an image toggles both tool bars between shown and hidden.
                switchToolsState()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        albumPreviewAdapter?.setOnPreviewVideoListener(object : OnPreviewVideoListener {
            override fun loadCover(coverView: ImageView?, coverUrl: String?) {
                if (coverView != null && !TextUtils.isEmpty(coverUrl)) {
                    // Values starting with "http" load as remote images; anything else is treated
                    // as a local path and loads only if it names an existing regular file.
                    if (coverUrl!!.startsWith("http")) {
                        ImageManager.loadImageUnPlaceholder(coverView, coverUrl, false)
                    } else {
                        val file = File(coverUrl)
                        if (file.exists() && file.isFile) {
                            ImageManager.loadImage(coverView, file, R.mipmap.bg_feed_default)
                        }
                    }
                }
            }

            override fun getVideoView(): KHVideoView {
                return khVideoView!!
            }

            override fun getPreviewVideoController(): PreviewVideoController {
                return previewVideoController!!
            }

            override fun onBack(view: View) {
                parentClickListener?.onClick(view)
            }

            override fun onPause(): Boolean {
                // Always reports false to the adapter's pause query.
                return false
            }

            override fun startAbort() {
                ToastUtil.show(resources.getString(R.string.resource_abort))
            }
        })
        albumPreviewAdapter?.setOnScaleChangedListener(object : OnScaleChangedListener {
            override fun onScaleChanged(isFullImg: Boolean, minScale: Int) {
                // Opens the tool bars when the image is at full size and closes them otherwise,
                // except when minScale is 6.
                if (minScale != 6) {
                    closeOrOpenToolsState(isFullImg)
                }
            }
        })
        // Leaves a 12dp gap between neighbouring pages while swiping.
        val pageMargin = AppUtil.dp2px(12f)
        val pageTransformer = MarginPageTransformer(pageMargin)
        binding?.viewPagerPreview?.setPageTransformer(pageTransformer)
        binding?.viewPagerPreview?.setAdapter(albumPreviewAdapter)
        // Set after the adapter so the jump to the remapped start page has items to land on; false
        // skips the animation.
        binding?.viewPagerPreview?.setCurrentItem(clickPosition, false)
        // Shared across scroll-state callbacks: a drag that reaches IDLE without SETTLING means
        // the pager did not move, as when pulling against either end.
        var executeDragging = false
        var executeSettling = false
        binding?.viewPagerPreview?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        executeDragging = true
                    }
                    ViewPager2.SCROLL_STATE_SETTLING -> {
                        executeSettling = true
                    }
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        binding?.let { pageBinding ->
                            if (pageBinding.viewPagerPreview.currentItem == 0) {
                                if (executeDragging && !executeSettling) {
                                    ToastUtil.show("已经是最新的照片啦")
                                }
                            } else if (pageBinding.viewPagerPreview.currentItem == (useList.size - 1)) {
                                if (executeDragging && !executeSettling) {
                                    if (AlbumControl.instance.getIsLoading(albumID)) {
                                        ToastUtil.show("正在努力加载照片...")
                                    } else if (!AlbumControl.instance.getIsCanLoadMore(albumID)) {
                                        ToastUtil.show(AlbumControl.instance.getCannotLoadMoreMsg(albumID))
                                    } else if (AlbumControl.instance.getIsCanLoadMore(albumID)) {
                                        AlbumControl.instance.tryLoadMore(albumID)
                                    }
                                }
                            }
                        }
                        // Cleared on every IDLE so each gesture is judged on its own.
                        executeDragging = false
                        executeSettling = false
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Looks up the outgoing page by the tag "f" plus prePosition; a video page there
                // is switched back through switchFragmentAsList before prePosition moves on.
                val fragment = childFragmentManager.findFragmentByTag("f" + prePosition)
                if ((fragment != null) && (fragment is KHPreviewVideoFragment)) {
                    fragment.switchFragmentAsList()
                }
                setCurrentPosition(position)
                prePosition = position
                // Prefetch three pages before the end: with 20 items, selecting position 17 calls
                // tryLoadMore.
                if ((position == (useList.size - 3))) {
                    AlbumControl.instance.tryLoadMore(albumID)
                }

                // The bounds check guards selections that arrive while useList is shorter than the
                // pager's position.
                if (position < useList.size) {
                    val curAlbumBean: AlbumListBean.ListBean? = useList[position]
                    if (curAlbumBean == null) return

                    val currentActivity = activity
                    if (currentActivity is AlbumPreviewActivity) {
                        currentActivity.showCurrentImgActivitiesId(
                            curAlbumBean.activitiesId,
                            curAlbumBean.imageState,
                            curAlbumBean.activitiesType
                        )
                    }

                    if (isCanScrollToPosition) {
                        // 上报浏览事件，并让相册列表滚动到当前项
                        val data = HashMap<String, Any>()
                        data["current_page"] = "profile_album_page"
                        SensorsUtil.reportMap("EnterImageBrowser", data)
                        // The album list is indexed by source position, so the item is looked up
                        // in albumSourceList rather than passing the pager position.
                        if (albumSourceList != null && albumSourceList!!.contains(curAlbumBean))
                            AlbumControl.instance.scrollToPosition(
                                albumID,
                                albumSourceList!!.indexOf(curAlbumBean)
                            )
                    }
                }
            }
        })

        // When the item at clickPosition in useList has activitiesType "4" or "5", the
        // tool bars start closed.
        if (useList.size > 0
            && clickPosition >= 0 && clickPosition < useList.size &&
            ("4" == useList[clickPosition].activitiesType || "5" == useList[clickPosition].activitiesType)
        ) {
            closeOrOpenToolsState(false)
        }

        // Same prefetch rule for the start page: with 10 items, a clickPosition of 7, 8 or 9 calls
        // tryLoadMore.
        if (clickPosition >= useList.size - 3 && clickPosition < useList.size)
            AlbumControl.instance.tryLoadMore(albumID)
    }

    /**
     * Maps the pager position back to the source list index. Returns -1 without a binding, and
     * returns the pager position unchanged when the item is not found in the source list.
     */
    fun getCurrentRealPosition(): Int {
        var currentItem: Int = binding?.viewPagerPreview?.currentItem ?: -1

        if (currentItem < 0) return currentItem

        if (currentItem < useList.size) {
            val curAlbumBean: AlbumListBean.ListBean? = useList[currentItem]
            if (curAlbumBean != null &&
                albumSourceList != null &&
                albumSourceList!!.contains(curAlbumBean)
            ) {
                currentItem = albumSourceList?.indexOf(curAlbumBean) ?: -1
            }
        }
        return currentItem
    }

    private fun switchToolsState() {
        binding?.albumPreviewTopTools?.switchState()
        binding?.albumPreviewBottomTools?.switchState()
    }

    /**
     * true shows both tool bars and false hides both, instead of toggling them.
     */
    fun closeOrOpenToolsState(open: Boolean) {
        if (open) {
            binding?.albumPreviewTopTools?.open()
            binding?.albumPreviewBottomTools?.open()
        } else {
            binding?.albumPreviewTopTools?.close()
            binding?.albumPreviewBottomTools?.close()
        }
    }

    override fun onDestroy() {
        // The list comes from AlbumControl.instance, so removing the callback stops later inserts
        // from reaching this fragment after destruction.
        albumSourceList?.removeOnListChangedCallback(listChangedCallback)
        super.onDestroy()
    }

    /**
     * Called once from initView after arguments are read and before data and pager setup.
     */
    abstract fun executeJoin()

    fun goneAllTools() {
        // INVISIBLE hides the tool container but keeps its layout space.
        binding?.flTool?.visibility = View.INVISIBLE
    }

    /**
     * Shows the container again, then opens or closes the bars by the current item's
     * activitiesType, following the same "4"/"5" rule used at startup.
     */
    fun showAllTools() {
        binding?.flTool?.visibility = View.VISIBLE

        val currentItem: Int = binding?.viewPagerPreview?.currentItem ?: -1
        if (currentItem >= 0 && currentItem < useList.size) {
            if ("4" == useList[currentItem].activitiesType || "5" == useList[currentItem].activitiesType) {
                closeOrOpenToolsState(false)
            } else {
                closeOrOpenToolsState(true)
            }
        }
    }

    /**
     * Looks up the current page by the tag "f" plus the current item; video pages and missing
     * fragments count as not original size.
     */
    fun isOriginalSize(): Boolean {
        val fragment = childFragmentManager.findFragmentByTag(
            "f" + view!!.findViewById<ViewPager2>(R.id.viewPagerPreview).currentItem
        )
        if (fragment != null && fragment is AlbumPreviewImgChildFragment) {
            return fragment.isOriginalSize()
        }
        return false
    }

    /**
     * Returns true when the fragment is not added or the current image is already at original
     * size; a zoomed image is reset with resetMinScale(7) and false is returned so the back press
     * is consumed.
     */
    fun backPressed(): Boolean {
        if (!isAdded) {
            return true
        }
        val fragment = childFragmentManager.findFragmentByTag(
            "f" + view!!.findViewById<ViewPager2>(R.id.viewPagerPreview).currentItem
        )
        if (fragment != null && fragment is AlbumPreviewImgChildFragment) {
            if (!fragment.isOriginalSize()) {
                fragment.resetMinScale(7)
                return false
            }
        }
        return true
    }

    /**
     * Same zoom reset as backPressed, without reporting whether anything changed.
     */
    fun resetMinScale() {
        val fragment = childFragmentManager.findFragmentByTag(
            "f" + view!!.findViewById<ViewPager2>(R.id.viewPagerPreview).currentItem
        )
        if (fragment != null && fragment is AlbumPreviewImgChildFragment) {
            if (!fragment.isOriginalSize()) {
                fragment.resetMinScale(7)
            }
        }
    }

    /**
     * Image pages report their image width and video pages their video width; otherwise 264 is
     * returned.
     */
    fun getImgWidth(): Int {
        val fragment = childFragmentManager.findFragmentByTag(
            "f" + view!!.findViewById<ViewPager2>(R.id.viewPagerPreview).currentItem
        )
        if (fragment != null && fragment is AlbumPreviewImgChildFragment) {
            return fragment.getImgWidth()
        }
        if (fragment != null && fragment is KHPreviewVideoFragment) {
            return fragment.videoWidth
        }
        return 264
    }

    /**
     * Height counterpart of getImgWidth, with the same 264 fallback.
     */
    fun getImgHeight(): Int {
        val fragment = childFragmentManager.findFragmentByTag(
            "f" + view!!.findViewById<ViewPager2>(R.id.viewPagerPreview).currentItem
        )
        if (fragment != null && fragment is AlbumPreviewImgChildFragment) {
            return fragment.getImgHeight()
        }
        if (fragment != null && fragment is KHPreviewVideoFragment) {
            return fragment.videoHeight
        }
        return 264
    }

    /**
     * 设置videoView，同时设置控制层
     */
    fun setVideoView(
        videoView: KHVideoView?,
        previewVideoController: PreviewVideoController?
    ) {
        // Stores both objects that the preview listener later returns with !! for video pages.
        khVideoView = videoView
        this.previewVideoController = previewVideoController
    }

    /**
     * True only when a child fragment is found for the current page and it is a video page.
     */
    fun isPreviewVideo(): Boolean {
        val fragment = childFragmentManager.findFragmentByTag(
            "f" + view!!.findViewById<ViewPager2>(R.id.viewPagerPreview).currentItem
        )
        return fragment != null && fragment is KHPreviewVideoFragment
    }

    fun setShadowAlpha(alpha: Float) {
        // Does nothing when the binding is gone.
        binding?.vShadow?.alpha = alpha
    }

    fun recordVideoPlayPosition() {
        // Returns early when detached; any exception during the lookup, such as a null view
        // hitting !!, is caught and ignored.
        if (isDetached) return
        try {
            val fragment =
                childFragmentManager.findFragmentByTag(
                    "f" + view!!.findViewById<ViewPager2>(R.id.viewPagerPreview).currentItem
                )
            if ((fragment != null) && (fragment is KHPreviewVideoFragment)) {
                fragment.recordPlayPosition()
            }
        } catch (e: Exception) {
        }
    }
}
