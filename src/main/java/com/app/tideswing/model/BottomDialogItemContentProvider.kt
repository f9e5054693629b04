/*
 * Maps string type keys to prebuilt BottomPopupItem entries for bottom popup lists, and turns a
 * caller's sequence of keys into the matching items. The map is built lazily on first lookup and
 * is then shared by both lookup methods, so every call returns the same item instances rather than
 * new ones. Keys with no entry are dropped, and the output keeps the caller's order.
 */
package com.app.tideswing.model

import com.app.tideswing.R
import com.app.tideswing.widget.popupview.BottomPopupItem

object BottomDialogItemContentProvider {
    /**
     * Callers pass these string values as lookup keys, and each one is a key in contentMap, so the
     * value matters, not the constant name.
     */
    const val TYPE_CAMERA = "type_camera"
    const val TYPE_PHOTO = "type_photo"
    const val TYPE_CHANGE_BG = "type_change_bg"
    const val TYPE_CHANGE_MAIN_BG = "type_change_main_bg"
    const val TYPE_CHANGE_DEFAULT_BG = "type_change_default_bg"
    const val TYPE_VIP_PIN = "type_pin"
    const val TYPE_VIP_UNPIN = "type_unpin"
    const val TYPE_EDIT = "type_edit"
    const val TYPE_LOCK = "type_lock"
    const val TYPE_UNLOCK = "type_unlock"
    const val TYPE_SET_VIP_LOCK = "type_vip_lock"
    const val TYPE_SET_VIP_UNLOCK = "type_vip_unlock"
    const val TYPE_REPORT = "type_report"
    const val TYPE_SAVE = "type_save"
    /**
     * Shares the save text with TYPE_SAVE; only its item is built with enable = false.
     */
    const val TYPE_SAVE_DISABLE = "type_save_disable"
    const val TYPE_DELETE = "type_delete"
    const val TYPE_DELETE_FRIEND = "type_delete_friend"
    const val TYPE_BLOCK = "type_block"
    const val TYPE_UNBLOCK = "type_unblock"
    const val TYPE_ADD_EXPRESSION = "type_add_expression"

    /**
     * These are the display texts for the items, and CONTENT_SAVE is used by both the enabled and
     * the disabled save entries.
     */
    private const val CONTENT_CAMERA = "拍照"
    private const val CONTENT_PHOTO = "从相册选择"
    private const val CONTENT_CHANGE_BG = "更换背景图"
    private const val CONTENT_CHANGE_MAIN_BG = "更换主页封面"
    private const val CONTENT_CHANGE_DEFAULT_BG = "使用默认背景图"
    private const val CONTENT_PIN = "置顶"
    private const val CONTENT_UNPIN = "取消置顶"
    private const val CONTENT_EDIT = "编辑"
    private const val CONTENT_LOCK = "仅自己可见"
    private const val CONTENT_UNLOCK = "他人可见"
    private const val CONTENT_SET_VIP_LOCK = "设为仅自己可见"
    private const val CONTENT_SET_VIP_UNLOCK = "设为他人可见"
    private const val CONTENT_REPORT = "举报"
    private const val CONTENT_SAVE = "保存图片"
    private const val CONTENT_DELETE = "删除"
    private const val CONTENT_DELETE_FRIEND = "删除好友"
    private const val CONTENT_BLOCK = "拉黑"
    private const val CONTENT_UNBLOCK = "解除拉黑"
    private const val CONTENT_ADD_EXPRESSION = "添加表情"


