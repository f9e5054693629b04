/*
 * Binds sticker cells in a manager grid, where a null item stands for the add tile. Cell height is
 * a quarter of the screen width less 40dp, worked out once in the constructor. A sticker's state
 * picks its overlays: 1 shows the selected overlay, 2 shows the state overlay and the check, and
 * any other value shows only the check. Sticker files load from local paths, showing the first
 * frame for GIFs.
 */
package com.app.tideswing.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.tideswing.R;
import com.app.tideswing.model.StickerBean;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.image.ImageManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.util.List;

public class StickerManagerAdapter extends BaseQuickAdapter<StickerBean, BaseViewHolder> {
    private int imgManagerWidth;
    private int paddingSize;

    public StickerManagerAdapter(int layouId, List<StickerBean> list, Context context) {
        super(layouId, list);
        imgManagerWidth = AppUtil.getScreenWidth(context) - AppUtil.dp2px(context, 40);
        // At 1080px and density 3: (1080-120)/4 = 240px per cell.
        imgManagerWidth = imgManagerWidth / 4;
        // 12dp, applied as top and right padding on each sticker's container.
        paddingSize = AppUtil.dp2px(context, 12);
    }

    @Override
    protected void convert(BaseViewHolder holder, StickerBean item) {
        FrameLayout parent = holder.getView(R.id.parent);
        FrameLayout sticker_parent = holder.getView(R.id.sticker_parent);
        ImageView iv_sticker = holder.getView(R.id.iv_sticker);
        FrameLayout selected = holder.getView(R.id.selected);
        FrameLayout state = holder.getView(R.id.state);
        ImageView iv_chooice = holder.getView(R.id.iv_chooice);

        if (item == null) {
            // The add tile loads a local drawable through Glide, centered inside, and hides every
            // overlay.
            Glide.with(getContext()).load(R.drawable.bg_add).centerInside().into(iv_sticker);
            selected.setVisibility(View.GONE);
            state.setVisibility(View.GONE);
            iv_chooice.setVisibility(View.GONE);
        } else {
            // Both empty load callbacks mean nothing happens on load success or failure beyond the
            // placeholders.
            ImageManager.loadImageOrGifFirstFrame(iv_sticker, new File(item.getPath()),
                    R.drawable.ic_default_cover,R.drawable.ic_default_cover,()->{},()->{});
        }

        if (item != null) {
            if (item.getState() == 1) {
                selected.setVisibility(View.VISIBLE);
                state.setVisibility(View.GONE);
                iv_chooice.setVisibility(View.GONE);
            } else if (item.getState() == 2) {
                selected.setVisibility(View.GONE);
                state.setVisibility(View.VISIBLE);
                iv_chooice.setVisibility(View.VISIBLE);
            } else {
                selected.setVisibility(View.GONE);
                state.setVisibility(View.GONE);
                iv_chooice.setVisibility(View.VISIBLE);
            }
        }

        // Padding is set on each bind, so it holds the same for every cell whatever its past use.
        sticker_parent.setPadding(0, paddingSize, paddingSize, 0);

        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        // Only the height is set; the width is left to the grid's column layout.
        layoutParams.height = imgManagerWidth;
        parent.setLayoutParams(layoutParams);
    }
}
