package com.ypx.imagepicker.utils;

import android.content.Context;

/**
 * Stand-in for YImagePicker's size helper (not served).
 */
public class PViewSizeUtils {

    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
