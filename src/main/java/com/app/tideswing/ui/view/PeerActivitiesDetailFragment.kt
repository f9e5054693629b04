/*
 * Shows one post by another user and lets the viewer light it up, reply by text, voice, stickers
 * or pictures, and share it. The companion builders pack a post and its context into arguments.
 * initView registers for events, reads the arguments back in getIntentData, then calls
 * initDetailView, which sets up the detail view by pageSource and asks the presenter for the post.
 * Presenter callbacks such as sendDetailSuccess and sendLightUserInfoSuccess overwrite the cached
 * post and light fields, which later feed tracking, the reference activity attached to sent
 * messages, and the share template. onResume and onPause pair the page timer, the screenshot
 * listener and the reading-time push.
 */
package com.app.tideswing.ui.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import com.app.tideswing.R
import com.app.tideswing.anim.SendMessageAnimController
import com.app.tideswing.base.fragment.BaseMVPFragment
import com.app.tideswing.business.im.HandleChatMessage
import com.app.tideswing.business.im.SendManager
import com.app.tideswing.business.im.data.Message
import com.app.tideswing.common.DialogManager
import com.app.tideswing.common.recoder.AudioPlayManager
import com.app.tideswing.constants.AppConstants.FriendState
import com.app.tideswing.databinding.FragmentPeerActivitiesDetailBinding
import com.app.tideswing.env.StickerManager
import com.app.tideswing.model.ActivitiesDetailBean
import com.app.tideswing.model.ActivitiesDetailLightBean
import com.app.tideswing.model.ActivitiesListBean
import com.app.tideswing.model.BgdImageBean
import com.app.tideswing.model.ComeAcrossDetailBean
import com.app.tideswing.model.ImageInfoValue
import com.app.tideswing.model.LightUpBean
import com.app.tideswing.model.MessageReferenceActivity
import com.app.tideswing.model.StickerBean
import com.app.tideswing.model.UserBean
import com.app.tideswing.model.VideoBean
import com.app.tideswing.model.eventbus.ActivitiesIsDeletedEvent
import com.app.tideswing.model.eventbus.ConnectEvent
import com.app.tideswing.model.eventbus.PackUpEvent
import com.app.tideswing.model.eventbus.PeerActivitiesStatusChanged
import com.app.tideswing.model.eventbus.SendResultEvent
import com.app.tideswing.model.eventbus.UpdateHomeNumEvent
import com.app.tideswing.model.eventbus.UpdatePeerHomeListEvent
import com.app.tideswing.ui.activity.PeerHomeActivity
import com.app.tideswing.ui.activity.PreviewActivitiesVideoActivity
import com.app.tideswing.ui.activity.ShareActivitiesActivity
import com.app.tideswing.ui.activity.setting.StickerListActivity
import com.app.tideswing.ui.mvp.contract.PeerActivitiesDetailContract
import com.app.tideswing.ui.mvp.presenter.PeerActivitiesDetailPresenter
import com.app.tideswing.ui.view.scrollListenermonitor.BaseBgdImageScrollListener
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.KeyBoardUtil
import com.app.tideswing.utils.NetworkUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.StringUtil
import com.app.tideswing.utils.ThreadUtils
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.VibratorUtil
import com.app.tideswing.utils.ViewUtil
import com.app.tideswing.utils.screenshot.ScreenShotFileObserver
import com.app.tideswing.utils.screenshot.ScreenShotFileObserverManager
import com.app.tideswing.widget.PermissionToast
import com.ypx.imagepicker.bean.ImageItem
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the presenter's view, the detail view's listener for clicks and sends, and a
 * screenshot observer. Most callbacks check binding and dView before using them, since presenter
 * results and events can arrive after the view is gone.
 */
class PeerActivitiesDetailFragment : BaseMVPFragment<PeerActivitiesDetailPresenter, FragmentPeerActivitiesDetailBinding>(), PeerActivitiesDetailContract.View, OnPeerActivitiesDetailListener, ScreenShotFileObserver.ScreenShotLister {
    private var peerUserId: String? = null
    private var peerAvatarName: String? = null
    private var peerNickname: String? = null
    /**
     * Light counts passed to setDividerViewLightNum. A positive toUserLight switches the page to
     * the lit state in initDetailView and sendLightUserInfoSuccess, and stops pushReadingTime from
     * sending.
     */
    private var fromUserLight = 0
    private var toUserLight = 0
    private var isFromEncounter = false
    /**
     * Read once when the object is built and read again in initView, so the value in use is the
     * one current when the view is set up.
     */
    private var loginUserID = SPUtil.getString("sp_user_id")
    /**
     * Holds a FriendState constant. It is set from the local friend table in getIntentData, from
     * the server relation in sendLightUserInfoSuccess, or by any friend event.
     */
    private var friendsSate: String? = null
    private var comeAcrossMatchActivitiesType: String? = null
    /**
     * Stays -1 until getIntentData runs. Values 1 to 7 pick the view state, navigation target,
     * video source and tracking names; the come-across builder always writes 2.
     */
    private var pageSource = -1
    /**
     * Set in onResume for come-across pages only; pushReadingTime sends it together with the
     * current time.
     */
    private var caReadStartTime: Long = 0
    /**
     * A positive id other than 20200202 loads the post; 20200202 shows the guide page; zero or
     * negative shows the error view.
     */
    private var activitiesId = -1
    private var activitiesType = "-1"
    private var activitiesState = 0
    private var matchSource: String? = null
    private var matchModel: String? = null
    private var openComeAcrossCount = 0
    private var scrollListener: BaseBgdImageScrollListener? = null
    private var comeAcrossMatchActivitiesId = 0
    /**
     * The builder stores this key only when positive. Bundle.getInt returns 0 for a missing key,
     * so after getIntentData this is 0 rather than -1 when no id was passed.
     */
    private var resonanceActivitiesId: Int = -1
    /**
     * Passed to the read request and to light-up tracking.
     */
    private var countPushPost = 0
    /**
     * Holds only the audio permission, which is why permission checks read index 0.
     */
    private val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
    private var permissionToast: PermissionToast? = null
    private var allComeAcrossTimes = 0
    /**
     * Set when light info arrives, even with no binding, so a later onResume can show the light-up
     * tips again.
     */
    private var requestSucceedLightUserInfo = false

    //活动信息
    private var activitiesCreateTime: String? = null
    private var activitiesText: String? = null
    private var activitiesImages: List<String>? = null
    private var activitiesImageInfo: List<ImageInfoValue>? = null
    /**
     * Stays empty unless given. Only a non-empty value goes into request params, send tracking and
     * light-up tracking.
     */
    private var userMatchType: String? = ""
    private var video: VideoBean? = null
    private var bgdImage: BgdImageBean? = null
    private var vipInfo: UserBean.VipInfo? = null
    /**
     * Added to tracking only when greater than 0.
     */
    private var botActiveFindFriendCount = 0
    private var isPin = false
    /**
     * The value 1 turns on the filter flag in the read request, adds is_filter_active to tracking,
     * and passes the server's userInfo to the view in sendDetailSuccess.
     */
    private var filterHobby = 0
    /**
     * An interaction sticker whose ID is in this list is sent as a quick interaction sticker; any
     * other ID is sent as a plain interaction sticker.
     */
    private val quickStickerIDList = listOf(
        "9fd6add842c23ee1",
        "04d3c955863e3098",
        "1f91732cd94739e1",
    )

