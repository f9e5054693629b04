/*
 * Shows one peer's story posts as a vertical list under a profile header and lets the viewer light
 * up or reply to each post. The host first calls setStoryData with a StorysBean. initView then
 * builds the list and asks StoryPresenter for details, which come back through
 * sendStoryDetailSuccess or sendAChatRecordSuccess and are bound by the private setStoryData. Each
 * row is a StoryActivitiesDetailBean in activitiesListInfo, whose observable fields the adapter
 * and the input pop share. EventBus handlers run on the main thread, patch those beans in a
 * background task and then refresh one row, shifted by the header.
 */
package com.app.tideswing.ui.fragment

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.http.error.ErrorModel
import com.app.tideswing.R
import com.app.tideswing.anim.SendMessageAnimController
import com.app.tideswing.base.fragment.BaseMVPFragment
import com.app.tideswing.business.im.HandleChatMessage
import com.app.tideswing.business.im.MsgSenderCallback
import com.app.tideswing.business.im.SendManager
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.constants.Apis
import com.app.tideswing.constants.CommonConstants
import com.app.tideswing.databinding.FragmentStoryDetail2Binding
import com.app.tideswing.env.WsReceiveMsgManager
import com.app.tideswing.model.ActivitiesDetailLightBean
import com.app.tideswing.model.CommentBean
import com.app.tideswing.model.LightUpBean
import com.app.tideswing.model.MessageReferenceActivity
import com.app.tideswing.model.StoryDetail2ItemBean
import com.app.tideswing.model.StorysBean
import com.app.tideswing.model.eventbus.ActivitiesIsDeletedEvent
import com.app.tideswing.model.eventbus.ConnectEvent
import com.app.tideswing.model.eventbus.LoadStoryDetailData
import com.app.tideswing.model.eventbus.SendResultEvent
import com.app.tideswing.model.eventbus.UpdatePeerHomeListEvent
import com.app.tideswing.ui.activity.ChatDetailActivity
import com.app.tideswing.ui.activity.PeerHomeActivity
import com.app.tideswing.ui.activity.PreviewActivitiesVideoActivity
import com.app.tideswing.ui.activity.StoryDetail2Activity
import com.app.tideswing.ui.activity.StoryDetail2ListActivity
import com.app.tideswing.ui.adapter.StoryDetail2ItemAdapter
import com.app.tideswing.ui.mvp.contract.StoryContract
import com.app.tideswing.ui.mvp.presenter.StoryPresenter
import com.app.tideswing.ui.pop.story2inputpop.Story2InputPop
import com.app.tideswing.ui.pop.story2inputpop.Story2InputPopListener
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.GCToast
import com.app.tideswing.utils.GClog
import com.app.tideswing.utils.JsonUtil
import com.app.tideswing.utils.NetworkUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.StringUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.Util
import com.app.tideswing.utils.VibratorUtil
import com.app.tideswing.utils.ViewUtil
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.utils.rxutil.RxJavaUtils
import com.app.tideswing.utils.rxutil.task.RxAsyncTask
import com.app.tideswing.utils.toPx
import com.app.tideswing.widget.NiceImageView
import com.app.tideswing.widget.sendanimview.SendMsgResultAnimViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lxj.xpopup.XPopup
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.app.tideswing.model.ChatMessage
import com.app.tideswing.ui.pop.story2inputpop.AnimSendMsgBtn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoryDetail2Fragment : BaseMVPFragment<StoryPresenter, FragmentStoryDetail2Binding>(), StoryContract.View, OnItemChildClickListener, View.OnClickListener {
    /**
     * Read once when the fragment object is created. Every send, light-up and friend lookup uses
     * this value as the local user.
     */
    private val mineUserID = SPUtil.getString("sp_user_id")
    /**
     * Header views are found once in initRecyclerView and stay null until then. Later writes go
     * through ?. so an event that arrives early leaves them untouched.
     */
    private var ivHeadHeader: NiceImageView? = null
    private var tvPeerUserName: TextView? = null
    private var ivGender: ImageView? = null
    private var ivVipFlag: ImageView? = null
    private var tvCrossCommentCount: TextView? = null
    /**
     * Kept so an adapter position can be mapped back to an on-screen row view. findViewByPosition
     * returns null for rows scrolled out of view, so the row animations below are skipped for
     * them.
     */
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Summary passed in by the host. It supplies the peer user ID and the avatar and nickname
     * shown before details arrive.
     */
    private var storyBean: StorysBean.StoryBean? = null
    /**
     * Full detail from the presenter. Its activitiesListInfo is the list that every position-based
     * handler indexes, so its order must match the adapter data.
     */
    internal var storyDetail2ItemBean: StoryDetail2ItemBean? = null
    internal var storyDetail2ItemAdapter: StoryDetail2ItemAdapter? = null

    private var registerPeerHome: ActivityResultLauncher<Intent>? = null
    private var registerDetailList: ActivityResultLauncher<Intent>? = null

    /**
     * isShow is true between onResume and onPause. isReport makes the browse event fire at most
     * once per resumed period.
     */
    private var isShow: Boolean = false
    private var isReport: Boolean = false

    /**
     * Running sum of vertical scroll deltas: scrolling down 120 px and then up 30 px leaves 90.
     */
    internal var totalScrollY = 0
    internal val scrollDuration = 50L

    /**
     * Must run before initView, because initRecyclerView and getStoryDetailData read storyBean.
     * The friend flag comes from the local database and is refreshed again in onResume.
     */
    fun setStoryData(storyBean: StorysBean.StoryBean) {
        this.storyBean = storyBean
        isFriend = DBController.queryFriend(mineUserID, storyBean.userId) != null
    }

    override fun initView() {
        AppUtil.getScreenHeight()

        // Registered here, before the fragment is started as the Activity Result API requires, so
        // joinStoryDetail2List has a launcher to use.
        registerDetailList = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult: ActivityResult ->
            val intent = activityResult.data
            if (Activity.RESULT_OK == activityResult.resultCode && intent != null) {
                val peerUserId = intent.getStringExtra("peerUserId")
                val currentPosition = intent.getIntExtra("currentPosition", -1)
                // Results for a different peer are ignored. A missing currentPosition reads as -1
                // and skips the scroll.
                if (storyBean?.userId == peerUserId) {
                    if (currentPosition >= 0) {
                        // The +1 skips the header row, so post 0 scrolls to adapter row 1.
                        binding?.rvContent?.scrollToPosition(currentPosition + 1)
                    }
                    // The reload reply arrives in sendAChatRecordSuccess, which rebinds the whole
                    // list.
                    mPresenter.getAChatRecordOnIoThread(
                        storyDetail2ItemBean,
                        storyBean?.userId, true)
                }
            }
        }

        // The peer home and VIP pages are launched only for their animation; their results are
        // ignored.
        registerPeerHome = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }

        registerCommLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }

        // EventBus throws when the same subscriber registers twice, hence the check. Unregistering
        // happens in onDestroy, not in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        arguments?.getInt("position", 0)
        // Order matters: the adapter must exist before initListener attaches to it and before any
        // response reaches setStoryData.
        initRecyclerView()
        initListener()
        getStoryDetailData()
    }

    /**
     * Only the listed child view IDs report through onItemChildClick. Taps elsewhere on a row go
     * to the item click listener, which opens the post list at that position.
     */
    private fun initListener() {
        storyDetail2ItemAdapter?.setOnItemChildClickListener(this)
        storyDetail2ItemAdapter?.addChildClickViewIds(R.id.llActivitiesParent, R.id.ilContent,
            R.id.videoCoverView, R.id.imgPhoto, R.id.tvNickName, R.id.iv_vip_flag,
            R.id.tvPeerTextMsg, R.id.imgPeerMsg, R.id.imgPeerStickerMsg, R.id.lPeerVoiceParent,
            R.id.tvTextMsg, R.id.fImageMsg, R.id.imgMineStickerMsg, R.id.lMineVoice,
            R.id.imgPeerPhoto, R.id.imgMore, R.id.tvMsgContent, R.id.msgError, R.id.imgFastLightUp)

        // The adapter's send-animation tap opens the chat page with this peer, using empty strings
        // when storyBean is not set.
        storyDetail2ItemAdapter?.sendMsgAnimClickListener = {
            ChatDetailActivity.start(
                requireContext(),
                storyBean?.userId ?: "",
                storyBean?.nickname ?: "",
                storyBean?.avatarName ?: "",
                storyBean?.vipInfo,
                11,
                "",
                0
            )
        }

        storyDetail2ItemAdapter?.setOnItemClickListener { _, _, position ->
            joinStoryDetail2List(position)
        }
    }

    /**
     * Header and footer are inflated without a parent. The header shows the StorysBean avatar and
     * nickname at once, and setStoryData later overwrites them with the detail values.
     */
    @SuppressLint("InflateParams")
    private fun initRecyclerView() {
        val cardFooterLayout = LayoutInflater.from(context).inflate(
            R.layout.story_2_fragment_footer_view, null
        )
        val headerView = LayoutInflater.from(context).inflate(
            R.layout.story_2_fragment_header_view, null
        )
        ivHeadHeader = headerView.findViewById(R.id.ivHeadHeader)
        ivGender = headerView.findViewById(R.id.ivGender)
        tvPeerUserName = headerView.findViewById(R.id.tvPeerUserName)
        ivVipFlag = headerView.findViewById(R.id.iv_vip_flag)
        tvCrossCommentCount = headerView.findViewById(R.id.tvCrossCommentCount)

        val headImageName = storyBean?.avatarName
        if (!TextUtils.isEmpty(headImageName)) {
            ImageManager.loadImage(ivHeadHeader, Apis.getImageUrl() + headImageName,
                R.mipmap.icon_default_single_head_small_light, false)
        }

        val userNick = storyBean?.nickname
        if (!TextUtils.isEmpty(userNick)) {
            tvPeerUserName?.text = userNick
        }

        ivHeadHeader?.setOnClickListener(this)
        tvPeerUserName?.setOnClickListener(this)

        // The adapter starts with no data; rows are added in setStoryData. Because a header is
        // added, adapter positions are one higher than indices into activitiesListInfo.
        storyDetail2ItemAdapter = StoryDetail2ItemAdapter(R.layout.item_story_activities_detail, null, storyBean?.userId)
        storyDetail2ItemAdapter?.addFooterView(cardFooterLayout)
        storyDetail2ItemAdapter?.addHeaderView(headerView)
        linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvContent.layoutManager = linearLayoutManager
        binding.rvContent.adapter = storyDetail2ItemAdapter
        // dy is positive for a downward scroll and negative for an upward one, so totalScrollY
        // tracks the net offset.
        binding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalScrollY += dy
            }
        })
    }

    /**
     * Skips the request when there are no post entries or no user ID. Otherwise the post list is
     * sent as JSON together with the peer's user ID.
     */
    private  fun getStoryDetailData() {
        if (storyBean?.activitiesList.isNullOrEmpty() ||
            TextUtils.isEmpty(storyBean?.userId)) {
            return
        }
        val json = JsonUtil.toJson(storyBean?.getActivitiesList())
        mPresenter.requestStoryDetail(json, storyBean?.userId ?: "")
    }

    /**
     * report runs before isJoinOtherPage is cleared. A resume while the host activity still has
     * that flag set therefore sends no browse event.
     */
    override fun onResume() {
        super.onResume()
        isShow = true
        isFriend = DBController.queryFriend(mineUserID, storyBean?.userId) != null
        report()
        val activity = activity
        if (activity is StoryDetail2Activity) {
            activity.isJoinOtherPage = false
        }
    }

    /**
     * Closing the pop here keeps its overlay and keyboard from staying up over another screen.
     * Clearing isReport lets the next resume report again.
     */
    override fun onPause() {
        super.onPause()
        if (null != story2InputPop && story2InputPop?.isShow == true) {
            story2InputPop?.dismiss()
        }
        isShow = false
        isReport = false
    }

    /**
     * Sends two events. The VIP-sign event goes out on every call that passes the visibility
     * checks. The browse event goes out once per resume, and only after detail data exists. If
     * details arrive after onResume, sendStoryDetailSuccess calls this again so the browse event
     * is sent then.
     */
    private fun report() {
        val activity = activity
        if (activity is StoryDetail2Activity) {
            if (activity.isJoinOtherPage) {
                return
            }
        }

        if (!isShow) {
            return
        }

        if (storyDetail2ItemBean?.vipInfo?.vip == true) {
            val builder = SensorsUtil.buildTrack("VIPSignShown")
            builder.addParams("opponent_user_relationship", "others")
            builder.track()
        }

        if (isReport) {
            return
        }

        // A StoryDetail2Activity host supplies its own browse type; any other host gets a fixed
        // page name.
        val fromFrom = if (activity is StoryDetail2Activity) activity.browse_type else "enter_story_post_list_page"
        if (null != storyDetail2ItemBean) {
            isReport = true
            val paramMap: MutableMap<String, Any?> = HashMap()
            paramMap["opponent_user_id"] = storyBean?.userId ?: ""
            // The public ID is the MD5 string of the peer user ID. count_post is 0 when no posts
            // are loaded.
            paramMap["opponent_public_user_id"] = StringUtil.MD5String(storyBean?.userId)
            paramMap["count_post"] = storyDetail2ItemBean?.activitiesListInfo?.size ?: 0
            paramMap["browse_type"] = fromFrom
            SensorsUtil.reportMap("BrowseStoryPostList", paramMap)
        }
    }

    override fun dismissLoading() {
        binding?.llLoading?.visibility = View.GONE
    }

    /**
     * While the host is still running its entry animation, the data is stored but not bound. The
     * LoadStoryDetailData handler binds the stored bean when that event arrives.
     */
    override fun sendStoryDetailSuccess(storyDetail2ItemBean: StoryDetail2ItemBean?) {
        this.storyDetail2ItemBean = storyDetail2ItemBean

        val activity = activity
        if (activity is StoryDetail2Activity) {
            if (!activity.isJoinAnimIng) {
                setStoryData(storyDetail2ItemBean)
            }
        } else {
            setStoryData(storyDetail2ItemBean)
        }
        report()
    }

    override fun showLoading() {
        binding.llLoading.visibility = View.VISIBLE
    }

    /**
     * Posted after setStoryData to rebuild the rows on a later frame. It clears the adapter list,
     * notifies, then adds activitiesListInfo again. The weak reference lets a destroyed fragment
     * be collected while the runnable waits in the view's queue; the runnable then does nothing.
     */
    private class storyDataRunnable(f: Fragment) : Runnable {
        val weakReference = WeakReference<Fragment>(f)
        @SuppressLint("NotifyDataSetChanged")
        override fun run() {
            (weakReference.get() as? StoryDetail2Fragment)?.let {
                it.storyDetail2ItemBean?.let {item ->
                    it.storyDetail2ItemAdapter?.let { adapter ->
                        val adapterData = adapter.data
                        // If the adapter is already empty, the run stops here and re-adds nothing.
                        if (null == adapterData || adapterData.size <= 0) {
                            return
                        }
                        // The item bean is handed to the adapter before the clear, so rows bound
                        // next read the current detail.
                        adapter.storyDetail2ItemBean = item
                        adapterData.clear()
                        adapter.notifyDataSetChanged()
                    } ?: run {
                        return
                    }
                } ?: run {
                    return
                }

                it.storyDetail2ItemAdapter?.let {
                    val activitiesListInfo = it.storyDetail2ItemBean?.activitiesListInfo
                    if (activitiesListInfo.isNullOrEmpty()) {
                        return
                    }
                    it.addData(activitiesListInfo)
                }
            } ?: run {
                return
            }
        }
    }

    /**
     * Handles a post lit up elsewhere. The background step finds the post by ID, raises its light
     * count and marks it lit, then returns its index. A missing light bean starts at 1; a count of
     * 4 becomes 5. The UI step refreshes that row; -1 means no match and nothing is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateListEvent(updatePeerHomeListEvent: UpdatePeerHomeListEvent) {
        RxJavaUtils.executeAsyncTask(object : RxAsyncTask<Int?, Int?>(
            updatePeerHomeListEvent.activitiesId) {

            override fun doInIOThread(integer: Int?): Int? {
                // An ID of zero or below, or no data yet, gives -1.
                if (integer!! <= 0 || storyDetail2ItemBean == null || storyBean == null) {
                    return -1
                }
                val activitiesListInfo = storyDetail2ItemBean?.activitiesListInfo
                if (activitiesListInfo.isNullOrEmpty()) {
                    return -1
                }
                val size = activitiesListInfo.size
                for (i in 0 until size) {
                    val storyActivitiesDetailBean = activitiesListInfo[i]
                    if (integer == storyActivitiesDetailBean.id) {
                        if (storyActivitiesDetailBean.lightBean == null) {
                            val lightBean = ActivitiesDetailLightBean()
                            lightBean.lightNumber = 1
                            storyActivitiesDetailBean.lightBean = lightBean
                        } else {
                            storyActivitiesDetailBean.lightBean?.let {
                                it.lightNumber = it.lightNumber + 1
                            }
                        }
                        storyActivitiesDetailBean.isLight.set(true)
                        return i
                    }
                }
                return -1
            }

            override fun doInUIThread(integer: Int?) {
                if (integer!! >= 0) {
                    notifyItem(integer)
                }
            }
        })
    }

    /**
     * Marks the post with the given ID as deleted and refreshes its row. The post stays in the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun iesIsDeleted(activitiesIsDeletedEvent: ActivitiesIsDeletedEvent) {
        RxJavaUtils.executeAsyncTask(object : RxAsyncTask<Int?, Int?>(
            activitiesIsDeletedEvent.activitiesId) {

            override fun doInIOThread(integer: Int?): Int? {
                if (integer!! <= 0 || storyDetail2ItemBean == null || storyBean == null) {
                    return -1
                }
                val activitiesListInfo = storyDetail2ItemBean?.activitiesListInfo
                if (activitiesListInfo.isNullOrEmpty()) {
                    return -1
                }
                for (i in 0 until activitiesListInfo.size) {
                    val storyActivitiesDetailBean = activitiesListInfo[i]

                    if (integer == storyActivitiesDetailBean.id) {
                        storyActivitiesDetailBean.isDelete = true
                        return i
                    }
                }
                return -1
            }

            override fun doInUIThread(integer: Int?) {
                if (integer!! >= 0) {
                    notifyItem(integer)
                }
            }
        })
    }

    /**
     * A send that timed out is reported as a failure of the queued comment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ackRetryFailureEvent(sendMsgTimeout: ConnectEvent.SendMsgTimeout) {
        val sendComment = sendMsgTimeout.messageQueue.sendComment
        handleSendMsgResult(sendComment, false)
    }

    /**
     * The server reply counts as success only when its status is 1. A null result is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCommentResultEvent(commentResultEvent: ConnectEvent.CommentResultEvent) {
        val commentResult = commentResultEvent.result ?: return
        val sendComment = commentResult.commentBean
        handleSendMsgResult(sendComment, commentResult.status == 1)
    }

    /**
     * Finds the post whose md5 comment tag and comment tag both match, then the comment inside it
     * with the same msgTag. That comment's sendState becomes 1 on success or 2 on failure.
     * Comments missing either tag are dropped before any background work starts.
     */
    private fun handleSendMsgResult(sendComment: CommentBean?, status: Boolean) {
        if (null == sendComment) {
            return
        }
        if (storyDetail2ItemBean == null || storyBean == null) {
            return
        }
        val activitiesListInfo = storyDetail2ItemBean?.activitiesListInfo
        if (activitiesListInfo.isNullOrEmpty()) {
            return
        }

        if (sendComment.md5CommentTag == null || sendComment.commentTag == null) {
            return
        }

        // activitiesListInfo is captured here on the main thread, and the background step searches
        // that same list.
        RxJavaUtils.executeAsyncTask(object : RxAsyncTask<CommentBean, Int?>(sendComment) {
            override fun doInIOThread(param: CommentBean): Int? {
                val size = activitiesListInfo.size
                for (i in 0 until size) {
                    val storyActivitiesDetailBean = activitiesListInfo[i]

                    if (param.getMd5CommentTag() == storyActivitiesDetailBean.getMd5CommentTag() &&
                        param.commentTag == storyActivitiesDetailBean.activitiesCommentTag) {

                        // result stays false when the post matches but holds no comment with this
                        // msgTag, so no row is refreshed.
                        var result = false
                        val commentList = storyActivitiesDetailBean.commentList
                        // Locks on the list itself, the same lock sendLightUpActivitiesSuccess
                        // holds while inserting, so the scan never runs alongside an insert.
                        if (null != commentList && commentList.size >= 0) {
                            // Mark the matching comment with the send result
                            synchronized(commentList) {
                                for (commentBean in commentList) {
                                    if (param.msgTag == commentBean.msgTag) {
                                        commentBean.sendState = if (status) 1 else 2
                                        result = true
                                        break
                                    }
                                }
                            }
                        }

                        return if (result) {
                            i
                        } else {
                            -1
                        }
                    }
                }
                return -1
            }

            // The data may have been replaced while the search ran. The index is checked again
            // against both the detail list and the adapter data before the row is refreshed.
            override fun doInUIThread(param: Int?) {
                if (param!! >= 0) {
                    storyDetail2ItemBean ?: return

                    val activitiesListInfo = storyDetail2ItemBean?.activitiesListInfo ?: return
                    if (param >= activitiesListInfo.size) {
                        return
                    }

                    val adapter = storyDetail2ItemAdapter ?: return

                    val data = adapter.data ?: return
                    if (param >= data.size) {
                        return
                    }
                    notifyItem(param)
                }
            }
        })
    }

    /**
     * Binds the stored detail again. This is how data held back during the host's entry animation
     * reaches the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateActivitiesTopic(loadStoryDetailData: LoadStoryDetailData) {
        if (null != storyDetail2ItemBean) {
            setStoryData(storyDetail2ItemBean!!)
        }
    }

    /**
     * Fills the header from the detail: avatar, nickname, cross comment count, gender icon and VIP
     * mark. It then replaces all adapter rows with activitiesListInfo and posts storyDataRunnable,
     * which rebuilds them once more on a later frame. A null item changes nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setStoryData(item: StoryDetail2ItemBean?) {
        item ?: return
        val headImageName = item.avatarName
        if (!TextUtils.isEmpty(headImageName)) {
            ImageManager.loadImage(ivHeadHeader, Apis.getImageUrl() + headImageName,
                R.mipmap.icon_default_single_head_small_light, false)
        }

        val userNick = item.nickname
        if (!TextUtils.isEmpty(userNick)) {
            tvPeerUserName?.text = userNick
        }
        tvCrossCommentCount?.text = "你们已相互回应 ${item.crossCommentCount} 次"

        val gender = item.sex
        if (!TextUtils.isEmpty(userNick)) {
            ivGender?.visibility = View.VISIBLE
            // A sex of "0" selects the female icon; any other value, null included, selects the
            // male icon.
            if ("0" == gender) {
                ivGender?.setImageResource(R.mipmap.user_female_ic)
            } else {
                ivGender?.setImageResource(R.mipmap.user_male_ic)
            }
        } else {
            ivGender?.visibility = View.GONE
        }

        val tvName = tvPeerUserName
        val vipFlag = ivVipFlag
        if (tvName != null && vipFlag != null) {
            handleHeaderNickNameVipVisible(item.vipInfo?.vip ?: false,
                tvName, vipFlag)
        }

        // The adapter gets the item bean before the rows, so rows bound afterwards can read the
        // peer's detail.
        storyDetail2ItemAdapter?.storyDetail2ItemBean = item
        var adapterData = storyDetail2ItemAdapter?.data
        // Clearing and notifying before addData keeps the new posts from being appended after the
        // old ones.
        if (!adapterData.isNullOrEmpty()) {
            adapterData.clear()
            storyDetail2ItemAdapter?.notifyDataSetChanged()
        }
        storyDetail2ItemAdapter?.addData(item.activitiesListInfo)
        binding?.rvContent?.post(storyDataRunnable(this))
    }

    /**
     * Unregistering here stops event handlers from reaching the fragment once it is destroyed. The
     * tips flag value 2 is written every time the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        if (story2InputPop?.isShow == true) {
            story2InputPop?.dismiss()
        }
        SPUtil.putInt("sp_is_show_light_up_tips", 2)
    }

    /**
     * Cancelled in onDestroyView, before the view goes away, so no update listener writes to
     * rvContent afterwards.
     */
    internal var keyboardShowContentAnimator: ValueAnimator? = null
    override fun onDestroyView() {
        keyboardShowContentAnimator?.cancel()
        super.onDestroyView()
    }

    /**
     * position is used directly as an index into activitiesListInfo, without the +1 that
     * notifyItem adds for the header.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.imgPhoto,
            R.id.tvNickName -> {
                joinPeerHome()
            }
            // Taps on the error mark do nothing here.
            R.id.msgError -> {}
            R.id.imgFastLightUp -> {
                lightActivities(position)
            }
            // Opens the report page for this post and peer. Nothing happens before the detail or
            // storyBean exists.
            R.id.imgMore -> {
                val activitiesListInfo = storyDetail2ItemBean?.activitiesListInfo
                val bean = activitiesListInfo?.get(position) ?: return

                storyBean?.let {
                    ViewUtil.intentReport(context, bean.id, it.userId)
                } ?: run {
                    return
                }
            }
            R.id.imgPeerPhoto -> {
                joinPeerHome()
            }
            R.id.tvMsgContent -> {
                // A rapid repeat tap, as judged by isFastDoubleClick500, is dropped so the pop is
                // not opened twice.
                if (Util.isFastDoubleClick500(context)) {
                    return
                }
                showInputPop(view, position)
            }
            R.id.videoCoverView -> {
                val bean = storyDetail2ItemBean?.activitiesListInfo?.get(position) ?: return
                if (storyBean == null) {
                    return
                }
                val video = bean.video

                // The preview opens only when cdn, path and token are all non-empty. The cover URL
                // is imageCdn and imagePath joined as they are.
                if (null != video &&
                    !TextUtils.isEmpty(video.cdn) &&
                    !TextUtils.isEmpty(video.path) &&
                    !TextUtils.isEmpty(video.token)) {

                    PreviewActivitiesVideoActivity.openPreview(
                        requireActivity(), view,
                        null, video.cdn, video.path, video.token,
                        video.width, video.height,
                        video.imageCdn + video.imagePath, video.duration,
                        true, 21, storyBean?.userId ?: "", bean.id
                    )
                }
            }
            // Opens the VIP detail page with the bottom-in animation; its result is ignored.
            R.id.iv_vip_flag -> {
                registerCommLauncher?.launch(
                    VipManager.startVipDetailPage(
                        requireContext(),
                        false,
                        null,
                        false
                    ),
                    makeCustomAnimation
                )
            }
            else -> {
                // Any other listed child, such as the post body or photos, opens the full post
                // list at this position.
                joinStoryDetail2List(position)
            }
        }
    }

    /**
     * The pop currently or last shown. onPause and onDestroy close it, and the light-up and send
     * callbacks update it while it is showing.
     */
    private var story2InputPop: Story2InputPop? = null
    /**
     * Whether the peer is in the local friend table. It sets the stranger flag on sends and the
     * relationship value in tracking.
     */
    private var isFriend = false
    /**
     * Opens the reply pop for one post. The pop receives the post's own observable fields (input
     * text, lit, lighting, show-send), so the pop and the row share one state. The pop lets
     * touches through, has no shadow and opens the keyboard at once. It is destroyed on dismiss,
     * so a new instance is built each time.
     */
    private fun showInputPop(view: View, position: Int) {
        val context = context ?: return

        val activitiesListInfo = storyDetail2ItemBean?.activitiesListInfo ?: return
        val storyActivitiesDetailBean = activitiesListInfo[position]
        if (null != storyActivitiesDetailBean) {
            val strInputContent = storyActivitiesDetailBean.strInputContent
            val light = storyActivitiesDetailBean.isLight
            val lightIng = storyActivitiesDetailBean.isLightIng
            story2InputPop = Story2InputPop(context,
                strInputContent,
                light,
                lightIng,
                "回应 " + storyDetail2ItemBean!!.nickname + "：",
                storyActivitiesDetailBean.isShowSendBtn,
                position
            )
            XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .hasShadowBg(false)
                .enableDrag(false)
                .isTouchThrough(true)
                .asCustom(story2InputPop)
                .apply {
                    // The listener is set after asCustom and before show. The recording callbacks
                    // use the position captured by showInputPop, not one passed in.
                    story2InputPop!!.setOnStory2InputPopListener(object : Story2InputPopListener {
                        override fun onSendBtnClick(position: Int) {
                            sendMessage(position)
                        }

                        override fun onLightBtnClick(position: Int) {
                            lightActivities(position)
                        }

                        // When input starts with empty text, a SPECIAL_LIGHT post goes to LIGHT
                        // and any other goes to NST. With text, it becomes INPUTING. The lit flag
                        // is cleared either way, and an indexing or data error is only logged.
                        override fun onRecordingStatusStart(str: String?) {
                            try {
                                val activitiesListInfo = storyDetail2ItemBean?.activitiesListInfo
                                if (!activitiesListInfo.isNullOrEmpty()) {
                                    val bean = activitiesListInfo[position]
                                    if (TextUtils.isEmpty(str)) {
                                        if (bean.specialChar == CommonConstants.InputStatus.SPECIAL_LIGHT) {
                                            bean.specialChar = CommonConstants.InputStatus.LIGHT
                                        } else {
                                            bean.specialChar = CommonConstants.InputStatus.NST
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(str)) {
                                            bean.specialChar = CommonConstants.InputStatus.INPUTING
                                        }
                                    }
                                    bean.isLight.set(false)
                                }
                            } catch (e: Exception) {
                                GClog.e(e)
                            }
                        }

                        // The end of input mirrors the start. With empty text, INPUTING turns into
                        // NST and LIGHT into SPECIAL_LIGHT, and other states stay as they are.
                        // Non-empty text gives INPUTING. The lit flag is cleared here too.
                        override fun onRecordingStatusEnd(str: String?) {
                            try {
                                val activitiesListInfo = storyDetail2ItemBean?.activitiesListInfo
                                if (!activitiesListInfo.isNullOrEmpty()) {
                                    val bean = activitiesListInfo[position]
                                    if (TextUtils.isEmpty(str)) {
                                        if (bean.specialChar == CommonConstants.InputStatus.INPUTING) {
                                            bean.specialChar = CommonConstants.InputStatus.NST
                                        } else {
                                            if (bean.specialChar == CommonConstants.InputStatus.LIGHT) {
                                                bean.specialChar = CommonConstants.InputStatus.SPECIAL_LIGHT
                                            }
                                        }
                                    } else {
                                        bean.specialChar = CommonConstants.InputStatus.INPUTING
                                    }
                                    bean.isLight.set(false)
                                }
                            } catch (e: java.lang.Exception) {
                                GClog.e(e)
                            }
                        }
                    })
                }.show()
        }
    }

    /**
     * Sends the post's typed text as a chat message tied to that post. The row view is looked up
     * by adapter position, index +1 for the header, so post 2 is row 3. When the row is off
     * screen, every view lookup is null and success only resets the bean state.
     */
    internal fun sendMessage(position: Int) {
        val activitiesListInfo = storyDetail2ItemBean?.activitiesListInfo ?: return
        val storyActivitiesDetailBean = activitiesListInfo[position] ?: return
        var realPosition = position
        storyDetail2ItemAdapter?.let {
            if (it.hasHeaderLayout()) {
                realPosition += 1
            }
        }
        val view = linearLayoutManager?.findViewByPosition(realPosition)
        val btnSend = view?.findViewById<View>(R.id.lInputBg)
        val btnLight = view?.findViewById<TextView>(R.id.tvMsgContent)
        val btnGreet = view?.findViewById<View>(R.id.imgPeerPhoto)
        val viewStub = view?.findViewById<View>(R.id.tvSendButton)
        // The text is read at send time, so later typing does not change this message.
        val content = "${storyActivitiesDetailBean.strInputContent.get()}"

        val builder = SendManager.buildMsgSender(
            pageSource = "story_post_list_page",
            loginUserID = mineUserID,
            peerUserID = storyBean?.userId ?: "",
            type = Message.CHAT_SEND_TEXT,
            content = content
        )
        // The reference ties the message to this post. It is null for a post ID of zero or below.
        builder.bindActivity(createReferenceActivity(mineUserID, storyActivitiesDetailBean))
        builder.addTrackParams(createSendMsgTrackInfo(storyActivitiesDetailBean.isLight.get()))
        builder.send(object : MsgSenderCallback {
            // The sender treats the peer as a stranger unless the local friend table holds them.
            override fun isStranger(message: ChatMessage?): Boolean {
                return !isFriend
            }

            // On success, the post's input state is reset to empty and unlit. An empty message
            // content brings back the greet view; otherwise the post's text view shows the
            // msg_light2 string. On failure only a toast is shown and the typed text stays.
            override fun isSuccess(msg: ChatMessage?, status: Boolean) {
                if (status) {
                    storyActivitiesDetailBean.isShowSendBtn.set(false)
                    storyActivitiesDetailBean.specialChar = CommonConstants.InputStatus.NST
                    storyActivitiesDetailBean.strInputContent.set("")
                    storyActivitiesDetailBean.isLight.set(false)

                    if (TextUtils.isEmpty(msg?.content)){
                        btnGreet?.visibility = View.VISIBLE
                        viewStub?.visibility = View.GONE
                    }else{
                        btnLight?.text = AppUtil.getString(R.string.msg_light2)
                        btnLight?.compoundDrawablePadding = 0
                        viewStub?.visibility = View.GONE
                    }
                    story2InputPop?.recordSuccess()
                } else {
                    GCToast.show(R.string.send_msg_failure_tips)
                }
                // The input background may have been moved by a send animation, so its offsets are
                // reset as it hides.
                if (status) {
                    btnSend?.visibility = View.INVISIBLE
                    btnSend?.translationX = 0f
                    btnSend?.translationY = 0f
                }
            }
        })
    }

    /**
     * Values are strings: a stranger lighting a post gives relationship "stranger" and
     * is_post_lightup "true".
     */
    private fun createSendMsgTrackInfo(isLight: Boolean): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["opponent_user_relationship"] = if (isFriend) "friend" else "stranger"
        map["is_post_lightup"] = if (isLight) "true" else "false"
        return map
    }

    /**
     * Copies the post's content and the peer's name and avatar into a MessageReferenceActivity.
     * Returns null when the user ID or bean is null or the post ID is not positive. A missing
     * background image gives bgdImageId 0.
     */
    private fun createReferenceActivity(loginUserID: String?, storyActivitiesDetailBean: StoryDetail2ItemBean.StoryActivitiesDetailBean?): MessageReferenceActivity? {
        if (null != loginUserID && null != storyActivitiesDetailBean && storyActivitiesDetailBean.id > 0) {
            val referenceActivity = MessageReferenceActivity()
            referenceActivity.loginUserId = loginUserID
            referenceActivity.activitiesId = storyActivitiesDetailBean.id
            referenceActivity.activityTag = HandleChatMessage.createActivityTag(loginUserID, storyActivitiesDetailBean.id)
            referenceActivity.createTime = storyActivitiesDetailBean.createTime
            referenceActivity.activitiesType = storyActivitiesDetailBean.activitiesType
            referenceActivity.bgdImageId = storyActivitiesDetailBean.bgdImage?.bgdImageId ?: 0L
            referenceActivity.bgdImage = storyActivitiesDetailBean.bgdImage
            referenceActivity.activitiesText = storyActivitiesDetailBean.activitiesText
            referenceActivity.activitiesImages = storyActivitiesDetailBean.activitiesImages
            referenceActivity.activitiesImageInfo = storyActivitiesDetailBean.activitiesImageInfo
            referenceActivity.video = storyActivitiesDetailBean.video
            referenceActivity.activitiesUser = storyBean?.userId ?:""
            referenceActivity.nickname = storyDetail2ItemBean?.nickname
            referenceActivity.avatarName = storyDetail2ItemBean?.avatarName
            referenceActivity.toUserLight = storyActivitiesDetailBean.toUserLight
            return referenceActivity
        }
        return null
    }

    /**
     * Built on first use with requireActivity, which throws if the fragment is not attached, so it
     * must first be read while attached.
     */
    private val makeCustomAnimation: ActivityOptionsCompat by lazy {
        ActivityOptionsCompat.makeCustomAnimation(requireActivity(), R.anim.anim_btm_in, R.anim.anim_alpha_out)
    }

    private var registerCommLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Starts a light-up for one post. isLightIng blocks a second request for the same post until a
     * success or failure callback clears it. The bean goes to the presenter, and the callbacks
     * below find the row again with indexOf on that bean.
     */
    internal fun lightActivities(position: Int) {
        // Without a network no request is made, and isLightIng is left unchanged.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtil.show("网络不给力，请重试")
            return
        }
        val activitiesListInfo = storyDetail2ItemBean?.activitiesListInfo ?: return
        val storyActivitiesDetailBean = activitiesListInfo[position] ?: return
        if (storyActivitiesDetailBean.isLightIng.get()) {
            return
        }

        storyActivitiesDetailBean.isLightIng.set(true)
        VibratorUtil.vibrate(30L)

        mPresenter.onLightUpActivitiesClick(
            mineUserID, storyBean?.userId ?: "",
            isFriend,
            1,
            storyActivitiesDetailBean.id,
            storyActivitiesDetailBean,
            source = "story_post_list_page",
            referenceActivity = createReferenceActivity(mineUserID, storyActivitiesDetailBean)
        )
        storyDetail2ItemAdapter?.hideLightUpTips()
    }

    /**
     * Adds a local light-up comment at the head of the post's comment list. If the row is on
     * screen, it animates from the light button to the peer photo and updates the count when the
     * animation reaches state 3. Otherwise the count is updated at once.
     */
    override fun sendLightUpActivitiesSuccess(lightUpBean: LightUpBean?, storyActivitiesDetailBean: StoryDetail2ItemBean.StoryActivitiesDetailBean?) {
        if (null == storyActivitiesDetailBean) {
            return
        }

        storyDetail2ItemBean ?: return

        storyDetail2ItemBean?.activitiesListInfo ?: return

        val commentBean = WsReceiveMsgManager.performSendCommentData(
            lightUpBean?.msgId,
            "4",
            storyActivitiesDetailBean.id,
            storyActivitiesDetailBean.activitiesCommentTag,
            storyActivitiesDetailBean.md5CommentTag,
            "点亮",
            0L,
            null,
            0,
            0,
            0
        )
        if (storyActivitiesDetailBean.commentList == null) {
            storyActivitiesDetailBean.commentList = ArrayList()
        }
        commentBean.commentContent = "你点亮了 " + storyDetail2ItemBean?.nickname
        // Inserts under the list's lock, the same lock handleSendMsgResult holds while scanning.
        storyActivitiesDetailBean.commentList?.let { list ->
            synchronized(list) {
                list.add(0, commentBean)
            }
        }
        // indexOf relies on the bean's equality. If the detail was reloaded and the bean is no
        // longer in the list, nothing further happens.
        val indexOf = storyDetail2ItemBean?.activitiesListInfo?.indexOf(storyActivitiesDetailBean) ?: -1
        if (indexOf == -1) {
            return
        }

        // Header offset: post index 0 is adapter row 1.
        var realPosition = indexOf
        storyDetail2ItemAdapter?.let {
            if (it.hasHeaderLayout()) {
                realPosition += 1
            }
        }
        val layoutManager = linearLayoutManager
        val viewByPosition = layoutManager?.findViewByPosition(realPosition)
        val view = viewByPosition?.findViewById<View>(R.id.btnFastLightUp)
        val btnLight = viewByPosition?.findViewById<View>(R.id.imgPeerPhoto)
        val animView = viewByPosition?.findViewById<SendMsgResultAnimViewGroup>(R.id.sendMsgResultAnimViewGroup)

        if (view != null && btnLight != null) {
            SendMessageAnimController.runAnim(requireActivity(), view, btnLight,
                AppUtil.dp2px(16f),
                R.color.light_up_send_msg) {
                // State 1 closes the pop's light button. State 3 updates the counts and plays the
                // result mark on the row. Other states are ignored.
                when (it as Int) {
                    1 -> {
                        if (story2InputPop?.isShow == true) {
                            story2InputPop?.dismissLightBtn()
                        }
                    }

                    3 -> {
                        updateLightItem(storyActivitiesDetailBean, indexOf)
                        animView?.addSendMessageResult(true, Message.CHAT_SEND_LIGHT)
                    }
                }
            }
            return
        }
        updateLightItem(storyActivitiesDetailBean, indexOf)
    }

    /**
     * Starts the count at 1 when there is no light bean and otherwise adds one, so 2 becomes 3. It
     * then clears the in-flight flag and sets lit. A null or negative position leaves the bean
     * unchanged.
     */
    private fun updateLightItem(storyActivitiesDetailBean: StoryDetail2ItemBean.StoryActivitiesDetailBean?, position: Int?) {
        position ?: return
        if (position < 0) {
            return
        }

        if (storyActivitiesDetailBean!!.lightBean == null) {
            val lightBean = ActivitiesDetailLightBean()
            lightBean.lightNumber = 1
            storyActivitiesDetailBean.lightBean = lightBean
        } else {
            storyActivitiesDetailBean.lightBean?.let {
                it.lightNumber = storyActivitiesDetailBean.lightBean?.lightNumber!! + 1
            }
        }
        storyActivitiesDetailBean.isLightIng.set(false)
        storyActivitiesDetailBean.isLight.set(true)
    }

    override fun sendLightUpActivitiesFailure(errorModel: ErrorModel, storyActivitiesDetailBean: StoryDetail2ItemBean.StoryActivitiesDetailBean?) {
        // Only error codes 4006 and 5002 change the row; any other error clears the in-flight flag
        // and shows the server message.
        if (errorModel.getError() == 4006
            || errorModel.getError() == 5002) {

            if (null == storyActivitiesDetailBean) {
                return
            }
            if (storyDetail2ItemBean == null) {
                return
            }
            if (storyDetail2ItemBean!!.getActivitiesListInfo() == null) {
                return
            }
            // The row is found by the bean itself; a bean no longer in the list changes nothing.
            val indexOf =
                storyDetail2ItemBean!!.getActivitiesListInfo()?.indexOf(storyActivitiesDetailBean)
            if (indexOf!! < 0) {
                return
            }
            storyActivitiesDetailBean.isLightIng.set(false)
            // 5002 marks the post deleted. 4006 marks it lit and makes sure the count is at least
            // 1, so 0 becomes 1 while 3 stays 3.
            if (errorModel.getError() == 5002) {
                storyActivitiesDetailBean.isDelete = true
            } else if (errorModel.getError() == 4006) {
                storyActivitiesDetailBean.isLight.set(true)
                if (storyActivitiesDetailBean.lightBean == null) {
                    val lightBean = ActivitiesDetailLightBean()
                    lightBean.lightNumber = 1
                    storyActivitiesDetailBean.lightBean = lightBean
                } else {
                    storyActivitiesDetailBean.lightBean?.let {
                        if (it.lightNumber <= 0) {
                            it.lightNumber = 1
                        }
                    }
                }
            }
            notifyItem(indexOf)
            return
        }
        // Clearing the flag lets the same post be lit again later; the server's message is shown
        // as a toast.
        storyActivitiesDetailBean?.isLightIng?.set(false)
        ToastUtil.show(errorModel.getMessage())
    }

    /**
     * Refreshes one post row. Positions are indices into the post list and the header takes row 0,
     * so index 2 refreshes adapter row 3. Does nothing while the adapter is empty or for a
     * negative index.
     */
    private fun notifyItem(position: Int) {
        val adapter = storyDetail2ItemAdapter ?: return
        val adapterData = adapter.data ?: return
        if (adapterData.size <= 0) {
            return
        }
        if (position < 0) {
            return
        }
        // Offset by the header view
        adapter.notifyItemChanged(position + 1)
    }

    /**
     * A reloaded chat record replaces the whole list through setStoryData.
     */
    override fun sendAChatRecordSuccess(storyDetail2ItemBean: StoryDetail2ItemBean?) {
        setStoryData(storyDetail2ItemBean)
    }

    /**
     * Only the header avatar and name are handled here. The tracking helper is called after the
     * when for every click.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivHeadHeader,
            R.id.tvPeerUserName -> {
                joinPeerHome()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Passes the whole detail as JSON plus the tapped position. The result comes back to the
     * registerDetailList callback set up in initView.
     */
    private fun joinStoryDetail2List(position: Int) {
        if (storyDetail2ItemBean == null || activity == null) {
            return
        }

        val json = JsonUtil.toJson(storyDetail2ItemBean)
        val intent = Intent(activity, StoryDetail2ListActivity::class.java)
        intent.putExtra("mCurrentUserToPosition", position)
        intent.putExtra("storyJson", json)
        intent.putExtra(
            "peerUserId",
            storyBean?.userId ?: ""
        )
        registerDetailList?.launch(intent, makeCustomAnimation)
    }

    /**
     * Opens the peer's home with the ID, nickname and avatar from storyBean and a fixed type 11;
     * the result is ignored.
     */
    private fun joinPeerHome() {
        if (storyBean == null) {
            return
        }
        val intent = Intent(context, PeerHomeActivity::class.java)
        intent.putExtra(
            "peerUserId",
            storyBean?.userId ?: ""
        )
        intent.putExtra(
            "peerNickName",
            storyBean?.nickname ?: ""
        )
        intent.putExtra(
            "peerAvatarName",
            storyBean?.avatarName ?: ""
        )
        intent.putExtra("type", 11)
        registerPeerHome?.launch(intent, makeCustomAnimation)
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_story_detail_2
    }

    /**
     * A VIP peer gets an 18 dp left padding on the name plus a visible, clickable VIP mark.
     * Otherwise the padding is removed and the mark hidden. Each VIP call replaces the mark's
     * click listener.
     */
    private fun handleHeaderNickNameVipVisible(vip: Boolean, tvNickName: TextView, ivVipFlag: ImageView) {
        if (vip) {
            tvNickName.setPadding(18f.toPx(), 0, 0, 0)
            ivVipFlag.visibility = View.VISIBLE
            ivVipFlag.setOnClickListener {
                registerCommLauncher?.launch(
                    VipManager.startVipDetailPage(
                        requireContext(),
                        false,
                        null,
                        false
                    ),
                    makeCustomAnimation
                )
            }
        } else {
            tvNickName.setPadding(0, 0, 0, 0)
            ivVipFlag.visibility = View.GONE
        }
    }

    /**
     * Shows a send result on the matching post row. It acts only while the fragment is resumed,
     * only for messages that reference a post with a positive ID, and only when the message's peer
     * is this story's user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendResultEvent(sendResultEvent: SendResultEvent) {
        if (sendResultEvent.chatMessage != null) {
            if (!isResumed) {
                return
            }

            if (sendResultEvent.chatMessage.resonanceActivity == null ||
                sendResultEvent.chatMessage.resonanceActivityID <= 0) {
                return
            }

            if (storyBean?.userId.isNullOrEmpty() ||
                (sendResultEvent.chatMessage.peerUserID.isNullOrEmpty()) ||
                sendResultEvent.chatMessage.peerUserID != storyBean?.userId) {
                return
            }

            val data = storyDetail2ItemAdapter?.data
            if (null == data || data.isEmpty()) {
                return
            }

            // The post is found in the adapter data by ID; -1 means it is not in the list.
            var indexItem = -1
            for (i in data.indices) {
                val item = data[i]
                if (item.id == sendResultEvent.chatMessage.resonanceActivityID) {
                    indexItem = i
                    break
                }
            }
            if (indexItem < 0) {
                return
            }

            // Header offset again: data index 0 is row 1. An off-screen row has no view, so
            // nothing is shown.
            var position = indexItem
            storyDetail2ItemAdapter?.let {
                if (it.hasHeaderLayout()) {
                    position += 1
                }
            }

            val viewByPosition = linearLayoutManager?.findViewByPosition(position)
            val animView = viewByPosition?.findViewById<SendMsgResultAnimViewGroup>(R.id.sendMsgResultAnimViewGroup)
            // Only text messages pass their content to the result view; other types pass null.
            // sendState 1 counts as success.
            val sendMessage = (if (sendResultEvent.chatMessage.type == Message.CHAT_SEND_TEXT)
                sendResultEvent.chatMessage.content else null)

            animView?.addSendMessageResult(
                sendResultEvent.chatMessage!!.sendState == 1,
                sendResultEvent.chatMessage!!.type, sendMessage)
        }
    }

    /**
     * Keeps the same scroll sum as the listener in initRecyclerView. When scrolling stops, each
     * post that findCompeteVisibleItem reports is tracked as read on an IO coroutine in
     * lifecycleScope, which cancels pending calls when the lifecycle ends. The tips position is
     * then checked again.
     */
    private inner class RecyclerScrollListener : RecyclerView.OnScrollListener()
    {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
        {
            super.onScrolled(recyclerView, dx, dy);
            totalScrollY += dy;
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
        {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE)
            {
                val itemAdapter = storyDetail2ItemAdapter;
                if (itemAdapter != null)
                {
                    itemAdapter.findCompeteVisibleItem { activityId ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            // 查看Stories记录
                            storyBean?.let { mPresenter.trackStoryRead(activityId, it.userId) };
                        }
                    }
                    itemAdapter.findFirstPositionToShowingTips();
                }
            }
        }
    }






    /**
     * Runs the same read tracking and tips check as the idle-scroll handler, but on the calling
     * thread instead of a coroutine.
     */
    private inner class SetStoryDataRunnable : Runnable
    {
        override fun run()
        {
            val itemAdapter = storyDetail2ItemAdapter;
            if (itemAdapter != null)
            {
                itemAdapter.findCompeteVisibleItem { activityId ->
                    // 查看Stories记录
                    storyBean?.let {
                        mPresenter.trackStoryRead(activityId, it.userId);
                    }
                };
                itemAdapter.findFirstPositionToShowingTips();
            }
        }
    }

    /**
     * Result callback that ignores whatever the launched page returns.
     */
    object PeerHomeResultCallback : ActivityResultCallback<ActivityResult>
    {
        override fun onActivityResult(result: ActivityResult)
        {
        }
    }

    /**
     * Same as PeerHomeResultCallback: the result is received and dropped.
     */
    object CommLauncherResultCallback : ActivityResultCallback<ActivityResult>
    {
        override fun onActivityResult(result: ActivityResult)
        {
        }
    }

    /**
     * Called with the sent message. When the input background, the peer photo and an
     * AnimSendMsgBtn send button are all present, it runs the fly animation. State 1 hides the
     * button; state 3 clears the post's text, dismisses the button and turns off show-send.
     * Otherwise it clears the text and closes the pop.
     */
    private inner class SendMessageCallback(
        private val lInputBg: View?,
        private val imgPeerPhoto: View?,
        private val tvSendButton: View?,
        private val storyActivitiesDetailBean: StoryDetail2ItemBean.StoryActivitiesDetailBean,
        private val tvMsgContent: TextView?,
    ) : Function1<ChatMessage?, Unit>
    {
        override fun invoke(message: ChatMessage?)
        {
            // tvSendButton is a val, so the is-check lets it be used as an AnimSendMsgBtn inside
            // the lambda.
            if (lInputBg != null && imgPeerPhoto != null && tvSendButton != null && tvSendButton is AnimSendMsgBtn)
            {
                val activity = requireActivity();
                SendMessageAnimController.runAnim(activity, lInputBg, imgPeerPhoto, AppUtil.dp2px(16f)) { animState ->
                    if (animState == 1)
                    {
                        tvSendButton.visibility = View.INVISIBLE;
                    }
                    else if (animState == 3)
                    {
                        storyActivitiesDetailBean.strInputContent.set("");
                        tvMsgContent?.text = "";
                        tvSendButton.dismiss();
                        storyActivitiesDetailBean.isShowSendBtn.set(false);
                        // 还原内容
                        if (story2InputPop != null && story2InputPop!!.isShow)
                        {
                            // Waits 100 ms off the main thread, then shows the pop's input again
                            // on the main thread. The null check is repeated because the pop may
                            // be gone by then.
                            lifecycleScope.launch(Dispatchers.IO) {
                                delay(100);
                                withContext(Dispatchers.Main) {
                                    if (story2InputPop != null)
                                    {
                                        story2InputPop!!.showInputViewAndChangeWidth(lInputBg, binding.rvContent);
                                    }
                                }
                            }
                        }
                    }
                };
            }
            else
            {
                storyActivitiesDetailBean.strInputContent.set("");
                if (story2InputPop != null && story2InputPop!!.isShow)
                {
                    // 关闭
                    story2InputPop!!.dismiss();
                }
            }
        }
    }

    /**
     * Copies each animated value into the list's translationY. The cast needs a float animator,
     * such as one from ValueAnimator.ofFloat. This one skips the update when the binding is null.
     */
    inner class ShiftDownUpdateListener : ValueAnimator.AnimatorUpdateListener
    {
        override fun onAnimationUpdate(animator: ValueAnimator)
        {
            val value = animator.animatedValue as Float
            binding?.rvContent?.let { it.translationY = value; };
        }
    }

    /**
     * Same float-to-translationY copy as ShiftDownUpdateListener, but it writes through binding
     * without a null check.
     */
    inner class ShiftUpUpdateListener : ValueAnimator.AnimatorUpdateListener
    {
        override fun onAnimationUpdate(animator: ValueAnimator)
        {
            val value = animator.animatedValue as Float
            binding.rvContent.translationY = value;
        }
    }

    /**
     * Same copy as ShiftUpUpdateListener, also writing through binding directly.
     */
    inner class ShiftBackUpdateListener : ValueAnimator.AnimatorUpdateListener
    {
        override fun onAnimationUpdate(animator: ValueAnimator)
        {
            val value = animator.animatedValue as Float
            binding.rvContent.translationY = value;
        }
    }
}
