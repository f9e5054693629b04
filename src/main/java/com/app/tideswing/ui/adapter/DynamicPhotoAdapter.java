/*
 * Binds image file names to square photo cells whose side is worked out from the screen width, the
 * column count and whether the grid sits in a list or a detail layout. Callers set the span count,
 * list mode and an optional fixed single-image size through the setters. Each bind reads those
 * fields, so they must be set before rows are bound. Each cell loads a thumbnail URL, built from
 * the image base URL, the item and the thumbnail suffix, with the default cover as placeholder.
 */
package com.app.tideswing.ui.adapter;

import android.view.ViewGroup;

import com.app.tideswing.R;
import com.app.tideswing.common.HttpCommon;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.image.ImageManager;
import com.app.tideswing.widget.NiceImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class DynamicPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Column count; only 1, 2 and 3 get a computed width, and other values leave the width at 0.
     */
    private int spanCount;
    /**
     * Explicit pixel size for a lone image; used only when both height and width are above 0 and
     * the span count is 1.
     */
    int singleItemHeight;
    int singleItemWidth;
    /**
     * Selects the list-layout margins (80dp plus a 10dp gap) instead of the detail margins (40dp
     * plus a 20dp gap).
     */
    private boolean isList;

    public void spanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setSingleItemHeight(int singleItemHeight) {
        this.singleItemHeight=singleItemHeight;
    }

    public void setSingleItemWidth(int singleItemWidth) {
        this.singleItemWidth=singleItemWidth;
    }

    public void setIsList(boolean isList) {
        this.isList = isList;
    }

    public DynamicPhotoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        NiceImageView iv_received_content = helper.getView(R.id.iv_avater);
        ImageManager.loadImageUnTransition(iv_received_content, Apis.getImageUrl()+item + HttpCommon.getUCloudThumbnail(),R.drawable.ic_default_cover,true);
        int screenWidth = AppUtil.getScreenWidth(getContext());
        int width = 0;
        if (isList){
            if (spanCount==1){
                // One column takes 60% of the width left after 40dp of margin; at 1080px and
                // density 3 this is (1080-120)*0.6 = 576.
                width =(int) ((screenWidth - AppUtil.dp2px(getContext(), 40))*0.6);
            }else if (spanCount==2){
                width =(screenWidth -AppUtil.dp2px(getContext(),80)- AppUtil.dp2px(getContext(),10))/2;
            }else if (spanCount==3){
                // At 1080px and density 3: (1080-240-30)/3 = 270 per cell.
                width =(screenWidth -AppUtil.dp2px(getContext(),80)- AppUtil.dp2px(getContext(),10))/3;
            }
        }else {
            if (spanCount==1){
                width =(int) ((screenWidth - AppUtil.dp2px(getContext(), 40))*0.6);
            }else if (spanCount==2){
                // At 1080px and density 3: (1080-120-60)/2 = 450 per cell.
                width =(screenWidth -AppUtil.dp2px(getContext(),40)- AppUtil.dp2px(getContext(),20))/2;
            }else if (spanCount==3){
                width =(screenWidth -AppUtil.dp2px(getContext(),40)- AppUtil.dp2px(getContext(),20))/3;
            }
        }

        ViewGroup.LayoutParams layoutParams1 = iv_received_content.getLayoutParams();
        // A fixed single-image size takes precedence; every other case uses the computed width for
        // both sides, which gives a square.
        if (singleItemHeight>0&&singleItemWidth>0&&spanCount==1){
            layoutParams1.width=singleItemWidth;
            layoutParams1.height = singleItemHeight;
        }else {
            layoutParams1.width = width;
            layoutParams1.height = width;
        }

        iv_received_content.setLayoutParams(layoutParams1);
    }
}
