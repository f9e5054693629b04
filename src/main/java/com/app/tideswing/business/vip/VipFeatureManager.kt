/*
 * Handles the signed-in user's VIP features: pinning a post, switching its visibility, and the
 * saved filter hobbies for encounter and come-across. Per-user state lives in SPUtil under keys
 * that end in userId, so init() must run after the user id is stored. init() then reloads the
 * pinned post, fetches the hobbies when none are cached, and registers for EventBus. Menu choices
 * lead to startPin/realPin or startChangeActivitiesState, which send PUT requests and update the
 * bean, the cache and listeners on success. Error 2029 opens the purchase sheet and broadcasts a
 * non-VIP status; payDialog keeps that sheet so it can later be dismissed.
 */
package com.app.tideswing.business.vip

import android.content.Context
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.R
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.business.user.deletePostSuccess
import com.app.tideswing.business.user.postVisibleStatusChangedSuccess
import com.app.tideswing.common.DialogManager
import com.app.tideswing.constants.Apis
import com.app.tideswing.framework.Runtime
import com.app.tideswing.model.ActivitiesListBean
import com.app.tideswing.model.ActivitiesStatusChangeResponse
import com.app.tideswing.model.BottomDialogItemContentProvider
import com.app.tideswing.model.EncounterFilterHobby
import com.app.tideswing.model.UserBean
import com.app.tideswing.model.VipFeature
import com.app.tideswing.model.VipUserFilterHobbyResponse
import com.app.tideswing.model.eventbus.AcquiredVipInfoEvent
import com.app.tideswing.model.eventbus.PinActionEvent
import com.app.tideswing.model.eventbus.VipPurchaseSuccessfulEvent
import com.app.tideswing.model.table.TDraftBox
import com.app.tideswing.utils.JsonUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.safeRegisterEventBus
import com.app.tideswing.widget.popupview.BottomListPopupDialog2
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object VipFeatureManager {

    /**
     * Parsed once, on first access, from a JSON string resource and keyed by feature id; with
     * duplicate ids, associateBy keeps the last entry.
     */
    val featureList by lazy {
        JsonUtil.toList(
            Runtime.applicationContext.getString(R.string.json_vip_features),
            VipFeature::class.java
        ).associateBy { it.id }
    }

    /**
     * Purchase sheet opened by guideVipOption or responseNotVipOption. responseNotVipOption
     * dismisses it before opening a new one, and a purchase event dismisses and clears it.
     */
    private var payDialog: BasePopupView? = null

    /**
     * Empty until init() runs, so any key built before then has no user suffix.
     */
    private var userId: String = ""

    /**
     * Read when the object is first used, and read again by init() once userId is loaded. Other
     * changes to userId do not reload it, and the setter writes under the current userId.
     */
    var pinActivities: ActivitiesListBean? =
        JsonUtil.toObject(SPUtil.getString("vip_feature_pin_activities"+userId,""), ActivitiesListBean::class.java)
        set(value) {
            // Null is written as an empty string, the same value the getter's default gives when
            // the key is missing.
            val content = if (value==null) {
                ""
            }else{
                JsonUtil.toJson(value)
            }
            SPUtil.putString("vip_feature_pin_activities"+userId,content)
            // The backing field is set only after the value has been written to storage.
            field = value
        }

    /**
     * Has no backing field: every read and write goes to SPUtil, and a read gives -1 when nothing
     * is stored.
     */
    var pinPosition : Int
        set(value)  {
            SPUtil.putInt("vip_feature_pin_activities_position"+userId,value)
        }
        get() = SPUtil.getInt("vip_feature_pin_activities_position"+userId,-1)

    /**
     * Has no in-memory copy: each get reads storage and parses the JSON, and an empty stored
     * string yields null.
     */
    var userFilterHobby:VipUserFilterHobbyResponse?
        get() {
            val localHobby = getUserFilterHobbyLocalContent()
            val hobby = if (localHobby.isNotEmpty()) {
                JsonUtil.toObject(localHobby, VipUserFilterHobbyResponse::class.java)
            }else{
                null
            }
            return hobby
        }
        set(value) {
            // Unlike pinActivities, a null value is passed straight to putString as null content
            // rather than mapped to an empty string.
            val content = value?.let { JsonUtil.toJson(it) }
            SPUtil.putString("vip_feature_filter_hobby"+userId,content)
        }

    /**
     * Each access goes through the userFilterHobby getter, so it costs a storage read and a parse.
     */
    val comeAcrossFilterHobby
        get() =  userFilterHobby?.filterHobby?.comeAcrossFilterHobby

    val encounterFilterHobby
        get() =  userFilterHobby?.filterHobby?.encounterFilterHobby

    /**
     * userId must be read first, because the pin key and the hobby key below both use it.
     */
    fun init() {
        userId = SPUtil.getString("sp_user_id","")
        // The property initializer ran with whatever userId held at first use, so the pin is
        // re-read under the loaded id.
        pinActivities = JsonUtil.toObject(SPUtil.getString("vip_feature_pin_activities"+userId,""), ActivitiesListBean::class.java)
        //当前筛选内容为空的时候重新拉取
        if (getUserFilterHobbyLocalContent().isEmpty() && userId.isNotEmpty()) {
            // Runs only for a logged-in user with no cached hobbies; the result is stored through
            // the userFilterHobby setter.
            requestUserFilterHobby()
        }
        // The registration is needed for vipPurchaseSuccessfulEvent to receive purchase events.
        safeRegisterEventBus()
    }


    /**
     * VIP users get the detail dialog in mode 1. Other users get mode 0, which is kept in
     * payDialog so a later purchase event can close it.
     */
    fun guideVipOption(context: Context,featureId: Int,source: String){
        if (VipManager.isVip()) {
            showFeatureDialog(context, featureId,source)
        }else{
            val builder = context.openVipBottomDialogBuilder()
            val dialog = VipDetailBottomDialog(context, 0,featureId,source = source)
            builder.asCustom(dialog)
            payDialog = dialog.show()
        }
    }


    /**
     * This dialog is not stored in payDialog, so purchase events and responseNotVipOption never
     * dismiss it.
     */
    fun showFeatureDialog(context: Context, featureId: Int,source: String) {
        val builder = context.openVipBottomDialogBuilder()
        val dialog = VipDetailBottomDialog(context, 1,featureId,source = source)
        builder.asCustom(dialog)
        dialog.show()
    }

    /**
     * When needShowVip is false, the menu offers only delete and the analytics event is skipped.
     */
    fun showVipFeatureOperateDialog(
        context: Context,
        needShowVip:Boolean = true,
        bean: ActivitiesListBean,
        deleteClickListener:() ->Unit
    ) {
        if (needShowVip) {
            SensorsReportUtil.reportMap(
                "ShowPostActionMenu",
                mapOf(
                    "opponent_user_relationship" to "myself"
                )
            )
        }

        val popupView = XPopup.Builder(context).moveUpToKeyboard(false)
        val dialog = BottomListPopupDialog2(context)
        // The order of the keys sets the item positions. With VIP items the list is pin/unpin at
        // 0, lock/unlock at 1 and delete at 2; without them, delete is at 0.
        val itemNames = BottomDialogItemContentProvider.getBottomListContent(ArrayList<String>().apply {
            if (needShowVip) {
                if (bean.pinInfo?.pin == true) {
                    add("type_unpin")
                } else {
                    add("type_pin")
                }
                if (bean.isVisibleToOneself()) {
                    add("type_vip_unlock")
                } else {
                    add("type_vip_lock")
                }
            }
            add("type_delete")
        })
        dialog.initData(itemNames)
        dialog.setOnSelectListener(object : BottomListPopupDialog2.OnSelectListener {
            override fun onItemClick(position: Int) {
                if (needShowVip){
                    // These branches must match the list order built above, or a tap would run the
                    // wrong action.
                    when (position){
                        0 ->{
                            startPin(context, bean)
                        }
                        1 ->{
                            startChangeActivitiesState(context, bean)
                        }
                        2 ->{
                            deleteClickListener.invoke()
                        }
                    }
                }else{
                    if (position == 0) {
                        deleteClickListener.invoke()
                    }
                }
            }
        })
        popupView.asCustom(dialog)
        dialog.show()
    }

    /**
     * The status sent follows the bean's state before the request. If the post is visible only to
     * oneself, it sends "0", sets activitiesState to 0 and reports "others"; otherwise it sends
     * "1", sets state 1 and reports "private".
     */
    fun startChangeActivitiesState(context: Context, bean: ActivitiesListBean) {
        val isSetAcross = bean.isVisibleToOneself()
        val postId = bean.id
        HttpManager.put(Apis.PUT_ACTIVITIES_STATE + postId)
            .params("status", if (isSetAcross) "0" else "1")
            .show(true)
            .build()
            .enqueue(object : StringCallback<BaseModel<ActivitiesStatusChangeResponse>>() {
                override fun onSuccess(
                    response: BaseModel<ActivitiesStatusChangeResponse>,
                    vararg obj: Any?
                ) {
                    // The bean is changed only after the server accepts the request, using the
                    // isSetAcross value captured before the call.
                    if (isSetAcross) {
                        bean.activitiesState = 0
                        ToastUtil.show(R.string.activities_state_across)
                    } else {
                        bean.activitiesState = 1
                        ToastUtil.show(R.string.activities_state_not_across)
                    }
                    // Passes the bean, the direction and the server's comeAcrossOperation to
                    // postVisibleStatusChangedSuccess.
                    postVisibleStatusChangedSuccess(
                        bean,
                        isSetAcross,
                        response.result.comeAcrossOperation
                    )
                    SensorsReportUtil.reportMap(
                        "ChangePostVisibility",
                        mapOf(
                            "VIP_status" to (VipManager.userVipInfo?.reportVipStatus()),
                            "visibility_type" to (if (isSetAcross) "others" else "private"),
                            "is_succeed" to true,
                            "failure_reason" to "",
                        )
                    )
                }

                override fun onFailure(errorModel: ErrorModel) {
                    SensorsReportUtil.reportMap(
                        "ChangePostVisibility",
                        mapOf(
                            "VIP_status" to errorModel.reportResponseNotVipStatus(),
                            "visibility_type" to (if (isSetAcross) "others" else "private"),
                            "is_succeed" to false,
                            "failure_reason" to (errorModel.message?:""),
                        )
                    )
                    // Error 2029 opens the purchase sheet for feature 4 and marks the user as
                    // non-VIP. Any other error shows the server message, or the unknown-error
                    // string when there is none.
                    when (errorModel.error) {
                        // not a VIP
                        2029->{
                            responseNotVipOption(context, 4, "edit_post_visibility")
                        }
                        else -> {
                            // the post has been deleted
                            if (errorModel.error == 5002) {
                                // Error 5002 also removes the post locally before the toast is
                                // shown.
                                deletePostSuccess(postId)
                            }
                            ToastUtil.show(
                                errorModel.message
                                    ?: Runtime.applicationContext.getString(R.string.unknow_error)
                            )
                        }
                    }
                }
            })
    }

    /**
     * There are three paths. An already pinned post asks to confirm the unpin. When another pinned
     * post is cached, it asks to confirm the replacement and reports isChangePin as true.
     * Otherwise it pins at once.
     */
    fun startPin(context: Context, bean: ActivitiesListBean) {
        val isPin = bean.pinInfo?.pin == true
        if (isPin) {
            DialogManager.showTips(
                context,
                context.getString(R.string.activities_un_pin_unpin_tips).toString(),
                "",
                context.getString(R.string.cancel).toString(),
                context.getString(R.string.vip_unlock_unpin_title).toString(),
                object : OnConfirmListener {
                    override fun onConfirm() {
                        realPin(context, bean)
                    }

                })
        } else if (pinActivities!=null) {
            DialogManager.showTips(
                context,
                context.getString(R.string.activities_pin_tips).toString(),
                "",
                context.getString(R.string.cancel).toString(),
                context.getString(R.string.vip_lock_desc_1).toString(),
                object : OnConfirmListener {
                    override fun onConfirm() {
                        realPin(context, bean,true)
                    }
                })
        } else {
            realPin(context, bean)
        }
    }

    /**
     * The operation is "0" to unpin or "1" to pin. When pinInfo is null, isPin is false, so the
     * request pins.
     */
    private fun realPin(context: Context, bean: ActivitiesListBean, isChangePin: Boolean = false) {
        val isPin = bean.pinInfo?.pin == true
        val activitiesId = bean.id
        HttpManager.put(Apis.PUT_ACTIVITIES_PIN + activitiesId)
            .params("operation", if (isPin) "0" else "1")
            .show(true)
            .build()
            .enqueue(object : StringCallback<BaseModel<String?>?>() {
                override fun onSuccess(response: BaseModel<String?>?, vararg obj: Any?) {
                    // If pinInfo is null the flag is not set. The cache, event and report below
                    // still run as though the post were pinned.
                    bean.pinInfo?.pin = !isPin
                    if (isPin) {
                        // Unpinning clears the cached pinned post; pinning stores this bean as the
                        // cache, saved under the current userId by the setter.
                        pinActivities = null
                        ToastUtil.show(R.string.activities_unpinned)
                    } else {
                        pinActivities = bean
                        ToastUtil.show(R.string.activities_pinned)
                    }
                    // Sends the bean with its new pin state so other screens can update.
                    EventBus.getDefault().post(PinActionEvent(bean, !isPin))
                    SensorsReportUtil.reportMap(
                        "PinPost",
                        mapOf(
                            "VIP_status" to (VipManager.userVipInfo?.reportVipStatus()),
                            "is_current_pin_post_replaced" to isChangePin,
                            "is_succeed" to true,
                            "failure_reason" to "",
                        )
                    )
                }

                override fun onFailure(errorModel: ErrorModel) {
                    SensorsReportUtil.reportMap(
                        "PinPost",
                        mapOf(
                            "VIP_status" to errorModel.reportResponseNotVipStatus(),
                            "is_current_pin_post_replaced" to isChangePin,
                            "is_succeed" to false,
                            "failure_reason" to (errorModel.message?:""),
                        )
                    )
                    // This matches the visibility handler, but 2029 uses feature 3 and the source
                    // "pin_to_top".
                    when (errorModel.error) {
                        // not a VIP
                        2029->{
                            responseNotVipOption(context, 3, "pin_to_top")
                        }
                        else -> {
                            // the post has been deleted
                            if (errorModel.error == 5002) {
                                deletePostSuccess(activitiesId)
                            }
                            ToastUtil.show(
                                errorModel.message
                                    ?: Runtime.applicationContext.getString(R.string.unknow_error)
                            )
                        }
                    }
                }
            })
    }

    /**
     * Any purchase sheet still showing is dismissed first, so payDialog always refers to the
     * newest sheet. Then a non-VIP status is broadcast.
     */
    fun responseNotVipOption(context: Context,featureId: Int,source: String){
        if (payDialog !=null && payDialog?.isShow == true) {
            payDialog?.smartDismiss()
        }
        val builder = context.openVipBottomDialogBuilder()
        val dialog = VipDetailBottomDialog(context, 0,featureId, source = source)
        builder.asCustom(dialog)
        payDialog = dialog.show()
        responseNotVip()
    }

    //检测到当前用户身份不为Vip,这里通过EventBus将用户的Vip信息改为非Vip
    private fun responseNotVip(){
        // Starts from VipManager's current info, or from a default VipInfo when none is loaded,
        // and posts it with vip set to false under the current userId.
        val vipInfo = VipManager.userVipInfo?.copy() ?: UserBean.VipInfo()
        vipInfo.vip = false
        EventBus.getDefault().post(AcquiredVipInfoEvent(userId, vipInfo))
    }


    /**
     * Runs on the main thread and only receives events after init() has registered this object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun vipPurchaseSuccessfulEvent(vipEvent: VipPurchaseSuccessfulEvent){
        payDialog?.smartDismiss()
        payDialog = null
    }

    /**
     * Gives an empty string when nothing is stored; init() and the userFilterHobby getter both
     * treat that as no cached hobbies.
     */
    private fun getUserFilterHobbyLocalContent() = SPUtil.getString("vip_feature_filter_hobby"+userId,"")

    /**
     * There is no retry. A failure only shows a toast, and because the cache stays empty the next
     * init() fetches again.
     */
    private fun requestUserFilterHobby() {
        HttpManager.get(Apis.GET_USER_FILTER_HOBBY).build().enqueue(object: StringCallback<BaseModel<VipUserFilterHobbyResponse>>(){
            override fun onSuccess(response: BaseModel<VipUserFilterHobbyResponse>, vararg obj: Any?) {
                userFilterHobby = response.result
            }

            override fun onFailure(errorModel: ErrorModel) {
                ToastUtil.show(errorModel.message?:Runtime.applicationContext.getString(R.string.unknow_error))
            }

        })
    }

    /**
     * Only non-null arguments become params, so calling it with both null sends the PUT with no
     * filter params. Results and errors are ignored, and the local userFilterHobby cache is not
     * updated.
     */
    fun uploadUserFilterHobby(comeAcrossFilterHobby: TDraftBox.ComeAcrossFilterHobby?=null,encounterFilterHobby: EncounterFilterHobby?=null) {
        val uploadHttp = HttpManager.put(Apis.PUT_USER_FILTER_HOBBY)
        comeAcrossFilterHobby?.let {
            uploadHttp.params("comeAcrossFilterHobby",it)
        }
        encounterFilterHobby?.let {
            uploadHttp.params("encounterFilterHobby",it)
        }
        uploadHttp.build().enqueue(object : StringCallback<BaseModel<String?>?>() {
            override fun onSuccess(response: BaseModel<String?>?, vararg obj: Any?) {
            }

            override fun onFailure(errorModel: ErrorModel) {
                //抹除错误

            }
        })
    }

    /**
     * Builds the same request as uploadUserFilterHobby but suspends until the callback runs. It
     * resumes with null on success or with the ErrorModel on failure. suspendCoroutine ignores
     * cancellation, so the caller waits for the request to finish.
     */
    suspend fun syncUploadUserFilterHobby(comeAcrossFilterHobby: TDraftBox.ComeAcrossFilterHobby?=null,encounterFilterHobby: EncounterFilterHobby?=null) = suspendCoroutine<ErrorModel?> { continuation ->
        val uploadHttp = HttpManager.put(Apis.PUT_USER_FILTER_HOBBY)
        comeAcrossFilterHobby?.let {
            uploadHttp.params("comeAcrossFilterHobby",it)
        }
        encounterFilterHobby?.let {
            uploadHttp.params("encounterFilterHobby",it)
        }
        uploadHttp.build().enqueue(object : StringCallback<BaseModel<String?>?>() {
            override fun onSuccess(response: BaseModel<String?>?, vararg obj: Any?) {
                continuation.resume(null)
            }

            override fun onFailure(errorModel: ErrorModel) {
                continuation.resume(errorModel)
            }
        })
    }

    /**
     * Resets the pin position to -1 and clears the pinned post and the hobbies, all under the
     * current userId. userId itself is left as it is.
     */
    fun clearVipFeatureCache(){
        pinPosition = -1
        pinActivities = null
        userFilterHobby = null
    }
}
