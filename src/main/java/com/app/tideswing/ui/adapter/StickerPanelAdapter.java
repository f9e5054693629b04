/*
 * Binds stickers into a picker panel, where a null item is the add tile. Existing stickers load
 * from their local file, showing the first frame for GIFs, with the default cover as placeholder
 * and error image. State 1 shows the selected overlay, state 2 shows the state overlay, and any
 * other state hides both. The constructor works out a quarter of the screen width less 20dp and
 * keeps it in a field.
 */
package com.app.tideswing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tideswing.R;
import com.app.tideswing.model.StickerBean;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.image.ImageManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.util.List;

public class StickerPanelAdapter extends BaseQuickAdapter<StickerBean, BaseViewHolder> {
    private int stickerParentViewWidth;

    public StickerPanelAdapter(int layouId, List<StickerBean> list,Context context) {
        super(layouId, list);
        // At 1080px and density 3: (1080-60)/4 = 255px.
        stickerParentViewWidth=AppUtil.getScreenWidth(context)-AppUtil.dp2px(context, 20);
        stickerParentViewWidth=stickerParentViewWidth/4;
    }

    @Override
    protected void convert(BaseViewHolder holder, StickerBean item) {
        ConstraintLayout constraintLayout = holder.getView(R.id.parent);
        ImageView stickerView = holder.getView(R.id.iv_sticker);
        FrameLayout itemSelected = holder.getView(R.id.selected);
        FrameLayout itemState = holder.getView(R.id.state);

        if (item==null){
            // The add tile is set directly, without the image loader, and its selected and state
            // overlays are hidden.
            stickerView.setImageDrawable(getContext().getDrawable(R.drawable.bg_add));
            itemSelected.setVisibility(View.GONE);
            itemState.setVisibility(View.GONE);
        }else {
            ImageManager.loadImageOrGifFirstFrame(stickerView, new File(item.getPath()),
                    R.drawable.ic_default_cover,R.drawable.ic_default_cover,()->{},()->{});
        }

        // Overlays for real stickers are set here, after the image load starts; null items were
        // already handled above.
        if (item!=null){
            if (item.getState() == 1) {
                itemSelected.setVisibility(View.VISIBLE);
                itemState.setVisibility(View.GONE);
            } else if (item.getState() == 2) {
                itemSelected.setVisibility(View.GONE);
                itemState.setVisibility(View.VISIBLE);
            } else {
                itemSelected.setVisibility(View.GONE);
                itemState.setVisibility(View.GONE);
            }
        }

    }
}
