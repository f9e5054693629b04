/*
 * Callbacks a sticker panel raises to send an interaction or custom sticker, upload a custom
 * sticker file, open custom-sticker management, or preview an interaction sticker. The custom
 * sticker's url and id may be null, and so may comeFromPath.
 */
package com.app.tideswing.widget.stickerview

import android.view.View

import com.app.tideswing.model.InteractionStickerBean
import com.app.tideswing.model.StickerBean

import java.io.File

interface OnStickerListener {
    fun onSendInteractionSticker(view: View, stickerName: String)
    fun onSendCustomerSticker(view: View, url: String?, id: String?, pagerIndex: Int, position: Int)
    fun onUploadCustomerSticker(
        fromClick: StickerBean,
        file: File,
        pagerIndex: Int,
        localSize: Int,
        xosUrlSize: Int
    )

    fun onClickManageCustomerSticker()
    fun onPreViewInteractionSticker(
        view: View,
        data: InteractionStickerBean,
        xosUrlSize: Int,
        lockButNotUnlock: Int,
        comeFromPath: StickerConstants.InteractionStickerPath?
    )
}
