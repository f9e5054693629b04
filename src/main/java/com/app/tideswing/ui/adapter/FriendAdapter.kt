/*
 * Renders the friend list. The first position is always a fixed "new friends" entry with a bubble
 * badge, and every later item shows a friend's avatar, nickname and how many days ago the
 * friendship began. bubbleCount is shared adapter state read only by that first row, so a change
 * appears only after the first row is rebound.
 */
package com.app.tideswing.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.tideswing.R
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.FriendBean
import com.app.tideswing.utils.ViewUtil
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.widget.NiceImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.concurrent.TimeUnit

class FriendAdapter(layoutResId: Int, data: MutableList<FriendBean>) :
    BaseQuickAdapter<FriendBean, BaseViewHolder>(layoutResId, data) {
    var bubbleCount: Int = 0

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: FriendBean) {
        val nivAvatar = holder.getView<NiceImageView>(R.id.imIvAvatar)

        val tvName = holder.getView<TextView>(R.id.tvName)
        val nominationIv = holder.getView<ImageView>(R.id.nominationIv)

        val dateTv = holder.getView<TextView>(R.id.dateTv)
        val bubbleTv = holder.getView<TextView>(R.id.bubble_tv)

        // The item at position 0 is drawn as the fixed entry, and none of its own fields are
        // shown.
        if (getItemPosition(item) == 0){
            nivAvatar.setImageResource(R.mipmap.icon_friend_bubble_logo)
            tvName.text = "新朋友"
            nominationIv.visibility = View.VISIBLE
            dateTv.visibility = View.GONE
            ViewUtil.updateBubbleView(bubbleTv, bubbleCount)
        }else{
            // 头像
            ImageManager.loadImage(
                nivAvatar,
                Apis.getImageUrl() + item.avatarName
            )
            // 昵称
            tvName.text = item.nickname
            // 时间
            val date = System.currentTimeMillis() - item.buildFriendTimeStamp
            // toDays truncates, and the +1 counts the first day. For example, a friendship 30
            // hours old is 1 day and shows 相识 2 天.
            val day = TimeUnit.MILLISECONDS.toDays(date)
            dateTv.text = "相识 ${day + 1} 天"
            nominationIv.visibility = View.GONE
            bubbleTv.visibility = View.GONE
            // Status "2" hides the day count; every other status shows it.
            if ("2" == item.status) {
                dateTv.visibility = View.GONE
            } else {
                dateTv.visibility = View.VISIBLE
            }
        }
    }
}
