/*
 * Callbacks that a peer activity detail screen invokes on its host. Some ask for sends: text,
 * custom or interaction stickers, audio, multiple pictures. Others handle emoji, menus, video,
 * sharing and rewards, and two return Boolean checks. Several send methods take both a view and an
 * anchor view.
 */
package com.app.tideswing.ui.view

import android.view.View
import com.app.tideswing.model.StickerBean
import com.app.tideswing.model.VideoBean
import com.ypx.imagepicker.bean.ImageItem

import java.io.File
import java.util.ArrayList

interface OnPeerActivitiesDetailListener {
    
    // 检查是否可以发送评论
    fun checkFriendState(): Boolean
    
    // 对方正在输入中
    fun inputtingNotify()
    
    // 发送文本信息
    fun sendTextMsg(text: String, view: View, anchor : View)
    
    // 点击打开更多列表
    fun onHeadMoreClick(anchor : View?)
    
    /**
     * The anchor may be null, as for onHeadMoreClick.
     */
    fun onHeadPhotoClick(anchor : View?)
    
    // 打赏处理
    fun onLightUpActivitiesClick(amount: Int)
    
    fun sendCustomerSticker(
        sticker: String?,
        tag: String?,
        width: Int,
        height: Int,
        view: View,
        anchor: View
    )
    
    fun onAddEmoJiClick(
        bean: StickerBean?,
        svg: File?,
        width: Int,
        height: Int,
        type: Int
    )
    
    fun onClearUpEmoJiClick()
    
    fun shareActivities(shareType: Boolean)
    
    /**
     * Returns a Boolean that the caller receives before recording.
     */
    fun onCheckRecorderPermission(): Boolean
    
    /**
     * Both the path and the duration are nullable.
     */
    fun sendAudioMsg(wavPath: String?, duration: Int?, view: View, anchor: View)
    
    fun toPlayVideo(anchor: View, videoBean: VideoBean?)
    
    /**
     * A property the host supplies, which may be null.
     */
    val commentTagDir: String?
    
    fun showSendStickerTips()
    
    fun sendInteractionSticker(
        isHumor: Boolean,
        stickerName: String,
        view: View,
        anchor : View
    )
    
    /**
     * The selection list is nullable.
     */
    fun onSendMultiplePictures(
        mSelectList: ArrayList<ImageItem>?,
        view: View,
        anchor: View
    )
    
}
