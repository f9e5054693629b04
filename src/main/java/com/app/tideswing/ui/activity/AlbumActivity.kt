/*
 * Shows a paged photo grid for either the user's own album (pageType 1) or another user's
 * (pageType 2) and reports page entry and dwell time to analytics. initView reads the intent
 * extras and calls requestData, which asks the presenter for a page. The presenter answers through
 * sendAlbumListSuccess or sendAlbumListFail, and these update the shared paging state:
 * currentPage, isLoading, isCanLoadMore and cannotLoadMoreMsg. The same list and paging state are
 * exposed through the AlbumControl.ControlAlbum methods, under a per-instance albumID key. That
 * key is registered in initView and removed in onDestroy.
 */
package com.app.tideswing.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.http.error.ErrorModel
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseMVPActivity
import com.app.tideswing.databinding.ActivityAlbumBinding
import com.app.tideswing.model.AlbumListBean
import com.app.tideswing.model.eventbus.UpdateMineAlbum
import com.app.tideswing.ui.MainActivity
import com.app.tideswing.ui.activity.setting.SettingActivity
import com.app.tideswing.ui.adapter.AlbumActivityAdapter
import com.app.tideswing.ui.adapter.itemdecoration.AlbumItemDecoration
import com.app.tideswing.ui.mvp.contract.AlbumContract
import com.app.tideswing.ui.mvp.presenter.AlbumPresenter
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.Util
import com.app.tideswing.widget.album.control.AlbumControl
import com.app.tideswing.widget.album.util.LinearTopSmoothScroller
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.util.Date
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The adapter has one header view (the title and count) ahead of the data, so adapter position p
 * maps to albumListBeans index p - 1. The span lookup, scrollToPosition and getSrcView all depend
 * on this offset.
 */
