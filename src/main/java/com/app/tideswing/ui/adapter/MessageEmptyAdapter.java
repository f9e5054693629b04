/*
 * Binds placeholder images for the empty message screen. When an item flags an update, the disk
 * cache is cleared before the load, so the image is fetched again. The remote image is loaded with
 * the item's local image as a fallback. Title images get a top padding that centers them on tall
 * screens; every other image is reset to the padding its layout gave it, which is stored on the
 * view the first time it binds.
 */
package com.app.tideswing.ui.adapter;

import android.widget.ImageView;

import com.app.tideswing.R;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.model.MessageEmptyListBean;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.image.ImageManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class MessageEmptyAdapter extends BaseQuickAdapter<MessageEmptyListBean, BaseViewHolder> {

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MessageEmptyListBean item) {
        ImageView ivEmpty = helper.getView(R.id.iv_empty);
        if (item.isUpdateImage()){
            // Clearing runs before the load, so that load cannot hit a stale cached copy.
            ImageManager.clearDiskCache(ivEmpty.getContext());
        }
        ImageManager.loadImageWithoutPlaceholder(ivEmpty, Apis.getImageUrl()+item.getOnline_image(),item.getImage());
        // Logs the remote image name under a debug tag.
        KHLog.d("testerqa",item.getOnline_image());
        // Keep the layout's top padding so a reused holder can return to it
        Object layoutTop = ivEmpty.getTag(R.id.iv_empty);
        if (layoutTop == null) {
            layoutTop = ivEmpty.getPaddingTop();
            ivEmpty.setTag(R.id.iv_empty, layoutTop);
        }
        // Starts from the layout padding, so non-title items and short screens go back to it.
        int topPadding = (Integer) layoutTop;
        if (item.getOnline_image().contains("title_0")||item.getOnline_image().contains("title_dark_0")){
            // Center title images vertically on tall screens
            int padding=(AppUtil.getScreenHeight()-AppUtil.dp2px(638))/2;
            if (padding>0){
                topPadding=padding;
            }
        }
        ivEmpty.setPadding(ivEmpty.getPaddingLeft(),topPadding,ivEmpty.getPaddingRight(),ivEmpty.getPaddingBottom());
    }

    protected MessageEmptyAdapter() {
        super(0);
    }
}
