/*
 * Shows users who lit up the current user, each with an avatar and nickname. A count line reads "第
 * N 次点亮你", with N the item's light-up number.
 */
package com.app.tideswing.ui.adapter;

import com.app.tideswing.R;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.model.LightUpUserBean;
import com.app.tideswing.utils.image.ImageManager;
import com.app.tideswing.widget.NiceImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class LightUpUserAdapter extends BaseQuickAdapter<LightUpUserBean.ListBean,BaseViewHolder> {

    public LightUpUserAdapter(int layoutResId, @Nullable List<LightUpUserBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, LightUpUserBean.ListBean item) {
        NiceImageView iv_avater = helper.getView(R.id.iv_avater);
        // The avatar URL is the image base URL plus the avatar name, with no thumbnail suffix
        // added.
        ImageManager.loadImage(iv_avater, Apis.getImageUrl()+item.getAvatarName(), R.drawable.ic_default_cover,false);
        // The chained setText calls fill both text views on the same holder.
        helper.setText(R.id.tvNickName,item.getNickname()).setText(R.id.tv_light_number,"第 "+item.getLightNumber()+" 次点亮你");


    }
}
