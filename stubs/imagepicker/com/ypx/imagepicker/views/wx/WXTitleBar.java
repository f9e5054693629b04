package com.ypx.imagepicker.views.wx;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.utils.PViewSizeUtils;
import com.ypx.imagepicker.views.base.PickerControllerView;

import java.util.ArrayList;

/**
 * Stand-in for YImagePicker's WeChat-style title bar (not served): a title and a complete button
 * whose look follows the selection.
 */
public class WXTitleBar extends PickerControllerView {
    protected final TextView mCompleteBtn;
    protected final int selectColor = Color.WHITE;
    protected final int unSelectColor = Color.parseColor("#99FFFFFF");
    protected final Drawable selectDrawable;
    protected final Drawable unSelectDrawable;
    protected final String completeText = "完成";

    public WXTitleBar(Context context) {
        super(context);
        int dp8 = PViewSizeUtils.dp(context, 8);
        setPadding(dp8 * 2, dp8, dp8 * 2, dp8);
        TextView title = new TextView(context);
        title.setText("图片和视频");
        title.setTextColor(Color.WHITE);
        title.setTextSize(17);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        selectDrawable = rounded(Color.parseColor("#09C768"), dp8 / 2);
        unSelectDrawable = rounded(Color.parseColor("#50B383"), dp8 / 2);
        mCompleteBtn = new TextView(context);
        mCompleteBtn.setPadding(dp8 * 3 / 2, dp8 / 2, dp8 * 3 / 2, dp8 / 2);
        mCompleteBtn.setText(completeText);
        addView(mCompleteBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END));
    }

    private static Drawable rounded(int color, int radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        return d;
    }

    @Override
    public View getCanClickToCompleteView() {
        return mCompleteBtn;
    }

    /** The button is enabled once something is selected. */
    @Override
    public void refreshCompleteViewState(ArrayList<ImageItem> images, BaseSelectConfig config) {
        boolean any = images != null && !images.isEmpty();
        mCompleteBtn.setEnabled(any);
        mCompleteBtn.setTextColor(any ? selectColor : unSelectColor);
        mCompleteBtn.setBackground(any ? selectDrawable : unSelectDrawable);
        mCompleteBtn.setText(any ? String.format("%s(%d/%d)", completeText, images.size(), config.getMaxCount()) : completeText);
    }
}
