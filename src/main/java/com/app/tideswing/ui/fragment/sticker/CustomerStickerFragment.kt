/*
 * Shows the user's custom stickers in a four-column grid and lets the user add, send, retry and
 * preview them. Index 0 of the list holds a null entry that acts as the add button. initView
 * registers with EventBus, reads the stored flags and fills stickers from the database before
 * building the adapter, so stickers must be filled before initStickerRv runs. Picked images are
 * converted to JPEG, except GIFs, which are kept as they are. Static images are compressed first,
 * and each new item is inserted at index 1 and handed to mListener for upload. RefreshEmoJiEvent
 * posts later remove, redraw or insert rows by matching items in stickers.
 */
package com.app.tideswing.ui.fragment.sticker

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.app.http.utils.HttpHandler
import com.app.tideswing.BaseApp
import com.app.tideswing.R
import com.app.tideswing.common.DialogManager
import com.app.tideswing.databinding.FragmentCustomerBinding
import com.app.tideswing.env.StickerManager
import com.app.tideswing.model.StickerBean
import com.app.tideswing.model.eventbus.RefreshEmoJiEvent
import com.app.tideswing.ui.adapter.StickerPanelAdapter
import com.app.tideswing.ui.view.OnCompressListener
import com.app.tideswing.ui.view.OnImagePickCompleteListener2
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.FileUtil
import com.app.tideswing.utils.LogUtil
import com.app.tideswing.utils.NetworkUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.ViewUtil
import com.app.tideswing.utils.image.transform.ImgMimeTypeEnum
import com.app.tideswing.utils.image.transform.TransformImgListener
import com.app.tideswing.utils.image.transform.TransformToJPEGUtil
import com.app.tideswing.widget.popupview.StickerPopupDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.lxj.xpopup.enums.PopupPosition
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.ypx.imagepicker.bean.ImageItem
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import top.zibin.luban.CompressResult

