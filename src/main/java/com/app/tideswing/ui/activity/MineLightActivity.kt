/*
 * Shows a paged list of the current user's lit-up activities, first from rows cached in
 * DBController and then from pages requested through MineListPresenter. The presenter reports back
 * through sendDatas, onShowLoading, onRequestError and onAfter, which share the page, isLastPage
 * and totalRow state with the refresh and load-more handlers. EventBus links the list to a paging
 * screen in both directions, and it also delivers add and delete events. initView must build the
 * adapter before it loads the cache, because sendDatas writes into mAdapter.
 */
package com.app.tideswing.ui.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseMVPActivity
import com.app.tideswing.databinding.ActivityMineLightBinding
import com.app.tideswing.model.ActivitiesListBean
import com.app.tideswing.model.eventbus.ActivitiesEvent
import com.app.tideswing.model.eventbus.TurnPageEvent
import com.app.tideswing.ui.adapter.LightAdapter
import com.app.tideswing.ui.mvp.contract.MineListContract
import com.app.tideswing.ui.mvp.presenter.MineListPresenter
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.ViewUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MineLightActivity : BaseMVPActivity<MineListPresenter, ActivityMineLightBinding>(),
    OnRefreshLoadMoreListener, MineListContract.View {

    /**
     * Number of the first page, used for every full reload.
     */
    private val requestPageRefresh = 1

    /**
     * Next page to request; sendDatas advances it after each page that is not the last.
     */
    private var page = 1
    private var isLastPage = false
    /**
     * Total row count reported with the data, decremented locally when an item is deleted.
     */
    private var totalRow = 0

    private val activities = ArrayList<ActivitiesListBean>()
    private var mAdapter: LightAdapter? = null

    private var msgFootView: View? = null
    private var llFooterContent: View? = null
    private var msgFootText: TextView? = null

    private var userId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_light
    }

    override fun initView() {
        // The isRegistered guard avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        SensorsDataAPI.sharedInstance().track("EnterLightupPostList")

        initRecyclerView()
        initListener()

        val currentUserId = SPUtil.getString("sp_user_id")
        userId = currentUserId

        // 先加载缓存数据
        if (!TextUtils.isEmpty(currentUserId)) {
            // Cached rows are shown with isRefresh true, so the list is cleared first and page
            // moves past 1 before the network reply arrives.
            val list = DBController.queryActivities(currentUserId, 1);
            if (list != null && list.size > 0) {
                val data = list.get(0)
                sendDatas(list, false, true, data.totalRow)
            }
        }

        // 先缓存后刷新
        mPresenter.requestLightDatas(1)
    }

    private fun initListener() {
        binding.materialHeader.setColorSchemeColors(-54942)
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        // 重试加载
        binding.tvReload.setOnClickListener {
            // apply on the Int runs the block with this equal to 1, so page is reset to 1 and 1 is
            // also the value passed to the request.
            mPresenter?.requestLightDatas(requestPageRefresh.apply {
                page = this
            })
        }
        binding.titleLeft.setOnClickListener { finish() }
    }

    private fun initRecyclerView() {
        mAdapter = LightAdapter(R.layout.item_activity_mine, activities)
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = mAdapter
        msgFootView = LayoutInflater.from(this).inflate(R.layout.view_foot_layout, null)
        llFooterContent = msgFootView?.findViewById(R.id.ll_footer_content)
        msgFootText = msgFootView?.findViewById(R.id.msg_foot_text)
        mAdapter?.addFooterView(msgFootView!!)
        // Clicks on these child views go to the listener below, which sends the video view to the
        // preview and every other listed view to the record page.
        mAdapter?.addChildClickViewIds(R.id.parent, R.id.instapaperLandscape, R.id.imgHidden)
        mAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if (view.id == R.id.instapaperLandscape) {
                    val activityBean = activities[position]
                    val videoBean = activityBean.video
                    // A preview opens only when cdn, path and token are all non-empty; the cover
                    // image address is imageCdn and imagePath joined directly.
                    if (videoBean != null && !TextUtils.isEmpty(videoBean.cdn) && !TextUtils.isEmpty(videoBean.path)
                        && !TextUtils.isEmpty(videoBean.token)) {
                        PreviewActivitiesVideoActivity.openPreview(this@MineLightActivity, view, null, videoBean.cdn,
                            videoBean.path, videoBean.token, videoBean.width,
                            videoBean.height, videoBean.imageCdn+videoBean.imagePath, videoBean.duration,
                            true, 18, "", activityBean.id)
                    }
                    return
                }
                // 加入防抖动
                if (AppUtil.isFastDoubleClick(500)) {
                    return
                }
                // The whole list and the tapped index are handed over so the record page can page
                // through them.
                LightRecordActivity.startLightRecordPage(this@MineLightActivity, position, activities)
            }
        })
    }

    public override fun onShowLoading() {
        if (binding == null) {
            return
        }
        binding.llLoadError.visibility = View.GONE
        // The full-screen spinner appears only for a first-page load with nothing shown, so cached
        // rows stay visible while a refresh runs.
        if (page == requestPageRefresh &&
            (activities == null || activities.isEmpty())
        ) {
            binding.llLoading.visibility = View.VISIBLE
        }
    }

    public override fun sendDatas(
        list: MutableList<out ActivitiesListBean>?, isLastPage: Boolean, isRefresh: Boolean, totalRow: Int) {
        if (binding == null) {
            return
        }
        binding.llLoading.visibility = View.GONE
        // 重新刷新
        if (isRefresh) {
            page = 1
        }
        // A first page replaces the list; an empty first page shows the empty mask and returns
        // early, leaving the footer hidden and load-more unchanged.
        if (page == 1) {
            activities.clear()
            llFooterContent?.visibility = View.GONE
            if (list == null || list.isEmpty()) {
                mAdapter?.notifyDataSetChanged()
                ViewUtil.bindMaskView(R.layout.instapaperPageChrome, "你还没点亮别人的故事", mAdapter)
                return
            }
        }
        this.totalRow = totalRow
        if (!list.isNullOrEmpty()) {
            mAdapter?.addData(list)
        }
        // For example, after page 1 arrives with isLastPage false, page becomes 2, so the next
        // onLoadMore asks for page 2.
        if (!isLastPage) {
            page++
        }
        this.isLastPage = isLastPage
        if (isLastPage) {
            llFooterContent?.visibility = View.VISIBLE
            msgFootText?.text = "没有更多点亮了"
        }
        // 当前上拉加载是否需要隐藏
        binding.refreshLayout.setEnableLoadMore(!isLastPage)
        // 将本次加载的数据通知给翻页页面
        EventBus.getDefault().post(TurnPageEvent.NotifyVpTurnPageEvent(TurnPageEvent.MINE_LIGHTUP, list))
    }

    public override fun onRequestError() {
        if (binding == null) {
            return
        }
        binding.llLoading.visibility = View.GONE
        // The error panel shows only when no rows are on screen, so a failed load-more keeps the
        // existing list.
        if (activities == null || activities.isEmpty()) {
            binding.llLoadError.visibility = View.VISIBLE
        }
    }

    public override fun sendNewDatas(bean: ActivitiesListBean?, index: Int, isAdded: Boolean) {
        if (binding == null) {
            return
        }
        if (bean != null) {
            // A newly lit activity is put at the top of the list rather than triggering a reload.
            mAdapter?.addData(0, bean)
        }
    }

    public override fun onAfter() {
        if (binding == null) {
            return
        }
        // Both indicators are closed because this callback does not tell whether a refresh or a
        // load-more finished.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter?.requestLightDatas(requestPageRefresh.apply {
            page = this
        })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mPresenter?.requestLightDatas(page)
    }

    @Subscribe
    fun addLightActivitiesEvent(addLightActivitiesEvent: ActivitiesEvent.AddLightActivitiesEvent?) {
        if (addLightActivitiesEvent != null) {
            mPresenter.requestNewLightDatas()
        }
    }

    @Subscribe
    fun deleteLightActivitiesEvent(deleteLightActivitiesEvent: ActivitiesEvent.DeleteLightActivitiesEvent) {
        val id = deleteLightActivitiesEvent.activitiesId
        // Ids of zero or below are ignored; otherwise only the first matching row is removed.
        if (id > 0) {
            val iterator = activities.iterator()
            while (iterator.hasNext()) {
                val bean = iterator.next()
                if (bean.id == id) {
                    iterator.remove()
                    mAdapter?.notifyDataSetChanged()
                    break
                }
            }
            // A count that is already zero is not decremented, and the cached row is then left in
            // the database as well.
            if (totalRow <= 0) {
                return
            }
            totalRow--
            if (activities.size == 0 && totalRow > 0) {
                mPresenter.requestLightDatas(requestPageRefresh.apply {
                    page = this
                })
            }
            // When the count reaches zero, the list is cleared and the empty mask is shown.
            if (totalRow <= 0) {
                mAdapter?.setList(null)
                ViewUtil.bindMaskView(R.layout.instapaperPageChrome, "你还没点亮别人的故事", mAdapter)
                mAdapter!!.headerWithEmptyEnable = true
            }
            // The deleted activity is also removed from the local cache so that it does not
            // reappear on the next launch.
            val dbActivities = DBController.queryActivities2(userId, id)
            if (dbActivities != null) {
                DBController.deleteData(dbActivities)
            }
        }
    }

    @Subscribe
    fun notifyRvTurnPageEvent(notifyRvTurnPageEvent: TurnPageEvent.NotifyRvTurnPageEvent) {
        // 翻页页面切换位置时，按需加载下一页并同步滚动列表
        if (notifyRvTurnPageEvent.pageType == TurnPageEvent.MINE_LIGHTUP) {
            val position = notifyRvTurnPageEvent.position
            // Reaching the second-to-last item prefetches the next page; with 20 rows loaded,
            // position 18 triggers the request.
            if (position == activities.size - 2 && !isLastPage) {
                mPresenter.requestLightDatas(page)
            }
            // The scroll is clamped to loaded rows, since the prefetched page has not arrived yet.
            if (position >= 0 && position < activities.size) {
                binding.rvContent.scrollToPosition(position)
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // All rows are redrawn when the screen becomes visible again.
        mAdapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
