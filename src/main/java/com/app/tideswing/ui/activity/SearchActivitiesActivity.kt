/*
 * Drives a search screen for posts. The query from the bound search field goes to the presenter,
 * and each page of results is appended to one list that backs the result adapter. A new search
 * clears that list and stores the query in loadMoreSearchContent. Each later page request sends
 * that stored query together with the reqTime of the last item, so paging follows the list's tail.
 * The success and failure callbacks set the loading, empty and error flags and the footer, while
 * EventBus events registered in onResume delete, pin or restate rows already shown.
 */
package com.app.tideswing.ui.activity

import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.http.error.ErrorModel
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.base.activity.BaseMVPActivity
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.business.user.deletePostSuccess
import com.app.tideswing.business.vip.VipFeatureManager
import com.app.tideswing.common.DialogManager
import com.app.tideswing.databinding.ActivitySearchActivitiesBinding
import com.app.tideswing.env.SoftKeyBroadManager
import com.app.tideswing.model.ActivitiesListBean
import com.app.tideswing.model.eventbus.ActivitiesEvent
import com.app.tideswing.model.eventbus.ActivitiesStateChangeActionEvent
import com.app.tideswing.model.eventbus.PinActionEvent
import com.app.tideswing.ui.adapter.SearchActivitiesResultAdapter
import com.app.tideswing.ui.mvp.contract.SearchActivitiesContract
import com.app.tideswing.ui.mvp.presenter.SearchActivitiesPresenter
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.KeyBoardUtil
import com.app.tideswing.utils.ToastUtil
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SearchActivitiesActivity : BaseMVPActivity<SearchActivitiesPresenter, ActivitySearchActivitiesBinding>(),
    SoftKeyBroadManager.SoftKeyboardStateListener, SearchActivitiesContract.View,
    OnRefreshLoadMoreListener {
    /**
     * 搜索的内容类
     */
    val searchContent = ObservableField<String>()

    /**
     * 上滑加载的搜索内容
     */
    private var loadMoreSearchContent = ""

    /**
     * Visibility flags exposed to the layout through the binding variable set in initView; each
     * result path sets them together.
     */
    val isShowLoading = ObservableBoolean()
    val isShowEmptyPage = ObservableBoolean()
    val isShowErrorPage = ObservableBoolean()

    /**
     * 活动列表
     */
    val activitiesList = ArrayList<ActivitiesListBean>()

    /**
     * 每页数量
     */
    private val pageSize = 20

    /**
     * Row inside the adapter footer that marks the end of results; it is shown only after a short
     * or empty follow-up page and hidden while more pages may follow.
     */
    private var llFooterContent: View? = null
    private var searchActivitiesResultAdapter: SearchActivitiesResultAdapter? = null
    /**
     * Kept so onDestroy can detach this activity as a keyboard listener.
     */
    private var softKeyBroadManager: SoftKeyBroadManager? = null

    override fun initView() {
        SensorsReportUtil.report("EnterPostSearchPage")
        // Uses the same animation pair as finish, so opening and closing look alike.
        overridePendingTransition(R.anim.base_slide_in_from_bottom, R.anim.slide_out)
        BaseActivity.setTitleBar(this, binding.flTitle)
        binding.etSearchContent.requestFocus()
        // Hands this activity to the layout, whose expressions read the flags, searchContent and
        // the click handlers.
        binding.searchActivitiesActivity = this
        initListener()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val emptyView = LayoutInflater.from(this).inflate(R.layout.empty_feed_footer, null)
        val emptyTextView = emptyView?.findViewById<TextView>(R.id.tv_empty_hint_more)
        llFooterContent = emptyView?.findViewById(R.id.ll_footer_content)
        emptyTextView?.text = "没有更多动态了"
        // The footer stays hidden until a search reaches the end of its results.
        llFooterContent?.visibility = View.GONE

        //上拉加载
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        // A page that does not fill the screen will not trigger load-more on its own.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.materialHeader.setColorSchemeColors(-54942)
        binding.refreshLayout.setDisableContentWhenRefresh(true)
        // Load-more starts off and is enabled only by onSearchActivitiesSuccess after a full page;
        // pull-to-refresh stays off, so onRefresh is never reached.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(false)

        // The adapter is given activitiesList, which onSearchActivitiesSuccess appends to before
        // calling notifyDataSetChanged.
        searchActivitiesResultAdapter = SearchActivitiesResultAdapter(R.layout.item_search_list_layout, activitiesList)
        searchActivitiesResultAdapter?.addFooterView(emptyView)
        binding.rvActivities.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvActivities.adapter = searchActivitiesResultAdapter
        // Only taps on these child ids reach the listener below.
        searchActivitiesResultAdapter?.addChildClickViewIds(
            R.id.parent,
            R.id.itv_start_player,
            R.id.avatar_layout,
            R.id.pop_menu_layout,
            R.id.tv_pin_to_top
        )
        searchActivitiesResultAdapter?.setOnItemChildClickListener { _, view, position ->
            if (AppUtil.isFastDoubleClick(500)) {
                return@setOnItemChildClickListener
            }
            // Ignores positions past the end of the list, so the indexing below cannot throw.
            if (position >= activitiesList.size) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.parent, R.id.avatar_layout -> {
                    //跳转到动态详情页
                    val param = HashMap<String, Any>()
                    // Reports a 1-based rank, so tapping the first result sends order 1.
                    param["order"] = position + 1
                    SensorsReportUtil.reportMap("ChooseSearchResults", param)

                    // Opens the detail screen with a one-item list that holds just the tapped
                    // post, starting at index 0.
                    MineDetailActivity.openMineDetailActivity(
                        this,
                        2,
                        listOf(activitiesList[position]),
                        0
                    )
                }
                R.id.itv_start_player -> {
                    val bean = activitiesList.getOrNull(position) ?: return@setOnItemChildClickListener
                    val video = bean.video
                    if (video != null) {
                        // Playback opens only when cdn, path and token are all non-empty;
                        // otherwise the tap does nothing. The cover URL is imageCdn joined
                        // directly to imagePath.
                        if (!TextUtils.isEmpty(video.cdn) && !TextUtils.isEmpty(video.path)
                            && !TextUtils.isEmpty(video.token)
                        ) {
                            PreviewActivitiesVideoActivity.openPreview(
                                this,
                                view,
                                null,
                                video.cdn,
                                video.path,
                                video.token,
                                video.width,
                                video.height,
                                video.imageCdn + video.imagePath,
                                video.duration,
                                true,
                                23,
                                null,
                                bean.id
                            )
                        }
                    }
                }
                R.id.pop_menu_layout -> {
                    // The dialog callback passes the tapped post's id to deleteActivities, which
                    // asks for confirmation before deleting.
                    VipFeatureManager.showVipFeatureOperateDialog(this, bean = activitiesList[position]) {
                        val clickItem = activitiesList[position]
                        deleteActivities(clickItem.id)
                    }
                }

                R.id.tv_pin_to_top -> {
                    VipFeatureManager.showFeatureDialog(this, 3, "pin_to_top")
                }
            }
        }
    }

    /**
     * Shows a confirm dialog, and the presenter deletes only on confirm. The row is removed from
     * the list only in deleteActivitiesEvent, not here or in deleteActivitiesSuccess.
     */
    fun deleteActivities(activitiesId: Int) {
        DialogManager.showTips(this, "要删除这条动态吗？", "", "取消", "确定", object : OnConfirmListener {
            override fun onConfirm() {
                mPresenter.deleteActivities(activitiesId)
            }
        })
    }

    /**
     * 添加键盘弹起缩起监听
     */
    private fun initListener() {
        // Watches the keyboard for the search field, so opening it can cancel a pending search in
        // onSoftKeyboardOpened.
        softKeyBroadManager = SoftKeyBroadManager(binding.etSearchContent)
        softKeyBroadManager?.addSoftKeyboardStateListener(this)
        //搜索框的结束事件
        binding.etSearchContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //执行搜索操作
                clickSearch()
            }
            // Returning true marks every editor action as handled, including actions other than
            // search.
            true
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_search_activities

    /**
     * Handles one page of results. For example, 20 items (equal to pageSize) keep load-more on
     * with the footer hidden, while 7 items turn load-more off and show the footer. An empty page
     * shows the footer if rows already exist, or the empty page if none do.
     */
    override fun onSearchActivitiesSuccess(
        activitiesList: ArrayList<ActivitiesListBean>?,
        matches: ArrayList<String>?
    ) {
        // Ends any load-more spinner, whether or not this response came from a load-more.
        binding.refreshLayout.finishLoadMore()

        if (activitiesList != null && activitiesList.size > 0) {
            // A page shorter than pageSize is taken as the last one.
            if (activitiesList.size < pageSize) {
                binding.refreshLayout.setEnableLoadMore(false)
                llFooterContent?.visibility = View.VISIBLE
                isShowEmptyPage.set(false)
                binding.tvEmptyHint.text = ""
                isShowLoading.set(false)
                isShowErrorPage.set(false)
                // The parameter shadows the field, so this. is needed to append to the shown list.
                this.activitiesList.addAll(activitiesList)
                // Hands this page's matches to the adapter before the redraw.
                searchActivitiesResultAdapter?.setKeywords(matches)
                searchActivitiesResultAdapter?.notifyDataSetChanged()
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
                llFooterContent?.visibility = View.GONE
                isShowEmptyPage.set(false)
                binding.tvEmptyHint.text = ""
                isShowLoading.set(false)
                isShowErrorPage.set(false)
                this.activitiesList.addAll(activitiesList)
                searchActivitiesResultAdapter?.setKeywords(matches)
                searchActivitiesResultAdapter?.notifyDataSetChanged()
            }
        } else {
            binding.refreshLayout.setEnableLoadMore(false)
            // this.activitiesList is the list already shown, not the empty page just received.
            if (this.activitiesList.size <= 0) {
                showEmpty()
                isShowLoading.set(false)
                isShowErrorPage.set(false)
                llFooterContent?.visibility = View.GONE
            } else {
                llFooterContent?.visibility = View.VISIBLE
                isShowEmptyPage.set(false)
                binding.tvEmptyHint.text = ""
                isShowLoading.set(false)
                isShowErrorPage.set(false)
            }
        }
    }

    /**
     * Puts loadMoreSearchContent, the last submitted query rather than the field's current text,
     * into the hint and parses it as HTML. It leaves the loading and error flags to its callers.
     */
    private fun showEmpty() {
        isShowEmptyPage.set(true)
        binding.tvEmptyHint.text =
            Html.fromHtml(resources.getString(R.string.activities_no_search_hint, loadMoreSearchContent))
    }

    /**
     * A non-empty message is always toasted. The error page appears only when no rows are shown,
     * so a failed load-more keeps the existing rows and the load-more setting.
     */
    override fun onSearchActivitiesFail(errorModel: ErrorModel) {
        binding.refreshLayout.finishLoadMore()

        val message = errorModel.message
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message)
        }
        if (activitiesList.size <= 0) {
            isShowErrorPage.set(true)
            isShowEmptyPage.set(false)
            binding.tvEmptyHint.text = ""
            isShowLoading.set(false)
        }
    }

    override fun deleteActivitiesSuccess(activitiesId: Int) {
        deletePostSuccess(activitiesId)
    }

    /**
     * Hides the keyboard first, even when the query is empty and the search is skipped.
     */
    private fun clickSearch() {
        KeyBoardUtil.hideSoftInput(this, binding.etSearchContent)
        if (TextUtils.isEmpty(searchContent.get())) {
            return
        }
        // Cancels any pending request before the list is cleared, so the new search starts from an
        // empty list.
        mPresenter.cancelSearchRequest()
        // Snapshots the query, so later typing does not change the query that load-more sends.
        loadMoreSearchContent = searchContent.get() ?: ""
        binding.refreshLayout.setEnableLoadMore(false)
        isShowLoading.set(true)
        isShowErrorPage.set(false)
        isShowEmptyPage.set(false)
        llFooterContent?.visibility = View.GONE
        activitiesList.clear()
        searchActivitiesResultAdapter?.notifyDataSetChanged()
        // A null reqTime asks for the first page.
        mPresenter.searchActivities(searchContent.get()!!, null)
    }

    /**
     * Stops only a first-page load in progress; any rows already shown stay on screen.
     */
    fun clickClearSearchContent(view: View) {
        if (isShowLoading.get()) {
            mPresenter.cancelSearchRequest()
            isShowLoading.set(false)
        }
        searchContent.set("")
    }

    fun clickCancel(view: View) {
        mPresenter.cancelSearchRequest()
        finish()
    }

    /**
     * Retries the same way onLoadMore does: after the last row's reqTime, or from the first page
     * when the list is empty, always with the stored query.
     */
    fun clickReload(view: View) {
        var reqTime: String? = null
        if (activitiesList.size > 0) {
            val activitiesListBean = activitiesList[activitiesList.size - 1]
            reqTime = activitiesListBean.reqTime
        }
        mPresenter.searchActivities(loadMoreSearchContent, reqTime)
    }

    /**
     * Opening the keyboard means the user is editing again, so a first-page search still loading
     * is cancelled.
     */
    override fun onSoftKeyboardOpened(softKeyboardHeight: Int) {
        if (isShowLoading.get()) {
            mPresenter.cancelSearchRequest()
            isShowLoading.set(false)
        }
    }

    override fun onSoftKeyboardClosed() {
        // Drops focus when the keyboard hides, so the field stops looking active.
        binding.etSearchContent.clearFocus()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
    }

    /**
     * The last row's reqTime acts as the paging cursor. With 20 rows, the value comes from index
     * 19.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        var reqTime: String? = null
        if (activitiesList.size > 0) {
            val activitiesListBean = activitiesList[activitiesList.size - 1]
            reqTime = activitiesListBean.reqTime
        }
        mPresenter.searchActivities(loadMoreSearchContent, reqTime)
    }

    @Subscribe
    fun deleteActivitiesEvent(event: ActivitiesEvent.DeleteActivitiesEvent?) {
        // Null events and ids of 0 or less are ignored, but the empty check below still runs.
        if (event != null && event.activitiesId > 0) {
            var exitPosition = activitiesList.indexOfFirst { activitiesListBean ->
                activitiesListBean.id == event.activitiesId
            }
            if (exitPosition >= 0) {
                // Removes through the adapter so the row animates out and the adapter's data stays
                // in step.
                searchActivitiesResultAdapter?.removeAt(exitPosition)
            }
        }
        // When the last row is gone, this shows the empty hint with the stored query.
        if (activitiesList.isEmpty()) {
            showEmpty()
        }
    }

    /**
     * Keeps at most one post pinned. Pinning post A unpins any other pinned post, while unpinning
     * A touches only A.
     */
    @Subscribe
    fun pinActionEvent(event: PinActionEvent) {
        val data = searchActivitiesResultAdapter?.data ?: return
        for (index in data.indices) {
            val item = data[index]
            if (item.id == event.bean.id) {
                item.pinInfo = ActivitiesListBean.PinInfo(event.isPin)
                // Toggles only the pin label's visibility instead of rebinding the whole row.
                refreshPinState(index, event.isPin)
            } else if (event.isPin && item.pinInfo?.pin == true) {
                item.pinInfo = ActivitiesListBean.PinInfo(false)
                refreshPinState(index, false)
            }
        }
    }

    @Subscribe
    fun activitiesStateChangeEvent(event: ActivitiesStateChangeActionEvent) {
        // Returns early when there is no adapter or no rows to update.
        if (searchActivitiesResultAdapter?.data.isNullOrEmpty()) return

        val index = searchActivitiesResultAdapter?.data?.indexOfFirst {
            it.id == event.bean.id
        } ?: -1
        if (index != -1) {
            // 修改状态
            val activity = searchActivitiesResultAdapter?.data?.get(index)
            activity?.activitiesState = event.bean.activitiesState
            if (activity?.activitiesState == 0) {
                // A post whose new state is 0 also gets reviewState "1".
                activity?.reviewState = "1"
            }
            // Adds the header offset, because adapter positions count the header row while data
            // indices do not.
            searchActivitiesResultAdapter?.notifyItemChanged(index + notifyAddPositionCount())
        }
    }

    /**
     * Returns 1 when the adapter has a header layout and 0 otherwise, to turn a data index into an
     * adapter position.
     */
    private fun notifyAddPositionCount(): Int {
        return if (searchActivitiesResultAdapter != null &&
            (searchActivitiesResultAdapter?.hasHeaderLayout() == true)
        ) {
            1
        } else {
            0
        }
    }

    private fun refreshPinState(position: Int, isPin: Boolean) {
        var item = searchActivitiesResultAdapter?.getViewByPosition(position, R.id.tv_pin_to_top)
        item?.visibility = if (isPin) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // The isRegistered guard stops a second register on repeated resumes, which EventBus would
        // reject. Since unregister happens only in onDestroy, events still arrive while the screen
        // is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Detaches from the keyboard manager so it no longer calls back into a destroyed activity.
        softKeyBroadManager?.removeSoftKeyboardStateListener(this)
    }

    override fun finish() {
        // Hides the keyboard while the field still belongs to a live window.
        KeyBoardUtil.hideSoftInput(this, binding.etSearchContent)
        super.finish()
        // Set right after super.finish so the closing transition applies.
        overridePendingTransition(R.anim.base_slide_in_from_bottom, R.anim.slide_out)
    }
}
