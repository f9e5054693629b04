/*
 * Keeps this user's stickers in sync across the server list, the local database and image files on
 * disk, and uploads or collects new stickers. checkSticker is the entry point: it fetches the list
 * once, saves it to the database, then downloads any missing files in the background. Uploads go
 * through HttpCommon, then register the result with the server and rename the local file to the
 * server name. All methods share the cached userId and saveFilePath, which refreshUserInfo
 * reloads, and a set of batch counters that are reported and reset when the last upload of a batch
 * finishes.
 */
package com.app.tideswing.env

import com.app.http.HttpManager
import com.app.http.callback.FileCallback
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.BaseApp
import com.app.tideswing.common.HttpCommon
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.StickerBean
import com.app.tideswing.model.StickerIdBean
import com.app.tideswing.model.StickerListBean
import com.app.tideswing.model.UploadImageBean
import com.app.tideswing.model.eventbus.RefreshEmoJiEvent
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.FileUtil
import com.app.tideswing.utils.LogUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ThreadUtils
import com.app.tideswing.utils.ToastUtil
import com.effective.android.panel.utils.PanelUtil
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object StickerManager {
    private var upload_duration: Long = 0 //一批上传的总持续时长（ms）
    private var upload_count_stickers: Int = 0 //需上传的sticker数量
    private var performCount: Int = 0 //执行上传的Sticker数量
    private var successCount: Int = 0
    private var dynamicCount: Int = 0
    private var staticCount: Int = 0
    /**
     * Source label sent with the CollectSticker tracking event; each collectSticker call
     * overwrites it.
     */
    private var collect_sticker_source = "empty"
    /**
     * Holds the user id cached at init or by the last refreshUserInfo call, so database queries
     * use that user until checkSticker runs again.
     */
    private var userId: String
    /**
     * Absolute path of the user's sticker directory; init assigns it before first use, and every
     * downloaded file is saved here.
     */
    private lateinit var saveFilePath: String

    init {
        userId = SPUtil.getString("sp_user_id")
        saveFilePath = FileUtil.getStickerFileUserDir().absolutePath
    }

    /**
     * Called at the start of checkSticker so a different logged-in user gets their own id and
     * directory instead of the values cached at init.
     */
    private fun refreshUserInfo() {
        userId = SPUtil.getString("sp_user_id")
        saveFilePath = FileUtil.getStickerFileUserDir().absolutePath
    }

    fun checkSticker() {
        refreshUserInfo()
        PanelUtil.clearData(BaseApp.getContext())
        //列表未请求成功时先请求列表，否则直接同步文件和数据
        if (!SPUtil.getBoolean("sp_sticker_list_request_success", false)) {
            getStickerListData()
        } else {
            downloadStickerFileOrNot()
        }
    }

    /**
     * The parameters shadow the fields, so the assignments below use this. to write the shared
     * batch state.
     */
    fun uploadSticker(
        sticker: StickerBean,
        upload_count_stickers: Int,
        dynamicCount: Int,
        staticCount: Int
    ) {
        this.upload_count_stickers = upload_count_stickers
        // Starts the batch timer on the first upload of a batch only; trackSuccess or trackFailure
        // sets it back to 0 when the batch is reported.
        if (upload_count_stickers > 0 && upload_duration == 0L) upload_duration =
            System.currentTimeMillis()
        // The dynamic and static counts are kept from the first call of a batch and ignored on
        // later calls until the counters are reset.
        if (this.dynamicCount == 0) this.dynamicCount = dynamicCount
        if (this.staticCount == 0) this.staticCount = staticCount
        // Stickers without a local file are skipped, so they add nothing to performCount.
        sticker.file?.let { uploadStickerFile(sticker) }
    }

    fun collectSticker(sticker: StickerBean, source: String) {
        collect_sticker_source = source
        sticker.name?.let { collectStickerFile(sticker) }
    }

    /**
     * Cancels every pending request built with .tag(this) on this object.
     */
    fun cancelRequest() {
        HttpManager.cancelTag(this)
    }

    /**
     * If the request fails or returns no list, the success flag stays false, so the next
     * checkSticker requests the list again.
     */
    private fun getStickerListData() {
        val request = HttpManager.get(Apis.STICKER).tag(this).build()
        request.enqueue(object : StringCallback<BaseModel<StickerListBean>>() {
            override fun onSuccess(response: BaseModel<StickerListBean>?, vararg obj: Any?) {
                val bean = response?.result
                LogUtil.info("StickerManager", "Sticker size: ${bean?.list?.size}")
                // The flag is set before the background work runs, so later checks go straight to
                // syncing files even if that work is still running.
                if (bean != null && bean.list != null) {
                    //请求成功才会更新sticker列表数据
                    SPUtil.putBoolean("sp_sticker_list_request_success", true)
                    // Database writes and file checks run on a worker thread instead of the HTTP
                    // callback thread.
                    val threadPool = ThreadUtils.getCachedPool()
                    threadPool.execute {
                        //更新sticker列表数据
                        saveStickListAndDeleteNotIn(bean.list)
                        //同步文件
                        downloadStickerFileOrNot()
                    }
                }
            }

            // Failures are ignored here; retrying depends only on the flag still being false.
            override fun onFailure(model: ErrorModel?) {
            }

        })
    }

    //向数据库插入表情
    internal fun saveStickListAndDeleteNotIn(list: List<StickerBean>) {
        var newStickers: MutableList<StickerBean>? = null
        if (list.isEmpty()) {
            //删除数据库，（不删除文件）
            DBController.deleteStickers(userId)
            LogUtil.info("StickerManager", "Sticker clear")
        } else {
            // Each new sticker gets its local file name by dropping "/images/" from the server
            // name. For example, "/images/abc.gif" becomes "abc.gif" with the path
            // saveFilePath/abc.gif.
            for (sticker in list) {
                //如果数据库中已经存在就忽略,防止相同id数据插入问题
                val stickers = DBController.queryStickersById(userId, sticker.id)
                // Ids already stored for this user are left unchanged, so the existing rows keep
                // their state and path.
                if (stickers.isNullOrEmpty()) {
                    val imgName = sticker.name.replace("/images/", "")
                    // Names that would resolve outside the sticker directory are logged and never
                    // stored.
                    if (!isInsideDir(File(saveFilePath), imgName)) {
                        LogUtil.info("StickerManager", "Sticker invalid name: ${sticker.id}")
                        continue
                    }
                    //准备插入数据库
                    sticker.userId = userId
                    sticker.imgName = imgName
                    sticker.path = "$saveFilePath/${sticker.imgName}"
                    // New rows start in state 4, which later code treats as not downloaded, so
                    // downloadStickerFileOrNot will fetch them.
                    sticker.state = 4
                    if (newStickers == null) newStickers = ArrayList()
                    newStickers.add(sticker)
                    LogUtil.info("StickerManager", "Sticker insert: ${sticker.id} path: ${sticker.path}")
                }
            }
            //准备插入的数据，或者插入操作
            newStickers?.let { DBController.insertStickerList(it) }
            //筛除不在新list内的数据库数据，（不删除文件）
            DBController.deleteStickerNotInList(userId, list)

        }
    }

    /**
     * type is not read. If imgName is null, empty or outside the directory, this returns without
     * sending a request.
     */
    fun downloadStickerFile(type: Int, sticker: StickerBean) {
        if (!isInsideDir(File(saveFilePath), sticker.imgName)) return
        val req =
            HttpManager.get(Apis.getImageUrl() + sticker.name).tag(this).build()
        req.enqueue(object : FileCallback(saveFilePath, sticker.imgName) {
            override fun onSuccess(file: File?, vararg obj: Any?) {
                sticker.path = file?.absolutePath
                // The row is inserted only after the file is saved, so a failed download leaves no
                // database entry.
                DBController.insertData(sticker)
                EventBus.getDefault().post(RefreshEmoJiEvent(sticker))
            }

            override fun onFailure(model: ErrorModel?) {
            }
        })
    }

    /**
     * The loop runs inside a coroutine. It only starts the downloads, which finish later in their
     * own callbacks.
     */
    fun downloadStickerFileOrNot() {
        GlobalScope.launch {
            // This must run first so that rows whose files have gone missing are already reset to
            // state 4 before the not-downloaded query runs.
            checkAllFileExistsAndUpdateData()
            val downList = DBController.queryNotDownloadStickersById(userId)
            if (downList == null || downList.isEmpty()) return@launch
            for (sticker in downList) {
                // If the file is already on disk, for example from an earlier session, the row is
                // just marked done and nothing is downloaded.
                if (File(sticker.path).exists()) {
                    refreshState(sticker)
                    LogUtil.info("StickerManager", "Sticker exists: ${sticker.id} path: ${sticker.path}")
                } else {
                    if (!isInsideDir(File(saveFilePath), sticker.imgName)) continue
                    val req = HttpManager.get(Apis.getImageUrl() + sticker.name).tag(this).build()
                    req.enqueue(object : FileCallback(saveFilePath, sticker.imgName) {
                        override fun onSuccess(file: File?, vararg obj: Any?) {
                            sticker.path = file?.absolutePath
                            refreshState(sticker)
                            LogUtil.info("StickerManager", "Sticker download success: ${sticker.id} path: ${sticker.path}")
                        }
                        override fun onFailure(model: ErrorModel?) {}
                    })
                }
            }
        }
    }

    /**
     * removeAll drops the rows whose files exist and keeps only the missing ones, now set to state
     * 4. For example, if 5 rows are marked downloaded and 2 files are gone, only those 2 rows are
     * written back.
     */
    internal fun checkAllFileExistsAndUpdateData() {
        val checkList =
            DBController.queryDownloadSuccessStickersById(userId)
        checkList.removeAll {
            val exists = File(it.path).exists()
            if (!exists) {
                LogUtil.info("StickerManager", "Sticker lose data: ${it.id} path: ${it.path}")
                it.state = 4 //标记为未下载
            }
            exists
        }
        if (checkList.isNotEmpty()) DBController.updateStickerList(checkList)
    }

    /**
     * State 3 is set whenever a sticker's file is confirmed on disk, after a download or an
     * upload. Posting the event lets the UI reload that sticker.
     */
    internal fun refreshState(sticker: StickerBean) {
        sticker.state = 3
        DBController.updateData(sticker)
        EventBus.getDefault().post(RefreshEmoJiEvent(sticker))
    }

    /**
     * Upload runs in two stages: first the file goes through HttpCommon, then its URL and size are
     * posted to the sticker API. A failure at either stage goes to upLoadFailure and trackFailure.
     */
    private fun uploadStickerFile(sticker: StickerBean) {
        val uploadInfo = HttpCommon.generateUploadAuth(
            sticker.file,
            userId,
            HttpCommon.getPrefixImage()
        )
        HttpCommon.requestUploadAuth(
            1,
            uploadInfo,
            sticker.file,
            userId,
            object : HttpCommon.UploadEngineListener {
                override fun onSuccess(uBean: UploadImageBean) {
                    val request = HttpManager.postString(Apis.STICKER).tag(this)
                        .params("type", 1)
                        .params("name", uBean.url)
                        .params("width", uBean.imagewidth)
                        .params("height", uBean.imageheight)
                        .params("timestamp", System.currentTimeMillis())
                        .build()
                    request.enqueue(object : StringCallback<BaseModel<StickerIdBean>>() {
                        override fun onSuccess(model: BaseModel<StickerIdBean>?, vararg obj: Any?) {
                            // The upload is counted as a success once the API call returns, even
                            // if the result holds no id, in which case no database row is written.
                            trackSuccess()
                            model?.result?.let {
                                upLoadSuccess(it.id, sticker, uBean)
                            }
                        }

                        override fun onFailure(errorModel: ErrorModel) {
                            upLoadFailure(sticker)
                            trackFailure(errorModel.message)
                        }
                    })
                }

                override fun onFailure(error: String?) {
                    upLoadFailure(sticker)
                    trackFailure(error ?: "")
                }
            })
    }

    /**
     * On success, the server id is applied and the download starts; on failure, a toast shows the
     * message. Both paths post an empty refresh event.
     */
    private fun collectStickerFile(sticker: StickerBean) {
        val request = HttpManager.postString(Apis.STICKER_COLLECT).tag(this)
            .params("name", sticker.name)
            .params("timestamp", System.currentTimeMillis())
            .build()
        request.enqueue(object : StringCallback<BaseModel<StickerIdBean>>() {
            override fun onSuccess(model: BaseModel<StickerIdBean>?, vararg obj: Any?) {
                model?.result?.let {
                    sticker.userId = userId
                    sticker.id = it.id
                    ToastUtil.show("添加成功")
                    EventBus.getDefault().post(RefreshEmoJiEvent())
                    SensorsUtil.track_im("CollectSticker",collect_sticker_source)
                    // The file is fetched with downloadStickerFile, which only writes the database
                    // row after the file has been saved.
                    downloadStickerFile(2,sticker)
                }
            }

            override fun onFailure(errorModel: ErrorModel) {
                ToastUtil.show(errorModel.message)
                EventBus.getDefault().post(RefreshEmoJiEvent())
            }
        })
    }

    /**
     * If the name check fails or the rename fails, nothing is written and no event is posted, so
     * the sticker stays as it was.
     */
    internal fun upLoadSuccess(i: Int, sticker: StickerBean, bean: UploadImageBean) {
        val newImgName: String = bean.url.replace("/images/", "")
        val newFile = File(
            FileUtil.getStickerFileUserDir(),
            newImgName
        )
        if (isInsideDir(FileUtil.getStickerFileUserDir(), newImgName) && sticker.file.renameTo(newFile)) {
            //文件重命名成功
            val oldSticker = DBController.querySticker(sticker.imgName)
            if (oldSticker != null && (sticker.state == 1 || sticker.state == 2)) {
                //数据库中已有该表情，更新数据
                performStickerData(i, oldSticker, bean, newImgName, newFile.absolutePath)
                DBController.updateData(oldSticker)
                performStickerData(i, sticker, bean, newImgName, newFile.absolutePath)
                EventBus.getDefault().post(RefreshEmoJiEvent(sticker))
            } else {
                //上传成功，插入新数据
                performStickerData(i, sticker, bean, newImgName, newFile.absolutePath)
                DBController.insertData(sticker)
                EventBus.getDefault().post(RefreshEmoJiEvent(sticker))
            }
        }
    }

    /**
     * Both branches set state 2. An existing row is only reported to the UI with a toast, while a
     * sticker with no row is inserted pointing at its local file.
     */
    internal fun upLoadFailure(sticker: StickerBean) {
        if ((sticker.state == 1 || sticker.state == 2) &&
            DBController.querySticker(sticker.imgName) != null
        ) {
            sticker.state = 2
            sticker.userId = userId
            EventBus.getDefault().post(RefreshEmoJiEvent(sticker))
            ToastUtil.show("上传失败")
        } else {
            sticker.state = 2
            sticker.userId = userId
            sticker.path = sticker.file.absolutePath
            DBController.insertData(sticker)
            EventBus.getDefault().post(RefreshEmoJiEvent(sticker))
        }
    }

    /**
     * The names are resolved to canonical paths before comparing. For example, "a.png" resolves to
     * base/a.png and passes, while "../a.png" resolves outside base and fails, as do null and
     * empty names.
     */
    private fun isInsideDir(dir: File, name: String?): Boolean {
        if (name.isNullOrEmpty()) return false
        val base = dir.canonicalFile
        val target = File(base, name).canonicalFile
        // Appending the separator makes a sibling such as "stickers2" fail against base
        // "stickers", and rejects a name that resolves to base itself.
        return target.path.startsWith(base.path + File.separator)
    }

    /**
     * Copies the server's result onto a sticker and marks it state 3. upLoadSuccess applies it to
     * both the stored row and the in-memory object.
     */
    private fun performStickerData(
        i: Int,
        sticker: StickerBean,
        bean: UploadImageBean,
        newImgName: String,
        absolutePath: String
    ) {
        sticker.state = 3
        sticker.userId = userId
        sticker.id = i
        sticker.name = bean.url
        sticker.imgName = newImgName
        sticker.width = bean.imagewidth
        sticker.height = bean.imageheight
        sticker.path = absolutePath
    }

    /**
     * The batch is reported only when performCount reaches the stored batch size. For example,
     * with 3 uploads, 2 successes and 1 failure, the third callback sends 3 attempted and
     * successCount 2.
     */
    internal fun trackSuccess() {
        performCount++
        successCount++
        if (performCount == upload_count_stickers) {
            // The success flag and message come from whichever callback ends the batch; the
            // successCount argument carries the full count.
            SensorsUtil.track(
                "UploadSticker",
                true,
                System.currentTimeMillis() - upload_duration,
                upload_count_stickers,
                "",
                dynamicCount,
                staticCount,successCount
            )
            // Every counter is cleared after reporting, so the next uploadSticker call starts a
            // new timer and takes new dynamic and static counts.
            upload_count_stickers = 0
            upload_duration = 0
            performCount = 0
            dynamicCount = 0
            staticCount = 0
            successCount = 0
        }
    }

    /**
     * Same counting as trackSuccess except successCount is not increased; msg is passed on only if
     * this call ends the batch.
     */
    internal fun trackFailure(msg: String) {
        performCount++
        if (performCount == upload_count_stickers) {
            SensorsUtil.track(
                "UploadSticker",
                false,
                System.currentTimeMillis() - upload_duration,
                upload_count_stickers,
                msg,
                dynamicCount,
                staticCount,successCount
            )
            upload_count_stickers = 0
            upload_duration = 0
            performCount = 0
            dynamicCount = 0
            staticCount = 0
            successCount = 0
        }
    }

    /**
     * 清除表情数据
     * */
    fun clearStickData() {
        // Resetting the flag makes the next checkSticker fetch the list again.
        SPUtil.putBoolean("sp_sticker_list_request_success", false)
        //删除数据库
        DBController.deleteStickers(userId)
        //删除文件
        FileUtil.getStickerFileUserDir().let { file ->
            //遍历该目录文件
            if (file.isDirectory) {
                // Only the direct children of the sticker directory are deleted; the directory
                // itself remains. The rows use the cached userId, not a fresh read.
                file.listFiles()?.let {
                    if (it.isNotEmpty()) {
                        for (child in it) {
                            child.delete() //删除目录文件;
                        }
                    }
                }
            }
        }
    }
}
