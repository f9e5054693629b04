/*
 * Renders views into bitmaps, rescales bitmaps, and writes bitmaps or Base64 image bytes to the
 * shared Pictures collection or to a given file path. It also reports free external storage in MB.
 * Every view render goes through toBitmapFromView with a chosen pixel config. The album savers use
 * MediaStore insertion on Android Q and later and a file in the public Pictures directory before
 * that, then write through one OutputStream that is closed afterwards. Results come back as a
 * Boolean, or as a File or null for the local-path writer.
 */
package com.app.tideswing.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import android.util.Base64
import android.util.DisplayMetrics
import android.view.View
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

//截图内容最大高度
val SCREEN_SHOT_CONTENT_MAX_HEIGHT = AppUtil.dp2px(1200f)

//将view转为彩色的bitmap
fun View.toARGBBitmapFromView(display: DisplayMetrics): Bitmap {
    // RGBA_F16 exists only from API 26, so older devices fall back to ARGB_8888 with 8 bits per
    // channel.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        this.toBitmapFromView(display, Bitmap.Config.RGBA_F16)
    } else {
        this.toBitmapFromView(display, Bitmap.Config.ARGB_8888)
    }
}

//将view转为RGB_565格式的bitmap
fun View.toRGBBitmapFromView(display: DisplayMetrics): Bitmap {
    // RGB_565 has no alpha channel and takes two bytes per pixel, half of ARGB_8888.
    return this.toBitmapFromView(display, Bitmap.Config.RGB_565)
}

fun View.toBitmapFromView(display: DisplayMetrics, config: Bitmap.Config): Bitmap {
    // The size comes from the view's measured width and height, so the view must already be
    // measured; the DisplayMetrics sets the bitmap's density.
    val bitmap = Bitmap.createBitmap(display, this.measuredWidth, this.measuredHeight, config)
    val canvas = Canvas(bitmap)
    // Lays the view out again at its current bounds before it draws onto the bitmap's canvas.
    this.layout(this.left, this.top, this.right, this.bottom)
    this.draw(canvas)
    return bitmap
}

suspend fun Context?.saveScreenShotToAlbum(bitmap: Bitmap): Boolean {
    // The millisecond timestamp keeps file names apart between saves.
    return this.saveBitmapToAlbum(bitmap, "demo_screen_shot_${System.currentTimeMillis()}.png")
}


suspend fun Context?.saveOwnDynamicPictureToAlbum(bitmap: Bitmap): Boolean {
    return this.saveBitmapToAlbum(bitmap, "demo_dynamic_picture_${System.currentTimeMillis()}.png")
}

suspend fun Context?.saveBitmapToAlbum(bitmap: Bitmap, fileName: String): Boolean {
    // On Q and later the image is inserted through MediaStore under Pictures, so no direct file
    // path is needed; a null Context or a failed insert leaves the stream null and the save
    // returns false.
    val outputStream: OutputStream? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        this?.contentResolver?.let { contentResolver ->
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES
                )
            }
            val imageUri = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            imageUri?.let { contentResolver.openOutputStream(it) }
        }
    } else {
        val imagesDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val image = File(imagesDir, fileName)
        FileOutputStream(image)
    }

    // use closes the stream even if compress throws; a null stream and a false compress result
    // both give false. PNG is lossless, so the quality value of 100 has no effect.
    val saved =outputStream?.use {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
    } == true
    return saved
}


fun Context?.saveBase64ImageToAlbum(base64Image: String, fileName: String): Boolean {
    var outputStream: OutputStream? = null
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentResolver: ContentResolver? = this?.contentResolver
            if (null != contentResolver) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES
                    )
                }
                val imageUri = contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                imageUri?.let {
                    outputStream = contentResolver.openOutputStream(it)
                }
            }
        } else {
            val imagesDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val file = File(imagesDir, fileName)
            outputStream = FileOutputStream(file)
        }

        // Decoding runs after the destination is opened; an invalid Base64 string throws
        // IllegalArgumentException, which is caught and returns false.
        val decodedImage = Base64.decode(base64Image, Base64.DEFAULT)
        outputStream?.write(decodedImage)
        // True whenever a stream was opened; the decoded bytes are written as they are, with no
        // check that they form a PNG.
        return outputStream != null
    } catch (e: Exception) {
        return false
    } finally {
        // Runs on every path, including the returns inside try and catch.
        outputStream?.close()
    }
}

/**
 * 检查剩余空间
 * @return 剩余空间（MB）
 */
fun checkFreeDiskSpace(): Long {
    val sdcard: File = Environment.getExternalStorageDirectory()

    val stat = StatFs(sdcard.path)

    // Available blocks times block size gives bytes, and two divisions by 1024 give whole MB; for
    // example, 262144 blocks of 4096 bytes gives 1024.
    return stat.availableBlocksLong * stat.blockSizeLong / 1024 / 1024
}


fun Bitmap?.scaleBitmap(newWidth: Int, newHeight: Int): Bitmap? {
    if (this == null) return null
    val width = this.width
    val height = this.height
    // Each axis gets its own factor; a 200x100 bitmap scaled to 100x100 gets 0.5 and 1.0, so the
    // aspect ratio is not kept.
    val scaleWidth = newWidth.toFloat() / width
    val scaleHeight = newHeight.toFloat() / height
    val matrix = Matrix().apply { postScale(scaleWidth, scaleHeight) }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true).also {
        // createBitmap may hand back the source itself, which must then stay usable
        if (it !== this && !this.isRecycled) {
            // The source is recycled, so callers must not use the original bitmap after a scale
            // that produced a new one.
            this.recycle()
        }
    }
}

suspend fun saveBase64ImageToLocal(base64Image: String, localPath: String): File? =
    suspendCoroutine { continuation ->
        var outputStream: OutputStream? = null
        var error: Exception? = null
        try {
            // Everything runs synchronously on the calling thread, and the coroutine resumes once,
            // in finally.
            val decodedImage = Base64.decode(base64Image, Base64.DEFAULT)

            val file = File(localPath)
            // Any existing file at localPath is removed before the new bytes are written.
            if (file.exists()) {
                file.delete()
            }

            outputStream = FileOutputStream(localPath)
            outputStream.write(decodedImage)
        } catch (e: Exception) {
            LogUtil.error(e)
            error = e
        } finally {
            outputStream?.close()
            // The caller gets a File for localPath only when decoding and writing succeeded;
            // otherwise null.
            continuation.resume(if (error == null) File(localPath) else null)
        }
    }
