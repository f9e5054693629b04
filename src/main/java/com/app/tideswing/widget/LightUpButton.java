/*
 * A compound view that inflates a light-up button layout and drives its animations. The button
 * icon spins endlessly while loading. A tip bubble pops in, shrinks away, or appears in a timed
 * sequence after a Lottie animation starts. init caches the child views once, so the public
 * methods rely on those ids being present in the inflated layout.
 */
package com.app.tideswing.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tideswing.R;
import com.app.tideswing.constants.SensorsABTestConstants;
import com.app.tideswing.widget.happybubble.BubbleLayout;

public class LightUpButton extends FrameLayout {
    public ImageView activitiesBgMask;
    private LinearLayout btnLightUp;
    private ImageView imgLightUp;
    private BubbleLayout mBubbleLayout;
    private LottieAnimationView mLottieView;
    private TextView tvTipsContent;


    public LightUpButton(@NonNull Context context) {
        this(context, null);
    }

    public LightUpButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightUpButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with no parent means the layout root's own layout_ attributes are not applied;
        // addView gives it the FrameLayout's default params instead.
        addView(LayoutInflater.from(context).inflate(R.layout.layout_light_button, null));
        mLottieView = findViewById(R.id.light_anim_view);
        tvTipsContent = findViewById(R.id.tv_tips_content);
        btnLightUp = findViewById(R.id.btn_light_up_item);
        imgLightUp = findViewById(R.id.img_light_up);
        mBubbleLayout = findViewById(R.id.bulb_bubble_layout);
        activitiesBgMask = findViewById(R.id.activities_bg_mask);
        TextView tvTitle = findViewById(R.id.tv_yellow_bulb_title);
        // Fake bold draws the title heavier without needing a bold font.
        TextPaint tp = tvTitle.getPaint();
        if (null != tp) {
            tp.setFakeBoldText(true);
        }
        // The tip text starts with a fixed default value, and nothing here changes it later.
        tvTipsContent.setText(SensorsABTestConstants.DEFAULT_PARAM_COME_ACROSS_LIGHT_UP_TIPS_VALUE);
    }

    public LinearLayout getBtnLightUp() {
        return btnLightUp;
    }

    /**
     * Spins the view a full turn every 800 ms at constant speed, forever; the caller must keep the
     * returned animator and cancel it to stop the spin.
     */
    public ObjectAnimator startAnimator(View view) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        oa.setDuration(800);
        // 设置动画重复次数
        oa.setRepeatCount(ValueAnimator.INFINITE);
        // 设置加速器
        oa.setInterpolator(new LinearInterpolator());
        oa.start();
        return oa;
    }

    public ObjectAnimator onStartLightUpLoading() {
        return startAnimator(imgLightUp);
    }

    public void showLightUpTips() {
        // The translation is relative to the laid-out position, so the bubble settles 7 px below
        // it on every call.
        // At 10 ms the pop-in is effectively immediate.
        mBubbleLayout.animate().scaleX(1).scaleY(1).alpha(1).translationY(7).setDuration(10).setInterpolator(
                new OvershootInterpolator(0.8f)).start();
    }

    public void cancelLightUpTip() {
        // Shrinks and fades the bubble to nothing over 350 ms. translationY is left as is, so a
        // later show finds the bubble already at 7.
        mBubbleLayout.animate().scaleX(0).scaleY(0).alpha(0).setDuration(350).setInterpolator(
                new FastOutSlowInInterpolator()).start();
    }

    public void showLightUpTipsAnim() {
        mLottieView.setVisibility(View.VISIBLE);
        // Only one listener is kept; a listener from an earlier call is removed first.
        mLottieView.removeAllAnimatorListeners();
        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Timeline from the Lottie start: at 500 ms the bubble pops to full size over 500
                // ms. At 730 ms, 230 ms into the pop, it starts drifting 7 px down over 300 ms,
                // ending near 1030 ms.
                mLottieView.postDelayed(() -> {
                    // The field is checked again inside each delayed callback, because these
                    // callbacks run after the current call returns.
                    if (mBubbleLayout != null) {
                        mBubbleLayout.animate().scaleX(1).scaleY(1).alpha(1).setDuration(500).setInterpolator(
                                new OvershootInterpolator(0.8f)).start();
                        mBubbleLayout.postDelayed(() -> {
                            if (mBubbleLayout != null) {
                                mBubbleLayout.animate().translationY(7).setInterpolator(
                                        new DecelerateInterpolator(1f)).setDuration(300).start();
                            }
                        }, 230);
                    }
                }, 500);
            }

            // Nothing happens when the animation ends, cancels or repeats; only the start
            // schedules the bubble.
            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mLottieView.playAnimation();
    }
}
