/*
 * Binds PhotoBean items into a photo grid whose look depends on the mode in type. Mode 1 is
 * display-only and hides items that have no file. Mode 2 is editable: an empty slot shows an
 * upload icon, and a filled slot shows an 84dp thumbnail with a delete button.
 */
package com.app.tideswing.ui.adapter;

import android.util.Size;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.tideswing.R;
import com.app.tideswing.model.PhotoBean;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.image.ImageManager;
import com.app.tideswing.widget.NiceImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @describe 添加图片适配器
 */
public class AddPhotoAdapter extends BaseQuickAdapter<PhotoBean, BaseViewHolder> {

    /**
     * 进入页面类型
     */
    public int type = 1;

    /**
     * Does not call notifyDataSetChanged, so call it before items are bound; rows already on
     * screen keep the old mode until rebound.
     */
    public void setEnterPage(int enterPage) {
        type = enterPage;
    }

    public AddPhotoAdapter(int layoutResId, @Nullable List<PhotoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PhotoBean photoBean) {
        final NiceImageView imgPhoto = holder.getView(R.id.img_photo);
        final ImageView btnDelete = holder.getView(R.id.btn_delete);

        // Values other than 1 or 2 leave both views exactly as the recycled holder had them.
        if (type == 1) {

            btnDelete.setVisibility(View.GONE); //不显示删除按钮

            if (null == photoBean.getImgFile()) {   //无照片文件
                imgPhoto.setVisibility(View.GONE);
            } else {
                imgPhoto.setVisibility(View.VISIBLE);
                ImageManager.loadImage(imgPhoto, photoBean.getImgFile());
            }
        } else if (type == 2) {

            if (null == photoBean.getImgFile()) {
                btnDelete.setVisibility(View.GONE);
                // In mode 2 an item without a file acts as the "add photo" slot, so the delete
                // button is hidden for it.
                imgPhoto.setImageDrawable(getContext().getDrawable(R.mipmap.icon_publish_upload_img));
            } else {
                // The image is loaded at a fixed 84dp by 84dp size, converted to pixels for the
                // current screen density.
                ImageManager.loadImageOverrideFile(imgPhoto, photoBean.getImgFile(), new Size(AppUtil.dp2px(84f), AppUtil.dp2px(84f)));
                btnDelete.setVisibility(View.VISIBLE);
            }
        }
    }
}
