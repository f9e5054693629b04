package com.app.tideswing.ui.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tideswing.utils.AppUtil

/**
 * 聊天消息列表的间距：第一条上方和最后一条下方留白，消息不贴着标题栏和输入框
 */
class ChatMsgListDecoration : RecyclerView.ItemDecoration() {

    private val edgeSpace = AppUtil.dp2px(16f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        if (position == 0) {
            outRect.top = edgeSpace
        }
        if (position == state.itemCount - 1) {
            outRect.bottom = edgeSpace
        }
    }
}
