/*
 * A two-option pill switch built in code: a rounded track, a sliding rounded thumb and a row of
 * two equal-width labels are stacked in a FrameLayout, with the labels on top. A click on the view
 * flips the state through setChecked. setChecked slides the thumb by its own width with an
 * ObjectAnimator and notifies the OnCheckedListener. The animator's update callback recolours the
 * labels once the thumb passes the midpoint. The state starts unchecked, with the thumb at
 * translationX 0 and the left label in the highlight colour.
 */
package com.app.tideswing.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.tideswing.R;
import com.app.tideswing.utils.AppUtil;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class MineSwitch extends FrameLayout {

    /**
     * Used as the corner radius of both the track and the thumb, so their rounded ends match.
     */
    private final int cornerRadius = AppUtil.dp2px(20);
    /**
     * The thumb width doubles as the slide distance: checked puts the thumb at translationX
     * thumbWidth, unchecked puts it at 0.
     */
    private final int thumbWidth = AppUtil.dp2px(66);
    protected OnCheckedListener onCheckedListener;
    /**
     * 滑块
     */
    private RTextView switchThumb;
    private RTextViewHelper switchThumbHelper;
    /**
     * 开关背景
     */
    private RTextView switchTrack;
    private RTextViewHelper switchTrackHelper;
    private TextView tvLeft;
    private TextView tvRight;
    private boolean isChecked;
    private ObjectAnimator objectAnimator;
    /**
     * Holds the latest translationX reported by the running animator, written on every animation
     * frame.
     */
    private float animatorValue = 0;

    public MineSwitch(Context context) {
        this(context, null);
    }

    public MineSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Children are added in drawing order: the track at the bottom, the thumb over it, and the
     * labels last so they stay readable above the thumb.
     */
    private void init(Context context) {
        addView(initTrack(context));
        addView(initThumb(context));
        addView(initText(context));
        setOnClickListener(v -> {
            // A click within 300 ms of the previous one is still reported to analytics but does
            // not toggle, so a rapid double tap cannot start two opposing slides.
            if (AppUtil.isFastDoubleClick(300)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            setChecked(!isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 设置开关状态
     *
     * @param isChecked 是否开启开关
     */
    public void setChecked(boolean isChecked) {
        // Setting the current state again does nothing: there is no animation and no listener
        // call, so the listener only hears real changes.
        if (this.isChecked == isChecked) {
            return;
        }
        this.isChecked = isChecked;
        if (isChecked) {
            performSlidingAnim(0, thumbWidth);
        } else {
            performSlidingAnim(thumbWidth, 0);
        }
        // The listener fires right away, before the slide finishes, and also for calls from code,
        // not only for clicks.
        if (onCheckedListener != null) {
            onCheckedListener.onChecked(isChecked);
        }
    }

    /**
     * 初始化开关背景
     *
     * @return 开关背景
     */
    private RTextView initTrack(Context context) {
        switchTrack = new RTextView(context);
        switchTrackHelper = switchTrack.getHelper();
        switchTrackHelper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.equipment_audio_buffer_epass_switch_track));
        switchTrackHelper.setCornerRadius(cornerRadius);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        switchTrack.setLayoutParams(layoutParams);
        return switchTrack;
    }

    /**
     * 初始化滑块
     *
     * @return 滑块
     */
    private RTextView initThumb(Context context) {
        switchThumb = new RTextView(context);
        switchThumbHelper = switchThumb.getHelper();
        // 设置背景色
        switchThumbHelper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.equipment_audio_buffer_epass_switch_thumb));
        // 设置圆角半径
        switchThumbHelper.setCornerRadius(cornerRadius);
        // 设置布局参数
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(thumbWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        switchThumb.setLayoutParams(layoutParams);
        return switchThumb;
    }

    /**
     * 初始化文字
     *
     * @return 文字
     */
    private LinearLayout initText(Context context) {
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textLayout.setLayoutParams(textParams);

        tvLeft = new TextView(context);
        tvLeft.setText("动态");
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvLeft.setTextColor(ContextCompat.getColor(context, R.color.common_205f78));
        tvLeft.setGravity(Gravity.CENTER);
        textLayout.addView(tvLeft);

        tvRight = new TextView(context);
        tvRight.setText("点亮");
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRight.setTextColor(ContextCompat.getColor(context, R.color.common_333333));
        tvRight.setGravity(Gravity.CENTER);
        textLayout.addView(tvRight);

        // Both labels get weight 1 with zero width from this one params object, so each takes
        // exactly half of the row.
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        tvLeft.setLayoutParams(leftParams);
        tvRight.setLayoutParams(leftParams);
        return textLayout;
    }

    /**
     * 执行滑动动画
     *
     * @param start 开始位置
     * @param end   结束位置
     */
    private void performSlidingAnim(final int start, int end) {
        if (objectAnimator != null) {
            objectAnimator = null;
        }
        // A new animator is built for every toggle, and its start and end are always the fixed
        // positions 0 and thumbWidth, not the thumb's current offset.
        objectAnimator = ObjectAnimator.ofFloat(switchThumb, "translationX", start, end);
        objectAnimator.addUpdateListener(valueAnimator -> {
            animatorValue = (float) valueAnimator.getAnimatedValue();
            // 滑过一半时切换文字颜色
            if (Math.abs(start - animatorValue) > Math.abs(end - animatorValue)) {
                if (isChecked) {
                    setSwitchRight();
                } else {
                    setSwitchLeft();
                }
            }
        });
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    /**
     * The left label is highlighted, the same colour pair initText sets at start, and this is used
     * for the unchecked state.
     */
    private void setSwitchLeft() {
        tvLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.common_205f78));
        tvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.common_333333));
    }

    private void setSwitchRight() {
        tvLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.common_333333));
        tvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.common_205f78));
    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }

    public interface OnCheckedListener {
        /**
         * 开关状态回调
         *
         * @param isChecked true 开启；false 关闭
         */
        void onChecked(boolean isChecked);
    }
}
