/*
 * Saves an activity cover image to the album as a 1080 by 1182 poster with a date watermark.
 * loadAndSaveImageToAlbum sizes, measures and lays out an off-screen watermark layout; a view must
 * be laid out before it can be rendered. startSave then loads the url through Glide on the IO
 * dispatcher. On the main thread it places the image in the layout, renders the layout to a
 * bitmap, stretches it, writes it to the album, shows a success or failure toast and dismisses the
 * dialog.
 */
package com.app.tideswing.widget.popupview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.app.tideswing.R
import com.app.tideswing.databinding.ViewActivitiesBgWatermarkCreateBinding
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.DateUtil
import com.app.tideswing.utils.saveOwnDynamicPictureToAlbum
import com.app.tideswing.utils.toARGBBitmapFromView

import com.bumptech.glide.Glide

import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description: 活动封面海报保存
 */
class ActivitiesBgSavingDialog(
    context: Context, canSave: Boolean, url: String
) : PhotoPreviewSavingDialog(context, canSave, url) {

    var clickSaveListener: (() -> Unit)? = null//点击保存时回调

    //水印图
    private val watermarkBind by lazy {
        // Inflated with no parent on first use, so the date text is fixed at that moment:
        // year.month.day in Asia/Shanghai time, plus a trailing space.
        ViewActivitiesBgWatermarkCreateBinding.bind(
            View.inflate(context, R.layout.view_activities_bg_watermark_create, null)
        ).apply {
            bgWatermarkTime.text = DateUtil.getDateTime(
                System.currentTimeMillis(), "yyyy.MM.dd", TimeZone.getTimeZone("Asia/Shanghai")
            ) + " "
        }
    }

    //保存的图片大小
    private val saveWidth = 1080
    /**
     * Output size in pixels; changeBitmapSize stretches the rendered layout to exactly this size.
     */
    private val saveHeight = 1182

    override fun loadAndSaveImageToAlbum() {
        // Fires before any loading, so the callback runs even when saving later fails.
        clickSaveListener?.invoke()

        val screenWidth = AppUtil.getScreenWidth()
        val padding = AppUtil.dp2px(10f)
        val watermarkHeight = AppUtil.dp2px(394f)

        // For example, with a 1080 px screen and a padding of 30 px, the image slot is 1020 wide
        // and 1080 high.
        watermarkBind.activitiesBgPlace.layoutParams.height = screenWidth
        watermarkBind.activitiesBgPlace.layoutParams.width = screenWidth - (padding * 2)
        watermarkBind.watermarkCreateCl.layoutParams =
            ConstraintLayout.LayoutParams(screenWidth, watermarkHeight)
        //测量并布局后才能转为bitmap保存
        val widthMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        watermarkBind.watermarkCreateCl.measure(widthMeasureSpec, heightMeasureSpec)
        //setLocation
        watermarkBind.watermarkCreateCl.layout(
            0,
            0,
            watermarkBind.watermarkCreateCl.measuredWidth,
            watermarkBind.watermarkCreateCl.measuredHeight
        )
        //启动拉起海报图片获取数据并保存
        startSave()
    }

    /**
     * 启动加载获取海报图数据保存
     */
    private fun startSave() {
        //加载海报图片后与水印布局合成一张图
        val activity = context as? LifecycleOwner?
        activity?.lifecycleScope?.launch(Dispatchers.IO) {
            // None of this runs when context is not a LifecycleOwner. submit() gives a future with
            // no size limit, and the blocking get() below is why this runs on Dispatchers.IO.
            val futureTarget = context.run {
                Glide.with(this).asBitmap().load(url).submit()
            }
            // Any load error or interruption becomes null and ends in a failure toast without
            // rendering.
            val imageBitmap: Bitmap? = try {
                futureTarget.get()
            } catch (e: Exception) {
                null
            }

            if (null == imageBitmap) {
                showSavingToast(false)
                return@launch
            }
            // Setting the image and drawing the view touch UI objects, so this block switches to
            // the main thread.
            withContext(Dispatchers.Main) {
                watermarkBind.activitiesBgPlace.setImageBitmap(imageBitmap)
                //可直接转化为bitmap
                val bitmap: Bitmap? = watermarkBind.watermarkCreateCl.toARGBBitmapFromView(
                    context.resources.displayMetrics
                )
                //合成bitmap失败
                if (null == bitmap) {
                    showSavingToast(false)
                    dismiss()
                    return@withContext
                }
                val newBitmap = changeBitmapSize(bitmap, saveWidth, saveHeight)
                //保存水印bitmap到相册
                val bitmapSavingResult = context.saveOwnDynamicPictureToAlbum(newBitmap)
                //根据保存结果显示toast
                if (bitmapSavingResult) {
                    showSavingToast(true)
                } else {
                    showSavingToast(false)
                }
                //回收合成的bitmap
                if (!bitmap.isRecycled) bitmap.recycle()
                dismiss()
            }
            // Runs after the main-thread block finishes and releases the Glide request; the early
            // return on a failed load skips it.
            Glide.with(context).clear(futureTarget)
        }
    }

    /**
     * 图片大小压缩：对图片进行缩放
     *
     * @param bitmap
     * @param dstWidth  目标图片二进制宽
     * @param dstHeight 目标图片二进制高
     * @return 缩放后的图片
     */
    private fun changeBitmapSize(bitmap: Bitmap, dstWidth: Int, dstHeight: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val matrix = Matrix()
        // Each axis scales on its own, so the aspect ratio is not kept; for example, 720×788 into
        // 1080×1182 gives 1.5 on both axes.
        val scaleWidth = dstWidth.toFloat() / width.toFloat()
        val scaleHeight = dstHeight.toFloat() / height.toFloat()
        matrix.postScale(scaleWidth, scaleHeight, 0f, 0f)
        // RGB_565 has no alpha and starts black, so transparent parts of the rendered layout come
        // out black.
        val resizeBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(resizeBitmap)
        val paint = Paint()
        canvas.drawBitmap(bitmap, matrix, paint)
        return resizeBitmap
    }

}
