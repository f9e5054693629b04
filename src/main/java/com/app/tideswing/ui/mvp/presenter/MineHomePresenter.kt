/*
 * Backs the personal home screen. It loads the user profile, the background album and the paged
 * activity list from the server, and it uploads a new background image in two steps: the file is
 * uploaded first, then its URL is sent to the server. Every callback reaches the screen through
 * the nullable `view` and skips or degrades when `view` is gone. When the first page of activities
 * arrives, it also caches that page in the database and then fetches review states to merge into
 * the same list objects. After an activity is posted or changed, `requestNewActivitiesData`
 * refreshes only the newest item.
 */
package com.app.tideswing.ui.mvp.presenter

import android.text.TextUtils
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.ActReviewBean
import com.app.tideswing.model.ActivitiesBean
import com.app.tideswing.model.ActivitiesListBean
import com.app.tideswing.model.HomepageAlbumBean
import com.app.tideswing.model.UploadImageBean
import com.app.tideswing.model.UserBean
import com.app.tideswing.model.eventbus.AcquiredVipInfoEvent
import com.app.tideswing.ui.fragment.MineHomeFragment
import com.app.tideswing.ui.mvp.contract.MineHomeContract
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MineHomePresenter : MineHomeContract.Presenter(){

    /**
     * 请求用户信息
     */
    override fun requestUserInfo() {
        // On success the result is used only when both the view and the result are non-null; it is
        // then shown, recorded as a profile property and persisted.
        HttpManager.get(Apis.GET_USER_INFO)
            .tag(view)
            .build()
            .enqueue(object : StringCallback<BaseModel<UserBean>>() {
                override fun onSuccess(response: BaseModel<UserBean>, vararg obj: Any?) {
                    val result = response.result
                    if(view != null && result != null){
                        view?.sendUserInfoSuccess(result)
                        // The flag is true for any recommendState other than "1", null included:
                        // "0" gives true and "1" gives false.
                        SensorsUtil.profileSet("personalized_recommend_open", "1" != result.recommendState)
                        //数据库操作
                        saveUserInfo(result)
                    }
                }

                override fun onFailure(errorModel: ErrorModel) {
                    // A failure only shows a toast, so the view receives no callback and must not
                    // wait for one.
                    ToastUtil.show(errorModel.message)
                }
            })
    }

    /**
     * Always stores the user; the event is posted only when vipInfo is non-null, with false as its
     * third argument.
     */
    private fun saveUserInfo(bean: UserBean){
        DBController.insertData(bean)
        bean.vipInfo?.let {
            EventBus.getDefault().post(AcquiredVipInfoEvent(bean.userId, bean.vipInfo, false))
        }
    }

    /**
     * 上传背景图片
     * @param prefixImgUrl 图片前缀
     * @param imgFile 图片file
     */
    override fun updateUserBackGroundImage(prefixImgUrl: String?, imgFile: File?) {
        // In step one, HttpCommon uploads the file; only its success callback starts the PUT that
        // binds the returned URL as the background.
        HttpCommon.requestUploadAuth(
            1,
            HttpCommon.generateUploadAuth(imgFile, prefixImgUrl, HttpCommon.getPrefixImage()),
            imgFile,
            prefixImgUrl,
            object : HttpCommon.UploadEngineListener {
                override fun onSuccess(uploadImageBean: UploadImageBean) {
                    // The server expects a list, so the single URL is wrapped in a one-element
                    // array, which may hold null.
                    val array = arrayOf<String?>(uploadImageBean.url)
                    HttpManager.put(Apis.UPDATE_BACKGROUND)
                        .tag(view)
                        .params("imageList", array)
                        .build()
                        .enqueue(object : StringCallback<Any>() {
                            override fun onSuccess(response: Any, vararg obj: Any?) {
                                if (view != null) {
                                    view!!.sendPhotoSuccess(uploadImageBean.url)
                                    SensorsUtil.track("UploadBgdImage", true, "")
                                }
                            }

                            // Every failure path, here and in the upload stage, calls
                            // sendPhotoSuccess(null), so the view must read null as "upload
                            // failed".
                            override fun onFailure(errorModel: ErrorModel) {
                                ToastUtil.show(errorModel.message)
                                view?.sendPhotoSuccess(null)
                                SensorsUtil.track(
                                    "UploadBgdImage",
                                    false,
                                    errorModel.message
                                )
                            }
                        })
                }

                // An upload-stage failure shows no toast, unlike a failure of the PUT; it only
                // notifies the view and tracks the error text.
                override fun onFailure(error: String) {
                    view?.sendPhotoSuccess(null)
                    //上报事件 - 拍摄上传背景图
                    SensorsUtil.track("UploadBgdImage", false, error)
                }
            })
    }

    /**
     * 获取背景相册照片
     */
    override fun requestHomepageAlbum(){
        HttpManager.get(Apis.GET_HOMEPAGE_ALBUM)
            .tag(view)
            .build()
            .enqueue(object : StringCallback<BaseModel<HomepageAlbumBean>>() {
                override fun onSuccess(response: BaseModel<HomepageAlbumBean>, vararg obj: Any?) {
                    // The result may be null, and the failure branch also passes null, so the view
                    // cannot tell an empty album from a failed request.
                    view?.sendHomepageAlbumSuccess(response.result)
                }

                override fun onFailure(errorModel: ErrorModel) {
                    view?.sendHomepageAlbumSuccess(null)
                    ToastUtil.show(errorModel.message)
                }
            })
    }

    /**
     * 获取活动列表数据
     * @param pageNum 页码
     */
    override fun requestActivitiesDatas(pageNum: Int) {
        // The page size is fixed at 20, and pageNum == 1 tells the view to replace the list
        // instead of appending to it.
        HttpManager.get(Apis.GET_USER_ACTIVITIES)
            .tag(view)
            .params("page", pageNum)
            .params("row", 20)
            .build()
            .enqueue(object : StringCallback<BaseModel<ActivitiesBean>>() {
                override fun onSuccess(response: BaseModel<ActivitiesBean>, vararg obj: Any?) {
                   val bean = response.result
                   if (bean != null && view != null) {
                       view?.sendDataList(bean.list, bean.pinActivities, bean.isLastPage, pageNum == 1, bean.totalRow)
                       //保存数据
                       saveActivitiesData(bean, 0)
                       // The review overlay is driven by the server's isFirstPage flag, not by
                       // pageNum, and it mutates the same list the view already holds.
                       if (bean.isFirstPage) {
                           requestReviewActivities(bean.list)
                       }
                   }
                    // Runs whether or not the bean was usable, and on failure too, but only when
                    // the view is a MineHomeFragment.
                    if(view is MineHomeFragment){
                        (view as MineHomeFragment).handleFirstBgCompletelyVisible()
                    }
                }

                // Forwarded so the view can end its loading state; the boolean argument is
                // ignored.
                override fun onAfter(b: Boolean) {
                    view?.onAfter()
                }

                override fun onFailure(errorModel: ErrorModel) {
                    ToastUtil.show(errorModel.message)
                    if(view is MineHomeFragment){
                        (view as MineHomeFragment).handleFirstBgCompletelyVisible()
                    }
                }
            })
    }

    /**
     * 查询审核中活动
     * @param list 当前列表数据
     */
    override fun requestReviewActivities(list: MutableList<ActivitiesListBean>?){
        // A null list sends no request. This request has no tag, unlike the others here.
        if(list == null){
            return
        }
        HttpManager.get(Apis.GET_ACTIVITIES_REVIEWING)
            .build()
            .enqueue(object : StringCallback<BaseModel<ActReviewBean>>() {
                override fun onSuccess(response: BaseModel<ActReviewBean>, vararg obj: Any?) {
                    // A null result leaves the list untouched and skips sendNotify.
                    response.result?.let{
                        val list1 = it.data
                        //清空状态
                        list.forEach { item ->
                            item.reviewState = null
                        }
                        if(list1.size > 0){
                            for(reviewBean in list1){
                                // The loop breaks at the first matching item, so when ids repeat
                                // in the list only the first copy is updated; each match is also
                                // written to the database.
                                for(item in list){
                                    if(reviewBean.activitiesId == item.id){
                                        item.reviewState = reviewBean.reviewState
                                        //更新数据库
                                        DBController.updateData(item)
                                        break
                                    }
                                }
                            }
                        }
                        //更新页面数据
                        view?.sendNotify()
                    }
                }

                // Failures are silent and leave existing review states as they were.
                override fun onFailure(errorModel: ErrorModel) {

                }
            })
    }

    /**
     * 保存------加入数据库
     * @param data 接口数据
     * @param state 存储状态
     */
     fun saveActivitiesData(data: ActivitiesBean, state: Int) {
        //加入数据库 "sp_user_id"
        if (data.isFirstPage) {
            // The user id is read on the calling thread; an empty id skips the whole cache write
            // inside the coroutine.
            val userId = SPUtil.getString("sp_user_id")
            // The work runs on the IO dispatcher in the view's lifecycle scope, so nothing is
            // saved when the view is null.
            view?.lifecycleScope?.let{
                it.launch(Dispatchers.IO) {
                    if (!TextUtils.isEmpty(userId)) {
                        // Rows for the same user and state are deleted in one transaction before
                        // the new page is inserted, so the cache holds only the latest first page.
                        val beanLis = DBController.queryActivities(userId, state)
                        if (beanLis != null && beanLis.size > 0) {
                            DBController.getDs().activitiesListBeanDao.deleteInTx(beanLis)
                        }
                        data.list?.let{ list ->
                            if (list.size > 0) {
                                // Each item is stamped with user id, state and totalRow before
                                // insert; these are the same objects passed to the view.
                                for (bean in list) {
                                    bean.userId = userId
                                    bean.state = state
                                    bean.totalRow = data.totalRow
                                    DBController.insertData(bean)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 请求接口数据-用于刷新UI
     * @param isUpdateReview 是否更新审核数据
     * @param isSetReviewing 是否设置为审核中
     */
    override fun requestNewActivitiesData(isUpdateReview: Boolean, isSetReviewing: Boolean) {
        // Requesting page 1 with one row fetches only the newest activity.
        HttpManager.get(Apis.GET_USER_ACTIVITIES)
            .tag(view)
            .params("page", 1)
            .params("row", 1)
            .build()
            .enqueue(object : StringCallback<BaseModel<ActivitiesBean>>() {
                override fun onSuccess(response: BaseModel<ActivitiesBean>, vararg obj: Any?) {
                   response.result?.let{ bean ->
                       if(bean.list != null && bean.list?.size ?: 0 > 0){
                           val newBean = bean.list?.get(0)
                           if(isSetReviewing && newBean != null){
                               // The item is marked "1" locally before the view receives it,
                               // without waiting for the review query.
                               newBean.reviewState = "1"
                           }
                           // Passes totalRow and isLastPage as well, because they come from the
                           // same one-row query.
                           view?.sendNewData(newBean, bean.totalRow, bean.isLastPage)
                           if(isUpdateReview){
                               //更新审核状态
                               view?.updateReviewState()
                           }
                       }
                   }
                }

                // Failures are ignored, so the view keeps its current data.
                override fun onFailure(errorModel: ErrorModel) {

                }
            })
    }

    /**
     * 删除活动
     * @param activesId 活动id
     */
    override fun deleteActivities(activesId: Int) {
        // The activity id is appended directly to the endpoint path.
        HttpManager.delete(Apis.DELETE_ACTIVITES + activesId)
            .tag(view)
            .build()
            .enqueue(object : StringCallback<BaseModel<String>>() {
                override fun onSuccess(response: BaseModel<String>, vararg obj: Any?) {
                    view?.deleteActivitiesSuccess(activesId)
                    // The view removes the item only after the server confirms; both outcomes are
                    // tracked with the id.
                    SensorsUtil.track("DeletePost", activesId, true)
                }

                override fun onFailure(errorModel: ErrorModel) {
                    ToastUtil.show(errorModel.message)
                    SensorsUtil.track("DeletePost", activesId, false)
                }
            })
    }
}