class AlbumActivity : BaseMVPActivity<AlbumPresenter, ActivityAlbumBinding>(),
    AlbumContract.View,
    OnRefreshLoadMoreListener, View.OnClickListener, AlbumControl.ControlAlbum {
    override fun getLayoutId(): Int {
        return R.layout.activity_album
    }

    /**
     * Page size sent with every request; the server's page number, not this value, drives the
     * paging.
     */
    private var pageSize = 18
    /**
     * Holds the page number that the next load-more will request: it is set from the server's page
     * and then incremented when more pages exist.
     */
    private var currentPage = 1
    private var albumListBeans = ObservableArrayList<AlbumListBean.ListBean>()
    private var mAdapter: AlbumActivityAdapter? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private var headerView: View? = null
    private var footView: View? = null
    private var tvAlbumCount: TextView? = null
    private var tvChildTitle: TextView? = null
    private var mSpanSize = 3// 每行列数
    /**
     * Running total of vertical scroll since creation, built from onScrolled deltas; it decides
     * when the toolbar title appears.
     */
    private var rvAlbumScroll = 0
    private var footText: TextView? = null
    private var pageType = 1 // 1 我的照片墙， 2 他人的照片墙
    private var peerUserId: String? = null
    private var isFromEncounter = false // 是否来自缘分
    private var friendsState: String = "0" // 0 好友、1非好友
    private var imagesNum = 0
    private var botActiveFindFriendCount = 0
    /**
     * Gates onLoadMore and is also read through ControlAlbum; it is reset to true only when a
     * first page arrives.
     */
    private var isCanLoadMore = true
    /**
     * Reason shown when loading is stopped; it is empty while more pages can load.
     */
    private var cannotLoadMoreMsg = ""
    /**
     * The creation time in milliseconds serves as the key for this instance in AlbumControl, and
     * the same key goes to AlbumPreviewActivity as "albumID".
     */
    private var albumID = -1L
    /**
     * Sent to the presenter unchanged; it stays -1 unless initView sets it to 10.
     */
    private var getAlbumFileFromActivitiesCount = -1
    private var userMatchType: String? = ""
    override fun initView() {
        // The key must be set before putControlAlbum, because onDestroy removes by the same value.
        albumID = Date().time
        AlbumControl.getInstance().putControlAlbum(this, albumID)
        pageType = intent.getIntExtra("pageType", 1)
        peerUserId = intent.getStringExtra("peerUserId")
        imagesNum = intent.getIntExtra("imagesNum", 0)
        isFromEncounter = intent.getBooleanExtra("isFromEncounter", false)
        friendsState = intent.getStringExtra("friendsState") ?: "0"
        userMatchType = intent.getStringExtra("userMatchType")
        botActiveFindFriendCount = intent.getIntExtra("botActiveFindFriendCount", 0)
        // friendsState "0" means friend, as reportJoin maps it, so only a non-friend reached from
        // the encounter flow gets the 10 limit.
        if (!"0".equals(friendsState) && isFromEncounter) {
            getAlbumFileFromActivitiesCount = 10
        }
        reportJoin(pageType, imagesNum, friendsState)

        initRecyclerView()
        binding.titleLeft.setOnClickListener(this)
        requestData(1)
    }

    /**
     * Maps the page type and friend state to the analytics relationship value: own album is
     * "myself", and for others "0" is "friend" and any other value is "stranger".
     */
    private fun reportJoin(pageType: Int, imagesNum: Int, friendsState: String) {
        val map = HashMap<String, Any>().apply {
            put("count_album_photo", imagesNum)
            if (pageType == 1) {
                put("opponent_user_relationship", "myself")
            } else if ("0".equals(friendsState)) {
                put("opponent_user_relationship", "friend")
            } else {
                put("opponent_user_relationship", "stranger")
            }
        }
        SensorsUtil.reportMap("EnterProfileAlbumPage", map)
    }

    /**
     * Builds the header and footer views, configures the refresh layout, grid and decoration, and
     * wires item clicks and scroll-driven title visibility.
     */
    private fun initRecyclerView() {
        val smoothScroller = LinearTopSmoothScroller(this, true)
        val inflater = LayoutInflater.from(this)
        headerView = inflater.inflate(R.layout.layout_album_header, null)
        tvChildTitle = headerView?.findViewById(R.id.tvAlbumTitle)
        tvAlbumCount = headerView?.findViewById(R.id.tvAlbumCount)
        footView = LayoutInflater.from(this@AlbumActivity)
            .inflate(R.layout.item_recycle_footer, null)
        footText = footView?.findViewById(R.id.tv_text)
        footText?.text = ""
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.materialHeader.setColorSchemeColors(-54942)
        binding.refreshLayout.setDisableContentWhenRefresh(true)
        // Load-more stays off until the first successful response enables it, so the empty list
        // cannot trigger paging before the first page arrives.
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setEnableRefresh(true)
        mAdapter = AlbumActivityAdapter(albumListBeans)
        gridLayoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        binding.rvAlbum.layoutManager = gridLayoutManager
        // Adapter position 0 is the header, so data lookups use position - 1; an item with
        // itemType 1 spans all 3 columns and other items take one cell.
        gridLayoutManager?.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                var spanSize = 1
                if (position == 0) {
                    return 1
                }
                val type: Int = albumListBeans.get(position - 1).itemType
                when (type) {
                    1 -> spanSize = 3//全屏
                }
                return spanSize
            }
        })
        // Cell width is the screen width minus the (spans - 1) one-dp gaps, divided by the span
        // count; for example, a 1080px screen with 1dp = 3px gives (1080 - 3*2) / 3 = 358px.
        binding.rvAlbum
            .addItemDecoration(
                AlbumItemDecoration(
                    mSpanSize,
                    AppUtil.dp2px(2f),
                    (AppUtil.getScreenWidth(this) - (AppUtil.dp2px(1f) * (mSpanSize - 1))) / mSpanSize
                )
            )
        binding.rvAlbum.adapter = mAdapter
        headerView?.let { mAdapter?.addHeaderView(it) }
        footView?.let { mAdapter?.addFooterView(it) }

        mAdapter?.addChildClickViewIds(R.id.tvviewAll, R.id.ivAlbum)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Starts the main screen first, then opens the privacy settings on top of it.
                R.id.tvviewAll -> {// 回到主页并打开隐私设置
                    startActivity(Intent(this, MainActivity::class.java))
                    SettingActivity.openPrivacySetting(
                        this,
                        1
                    );
                }

                R.id.ivAlbum -> {
                    // The bounds check stops an index past the list from reaching
                    // albumListBeans[position].
                    if (position >= albumListBeans.size) {
                        return@setOnItemChildClickListener
                    }
                    val bean = albumListBeans[position]
                    // Items with a negative activitiesId are skipped and never open the preview.
                    if (bean.activitiesId < 0) {
                        return@setOnItemChildClickListener
                    }
                    // Ignores a second tap within the 500ms double-click window, so two preview
                    // screens are not started.
                    if (Util.isFastDoubleClick500(this)) {
                        return@setOnItemChildClickListener
                    }
                    val intent = Intent(this, AlbumPreviewActivity::class.java)
                    // Both page types send the item's id, state and type; other users' albums also
                    // forward the peer and relationship extras that initView received.
                    when (pageType) {
                        1 -> {
                            intent.putExtra("activitiesId", bean.activitiesId)
                            intent.putExtra("activitiesState", bean.imageState)
                            intent.putExtra("activitiesType", bean.activitiesType)
                        }

                        2 -> {
                            intent.putExtra("activitiesId", bean.activitiesId)
                            intent.putExtra("activitiesState", bean.imageState)
                            intent.putExtra("peerUserId", peerUserId)
                            intent.putExtra("activitiesType", bean.activitiesType)
                            intent.putExtra("isFromEncounter", isFromEncounter)
                            if (!userMatchType.isNullOrEmpty()) {
                                intent.putExtra("userMatchType", userMatchType)
                            }
                            intent.putExtra("botActiveFindFriendCount", botActiveFindFriendCount)
                            intent.putExtra("friendsState", friendsState)
                        }
                    }
                    intent.putExtra("pageType", pageType)
                    intent.putExtra("albumID", albumID)
                    // The preview gets the tapped position, together with albumID for the
                    // AlbumControl lookup.
                    intent.putExtra("clickPosition", position)
                    startActivity(intent)
                }
            }
        }
        binding?.rvAlbum?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                rvAlbumScroll += dy
                // The toolbar title shows once the scroll passes the header title's height less
                // 4dp, and it hides again when the user scrolls back above that point.
                if (rvAlbumScroll >= tvChildTitle?.height!! - AppUtil.dp2px(4f)) {
                    if (binding.titleText.visibility == View.INVISIBLE) {
                        binding.titleText.visibility = View.VISIBLE
                    }
                } else {
                    if (binding.titleText.visibility == View.VISIBLE) {
                        binding.titleText.visibility = View.INVISIBLE
                    }
                }
            }
        })
        binding?.tvReload?.setOnClickListener(this)
    }

    /**
     * Handles each page response: it ends the refresh state, shows the empty view when both lists
     * are empty, clears the list on a first page, then picks the paging rule by page type,
     * friendship and stranger visibility. After that it appends the page and shows or hides the
     * footer hint.
     */
    override fun sendAlbumListSuccess(albumListBean: AlbumListBean) {
        this.isLoading = false
        footText?.text = ""
        binding?.refreshLayout?.finishRefresh(true)
        binding?.refreshLayout?.finishLoadMore(true)
        // Re-enables load-more and refresh after requestData turned them off; the branches below
        // can turn load-more off again.
        binding?.refreshLayout?.setEnableLoadMore(true)
        binding?.refreshLayout?.setEnableRefresh(true)
        if (isFinishing) {
            return
        }
        var hint: String? = null
        var listBeans = albumListBean.list ?: mutableListOf()
        if (albumListBeans.size <= 0 && listBeans.size <= 0) {
            binding.llLoading.visibility = View.GONE
            binding.tvEmpty?.visibility = View.VISIBLE
            binding.llLoadError.visibility = View.GONE
            return
        }
        binding.llLoading.visibility = View.GONE
        binding.tvEmpty?.visibility = View.GONE
        binding.llLoadError.visibility = View.GONE
        val totalRow = albumListBean.totalRow
        tvAlbumCount?.text = getString(R.string.album_count, totalRow)
        val genderType = albumListBean.sex // 用户的性别 0：女，1：男
        val strangerCanVisit = albumListBean.strangerCanVisit
        val isFriend = albumListBean.friendShip // 0 非好友
        var isLastPage = albumListBean.isLastPage
        // The server's page number replaces the local one; the branches below add one only when
        // another page exists.
        currentPage = albumListBean.page
        if (albumListBean.isFirstPage) {
            albumListBeans.clear()
            isCanLoadMore = true
            cannotLoadMoreMsg = ""
        }

        // 从缘分页面过来的他人照片墙
        if (pageType == 2 && isFromEncounter) {
            if (isFriend == 0) {
                binding?.refreshLayout?.setEnableLoadMore(false)
                // Fewer items returned than totalRow means more photos exist behind friendship, so
                // the hint asks the user to become friends instead of saying the photos are used
                // up.
                if (albumListBean.count < totalRow) {
                    hint = "成为好友，才可查看更多"
                } else {
                    hint = when (genderType) {
                        0 -> {// 女
                            "她的照片暂时看完了"
                        }

                        1 -> {// 男
                            "他的照片暂时看完了"
                        }

                        else -> {
                            "ta 的照片暂时看完了"
                        }
                    }
                }
                isCanLoadMore = false
                cannotLoadMoreMsg = hint
            } else {
                // Friends page normally until isLastPage, and then get a gendered "seen all" hint
                // based on sex.
                if (!isLastPage) {
                    currentPage++
                } else {
                    binding?.refreshLayout?.setEnableLoadMore(false)
                    hint = when (genderType) {
                        0 -> {// 女
                            "她的照片暂时看完了"
                        }

                        1 -> {// 男
                            "他的照片暂时看完了"
                        }

                        else -> {
                            "ta 的照片暂时看完了"
                        }
                    }
                    isCanLoadMore = false
                    cannotLoadMoreMsg = hint
                }
            }
        } else {
            if (pageType == 1) {
                // strangerCanVisit 1 adds nothing; only value 2 inserts the full-width marker that
                // shows where stranger visibility ends.
                if (strangerCanVisit == 1) {
                } else if (strangerCanVisit == 2) {
                    val all: Int = albumListBean.viewableByStrangeIndex
                    val count = albumListBean.count
                    // The marker is inserted only when the stranger cutoff falls inside this page;
                    // for example, with 18 items held, all = 20 and count = 18, the check 18 <= 20
                    // and 36 > 20 passes, so the marker goes at index 2 of the new page, which is
                    // overall index 20.
                    if (albumListBeans.size <= all && count > 0 && (albumListBeans.size + count) > all) {
                        val lb = AlbumListBean.ListBean()
                        lb.setItemType(1)
                        listBeans.add(all - albumListBeans.size, lb)
                    }
                }
                if (!isLastPage) {
                    currentPage++
                } else {
                    binding?.refreshLayout?.setEnableLoadMore(false)
                    hint = "没有更多照片了"
                    isCanLoadMore = false
                    cannotLoadMoreMsg = "没有更多照片了"
                }
            } else if (pageType == 2) {
                // A non-friend viewing a limited album is cut at viewableByStrangeIndex, and
                // paging stops once the total reaches it.
                if (strangerCanVisit == 2 && isFriend == 0) {// 非好友，只能看特定个数
                    val all: Int = albumListBean.viewableByStrangeIndex
                    val count = albumListBean.count
                    if ((albumListBeans.size + count) >= all) {
                        if ((albumListBeans.size + count) > all) {
                            // The page is trimmed to the remaining allowance; for example, with 18
                            // items held, all = 20 and count = 18, subList(0, 2) keeps 2 items.
                            listBeans = listBeans.subList(0, all - albumListBeans.size)
                        }
                        hint = "对方仅展示最近 10 条动态的照片\n成为好友能看更多哦"
                        binding?.refreshLayout?.setEnableLoadMore(false)
                        isCanLoadMore = false
                        cannotLoadMoreMsg = "对方仅展示最近 10 条动态的照片\n成为好友能看更多哦"
                    } else {
                        // Below the cutoff this branch advances the page without checking
                        // isLastPage.
                        currentPage++
                    }
                } else {
                    if (!isLastPage) {
                        currentPage++
                    } else {
                        binding?.refreshLayout?.setEnableLoadMore(false)
                        hint = when (genderType) {
                            0 -> {// 女
                                "她的照片暂时看完了"
                            }

                            1 -> {// 男
                                "他的照片暂时看完了"
                            }

                            else -> {
                                "ta 的照片暂时看完了"
                            }
                        }
                        isCanLoadMore = false
                        cannotLoadMoreMsg = hint
                    }
                }
            }
        }

        // Appends through the adapter, which is built on albumListBeans, so the ControlAlbum
        // getters see the new items.
        mAdapter?.addData(listBeans)
        if (TextUtils.isEmpty(hint)) {
            footText?.visibility = View.GONE
        } else {
            hint?.let {
                footText?.visibility = View.VISIBLE
                footText?.text = it
            }
        }
    }

    /**
     * Always ends the refresh and re-enables both gestures; the error view appears only when
     * nothing has loaded yet, so existing items stay visible.
     */
    override fun sendAlbumListFail(errorModel: ErrorModel) {
        isLoading = false
        binding?.refreshLayout?.finishRefresh(false)
        binding?.refreshLayout?.finishLoadMore(false)
        binding?.refreshLayout?.setEnableLoadMore(true)
        binding?.refreshLayout?.setEnableRefresh(true)
        if (albumListBeans.size <= 0) {
            binding.llLoading.visibility = View.GONE
            binding.tvEmpty?.visibility = View.GONE
            binding.llLoadError.visibility = View.VISIBLE
        }
    }

    /**
     * Pull-to-refresh reloads from page 1 unless a request is already in flight.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (isLoading) return
        requestData(1)
    }

    /**
     * Load-more is dropped while a request is in flight or once a stop rule has cleared
     * isCanLoadMore.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (isLoading) return
        if (!isCanLoadMore) return
        requestData(currentPage)
    }

    private var isLoading = false

    /**
     * Shows the full-screen loader only for a first page with an empty list, marks loading, sends
     * the request, and turns off both gestures until a success or failure callback turns them back
     * on.
     */
    private fun requestData(currentPage: Int) {
        if (currentPage == 1) {
            if (albumListBeans.size <= 0) {
                binding.llLoading.visibility = View.VISIBLE
                binding.tvEmpty?.visibility = View.GONE
                binding.llLoadError.visibility = View.GONE
            }
        }
        isLoading = true
        mPresenter.requestAlbumList(
            peerUserId,
            pageSize,
            currentPage,
            getAlbumFileFromActivitiesCount
        )
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setEnableRefresh(false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_left -> {
                finish()
            }

            R.id.tv_reload -> {
                requestData(1)
            }
        }
    }

    /**
     * Only the user's own album refreshes on this event; autoRefresh goes through onRefresh and
     * its isLoading guard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMineAlbum(event: UpdateMineAlbum) {
        if (pageType == 1) {
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration happens on every resume but is guarded so it is not repeated; it lasts
        // through onPause and is removed only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Starts the timer for the leave event; onPause ends it, so each visible stretch is timed.
        SensorsDataAPI.sharedInstance().trackTimerStart("LeaveProfileAlbumPage")
    }

    override fun onPause() {
        super.onPause()
        SensorsDataAPI.sharedInstance().trackTimerEnd("LeaveProfileAlbumPage")
    }

    override fun onDestroy() {
        super<BaseMVPActivity>.onDestroy()
        // Removes the AlbumControl entry under the same albumID that initView registered.
        AlbumControl.getInstance().removeControlAlbum(albumID)
        EventBus.getDefault().apply {
            if (this.isRegistered(this@AlbumActivity)) {
                this.unregister(this@AlbumActivity)
            }
        }
    }

    override fun getAlbumList(): ObservableArrayList<AlbumListBean.ListBean> {
        return albumListBeans
    }

    /**
     * Goes through onLoadMore, so external callers get the same isLoading and isCanLoadMore
     * guards.
     */
    override fun tryLoadMore() {
        onLoadMore(binding.refreshLayout)
    }

    override fun getIsCanLoadMore(): Boolean {
        return isCanLoadMore
    }

    override fun getCannotLoadMoreMsg(): String {
        return cannotLoadMoreMsg
    }

    override fun getIsLoading(): Boolean {
        return isLoading
    }

    /**
     * Adds one to skip the header, converting a list index into an adapter position.
     */
    override fun scrollToPosition(position: Int) {
        binding.rvAlbum.scrollToPosition(position + 1)
    }

    /**
     * Returns null for indices outside the list; otherwise it looks up the view at the index plus
     * one for the header.
     */
    override fun getSrcView(position: Int): View? {
        return if (position < albumListBeans.size) {
            mAdapter?.getItemWithPosition(position + 1)
        } else null
    }

    override fun getAlbumBean(nowPosition: Int): AlbumListBean.ListBean? {
        if (nowPosition < albumListBeans.size) {
            return albumListBeans[nowPosition]
        }
        return null
    }
}
