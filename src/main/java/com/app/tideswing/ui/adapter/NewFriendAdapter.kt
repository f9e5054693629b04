/*
 * Binds each new-friend row: the avatar from the image base plus avatarName, the nickname, and
 * either the add button or a fixed status label chosen by fromState.
 */
package com.app.tideswing.ui.adapter

import android.view.View
import android.widget.TextView

import com.app.tideswing.R
import com.app.tideswing.constants.Apis
import com.app.tideswing.model.NewFriendBean
import com.app.tideswing.utils.image.ImageManager
import com.app.tideswing.widget.NiceImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @Description: 功能 新的朋友列表
 */
class NewFriendAdapter(layoutId: Int, data: MutableList<NewFriendBean>) : BaseQuickAdapter<NewFriendBean, BaseViewHolder>(
    layoutId,
    data
) {
    override fun convert(holder: BaseViewHolder, item: NewFriendBean) {
        val headView: NiceImageView = holder.getView(R.id.ivHeadImage)
        val name: TextView = holder.getView(R.id.tvName)
        val tvAdd: TextView = holder.getView(R.id.tvAdd)
        val tvExpire: TextView = holder.getView(R.id.tvExpire)
        ImageManager.loadImage(headView, Apis.getImageUrl() + item.avatarName)
        name.text = item.nickname

        // "0" shows the add button and hides the label; "1" sets one label text; any other value
        // sets the other text. Each branch sets both views' visibility, so a recycled row never
        // keeps the previous state.
        when(item.fromState){
            "0"->{
                tvExpire.visibility = View.GONE
                tvAdd.visibility = View.VISIBLE
            }
            "1"->{
                tvExpire.text = "已添加"
                tvAdd.visibility = View.GONE
                tvExpire.visibility = View.VISIBLE
            }
            else->{
                tvExpire.text = "已过期"
                tvAdd.visibility = View.GONE
                tvExpire.visibility = View.VISIBLE
            }
        }
    }
}
