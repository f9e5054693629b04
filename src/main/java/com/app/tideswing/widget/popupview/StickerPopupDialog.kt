/*
 * Attach popup that previews a sticker image file, shifts its pointer triangle by grid position
 * and reports a PreviewSticker event with the sticker kind. setSticker must run before onCreate,
 * which reads both values once. A touch-down anywhere dismisses the popup.
 */
package com.app.tideswing.widget.popupview

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.tideswing.R
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.utils.image.ImageManager
import com.lxj.xpopup.core.AttachPopupView
import java.io.File

class StickerPopupDialog(context: Context) : AttachPopupView(context) {

    private var position: Int = 0
    private lateinit var imgTriangle: View
    private lateinit var imgSticker: ImageView
    private var imgFile: File? = null

    override fun getImplLayoutId(): Int {
        return R.layout.sticker_popup_layout
    }

    override fun onCreate() {
        imgSticker = findViewById(R.id.imgSticker)
        imgTriangle = findViewById(R.id.imgTriangle)
        settingTriangle(position)
        imgFile?.let {
            ImageManager.loadImage(imgSticker, it, R.drawable.sticker_empty_default_image)
        }

        // The kind is "empty" with no file or an empty path, "default" when the path contains
        // default_sticker_, and "custom" otherwise.
        val stickerType = when {
            imgFile?.absolutePath.isNullOrEmpty() -> "empty"
            imgFile?.absolutePath?.contains("default_sticker_") ?: false -> "default"
            else -> "custom"
        }
        SensorsReportUtil.reportMap("PreviewSticker", hashMapOf<String, Any>(
            "sticker_type" to stickerType
        ))
    }

    fun setSticker(position: Int, imgFile: File): StickerPopupDialog {
        this.position = position
        this.imgFile = imgFile
        return this
    }

    private fun settingTriangle(i: Int) {
        val l = imgTriangle.layoutParams as LinearLayout.LayoutParams
        // Only remainders 0 and 3 change a margin, by 60 pixels on one side. For example, position
        // 7 gives 3 and a left margin, while 5 gives 1 and leaves the layout margins as they are.
        // A negative position gives a negative remainder and changes nothing.
        when (i % 4) {
            0 -> l.rightMargin = 60
            3 -> l.leftMargin = 60
        }
        imgTriangle.layoutParams = l
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) dismiss()
        return super.onTouchEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        imgFile = null
    }

}