class CustomerStickerFragment : BaseStickerFragment<FragmentCustomerBinding>(), View.OnClickListener,
    OnItemChildClickListener, OnItemChildLongClickListener {
    override fun setLayoutId(): Int = R.layout.fragment_customer
    /**
     * Read from sp_show_first_click_add_sticker. Values up to 1 mean the add slot has never been
     * tapped, and the first tap stores 2 permanently.
     */
    private var firstClickAddSticker: Int = 0
    private var userId: String = ""

    override fun initView() {
        // The isRegistered guard matters because EventBus throws if the same subscriber registers
        // twice, which would happen if initView ran again before onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        firstClickAddSticker = SPUtil.getInt("sp_show_first_click_add_sticker")
        userId = SPUtil.getString("sp_user_id")
        binding.btnManager.setOnClickListener(this)
        loadStickerData()
        initStickerRv()
    }

    private var stickerAdapter: StickerPanelAdapter? = null
    /**
     * Entries are nullable only so that index 0 can hold the add slot. Adapter positions are used
     * directly as indexes into this list, so both must stay in the same order.
     */
    private val stickers: ArrayList<StickerBean?> = arrayListOf()
    private fun loadStickerData() {
        val getList = DBController.queryShowStickerList(userId)
        LogUtil.info("CustomerStickerFragment", "Sticker DB getList.size: " + getList?.size)
        stickers.clear()
        getList?.also { stickers.addAll(getList) }
        // The batch-add hint needs exactly four stickers, every one with a name containing
        // default_sticker. The null add slot is inserted only after this check, so it is not
        // counted. For example, three defaults plus one user sticker leaves followCount at 3 and
        // the title unchanged.
        if (firstClickAddSticker <= 1 && stickers.size == 4) {
            var followCount = 0
            for (sb in stickers) {
                if (sb == null) continue
                if (sb.name == null) continue
                if (sb.name.contains("default_sticker")) followCount++
            }
            if (followCount == 4) {
                binding.tvStickerTitle.text = "👇 可以批量添加表情哦～"
            }
        }
        // Slot 0 is the "add sticker" button
        stickers.add(0, null)
        updateStickerPanel()
    }

    /**
     * Shows the manage button for 1 to 100 stored stickers and hides it at 0. A count above 100
     * leaves the visibility as it was.
     */
    private fun updateStickerPanel() {
        val stickerSize: Int = DBController.getStickerSize(userId)
        if (stickerSize == 0) {
            binding.btnManager.visibility = View.GONE
        } else if (stickerSize <= 100) {
            binding.btnManager.visibility = View.VISIBLE
        }
    }

    private fun initStickerRv() {
        // The footer is inflated without a parent and its text is hidden, so it adds only a blank
        // row below the grid.
        val footView = LayoutInflater.from(context).inflate(R.layout.head_bar_blank_view, null)
        val footContent = footView.findViewById<View>(R.id.tvContent)
        footContent.visibility = View.GONE
        stickerAdapter = StickerPanelAdapter(R.layout.item_sticker, stickers, context)
        stickerAdapter?.addFooterView(footView)
        binding.rvSticker.layoutManager = GridLayoutManager(requireContext(), 4, GridLayoutManager.VERTICAL, false)
        binding.rvSticker.isNestedScrollingEnabled = false
        binding.rvSticker.adapter = stickerAdapter
        // Taps on the image and on the status view are told apart by view id in onItemChildClick;
        // only the image gets a long-press.
        stickerAdapter?.addChildClickViewIds(R.id.image)
        stickerAdapter?.addChildClickViewIds(R.id.status)
        stickerAdapter?.addChildLongClickViewIds(R.id.image)
        stickerAdapter?.setOnItemChildClickListener(this@CustomerStickerFragment)
        stickerAdapter?.setOnItemChildLongClickListener(this@CustomerStickerFragment)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_manager) {
            mListener?.onClickManageCustomerSticker()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.image -> {
                // The limit of 100 is checked against the database count on every tap.
                // stickers.size is not used because it also counts the add slot.
                val stickerSize: Int = DBController.getStickerSize(userId)
                if (position == 0 && stickerSize < 100) {
                    if ((firstClickAddSticker <= 1)) {
                        binding.tvStickerTitle.text = "自定义表情"
                        firstClickAddSticker = 2
                        SPUtil.putInt("sp_show_first_click_add_sticker", 2)
                    }
                    SensorsDataAPI.sharedInstance().track("TapUploadSticker")
                    addStickerImage()
                } else if (position == 0 && stickerSize >= 100) {
                    SensorsDataAPI.sharedInstance().track("TapUploadSticker")
                    showAddLimitTips()
                } else {
                    // Any other position indexes stickers directly. Only items in state 3 are
                    // sent; taps on items in other states do nothing.
                    val item = stickers[position]!!
                    if (item.state == 3) {//构建表情消息
                        mListener?.onSendCustomerSticker(view, item.name, item.path, item.width, item.height)
                    }
                }
            }
            R.id.status -> {
                // The network check comes first, so no state change or redraw happens while
                // offline.
                if (!NetworkUtil.isNetworkAvailable(BaseApp.getContext())) {
                    ToastUtil.show("网络不给力，请重试")
                    return
                }
                val item = stickerAdapter!!.getItem(position)
                item?.also {
                    // An item whose file failed to load is downloaded again instead of uploaded.
                    // Otherwise it is set to state 1 and redrawn, and its file is rebuilt from
                    // path before the upload is retried.
                    if (it.isLoadingError) {
                        StickerManager.downloadStickerFile(3, it)
                        return
                    }
                    it.state = 1
                    stickerAdapter!!.notifyItemChanged(position)
                    it.file = File(it.path)
                    StickerManager.uploadSticker(it, 1, 0, 0)
                }
            }
        }
    }

    private fun showAddLimitTips() {
        // Confirming the dialog opens the same manage screen as the manage button.
        DialogManager.showTips(context, "哎呀，自定义表情的数量达到上限了！", "", "取消", "去删除") {
            mListener?.onClickManageCustomerSticker()
        }
    }

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        if (view.id == R.id.image) {
            // The add slot and null entries get no preview, but the press is still reported as
            // consumed.
            if (position == 0) return true
            if (stickers[position] == null) return true
            // The column decides the horizontal shift. For example, position 7 gives column 3 and
            // an offset of 60, while position 5 gives column 1 and no offset.
            val columnAt = position % 4
            val xPopupBuilder =
                DialogManager.showAttachView(context, view, true, PopupPosition.Top)
            xPopupBuilder.offsetX(if (columnAt == 0 || columnAt == 3) 60 else 0)
            val attachPopView = StickerPopupDialog(requireContext())
            attachPopView.setSticker(position, File(stickers[position]!!.path))
            xPopupBuilder.asCustom(attachPopView)
            attachPopView.show()
        }
        return true
    }

    private fun addStickerImage() {
        val stickerSize: Int = DBController.getStickerSize(userId)
        // Free slots are capped at 9 per pick. For example, 95 stored stickers allow 5, and 80
        // stored allow 20, which is cut to 9. This runs only when fewer than 100 are stored, so at
        // least 1 is allowed.
        var maxImageCount: Int = 100 - stickerSize
        if (maxImageCount > 9) maxImageCount = 9  //最多一次选9个
        ViewUtil.performStickerImagesPick(maxImageCount).pick(
            context as Activity, object : OnImagePickCompleteListener2() {
                override fun onImagePickComplete(items: ArrayList<ImageItem>) {
                    val selectImageList = arrayListOf<String>()
                    for (item in items) {
                        selectImageList.add(item.path)
                    }
                    // Picked paths go through JPEG conversion; GIFs are ignored by the converter,
                    // so they keep their animation.
                    val builder: TransformToJPEGUtil.Builder = TransformToJPEGUtil.with(context)
                    builder.load(selectImageList)
                    builder.ignoreImgType(ImgMimeTypeEnum.GIF)//指定方式ignoreImgType()后,gif格式将不会被改动
                    builder.setListener(object : TransformImgListener {
                        override fun onComplete(files: java.util.ArrayList<File>) {
                            if (files.size <= 0) return
                            val fileDynamicList = arrayListOf<File>()
                            val fileStaticList = arrayListOf<String>()
                            // This local stickerSize is the number of converted files in this
                            // batch, not the stored count used above.
                            val stickerSize: Int = files.size
                            for (i in 0 until files.size) {
                                val file = files[i]
                                val name = file.name
                                // Only the exact suffixes gif and GIF count as animated; any other
                                // name goes to the static list for compression.
                                if (name.endsWith("gif") || name.endsWith("GIF")) {
                                    fileDynamicList.add(file)
                                } else {
                                    fileStaticList.add(file.absolutePath)
                                }
                            }
                            //增加动图
                            for (i in 0 until fileDynamicList.size) {
                                val file = fileDynamicList[i]
                                val item = StickerBean()
                                item.path = file.absolutePath
                                item.imgName = file.name
                                item.state = 1
                                // GIFs need no compression, so each is inserted and uploaded at
                                // once. Every insert goes to index 1, so the last GIF of the batch
                                // ends up first after the add slot.
                                addStickerImage(item)
                                mListener?.onUploadCustomerSticker(
                                    item, file, stickerSize, fileDynamicList.size, fileStaticList.size
                                )
                            }
                            //压缩静图
                            val builder: top.zibin.luban.Luban.Builder = top.zibin.luban.Luban.with(context)
                            builder.load(fileStaticList)
                            // With ignoreBy(1), files under 1 KB are left uncompressed.
                            // setFocusAlpha(true) keeps the alpha channel of transparent images.
                            builder.ignoreBy(1)
                            builder.setFocusAlpha(true)
                            // Compressed output goes to the user's sticker directory under names
                            // produced by ViewUtil.initStickerName.
                            val dirDir: File = FileUtil.getStickerFileUserDir()
                            builder.setTargetDir(dirDir.absolutePath)
                            builder.setRenameListener { filePath ->
                                ViewUtil.initStickerName(filePath)
                            }
                            builder.setCompressListener(object : OnCompressListener() {
                                override fun onStart() {

                                }

                                // This runs once per compressed static file. The batch size and
                                // the two list sizes are passed along so the listener can relate
                                // each upload to its batch.
                                override fun onSuccess(compressResult: CompressResult) {
                                    // Luban calls back off the main thread: the panel's list and the upload start on it
                                    HttpHandler.post {
                                    val item = StickerBean()
                                    item.path = compressResult.resultFile.absolutePath
                                    item.imgName = compressResult.resultFile.name
                                    item.state = 1
                                    addStickerImage(item)
                                    mListener?.onUploadCustomerSticker(
                                        item, compressResult.resultFile, stickerSize, fileDynamicList.size, fileStaticList.size
                                    )
                                    }
                                }

                                // A failed file is only logged and reported in a toast; no item is
                                // inserted for it and other files in the batch continue.
                                override fun onError(e: Throwable) {
                                    LogUtil.info("CustomerStickerFragment", "Sticker compress error: " + e.message)
                                    HttpHandler.post {
                                        ToastUtil.show("表情添加失败，请重试")
                                    }
                                }
                            })
                            builder.launch()
                            // The path list and the picker's items are cleared only after launch
                            // has been given the static paths.
                            selectImageList.clear()
                            items.clear()
                        }

                        // Conversion errors and single-file results trigger nothing; only
                        // onComplete updates the panel.
                        override fun onError(errorMessage: String) {
                        }

                        override fun onSuccess(transformFile: File) {
                        }
                    })
                    builder.execute()
                }
            })
    }

    /**
     * Insertion at index 1 keeps the add slot first and puts the newest sticker right after it.
     */
    fun addStickerImage(item: StickerBean) {
        stickerAdapter?.addData(1, item)
    }

    /**
     * No threadMode is given, so EventBus runs this on the posting thread.
     */
    @Subscribe
    fun refreshEmoJiEvent(event: RefreshEmoJiEvent) {
        val sticker = event.sticker ?: return
        // Events that arrive after the view is gone are dropped, because the panel can no longer
        // be updated.
        if (binding == null) return
        notifyEmoJiPanel(event.state, sticker)
    }

    private fun notifyEmoJiPanel(state: Int, item: StickerBean) {
        // State 1 removes an item already in the list. Otherwise, a known item is redrawn at its
        // index, and an unknown one is inserted at index 1. Matching relies on StickerBean
        // equality through contains and indexOf.
        if (state == 1 && stickers.contains(item)) {
            stickerAdapter!!.remove(item)
        } else {
            if (stickerAdapter != null) {
                val index = stickers.indexOf(item)
                if (index > -1) {
                    stickerAdapter!!.notifyItemChanged(index)
                } else {
                    stickerAdapter!!.addData(1, item)
                    // Resetting the title here also clears the batch-add hint once a new sticker
                    // appears.
                    binding.tvStickerTitle.text = "自定义表情"
                }
            }
        }
    }

    /**
     * Unregistering in onDestroy rather than onDestroyView lets events arrive while the view is
     * gone; the binding check in refreshEmoJiEvent covers that gap.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
