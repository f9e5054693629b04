/*
 * Full-screen overlay shown while a voice message is recorded, telling the user whether releasing
 * will send or cancel. The constructor lays out a 40dp bar at the bottom, lifted by offsetY and
 * inset by marginHorizontal, then slides and fades a card in and starts a looping Lottie
 * animation. recording, wantToCancel and countdownToCancel change the prompt text, the animation
 * and the background colour. The two colour animators are built once and reused, and isCurrentBlue
 * records which colour was targeted last.
 */
package com.app.tideswing.common.recoder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.app.tideswing.R;
import com.app.tideswing.utils.AppUtil;

public class AudioRecordDialog extends Dialog {
    private CardView cardView;
    private LinearLayout llBg;
    private LottieAnimationView mLottieView;
    private TextView tvContent;
    private boolean isCountDowning = false;
    /**
     * Minus 20dp, so the entrance animation moves the card upward from its laid-out position.
     */
    private final int offset = AppUtil.dp2px(-20);

    /**
     * True after the last animation targeted the recording colour and false after it targeted the
     * cancel colour; countdownToCancel reads it.
     */
    private boolean isCurrentBlue = true;
    private final ObjectAnimator toCancelColorAnimator;
    private final ObjectAnimator toRecordColorAnimator;
    private TextView btnContent;

    public AudioRecordDialog(Context context, int offsetY, int marginHorizontal) {
        super(context, R.style.AudioRecordDialogTheme);
        setContentView(R.layout.dialog_recorder_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setWindowAnimations(R.style.AudioRecordDialogAnim);
        getWindow().setGravity(Gravity.TOP);
        // Translucent bars plus the fullscreen and hide-navigation flags let the dialog's layout
        // extend behind the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        cardView = findViewById(R.id.cardView);
        llBg = findViewById(R.id.llBg);
        mLottieView = findViewById(R.id.mLottieView);
        tvContent = findViewById(R.id.tvContent);
        btnContent = findViewById(R.id.btnContent);

        FrameLayout.LayoutParams linearLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, AppUtil.dp2px(40));
        // A non-positive offsetY leaves the bar flush with the bottom; a non-positive
        // marginHorizontal falls back to 20dp per side, so passing -1 gives 20dp insets.
        if (offsetY > 0)
            linearLayoutParams.bottomMargin = offsetY;
        if (marginHorizontal > 0) {
            linearLayoutParams.leftMargin = marginHorizontal;
            linearLayoutParams.rightMargin = marginHorizontal;
        } else {
            linearLayoutParams.leftMargin = AppUtil.dp2px(20);
            linearLayoutParams.rightMargin = AppUtil.dp2px(20);
        }
        linearLayoutParams.gravity = Gravity.BOTTOM;
        btnContent.setGravity(Gravity.CENTER);
        btnContent.setLayoutParams(linearLayoutParams);
        if (btnContent.getPaint() != null)
            btnContent.getPaint().setFakeBoldText(true);

        loadAnim("recording.json", LottieDrawable.INFINITE);
        startAnimator();
        // Each animator always starts from its fixed start colour, so starting it jumps to that
        // colour instead of blending from the current one.
        toCancelColorAnimator = ObjectAnimator.ofArgb(llBg, "backgroundColor", ContextCompat.getColor(getContext(), R.color.record_bgd_view_normal), ContextCompat.getColor(getContext(), R.color.record_bgd_view_cancel));
        toRecordColorAnimator = ObjectAnimator.ofArgb(llBg, "backgroundColor", ContextCompat.getColor(getContext(), R.color.record_bgd_view_cancel), ContextCompat.getColor(getContext(), R.color.record_bgd_view_normal));
    }


    private void loadAnim(String fileName, int loopCount) {
        // Cancelling and resetting progress first makes every switch start the new animation from
        // its first frame.
        mLottieView.cancelAnimation();
        mLottieView.setProgress(0);
        mLottieView.setAnimation(fileName);
        mLottieView.setRepeatCount(loopCount);
        mLottieView.playAnimation();
    }

    public void recording() {
        // Both state setters do nothing while the dialog is hidden; countdownToCancel has no such
        // check.
        if (isShowing()) {
            tvContent.setText("手指上划，取消发送");
            changeBgColor(2);
            loadAnim("recording.json", LottieDrawable.INFINITE);
        }
    }

    public void wantToCancel() {
        if (isShowing()) {
            tvContent.setText("手指松开，取消发送");
            changeBgColor(1);
            loadAnim("recordstart.json", 0);
            // Clearing the flag lets the next countdownToCancel call run its colour change again.
            isCountDowning = false;
        }
    }

    @SuppressLint("SetTextI18n")
    public void countdownToCancel(int time) {
        tvContent.setText("" + time + "s 后结束录音");
        // The colour animation runs once per countdown and only while the last target was the
        // cancel colour; later ticks such as 9, then 8, only update the text.
        if (!isCountDowning && !isCurrentBlue) {
            isCountDowning = true;
            changeBgColor(1);
        }
    }

    private void startAnimator() {
        // 创建一个 ObjectAnimator 对象
        ObjectAnimator animatorTransY = ObjectAnimator.ofFloat(cardView, "translationY", 0f, offset);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(cardView, "alpha", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorTransY).with(animatorAlpha);
        // The translation and the fade run together over 200 ms.
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    // 1: animate to the cancel color, anything else: animate to the recording color
    private void changeBgColor(int mCurrentState) {
        // Both branches use a 150 ms ease-in-out animation.
        if (mCurrentState == 1) {
            toCancelColorAnimator.setDuration(150);
            toCancelColorAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            toCancelColorAnimator.start();
            isCurrentBlue = false;
        } else {
            toRecordColorAnimator.setDuration(150);
            toRecordColorAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            toRecordColorAnimator.start();
            isCurrentBlue = true;
        }
    }

}
