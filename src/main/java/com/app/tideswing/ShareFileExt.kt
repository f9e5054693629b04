package com.app.tideswing

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.app.tideswing.utils.LogUtil
import java.io.File
import java.io.FileOutputStream

/** The authority of the app's FileProvider (the manifest's provider). */
const val FILE_PROVIDER_AUTHORITY = "com.app.tideswing.FileProvider"

/** Android 7.0 (N) or later, where file:// uris can't be handed to other apps. */
fun checkAndroidNotBelowN(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

/** A content:// uri of the app's FileProvider for the file. */
fun getFileProviderUriByFile(context: Context, file: File): Uri =
    FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file)

/**
 * Writes the bitmap as a JPEG to fileName (e.g. "/wx_share_img_tem.jpeg") in the external cache
 * folder, or the internal one when there is none; null when it can't be written.
 */
fun saveBitmapToFile(context: Context, bitmap: Bitmap, fileName: String): File? {
    val dir = context.externalCacheDir ?: context.cacheDir
    val file = File(dir.absolutePath + fileName)
    return try {
        val written = FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        }
        if (written) file else null
    } catch (e: Exception) {
        LogUtil.error(e)
        null
    }
}