    companion object {

        // Builds the page from a list item. Optional fields are put into the bundle only when
        // present, so getIntentData reads null for a missing one. filterHobby defaults to 0, which
        // means the filter is off.
        fun buildPeerActivitiesDetailInstance(
            pageSource: Int, peerUserId: String?, peerAvatarName: String?, peerNickname: String?, activitiesBean: ActivitiesListBean, toUserLight: Int, fromUserLight: Int, isFromEncounter: Boolean, resonanceActivitiesId: Int, userMatchType: String?, botActiveFindFriendCount: Int, filterHobby: Int =0
        ): PeerActivitiesDetailFragment {
            return PeerActivitiesDetailFragment().apply {
                val bundle = Bundle()

                bundle.putInt("pageSource", pageSource)
                // A list state of -1 makes initDetailView show the error view at once, before any
                // server reply.
                bundle.putInt("activitiesState", activitiesBean.activitiesState)
                bundle.putString("peerUserId", peerUserId ?: "")
                bundle.putString("peerAvatarName", peerAvatarName ?: "")
                bundle.putString("peerNickname", peerNickname ?: "")
                bundle.putInt("activitiesId", activitiesBean.id)
                bundle.putString("activitiesType", activitiesBean.activitiesType)
                bundle.putBoolean("isFromEncounter", isFromEncounter)
                bundle.putInt("toUserLight", toUserLight)
                bundle.putInt("fromUserLight", fromUserLight)
                // Left out when empty; getIntentData then falls back to "".
                if(!userMatchType.isNullOrEmpty()){
                    bundle.putString("userMatchType", userMatchType)
                }
                bundle.putInt("botActiveFindFriendCount", botActiveFindFriendCount)
                bundle.putInt("filterHobby", filterHobby)
                val activitiesText = activitiesBean.activitiesText
                val activitiesImages = activitiesBean.activitiesImages
                val activitiesImageInfo = activitiesBean.activitiesImageInfo
                val video = activitiesBean.video
                val bgdImage = activitiesBean.bgdImage
                val activitiesCreateTime = activitiesBean.createTime
                if (!TextUtils.isEmpty(activitiesCreateTime)) {
                    bundle.putString("activitiesCreateTime", activitiesCreateTime)
                }

                if (!TextUtils.isEmpty(activitiesText)) {
                    bundle.putString("activitiesText", activitiesText)
                }

                if (!activitiesImages.isNullOrEmpty()) {
                    // The list is cast to ArrayList to store it as a Serializable, so the bean's
                    // image lists must really be ArrayList instances.
                    bundle.putSerializable("activitiesImages", activitiesImages as ArrayList<String?>)
                }

                if (!activitiesImageInfo.isNullOrEmpty()) {
                    bundle.putSerializable("activitiesImageInfo", activitiesImageInfo as ArrayList<ImageInfoValue?>)
                }
                if (video != null) {
                    bundle.putSerializable("videoBean", video)
                }
                if (bgdImage != null ) {
                    bundle.putSerializable("BgdImageBean", bgdImage)
                }
                // Stored only when positive; see the resonanceActivitiesId field for what an
                // absent key reads as.
                if (resonanceActivitiesId > 0) {
                    bundle.putInt("resonanceActivitiesId", resonanceActivitiesId)
                }
                // A missing pinInfo means the post is not pinned.
                bundle.putBoolean("isPin", activitiesBean.pinInfo?.pin ?: false)

                this.arguments = bundle
            }
        }

        // Builds a come-across page, always with pageSource 2. The shown post is the bean's match
        // post: matchActivitiesId and matchActivitiesType become activitiesId and activitiesType.
        // The bean's own activitiesId and activitiesType are stored as the come-across match
        // fields. No create time is stored, so it stays null until sendDetailSuccess fills it.
        fun buildComeAcrossInstance(
            comeAcrossActivitiesId: Int, bean: ComeAcrossDetailBean, openComeAcrossCount: Int, filterHobby: Int
        ): PeerActivitiesDetailFragment {
            return PeerActivitiesDetailFragment().apply {
                val bundle = Bundle()

                bundle.putInt("allComeAcrossTimes", bean.allComeAcrossTimes)
                bundle.putInt("comeAcrossActivitiesId", comeAcrossActivitiesId)
                bundle.putInt("countPushPost", bean.countPushPost)
                bundle.putInt("pageSource", 2)
                bundle.putInt("activitiesId", bean.matchActivitiesId)
                bundle.putString("comeAcrossMatchActivitiesType", bean.activitiesType)
                bundle.putString("activitiesType", bean.matchActivitiesType)

                // For the guide id 20200202, the peer, match source, match model and open count
                // are skipped, and initDetailView shows the guide page.
                if (bean.matchActivitiesId != 20200202) {
                    bundle.putInt("comeAcrossMatchActivitiesId", bean.activitiesId)
                    bundle.putString("peerUserId", bean.activitiesUserId)
                    // Turns the numeric source code into a tracking label. For example "5" becomes
                    // "product_value_tips", which later turns off light-up and navigation to the
                    // peer's home page. Any other code, null included, becomes "empty".
                    bundle.putString("matchSource", when (bean.matchSource) {
                        "1" -> "auto"
                        "2" -> "manual"
                        "3" -> "both"
                        "4" -> "auto only"
                        "5" -> "product_value_tips"
                        "6" -> "low_quality_post_tips"
                        "7" -> "activities_text_less"
                        "8" -> "activities_text_more"
                        else -> "empty"
                    })
                    bundle.putString("matchModel", bean.matchModel)
                    bundle.putInt("openComeAcrossCount", openComeAcrossCount)
                }
                val activitiesText = bean.activitiesText
                val activitiesImages = bean.activitiesImages
                val activitiesImageInfo = bean.activitiesImageInfo
                val video = bean.video
                val bgdImage = bean.bgdImage
                if (!TextUtils.isEmpty(activitiesText)) {
                    bundle.putString("activitiesText", activitiesText)
                }

                if (!activitiesImages.isNullOrEmpty()) {
                    bundle.putSerializable("activitiesImages", activitiesImages as ArrayList<String?>)
                }

                if (!activitiesImageInfo.isNullOrEmpty()) {
                    bundle.putSerializable("activitiesImageInfo", activitiesImageInfo as ArrayList<ImageInfoValue?>)
                }

                if (video != null) {
                    bundle.putSerializable("videoBean", video)
                }
                if (bgdImage != null) {
                    bundle.putSerializable("BgdImageBean", bgdImage)
                }

                bundle.putInt("filterHobby", filterHobby)

                this.arguments = bundle
            }
        }

        // Builds an album preview with only ids and type. The post content is empty until
        // sendDetailSuccess fills it, and activitiesState defaults to 0, so no early error view is
        // shown.
        fun buildPeerAlbumPreviewDetailInstance(pageSource: Int, peerUserId: String, activitiesId: Int, activitiesType: String?, isFromEncounter: Boolean, userMatchType: String?, botActiveFindFriendCount: Int): PeerActivitiesDetailFragment {
            return PeerActivitiesDetailFragment().apply {
                val bundle = Bundle()
                bundle.putInt("pageSource", pageSource)
                bundle.putString("peerUserId", peerUserId)
                bundle.putInt("activitiesId", activitiesId)
                bundle.putString("activitiesType", activitiesType)
                bundle.putBoolean("isFromEncounter", isFromEncounter)
                if(!userMatchType.isNullOrEmpty()){
                    bundle.putString("userMatchType", userMatchType)
                }
                bundle.putInt("botActiveFindFriendCount", botActiveFindFriendCount)
                this.arguments = bundle
            }
        }
    }

    /**
     * getIntentData must run before initDetailView because the view setup reads the fields it
     * fills. Registration is guarded because EventBus throws when an object that is already
     * registered registers again.
     */
    override fun initView() {
        EventBus.getDefault().run {
            if (!isRegistered(this@PeerActivitiesDetailFragment)) {
                register(this@PeerActivitiesDetailFragment)
            }
        }
        loginUserID = SPUtil.getString("sp_user_id")
        getIntentData()
        initDetailView()
    }

