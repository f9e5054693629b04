package com.ypx.imagepicker.views.wx;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.utils.PViewSizeUtils;
import com.ypx.imagepicker.views.base.PickerItemView;

/**
 * Stand-in for YImagePicker's WeChat-style grid cell (not served): a square thumbnail with a round
 * mark in its corner that shows the item's place in the selection.
 */
public class WXItemView extends PickerItemView {
    private final ImageView imageView;
    private final TextView mark;

    public WXItemView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mark = new TextView(context);
        mark.setGravity(Gravity.CENTER);
        mark.setTextColor(Color.WHITE);
        int size = PViewSizeUtils.dp(context, 22);
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
        lp.setMargins(0, size / 4, size / 4, 0);
        addView(mark, lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void bindData(ImageItem item, IPickerPresenter presenter, int size, int selectIndex) {
        presenter.displayImage(imageView, item, size, true);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(selectIndex > 0 ? Color.parseColor("#09C768") : Color.parseColor("#66000000"));
        circle.setStroke(PViewSizeUtils.dp(getContext(), 1), Color.WHITE);
        mark.setBackground(circle);
        mark.setText(selectIndex > 0 ? String.valueOf(selectIndex) : "");
    }
}
