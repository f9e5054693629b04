/*
 * Contract for a share platform: share a bitmap or a local image file for a ShareType, and report
 * whether the platform is installed and initialized.
 */
package com.app.tideswing.share

import android.content.Context
import android.graphics.Bitmap

import com.app.tideswing.ShareType

import java.io.File

interface IShareDelegate {

    fun shareImage(context: Context, bitmap: Bitmap, what: ShareType)

    fun shareImageByLocalFile(context: Context, file: File, what: ShareType)

    fun isPlatformInstall(context: Context): Boolean

    fun isPlatformInitialized(): Boolean

}