    /**
     * Only come-across pages that are not the guide page report a read. The image count falls back
     * to 0 when there are no images, and the last argument is true only when filterHobby is 1.
     */
    override fun onLazyLoadingData() {
        if (2 == pageSource && activitiesId != 20200202) {
            mPresenter.requestReadComeAcross(comeAcrossMatchActivitiesId, activitiesId, matchSource, matchModel, activitiesImages?.size
                ?: 0, countPushPost, comeAcrossMatchActivitiesType, SensorsUtil.getContentType(activitiesText, activitiesImages, video), filterHobby == 1)
        }
    }

    /**
     * On later loads only the detail view is laid out again; no data is requested.
     */
    override fun onNotFirstLoadingData() {
        binding?.dView?.requestLayout()
    }

    override fun setLayoutId(): Int {
          return R.layout.fragment_peer_activities_detail
    }

    /**
     * Must be called before initView. initDetailView attaches the listener only once, so a
     * listener set later is never added.
     */
    fun setScrollListener(scrollListener: BaseBgdImageScrollListener?) {
        this.scrollListener = scrollListener
    }

    /**
     * Returns early when there are no arguments, which leaves every default in place and the
     * friend state unset.
     */
    private fun getIntentData() {
        val arguments = arguments ?: return
        pageSource = arguments.getInt("pageSource")
        activitiesId = arguments.getInt("activitiesId")
        peerUserId = arguments.getString("peerUserId")
        // Falls back to "-1" when the key is missing, the same value as the field's default.
        activitiesType = arguments.getString("activitiesType", "-1")
        activitiesState = arguments.getInt("activitiesState", 0)
        peerAvatarName = arguments.getString("peerAvatarName")
        peerNickname = arguments.getString("peerNickname")
        fromUserLight = arguments.getInt("fromUserLight", 0)
        toUserLight = arguments.getInt("toUserLight", 0)
        matchSource = arguments.getString("matchSource")
        matchModel = arguments.getString("matchModel")
        openComeAcrossCount = arguments.getInt("openComeAcrossCount")
        comeAcrossMatchActivitiesId = arguments.getInt("comeAcrossMatchActivitiesId")
        comeAcrossMatchActivitiesType = arguments.getString("comeAcrossMatchActivitiesType")
        countPushPost = arguments.getInt("countPushPost")
        allComeAcrossTimes = arguments.getInt("allComeAcrossTimes")
        arguments.getInt("comeAcrossActivitiesId")
        isFromEncounter = arguments.getBoolean("isFromEncounter")
        resonanceActivitiesId = arguments.getInt("resonanceActivitiesId")
        //活动信息
        activitiesCreateTime = arguments.getString("activitiesCreateTime")
        activitiesText = arguments.getString("activitiesText")
        // Unchecked casts of the serialized lists; a key the builder skipped reads as null.
        activitiesImages = arguments.getSerializable("activitiesImages") as List<String>?
        activitiesImageInfo = arguments.getSerializable("activitiesImageInfo") as List<ImageInfoValue>?
        video = arguments.getSerializable("videoBean") as VideoBean?
        bgdImage = arguments.getSerializable("BgdImageBean") as BgdImageBean?
        userMatchType = arguments.getString("userMatchType", "")
        botActiveFindFriendCount = arguments.getInt("botActiveFindFriendCount", 0)
        isPin = arguments.getBoolean("isPin", false)
        filterHobby = arguments.getInt("filterHobby", 0)
        
        // A stored friend row means friend; no row means stranger. The server relation can replace
        // this later in sendLightUserInfoSuccess.
        val queryFriend = DBController.queryFriend(loginUserID, peerUserId)
        if (queryFriend != null) {
            setFriendState(FriendState.FRIEND_STATE_FRIEND)
        } else {
            setFriendState(FriendState.FRIEND_STATE_STRANGER)
        }
        // For pageSource 6 or 7 with no positive light count, the count is taken from the locally
        // stored reference activity of this post, if one exists.
        if (toUserLight <= 0 && (pageSource == 7 || pageSource == 6)) {
            val referenceActivity =
                DBController.getReferenceActivity(
                    loginUserID, activitiesId
                )
            if (referenceActivity != null) {
                toUserLight = referenceActivity.toUserLight
            }

        }
    }

    /**
     * Has three outcomes by activitiesId: a normal id sets up the view and requests data, 20200202
     * shows the guide page with the message input hidden, and any other value shows the error
     * view. For normal posts the first matching case sets the light state: come-across, then album
     * preview or text-tip come-across, then already lit, then friend, then stranger.
     */
    private fun initDetailView() {
        scrollListener?.run {
            binding.dView.addScrollListener(this)
        }
        if (activitiesId > 0 && activitiesId != 20200202) {
            binding.dView.apply {
                bindActivity(requireActivity())
                setUserMatchType(userMatchType)
                setBotActiveFindFriendCount(botActiveFindFriendCount)
                setOnActivitiesDetailListener(this@PeerActivitiesDetailFragment)
                setPageState(pageSource)
                setActivitiesId(activitiesId)
                setPeerUserID(peerUserId)

                // The sticker panel is given the fragment as its owner and the root view as its
                // container.
                initStickerPanel(this@PeerActivitiesDetailFragment, binding.root)

                setDetailViewData(peerAvatarName, peerNickname, activitiesCreateTime, activitiesText, activitiesImages, video, activitiesType, activitiesImageInfo, bgdImage, isPin, vipInfo)

                // Come-across pages show the attach tips with the open count and always start in
                // the unlit state with the come-across flag set to true.
                if (pageSource == 2) {
                    showLightUpAttachTips(openComeAcrossCount)
                    setMatchSource(matchSource)
                    setComeAcrossMatchActivitiesId(comeAcrossMatchActivitiesId)
                    setUsualDisplayToUnLightState(true)
                } else if (pageSource == 4 || isFromKHActivitiesInComeAcross()) {

                } else if (toUserLight > 0) {
                    setDividerViewLightNum(peerNickname, toUserLight, fromUserLight)
                    setDisplayToLightState()
                } else {
                    // Friends get direct commenting without lighting up first; strangers get the
                    // unlit state.
                    if (FriendState.FRIEND_STATE_FRIEND == friendsSate) {
                        setDirectCommentState()
                    } else {
                        setUsualDisplayToUnLightState(false)
                    }
                }
            }
            // Text-tip come-across posts request only the post detail; every other normal post
            // also requests the author's light info.
            if (isFromKHActivitiesInComeAcross()) {
                mPresenter.requestActivitiesDetail(activitiesId)
            } else {
                mPresenter.requestActivitiesDetailAndLightUserInfo(activitiesId, loginUserID)
            }
            // The error view shows while the requests are in flight. sendDetailSuccess brings the
            // content back if the server reports state "0".
            if (activitiesState == -1) {
                binding.dView.showError()
            }
        } else if (activitiesId == 20200202) {
            binding.dView.setPageState(pageSource)
            binding.dView.showUseGuidePage()
            // The guide page hides the message input found by id in the fragment's view.
            val msgEditText = requireView().findViewById<EditText>(R.id.etMsgContent)
            msgEditText?.visibility = View.GONE
        } else {
            binding.dView.showError()
        }
     }