    /**
     * Built once on first access. The VIP pin, unpin, lock and unlock entries pass
     * R.mipmap.ic_bottom_vip as a second icon argument. Several keys share an icon, such as both
     * block entries or both delete entries.
     */
    private val contentMap: Map<String, BottomPopupItem> by lazy {
        mutableMapOf<String, BottomPopupItem>().apply {
            set(TYPE_CAMERA, BottomPopupItem(CONTENT_CAMERA, R.mipmap.ic_bottom_camera))
            set(TYPE_PHOTO, BottomPopupItem(CONTENT_PHOTO, R.mipmap.ic_bottom_photo))
            set(TYPE_CHANGE_BG, BottomPopupItem(CONTENT_CHANGE_BG, R.mipmap.ic_bottom_photo))
            set(TYPE_CHANGE_DEFAULT_BG, BottomPopupItem(CONTENT_CHANGE_DEFAULT_BG, R.mipmap.ic_bottom_restore))
            set(TYPE_CHANGE_MAIN_BG, BottomPopupItem(CONTENT_CHANGE_MAIN_BG, R.mipmap.ic_bottom_photo))
            set(TYPE_VIP_PIN, BottomPopupItem(CONTENT_PIN, R.mipmap.ic_bottom_arrow_stroke_uppper, R.mipmap.ic_bottom_vip))
            set(TYPE_VIP_UNPIN, BottomPopupItem(CONTENT_UNPIN, R.mipmap.ic_bottom_arrow_stroke_uppper_slash, R.mipmap.ic_bottom_vip))
            set(TYPE_EDIT, BottomPopupItem(CONTENT_EDIT, R.mipmap.ic_bottom_editor))
            set(TYPE_LOCK, BottomPopupItem(CONTENT_LOCK, R.mipmap.ic_bottom_lock))
            set(TYPE_UNLOCK, BottomPopupItem(CONTENT_UNLOCK, R.mipmap.ic_bottom_unlock))
            set(TYPE_SET_VIP_LOCK, BottomPopupItem(CONTENT_SET_VIP_LOCK, R.mipmap.ic_bottom_lock, R.mipmap.ic_bottom_vip))
            set(TYPE_SET_VIP_UNLOCK, BottomPopupItem(CONTENT_SET_VIP_UNLOCK, R.mipmap.ic_bottom_unlock, R.mipmap.ic_bottom_vip))
            set(TYPE_REPORT, BottomPopupItem(CONTENT_REPORT, R.mipmap.ic_bottom_report))
            set(TYPE_SAVE_DISABLE, BottomPopupItem(CONTENT_SAVE, R.mipmap.ic_bottom_save_disable, enable = false))
            set(TYPE_SAVE, BottomPopupItem(CONTENT_SAVE, R.mipmap.ic_bottom_save))
            set(TYPE_DELETE, BottomPopupItem(CONTENT_DELETE, R.mipmap.ic_bottom_trashcan))
            set(TYPE_DELETE_FRIEND, BottomPopupItem(CONTENT_DELETE_FRIEND, R.mipmap.ic_bottom_trashcan))
            set(TYPE_BLOCK, BottomPopupItem(CONTENT_BLOCK, R.mipmap.ic_bottom_forbidden))
            set(TYPE_UNBLOCK, BottomPopupItem(CONTENT_UNBLOCK, R.mipmap.ic_bottom_forbidden))
            set(TYPE_ADD_EXPRESSION, BottomPopupItem(CONTENT_ADD_EXPRESSION, R.mipmap.ic_bottom_add))
        }
    }

    /**
     * Looks up each key in order and skips any key not in contentMap, so (TYPE_SAVE, "x",
     * TYPE_DELETE) gives [save item, delete item]. A repeated key yields the same item twice, and
     * no keys give an empty list.
     */
    fun getBottomListContent(vararg type: String): List<BottomPopupItem> {
        val content = mutableListOf<BottomPopupItem>()
        type.forEach { key ->
            contentMap[key]?.let { content.add(it) }
        }
        return content
    }

    /**
     * Does the same lookup as the vararg form, for keys already held in a List, and an empty list
     * gives an empty result.
     */
    fun getBottomListContent(list: List<String>): List<BottomPopupItem> {
        val content = mutableListOf<BottomPopupItem>()
        list.forEach { key ->
            contentMap[key]?.let { content.add(it) }
        }
        return content
    }
}
