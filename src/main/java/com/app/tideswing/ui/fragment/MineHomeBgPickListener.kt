/*
 * Handles the result of picking a profile background image. The first picked item's cropped path
 * is converted to JPEG, and the converted file is compressed. The compressed file is then passed
 * to the fragment's presenter together with the user id. Each stage runs inside the previous
 * stage's callback, so it starts only after that stage reports back.
 */
package com.app.tideswing.ui.fragment

import com.app.tideswing.common.DialogManager
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.utils.image.transform.TransformImgListener
import com.app.tideswing.utils.image.transform.TransformToJPEGUtil
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.data.OnImagePickCompleteListener
import java.io.File

// 首页背景图选择完成的回调
class MineHomeBgPickListener(private val fragment: MineHomeFragment): OnImagePickCompleteListener {

    override fun onImagePickComplete(list: ArrayList<ImageItem>?) {
        // A null or empty pick result stops here, so nothing is converted or uploaded.
        if (list == null || list.isEmpty()){
            return
        }
        // 裁切后的url
        val item0 = list[0].cropUrl
        TransformToJPEGUtil.with(fragment.activity).apply {
            load(item0)
            setListener(object : TransformImgListener {
                override fun onComplete(files: ArrayList<File>) {
                    if (files.isEmpty()){
                        return
                    }

                    val absolutePath = files[0].absolutePath
                    ImageManager.loadCompressionImage(fragment.activity, absolutePath, object : ImageManager.OnImageCompressListener {
                        override fun onSuccess(compressedFile: File) {
                            // The loading dialog appears only after compression succeeds, and it
                            // is stored in the fragment's field before the presenter call.
                            fragment.loadingDialog = DialogManager.showLoading(fragment.activity, false)
                            fragment.loadingDialog?.show()
                            fragment.mPresenter.updateUserBackGroundImage(fragment.userId, compressedFile)
                        }
                    })
                }

                override fun onError(errorMessage: String) {
                }

                override fun onSuccess(transformFile: File) {
                }

            })
            execute()
        }
    }

}