    /**
     * When the server reports state "0" but the page started in another state, the content view is
     * restored and a status-change event is broadcast. Every cached post field is then replaced
     * with server values, so later sends and shares use the fresh data.
     */
    override fun sendDetailSuccess(bean: ActivitiesDetailBean) {
        if (bean.activitiesState == "0" && activitiesState != 0) {
            binding.dView.showContent()
            EventBus.getDefault().post(PeerActivitiesStatusChanged(bean.activitiesId, "0"))
        }
        peerUserId = bean.userId
        peerAvatarName = bean.avatarName
        peerNickname = bean.nickname
        activitiesId = bean.activitiesId
        activitiesType = bean.activitiesType
        activitiesCreateTime = bean.createTime
        activitiesText = bean.activitiesText
        activitiesImages = bean.activitiesImages
        activitiesImageInfo = bean.activitiesImageInfo
        video = bean.video
        bgdImage = bean.bgdImage
        isPin = bean.pinInfo?.pin?:false
        // The server's userInfo goes to the view only while filterHobby is 1; otherwise null is
        // passed.
        val filterUserInfo = if (filterHobby == 1) bean.userInfo else null
        vipInfo = bean.vipInfo
        // The VIP sign event is tracked only when the returned vip flag is true.
        vipInfo?.let {
            if (it.vip) {
                reportVipFlagShown()
            }
        }
        binding?.dView?.setDetailViewData(peerAvatarName, peerNickname, activitiesCreateTime, activitiesText, activitiesImages, video, activitiesType, activitiesImageInfo, bgdImage, isPin, vipInfo, filterUserInfo)
        if (TextUtils.equals(matchSource, "product_value_tips") || TextUtils.equals(matchSource, "low_quality_post_tips") || TextUtils.equals(matchSource, "activities_text_less") || TextUtils.equals(matchSource, "activities_text_more")) { //屏蔽拔潜功能
            binding?.dView?.setDoNotLightUpState()
        }
    }

    /**
     * Broadcasts the deletion, shows the error view and hides the keyboard. It then marks any
     * stored reference activity of this post with state "-1" on a pooled thread, off the main
     * thread.
     */
    override fun sendShowDeleteActivities() {
        binding?.dView?.run {
            EventBus.getDefault().post(ActivitiesIsDeletedEvent(activitiesId))
            showError()
            KeyBoardUtil.hideSoftInput(requireActivity(), getMsgEditText())
        }

        ThreadUtils.getCachedPool().execute {
            val referenceActivity =
                DBController.getReferenceActivity(
                    loginUserID, activitiesId
                )
            if (referenceActivity != null) {
                referenceActivity.activitiesState = "-1"
                DBController.updateData(referenceActivity)
            }
        }
    }

    /**
     * The flag, the contact update and the friend state are all set before the binding check, so
     * they take effect even when the view is already gone.
     */
    override fun sendLightUserInfoSuccess(bean: ActivitiesDetailLightBean) {
        requestSucceedLightUserInfo = true

        updateUserInfo(bean.authorAvatarName, bean.authorNickname)
        val friendRelation = bean.friendRelation
        setFriendState(friendRelation)

        val binding = binding
        if (binding == null || binding.dView == null) return

        peerAvatarName = bean.authorAvatarName
        // The also blocks store the author's name and both light counts in the fields while
        // passing them to the divider.
        binding.dView.setDividerViewLightNum(bean.authorNickname.also({ peerNickname = it }), bean.lightNumber.also({ toUserLight = it }), bean.lightCount.also({ fromUserLight = it }))
        // When not lit, the state depends on pageSource. For example, pageSource 4 with a friend
        // gives direct commenting. Any pageSource not listed keeps its current state.
        if (toUserLight <= 0) {
            when (pageSource) {
                1, 4, 5, 6, 7 -> {
                    if (FriendState.FRIEND_STATE_FRIEND == friendsSate) {
                        binding.dView.setDirectCommentState()
                    } else {
                        binding.dView.setUsualDisplayToUnLightState(false)
                    }
                }
                // Come-across pages go unlit with the come-across flag set; the four tip sources
                // also have light-up turned off.
                2 -> {
                    binding.dView.setUsualDisplayToUnLightState(true)
                    if (TextUtils.equals(matchSource, "product_value_tips") || TextUtils.equals(matchSource, "low_quality_post_tips") || TextUtils.equals(matchSource, "activities_text_less") || TextUtils.equals(matchSource, "activities_text_more")) { //屏蔽拔潜功能
                        binding.dView.setDoNotLightUpState()
                    }
                }
                // Story pages always allow direct commenting, whatever the friendship.
                3 -> {
                    binding.dView.setDirectCommentState()
                }
            }
            // Tips show only while the page is resumed; otherwise onResume shows them later
            // through requestSucceedLightUserInfo.
            if (this.binding != null && isResumed) {
                binding.dView.showLightUpTips()
            }
        } else {
            binding.dView.apply {
                 setDisplayToLightState()
            }
        }
    }

    /**
     * Does nothing when either value is empty. On the IO dispatcher it updates the stored contact
     * and broadcasts the new name and avatar, but only if one of them differs. With no stored
     * contact nothing happens.
     */
    private fun updateUserInfo(avatar: String?, nickname: String?) {
        if (avatar.isNullOrEmpty() || nickname.isNullOrEmpty()) return
        lifecycleScope.launch(Dispatchers.IO) {
            DBController.getContactByContactId(loginUserID, peerUserId)?.apply {
                if (this.avatar != avatar || userName != nickname) {
                    this.avatar = avatar
                    userName = nickname
                    DBController.updateData(this)
                    EventBus.getDefault().post(ConnectEvent.UpdateUserInfoEvent(peerUserId, nickname, avatar))
                }
            }
        }
    }

    /**
     * Jobs launched here are cancelled when the fragment's lifecycle is destroyed.
     */
    override val lifecycleScope: LifecycleCoroutineScope
        get() = lifecycle.coroutineScope

    /**
     * Marks the peer as a friend on any friend event; the event's contents are not checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveNewFriendEvent(event: ConnectEvent.FriendEvent) {
        setFriendState(FriendState.FRIEND_STATE_FRIEND)
    }

    /**
     * Has no threadMode, so it runs on the thread that posted the event. It forwards to the detail
     * view's panel switch helper only when one exists.
     */
    @Subscribe
    fun packUpViewEvent(packUpEvent: PackUpEvent?) {
        val editText = binding?.dView?.getMsgEditText()
        val panelSwitchHelper = binding?.dView?.getPanelSwitchHelper()
        if (null != panelSwitchHelper) {
            panelSwitchHelper.hookSystemBackByPanelSwitcher()
        }
    }

    /**
     * Each change of friend state also refreshes the view's AI background page type.
     */
    private fun setFriendState(friendsSate: String?) {
        this.friendsSate = friendsSate
        if (binding != null && binding.dView != null) {
            binding.dView.setAIBgPageType()
        }
    }

    /**
     * When offline it shows a toast and returns before the loading state and the vibration. The
     * third request argument depends on the page: the resonance id for pageSource 6, the
     * come-across match id for 2, and 0 otherwise. A null peer id is sent as "".
     */
    override fun onLightUpActivitiesClick(lightType: Int) {
        if (!NetworkUtil.isNetworkAvailable(requireContext())) {
            ToastUtil.show("网络不给力，请重试")
            return
        }
        if (binding != null && binding.dView != null) {
            binding.dView.startLightUpLoading(lightType)
        }
        VibratorUtil.vibrate(30)
        when (pageSource) {
            6 -> mPresenter.requestLightUpActivities(loginUserID, peerUserId
                    ?: "", resonanceActivitiesId, activitiesId, friendsSate, pageSource, lightType, createReferenceActivity(), userMatchType
            )
            2 -> {
                mPresenter.requestLightUpActivities(loginUserID, peerUserId
                        ?: "", comeAcrossMatchActivitiesId, activitiesId, friendsSate, pageSource, lightType, createReferenceActivity(), userMatchType
                )
                // Come-across attach tips are removed once the request is sent, without waiting
                // for the result.
                cancelLightUpAttachTips()
            }
            else -> mPresenter.requestLightUpActivities(loginUserID, peerUserId
                ?: "", 0, activitiesId, friendsSate, pageSource, lightType, createReferenceActivity(), userMatchType
            )
        }
     }

