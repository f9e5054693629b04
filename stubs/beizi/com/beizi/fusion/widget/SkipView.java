package com.beizi.fusion.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for BeiZi's SkipView (com.beizi.fusion, vendor ads, not served): the "skip" button of
 * a shown splash ad.
 */
public class SkipView extends AppCompatTextView {

    public SkipView(Context context) {
        super(context);
    }

    public SkipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
