/*
 * Binds the users who liked or commented: each row loads the avatar from the image base URL plus
 * avatarName, with the default card image as placeholder, and shows the nickname.
 */
package com.app.tideswing.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.tideswing.R;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.model.CommentUserBean;
import com.app.tideswing.utils.image.ImageManager;
import com.app.tideswing.widget.NiceImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * des 首页评论点赞列表
 */
public class CommentUserAdapter extends BaseQuickAdapter<CommentUserBean.ListBean, BaseViewHolder> {

    public CommentUserAdapter(int layoutResId, @Nullable List<CommentUserBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommentUserBean.ListBean listBean) {
        // A null avatarName is appended as the text "null", so the request fails and the view
        // shows the default card image if ImageManager falls back to it.
        ImageManager.loadImage((NiceImageView) holder.getView(R.id.img_photo), Apis.getImageUrl() + listBean.getAvatarName(), R.mipmap.glide_default_image_card, false);

        holder.setText(R.id.tv_author_name, listBean.getNickname());
    }

}