    private fun cancelLightUpAttachTips() {
        if (binding != null && binding.dView != null) {
            binding.dView.cancelLightUpAttachTips()
        }
    }

    /**
     * A non-null bean means success. pushReadingTime must run before toUserLight is updated,
     * because it sends only while toUserLight is 0 or less, so the final read time of an unlit
     * post is still pushed.
     */
    override fun sendLightUpActivitiesSuccess(lightUpBean: LightUpBean?, resultReason: String?, lightType: Int) {
        if (binding == null) return
        if (lightUpBean != null) { //拔潜成功
            pushReadingTime()
            toUserLight = lightUpBean.toUserLight
            trackLightUp(friendsSate, activitiesId, comeAcrossMatchActivitiesId, peerUserId, "", activitiesImages?.size
                    ?: 0, lightType, countPushPost, true
            )

            // Come-across pages do not post the peer home list update.
            if (pageSource != 2) {
                EventBus.getDefault().post(UpdatePeerHomeListEvent(activitiesId))
            }
            startLightUpAnim(lightType)
        } else { //拔潜失败
            // On failure only the tracking with its reason is sent; the loading state is cleared
            // by sendLightUpActivitiesFailure.
            trackLightUp(friendsSate, activitiesId, comeAcrossMatchActivitiesId, peerUserId, resultReason, activitiesImages?.size
                    ?: 0, lightType, countPushPost, false
            )
        }
    }

    /**
     * Light type 3 skips the flying icon: the button is hidden and the lit state, scroll and
     * result animation are applied at once. Other types fly an icon from the light button to the
     * peer photo and apply the same updates when the animation ends.
     */
    private fun startLightUpAnim(lightType: Int) {
        val photo = binding.dView.getPeerPhoto()
        val lightUpBtnView = binding.dView.getLightBtn(lightType)
        if (3 == lightType) {
            binding.dView.setDividerViewLightNum(peerNickname, toUserLight, fromUserLight)
            lightUpBtnView.visibility = View.GONE
            binding.dView.setDisplayToLightState(true, lightType)
            binding.dView.scrollToBottom()
            // The result animation is moved to a later main-thread dispatch instead of running
            // inline.
            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    binding?.dView?.addSendMessageResultAnim(true, Message.CHAT_SEND_LIGHT)
                }
            }
            return
        }
        // 动画结束（状态 3）后刷新点亮状态
        SendMessageAnimController.runAnim(requireActivity(), lightUpBtnView, photo, AppUtil.dp2px(16f), R.mipmap.iocn_thunder_yellow) { state ->
            if (state == 3) {
                if (binding != null && binding.dView != null) {
                    binding.dView.setDividerViewLightNum(peerNickname, toUserLight, fromUserLight)
                    binding.dView.setDisplayToLightState(true, lightType)
                    binding.dView.scrollToBottom()
                    binding.dView.addSendMessageResultAnim(true, Message.CHAT_SEND_LIGHT)
                }
            }
        }
    }

    /**
     * The chat tag for the login user and peer; a null peer id is passed as "".
     */
    override val commentTagDir: String?
        get() = HandleChatMessage.createChatTag(loginUserID, peerUserId ?: "")

    override fun inputtingNotify() {}

    /**
     * The LeavePostPage timer starts here and is ended in onPause with the same parameters, which
     * measures time on the page. The screenshot observer is registered only for pageSource 1, 2
     * and 3.
     */
    override fun onResume() {
        super.onResume()
        SensorsUtil.buildTrack("LeavePostPage").trackTimerStart()
        SensorsUtil.buildTrack("EnterPostPage")
            .addParams("opponent_user_id", peerUserId)
            .addParams("opponent_public_user_id", StringUtil.MD5String(peerUserId))
            .addParams("opponent_user_relationship", getTrackRelationship())
            .addParams("source", getTrackPageSource())
            .addParams("post_scenario_type", getTrackPostScenarioType())
            .addParams("post_id", activitiesId)
            .addParams("post_content_type", SensorsUtil.getActivitiesContentType(activitiesType))
            .track()
        binding?.dView?.onResume()
        binding.dView.notifyScrollRefresh()
        if (pageSource == 2) {
            caReadStartTime = System.currentTimeMillis()
        }
        if (isPageNeedToScreenShotListener()) {
            ScreenShotFileObserverManager.registerScreenShotFileObserver(this)
        }
        // Tips are shown again only after light info has arrived at least once.
        binding?.run {
            if (requestSucceedLightUserInfo) {
                dView.showLightUpTips()
            }
        }
    }

    /**
     * Stops everything started on resume: it ends the page timer, pushes the come-across read
     * time, closes the countdown and stops audio playback. The screenshot listener is removed
     * whether or not it was registered.
     */
    override fun onPause() {
        super.onPause()
        binding?.dView?.onPause()
        SensorsUtil.buildTrack("LeavePostPage")
            .addParams("opponent_user_id", peerUserId)
            .addParams("opponent_public_user_id", StringUtil.MD5String(peerUserId))
            .addParams("opponent_user_relationship", getTrackRelationship())
            .addParams("source", getTrackPageSource())
            .addParams("post_scenario_type", getTrackPostScenarioType())
            .addParams("post_id", activitiesId)
            .addParams("post_content_type", SensorsUtil.getActivitiesContentType(activitiesType))
            .trackTimerEnd()
        pushReadingTime()
        binding?.dView?.closeCountdown()
        if (AudioPlayManager.getInstance().isPlay) {
            AudioPlayManager.getInstance().stop()
        }
        ScreenShotFileObserverManager.removeLister(this)
    }

    /**
     * Profile posts (1), come-across (2) and story (3) are the only pages that listen for
     * screenshots.
     */
    private fun isPageNeedToScreenShotListener(): Boolean {
        return pageSource == 2 || pageSource == 1 || pageSource == 3
    }

    /**
     * Unregisters from EventBus, cancels vibration and any light-up loading, and releases the
     * audio player.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        VibratorUtil.vibrateCancel()
        if (binding != null && binding.dView != null) {
            binding.dView.cancelLightUpLoading()
        }
        AudioPlayManager.release()
    }

    /**
     * Maps pageSource to the preview page's source code. For example, pageSource 4 gives 12 for a
     * friend and 11 for a stranger, and an unknown page gives -1. The cover address is imageCdn
     * joined with imagePath.
     */
    override fun toPlayVideo(clickView: View, bean: VideoBean?) {
        if (bean == null) return
        val videoPageSource: Int = when (pageSource) {
            2 -> 1
            3 -> 5
            4 -> if (checkFriendState()) 12 else 11
            1, 6 -> if (checkFriendState()) 3 else 2
            5 -> 24
            else -> -1
        }
        PreviewActivitiesVideoActivity.openPreview(requireActivity(), clickView, null, bean.cdn, bean.path, bean.token, bean.width, bean.height, bean.imageCdn + bean.imagePath, bean.duration, true, videoPageSource, peerUserId, activitiesId)
    }

    override fun onHeadPhotoClick(view: View?) {
        intentPeerHome()
    }

    /**
     * On come-across pages, every source except product_value_tips and low_quality_post_tips
     * stores the first-enter flag 2. The text_less and text_more sources still store it, then
     * return at the next check without navigating.
     */
    private fun intentPeerHome() {
        if (pageSource == 2 && !TextUtils.equals(matchSource, "product_value_tips") && !TextUtils.equals(matchSource, "low_quality_post_tips")) {
            SPUtil.putInt("sp_first_enter_homepage_tips", 2)
        }
        // 这些匹配来源不跳转主页
        if (pageSource == 2 && (TextUtils.equals(matchSource, "product_value_tips") || TextUtils.equals(matchSource, "low_quality_post_tips") || TextUtils.equals(matchSource, "activities_text_less") || TextUtils.equals(matchSource, "activities_text_more"))) {
            return
        }
        var fromPage: Int
        // pageSource 1 finishes the host activity instead of opening a new home page. The other
        // pages map to a fromPage code; for example, a friend on pageSource 6 gives 4.
        if (pageSource == 1) {
            requireActivity().finish()
            return
        } else if (pageSource == 2) {
            fromPage = 1
        } else if (pageSource == 4) {
            fromPage = if (FriendState.FRIEND_STATE_FRIEND == friendsSate) 9 else 10
        } else if (pageSource == 5) {
            fromPage = 13
        } else if (pageSource == 3) {
            fromPage = 12
        } else {
            fromPage = if (FriendState.FRIEND_STATE_FRIEND == friendsSate) 4 else 3
        }
        PeerHomeActivity.startPeerHomeActivity(requireContext(), fromPage, peerUserId, peerNickname, peerAvatarName, false, isFromEncounter,userMatchType,botActiveFindFriendCount)
    }

    /**
     * The sticker is uploaded only when both the sticker and its file are given; the file is
     * attached before the upload.
     */
    override fun onAddEmoJiClick(sticker: StickerBean?, emoji: File?, pageSource: Int, stickerSource: Int, width: Int) {
        if (sticker != null && emoji != null) {
            sticker.file = emoji
            StickerManager.uploadSticker(sticker, pageSource, stickerSource, width)
        }
    }

    override fun onHeadMoreClick(view: View?) {
        ViewUtil.intentReport(requireContext(), activitiesId, peerUserId)
    }

    override fun checkFriendState(): Boolean {
        return FriendState.FRIEND_STATE_FRIEND == friendsSate
    }

    /**
     * Returns true when the microphone permission is missing, after showing the permission toast
     * and requesting it with code 111. Below API 23 it always returns false.
     */
    override fun onCheckRecorderPermission(): Boolean {
        var noPermission = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requireActivity().checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                noPermission = true
                val act: FragmentActivity? = activity
                if (act != null) {
                    if (permissionToast == null) permissionToast = PermissionToast(act)
                    permissionToast?.start(act, Manifest.permission.RECORD_AUDIO, true)
                }
                requestPermissions(permissions, 111)
            }
        }
        return noPermission
    }

    /**
     * The toast is always cancelled. A denial where the rationale must not be shown, which Android
     * returns after "don't ask again", leads to a dialog that opens the app settings page.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionToast?.cancel()
        if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            val shouldShow = shouldShowRequestPermissionRationale(permissions[0])
            if (!shouldShow) {
                DialogManager.showTips(
                    requireContext(),
                    "开启麦克风权限后才能发语音哦",
                    "请前往「手机设置 -> TideSwing -> 权限」中打开麦克风权限",
                    "取消",
                    "前往设置") { AppUtil.goApplicationInformationPage(activity) }
            }
        }
    }

    /**
     * Every send method follows the same pattern: a network check, a sender built with the message
     * type, request params from userMatchType, tracking params, and the reference activity of this
     * post. The fly animation runs in the send callback.
     */
    override fun sendAudioMsg(filePath: String?, duration: Int?, startAnimView: View, endAnimView: View) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.show("网络不给力，请重试")
            return
        }
        // Audio uses only the duration slot and the file path in the last slot; the other
        // positional slots are null.
        SendManager.buildMsgSender(getTrackCurrentPage(), loginUserID, peerUserId, Message.CHAT_SEND_AUDIO, null, null, null, duration, null, null, filePath)
            .addRequestParams(getSendMsgRequestParams())
            .addTrackParams(createSendMsgTrackInfo())
            .bindActivity(createReferenceActivity())
            .send { message ->
            SendMessageAnimController.runAnim(requireActivity(), startAnimView, endAnimView, AppUtil.dp2px(16f))
        }
    }

    override fun sendTextMsg(msgContent: String, startAnimView: View, endAnimView: View) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.show("网络不给力，请重试")
            return
        }
        SendManager.buildMsgSender(getTrackCurrentPage(), loginUserID, peerUserId, Message.CHAT_SEND_TEXT, null, msgContent, null, null, null, null, null)
            .addRequestParams(getSendMsgRequestParams())
            .addTrackParams(createSendMsgTrackInfo())
            .bindActivity(createReferenceActivity())
            .send {
                SendMessageAnimController.runAnim(requireActivity(), startAnimView, endAnimView, AppUtil.dp2px(16f))
            }
    }

    /**
     * Custom stickers use the URL, the width-or-resonance slot, the height-or-tag slot and the ID
     * in the last slot; the animation uses offset 0.
     */
    override fun sendCustomerSticker(stickerID: String?, stickerURL: String?, widthOrResonanceID: Int, refCATagOrHeight: Int, startAnimView: View, endAnimView: View) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.show("网络不给力，请重试")
            return
        }
        SendManager.buildMsgSender(getTrackCurrentPage(), loginUserID, peerUserId, Message.CHAT_SEND_STICK, null, null, stickerURL, null, widthOrResonanceID, refCATagOrHeight, stickerID)
            .addRequestParams(getSendMsgRequestParams())
            .addTrackParams(createSendMsgTrackInfo())
            .bindActivity(createReferenceActivity())
            .send {
                SendMessageAnimController.runAnim(requireActivity(), startAnimView, endAnimView, 0)
            }
    }

    /**
     * The sticker ID goes in the content slot. When showAnim is false the send still happens,
     * without animation.
     */
    override fun sendInteractionSticker(showAnim: Boolean, interactionStickerID: String, startAnimView: View, endAnimView: View) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.show("网络不给力，请重试")
            return
        }
        val msgType = if(interactionStickerID in quickStickerIDList) Message.CHAT_SEND_QUICK_INTERACTION_STICKER else Message.CHAT_SEND_INTERACTION_STICKER
        SendManager.buildMsgSender(getTrackCurrentPage(), loginUserID, peerUserId, msgType, null, interactionStickerID, null, null, null, null, null)
            .addRequestParams(getSendMsgRequestParams())
            .addTrackParams(createSendMsgTrackInfo())
            .bindActivity(createReferenceActivity())
            .send {
                if (showAnim) {
                    SendMessageAnimController.runAnim(requireActivity(), startAnimView, endAnimView, 0)
                }
            }
    }

    /**
     * Does nothing for a null or empty list. The picture count is tracked, then the pictures are
     * sent one by one on the IO dispatcher. A single animation starts separately and does not wait
     * for any send.
     */
    override fun onSendMultiplePictures(images: ArrayList<ImageItem>?, startAnimView: View, endAnimView: View) {
        if (images.isNullOrEmpty()) return
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.show("网络不给力，请重试")
            return
        }
        SensorsUtil.buildTrack("TapSendPicture").addParams("comment_photo_count", images.size)
            .track()
        lifecycleScope.launch(Dispatchers.IO) {
            for (image in images) {
                sendPic(image)
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                SendMessageAnimController.runAnim(requireActivity(), startAnimView, endAnimView, AppUtil.dp2px(16f))
            }
        }
    }

    /**
     * Sends one picture with its width, height and path; the callback is empty, so no per-picture
     * animation runs.
     */
    fun sendPic(item: ImageItem) {
        SendManager.buildMsgSender(getTrackCurrentPage(), loginUserID, peerUserId, Message.CHAT_SEND_IMAGE, null, null, null, null, item.width, item.height, item.path)
            .addRequestParams(getSendMsgRequestParams())
            .addTrackParams(createSendMsgTrackInfo())
            .bindActivity(createReferenceActivity())
            .send { }
    }

    /**
     * Opens the sticker list with the extra pageType set to 1.
     */
    override fun onClearUpEmoJiClick() { //跳转表情列表
        val intent = Intent(activity, StickerListActivity::class.java)
        intent.putExtra("pageType ", 1)
        startActivity(intent)
    }

    /**
     * Pushes read time only for come-across posts that are not lit, from the time recorded in
     * onResume to now.
     */
    private fun pushReadingTime() {
        if (2 == pageSource && toUserLight <= 0) {
            mPresenter?.requestPushCaReadTime(activitiesId, caReadStartTime, System.currentTimeMillis())
        }
    }

    /**
     * Sends LightupPost. pageSource sets the current page name, target post and match fields;
     * untouched match fields stay "empty". For example, pageSource 7 with a friend gives
     * "friend_chat_page" and target "empty". An unlisted pageSource keeps the come-across match id
     * as target and an empty page name.
     */
    fun trackLightUp(friendRelationship: String?, activitiesId: Int, comeAcrossMatchActivitiesId: Int, peerUserId: String?, failureReason: String?, count_post_photo: Int, lightType: Int, countPushPost: Int, isSucceed: Boolean) {
        val contentType: String? = SensorsUtil.getContentType(activitiesText, activitiesImages, video)
        val isLightEachOtherUp = pageSource == 6
        val isContainBgdImage = bgdImage != null && !TextUtils.isEmpty(bgdImage?.image)
        val targetPostContentType: String?
        val currentPage: String
        var postMatchType = "empty"
        var postMatchStrategy = "empty"
        var targetPostId: String = comeAcrossMatchActivitiesId.toString()
        var isFilterActive: Boolean? = null
        when (pageSource) {
            2 -> {
                targetPostContentType = SensorsUtil.getActivitiesContentType(comeAcrossMatchActivitiesType)
                postMatchType = matchSource ?: ""
                postMatchStrategy = matchModel ?: ""
                targetPostId = comeAcrossMatchActivitiesId.toString()
                currentPage = "comeacross_post_page"
                // is_filter_active is added only for come-across and encounter pages; on other
                // pages it stays null and is left out.
                isFilterActive = filterHobby == 1
            }
            1 -> {
                targetPostContentType = ""
                currentPage = if (FriendState.FRIEND_STATE_FRIEND == friendRelationship) "friend_post_page" else "stranger_post_page"
                targetPostId = "empty"
            }
            4 -> {
                targetPostContentType = ""
                currentPage = if (FriendState.FRIEND_STATE_FRIEND == friendRelationship) "friend_profile_album_post_page" else "stranger_profile_album_post_page"
                targetPostId = "empty"
            }
            3 -> {
                targetPostContentType = ""
                currentPage = "story_post_page"
                targetPostId = "empty"
            }
            5 -> {
                targetPostContentType = ""
                currentPage = "encounter_post_page"
                targetPostId = "empty"
                isFilterActive = filterHobby == 1
            }
            7, 6 -> {
                targetPostContentType = ""
                currentPage = if (FriendState.FRIEND_STATE_FRIEND == friendRelationship) "friend_chat_page" else "stranger_chat_page"
                targetPostId = "empty"
            }
            else -> {
                targetPostContentType = SensorsUtil.getActivitiesContentType(comeAcrossMatchActivitiesType)
                currentPage = ""
            }
        }
        // Light type 1 is tracked as the toolbar button; every other type as the floating button.
        val btnType = if (1 == lightType) "tool bar lightup btn" else "floating lightup btn"

        val trackInfo = SensorsUtil.buildTrack("LightupPost")
                .addParams("post_id", if (activitiesId > 0) activitiesId else "empty")
                .addParams("post_create_time", activitiesCreateTime)
                .addParams("opponent_user_id", peerUserId)
                .addParams("opponent_public_user_id", StringUtil.MD5String(peerUserId))
                .addParams("opponent_user_relationship", if (friendRelationship != null && FriendState.FRIEND_STATE_FRIEND == friendRelationship) "friend" else "stranger")
                .addParams("current_page", currentPage)
                .addParams("post_match_type", postMatchType)
                .addParams("post_match_strategy", postMatchStrategy)
                .addParams("target_post_id", targetPostId)
                .addParams("count_post_photo", count_post_photo)
                .addParams("post_content_type", contentType)
                .addParams("target_post_content_type", targetPostContentType)
                .addParams("is_contain_bgd_image", isContainBgdImage)
                .addParams("lightup_btn_type", btnType)
                .addParams("is_succeed", isSucceed)
                .addParams("failure_reason", failureReason)
                .addParams("is_light_each_other_up", isLightEachOtherUp)
        if(!userMatchType.isNullOrEmpty()){
            trackInfo.addParams("user_match_type",userMatchType)
        }
        if (botActiveFindFriendCount > 0) {
            trackInfo.addParams("count_bot_active_find_friend",botActiveFindFriendCount)
        }
        isFilterActive?.run { trackInfo.addParams("is_filter_active", this) }
        trackInfo.track()
    }

    /**
     * Unlike getTrackCurrentPage, type 6 maps to "resonant_post_card" here, while 7 falls to the
     * friend or stranger post page.
     */
    override fun pageTypeToName(pageType: Int, friendRelationship: String?): String {
        return when (pageType) {
            1 -> if (FriendState.FRIEND_STATE_FRIEND == friendRelationship) "friend_post_page" else "stranger_post_page"
            2 -> "comeacross_post_page"
            3 -> "story_post_page"
            4 -> if (FriendState.FRIEND_STATE_FRIEND == friendRelationship) "friend_profile_album_post_page" else "stranger_profile_album_post_page"
            5 -> "encounter_post_page"
            6 -> "resonant_post_card"
            else -> if (FriendState.FRIEND_STATE_FRIEND == friendRelationship) "friend_post_page" else "stranger_post_page"
        }
    }

    private fun getTrackRelationship(): String {
        return if (FriendState.FRIEND_STATE_FRIEND == friendsSate) "friend" else "stranger"
    }

    /**
     * Source names for the enter and leave events; come-across and unknown pages both report
     * "default".
     */
    private fun getTrackPageSource(): String {
        return when(pageSource) {
            1 -> if (FriendState.FRIEND_STATE_FRIEND == friendsSate) "friend_profile_page" else "stranger_profile_page"
            4 -> "profile_album_page"
            5 -> "encounter_post_list_page"
            3 -> "story_post_list_page"
            7 -> "msg_quoted_post"
            2 -> "default"
            6 -> "resonant_post_card"
            else -> "default"
        }
    }

    private fun getTrackPostScenarioType(): String {
        return when(pageSource) {
            1, 4 -> "profile_post"
            5 -> "encounter_post"
            3 -> "story_post"
            7, 6 -> "chat_msg_post"
            2 -> "default"
            else -> "default"
        }
    }

    /**
     * Page name attached to sent messages. pageSource 6 and 7 share the post page names with 1.
     */
    private fun getTrackCurrentPage(): String {
        return when (pageSource) {
            1, 6, 7 -> if (FriendState.FRIEND_STATE_FRIEND == friendsSate) "friend_post_page" else "stranger_post_page"
            2 -> "comeacross_post_page"
            3 -> "story_post_page"
            4 -> if (FriendState.FRIEND_STATE_FRIEND == friendsSate) "friend_profile_album_post_page" else "stranger_profile_album_post_page"
            5 -> "encounter_post_page"
            else -> "default"
        }
    }

    /**
     * The relationship is always tracked as "others".
     */
    private fun reportVipFlagShown() {
        SensorsUtil.buildTrack("VIPSignShown")
            .addParams("opponent_user_relationship", "others")
            .track()
    }

    override fun sendLightUpActivitiesFailure() {
        if (binding != null && binding.dView != null) {
            binding.dView.cancelLightUpLoading()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only come-across, profile-post and story pages report screenshots, matching the pages that
     * register the observer. The lit state is sent as the string "true" or "false".
     */
    override fun finishScreenShot(finishPath: String?) {
        if ((binding == null) || (binding.dView == null)) return
        var params: HashMap<String, Any>? = null
        if (pageSource == 2) {
            params = HashMap()
            params["current_page"] = "comeacross_post_page"
        } else if (pageSource == 1) {
            params = HashMap()
            if (FriendState.FRIEND_STATE_FRIEND == friendsSate) {
                params["current_page"] = "friend_post_page"
            } else {
                params["current_page"] = "stranger_post_page"
            }
        } else if (pageSource == 3) {
            params = HashMap()
            params["current_page"] = "story_post_page"
        }
        params?.run {
            this["is_post_lightup"] = (if (binding.dView.isLightUp()) "true" else "false")
            SensorsUtil.reportMap("TakeScreenshotOnPage", this)
        }
    }

    /**
     * Opens the share template without reporting a click; shareActivities does nothing outside
     * come-across pages.
     */
    override fun beganScreenShot(path: String?) {
        shareActivities(false)
    }

    /**
     * The click is reported before the id, content and full-image checks, so it is tracked even
     * when no share template opens. Text-tip come-across posts return earlier and report nothing.
     */
    override fun shareActivities(reportEvent: Boolean) {
        if (binding == null || binding.dView == null) return
        if (pageSource != 2) return
        if (isFromKHActivitiesInComeAcross()) return
        if (reportEvent) SensorsUtil.reportSharePostClick("comeacross_post_page", bgdImage != null && !TextUtils.isEmpty(bgdImage?.image))
        if (activitiesId <= 0) return
        if (checkContentIsEmpty()) return
        if (binding.dView.isShowingFullImage()) return
        ShareActivitiesActivity.openComeAcrossShareTemplate(requireContext(), 1, activitiesType, activitiesText, activitiesImages as MutableList<String>?, activitiesImageInfo as MutableList<ImageInfoValue>?, video, bgdImage, allComeAcrossTimes, binding.dView.isLightUp())
    }

    /**
     * True only for come-across pages whose match source is one of the two text labels.
     */
    private fun isFromKHActivitiesInComeAcross(): Boolean {
        return pageSource == 2 && (TextUtils.equals(matchSource, "activities_text_less") || TextUtils.equals(matchSource, "activities_text_more"))
    }

    /**
     * Uses the page source passed in, not the field. Come-across reads update the home count; any
     * other source posts an unread count event.
     */
    override fun sendReadSuccess(pageSource: Int) {
        if (pageSource == 2) {
            EventBus.getDefault().post(UpdateHomeNumEvent(true))
        } else {
            EventBus.getDefault().post(ConnectEvent.UnReadCountEvent(2, "2", 0))
        }
    }

    /**
     * Ignores null events and empty sticker results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateInteractionStickerTaskEvent(event: ConnectEvent.InteractionStickerTaskEvent?) {
        if (event == null) return
        val stickers = event.result
        if (stickers == null || stickers.size <= 0) return
        if (binding != null && binding.dView != null) {
            binding.dView.updateInteractionStickerTaskEvent(stickers)
        }
    }

    /**
     * Acts only while resumed and only for messages that reference this post and this peer. A
     * sendState of 1 counts as success, and the content is passed only for text messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendResultEvent(event: SendResultEvent) {
        if (event.chatMessage == null) return
        if (!isResumed) return
        if (event.chatMessage.resonanceActivity == null) {
            return
        }
        if (activitiesId > 0 && event.chatMessage.resonanceActivityID > 0 && event.chatMessage.resonanceActivityID == activitiesId && !peerUserId.isNullOrEmpty() && !event.chatMessage.peerUserID.isNullOrEmpty() && event.chatMessage.peerUserID == peerUserId) {
            binding.dView.addSendMessageResultAnim(if (event.chatMessage.sendState == 1) true else false, event.chatMessage.type, if (event.chatMessage.type == Message.CHAT_SEND_TEXT) event.chatMessage.content else null)
        }
    }

    /**
     * Content counts as empty when there is no text, no image and no video path; the background
     * image is not considered.
     */
    private fun checkContentIsEmpty(): Boolean {
        return TextUtils.isEmpty(activitiesText) && checkImageIsEmpty() && checkVideoIsEmpty()
    }

    private fun checkImageIsEmpty(): Boolean {
        return !(activitiesImages != null && activitiesImages!!.isNotEmpty())
    }

    private fun checkVideoIsEmpty(): Boolean {
        return !(video != null && !TextUtils.isEmpty(video?.path))
    }

    /**
     * Tips are shown only while the page is visible to the user.
     */
    override fun showSendStickerTips() {
        if (!isVisibleToUser) return
        binding?.dView?.showSendStickerTips()
    }

    /**
     * Returns null for a non-positive id. Otherwise it takes a copy of the current fields, so a
     * message sent before sendDetailSuccess carries the builder's values. bgdImageId is -1 when
     * there is no background.
     */
    private fun createReferenceActivity(): MessageReferenceActivity? {
        if (activitiesId <= 0) return null
        return MessageReferenceActivity().apply {
            loginUserId = loginUserID
            activitiesId = this@PeerActivitiesDetailFragment.activitiesId
            activityTag = HandleChatMessage.createActivityTag(loginUserID, activitiesId)
            createTime = activitiesCreateTime
            this.activitiesType = this@PeerActivitiesDetailFragment.activitiesType
            bgdImageId = this@PeerActivitiesDetailFragment.bgdImage?.bgdImageId ?: -1L
            bgdImage = this@PeerActivitiesDetailFragment.bgdImage
            this.activitiesText = this@PeerActivitiesDetailFragment.activitiesText
            this.activitiesImages = this@PeerActivitiesDetailFragment.activitiesImages
            activitiesImageInfo = this@PeerActivitiesDetailFragment.activitiesImageInfo
            video = this@PeerActivitiesDetailFragment.video
            this.activitiesUser = this@PeerActivitiesDetailFragment.peerUserId ?: ""
            nickname = peerNickname
            avatarName = peerAvatarName
            this.toUserLight = this@PeerActivitiesDetailFragment.toUserLight
        }
    }

    /**
     * Come-across adds match source, model, target id and target type. Filter state is added for
     * pageSource 2 and 5. The lit state is read from the view at call time.
     */
    private fun createSendMsgTrackInfo(): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["opponent_user_relationship"] = getTrackRelationship()
        if (pageSource == 2) {
            params["post_match_type"] = matchSource
            params["post_match_strategy"] = matchModel
            params["target_post_id"] = comeAcrossMatchActivitiesId
            params["target_post_content_type"] = SensorsUtil.getActivitiesContentType(comeAcrossMatchActivitiesType)
        }
        if (pageSource == 2 || pageSource == 5) {
            params["is_filter_active"] = filterHobby == 1
        }
        params["is_post_lightup"] = if (binding.dView.isLightUp()) "true" else "false"
        if(!userMatchType.isNullOrEmpty()){
            params["user_match_type"] = userMatchType
        }
        if(botActiveFindFriendCount > 0){
            params["count_bot_active_find_friend"] = botActiveFindFriendCount
        }
        return params
    }

    /**
     * Returns null when userMatchType is empty; otherwise a map with that single entry.
     */
    private fun getSendMsgRequestParams(): HashMap<String, Any>? {
        val params: HashMap<String, Any>?
        if(!userMatchType.isNullOrEmpty()){
            params = hashMapOf("userMatchType" to userMatchType!!)
        }else{
            params = null
        }
        return params
    }
}
