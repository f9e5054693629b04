/*
 * Static helpers that fade views in and out, slide a view's content sideways and back, and
 * cross-fade a recorder view with a send button and a light-up layer while value animators feed
 * caller listeners. The fades use the older Animation API: setEffect applies the interpolator
 * chosen by the AccelerateDecelerate code, plus the duration and start offset. The other helpers
 * build AnimatorSets whose children play together or one after another. Each method starts its
 * animation at once.
 */
package com.app.tideswing.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;

public class AnimationController {


    /**
     * 加速，减速
     */
    public static int AccelerateDecelerate = 3;

    public static PathInterpolator getDefaultPathInterpolator()
    {
        // A cubic Bezier with control points (0.25, 0.1) and (0.25, 1), the same curve as CSS
        // ease. A new instance is built on each call.
        return new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);

    }
    /**
     * 设置animation 样式
     *
     * @param animation
     * @param Effectstyle
     */
    private static void setEffect(Animation animation, int Effectstyle, long duration, long offset) {
        // Codes 0 to 7 each pick an interpolator. Any other value leaves the animation's current
        // interpolator in place, and the duration and offset are still applied.
        switch (Effectstyle) {
            case 0:
                animation.setInterpolator(new LinearInterpolator());
                break;
            case 1:
                animation.setInterpolator(new AccelerateInterpolator());
                break;
            case 2:
                animation.setInterpolator(new DecelerateInterpolator());
                break;
            case 3:
                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                break;
            case 4:
                animation.setInterpolator(new BounceInterpolator());
                break;
            case 5:
                animation.setInterpolator(new OvershootInterpolator());
                break;
            case 6:
                animation.setInterpolator(new AnticipateInterpolator());
                break;
            case 7:
                animation.setInterpolator(new AnticipateOvershootInterpolator());
                break;
        }
        animation.setDuration(duration);
        animation.setStartOffset(offset);
    }

    private static void baseIn(View view, Animation animation, long duration, long offset){

        // AccelerateDecelerate is public and not final, so assigning it changes the interpolator
        // of every later fade. Its value 3 selects AccelerateDecelerateInterpolator.
        setEffect(animation, AccelerateDecelerate, duration, offset);
        // The view is made visible before starting, because an animation on a GONE or INVISIBLE
        // view is not drawn.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }
    private static void baseOut(View view, Animation animation, long duration, long offset, AnimationListener listener){

        setEffect(animation,AccelerateDecelerate, duration, offset);
        // With no listener, MyAnimationListener sets the view GONE when the fade ends. An
        // Animation does not keep its end state by default, so without this the view would snap
        // back to fully visible. A caller's listener replaces this, which leaves the hiding to the
        // caller.
        if(listener == null){
            animation.setAnimationListener(new MyAnimationListener(view));
        }else{
            animation.setAnimationListener(listener);
        }
        view.startAnimation(animation);
    }

    public static void fadeIn(View view, long duration, long offset){
        fadeIn(view, duration, offset,null);
    }

    public static void fadeIn(View view, long duration, long offset, AnimationListener listener) {
        Animation fadeIn = new AlphaAnimation(0, 1);
        // The listener is attached here because baseIn does not touch listeners. A null listener
        // leaves none set.
        if(listener != null){
            fadeIn.setAnimationListener(listener);
        }
        baseIn(view,fadeIn, duration, offset);
    }

    public static void fadeOut(View view, long duration, long offset, AnimationListener listener){
        Animation fadeOut = new AlphaAnimation(1, 0);
        baseOut(view,fadeOut,duration,offset, listener);
    }

    public static void fadeOut(View view, long duration, long offset){
        fadeOut(view,duration,offset,null);
    }


    public static void startSlidingAnimation(View target, long duration) {
        // Scrolls the target's content to x = 400 px and then back to 0. The set's setDuration
        // applies to each child and playSequentially runs them one after the other, so duration
        // 300 takes 600 ms in all. The null checks only skip the scroll; the animators still run.
        ValueAnimator animator = ValueAnimator.ofInt(0, 400);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (target != null) {
                target.scrollTo(value, 0);
            }
        });

        ValueAnimator animator2 = ValueAnimator.ofInt(400, 0);
        animator2.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (target != null) {
                target.scrollTo(value, 0);
            }
        });

        AnimatorSet set = new AnimatorSet();

        set.playSequentially(animator, animator2);

        set.setDuration(duration);
        set.start();
    }

    public static float getSpringDampingRatio(int damping, int mass) {
        // The int damping is divided by a double, so nothing is truncated. For example, damping 20
        // and mass 4 give 20 / (2 × 2) = 5.0.
        return (float) (damping / (2 * Math.sqrt(mass)));
    }

    /**
     * 显示发送按钮动画
     * @param IMRecorder  按住说话按钮
     * @param sendMsgButton 发送消息按钮
     * @param distance  按钮移动距离
     * @param altDistance 按钮右移，发光变换的距离
     * @param duration 动画时间，ms
     * @param sendMsgListener Listener
     * @param lightUpListener Listener
     */
    public static void showSendMsgButton(View IMRecorder, View sendMsgButton, int distance, int altDistance, long duration, ValueAnimator.AnimatorUpdateListener sendMsgListener, ValueAnimator.AnimatorUpdateListener lightUpListener){
        if(IMRecorder == null || sendMsgButton == null)return;
        ValueAnimator springAnimator = ValueAnimator.ofFloat(0, distance).setDuration(250);
        springAnimator.addUpdateListener(sendMsgListener);

        ValueAnimator springAnimator2 = ValueAnimator.ofFloat(altDistance, 0).setDuration(250);
        springAnimator2.addUpdateListener(lightUpListener);

        ObjectAnimator animator = ObjectAnimator.ofFloat(IMRecorder, "alpha", 0f, 0.25f, 0.5f, 0.75f, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(sendMsgButton, "alpha", 1f, 0.75f, 0.5f, 0.25f, 0f);

        AnimatorSet set = new AnimatorSet();
        // All four children start together. set.setDuration(duration) overrides the 250 ms set on
        // each value animator, so everything runs for duration ms. sendMsgListener receives 0 →
        // distance and lightUpListener receives altDistance → 0. IMRecorder fades in and
        // sendMsgButton fades out through evenly spaced alpha keyframes.
        set.play(springAnimator).with(springAnimator2).with(animator).with(animator2);
        set.setDuration(duration);
        set.start();

    }
    /**
     * 隐藏发送按钮动画
     * @param IMRecorder
     * @param sendMsgButton
     * @param distance  按钮移动距离
     * @param altDistance 按钮左移，发光变换的距离
     * @param duration 动画时间，ms
     * @param sendMsgListener Listener
     * @param lightUpListener Listener
     */
    public static void hiddenSendMsgButton(View IMRecorder, View sendMsgButton, int distance, int altDistance, long duration, ValueAnimator.AnimatorUpdateListener sendMsgListener, ValueAnimator.AnimatorUpdateListener lightUpListener){
        // Mirror of showSendMsgButton: the value ranges and the fades run the other way. Here too
        // the set's duration replaces the 250 ms.
        ValueAnimator springAnimator = ValueAnimator.ofFloat(distance, 0).setDuration(250);
        springAnimator.addUpdateListener(sendMsgListener);

        ValueAnimator springAnimator2 = ValueAnimator.ofFloat(0, altDistance).setDuration(250);
        springAnimator2.addUpdateListener(lightUpListener);

        ObjectAnimator animator = ObjectAnimator.ofFloat(IMRecorder, "alpha", 1f, 0.75f, 0.5f, 0.25f, 0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(sendMsgButton, "alpha", 0f, 0.25f, 0.5f, 0.75f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.play(springAnimator).with(springAnimator2).with(animator).with(animator2);
        set.setDuration(duration);
        set.start();

    }

    public static void showSendMsgButtonHiddenLightUpAnim(View IMRecorder, View ib_IMRecordSwipe, View lightUpLayer, int distance, int altDistance, long duration, ValueAnimator.AnimatorUpdateListener updateListener, ValueAnimator.AnimatorUpdateListener lightUpListener){
        // distance / 3 is integer division, so distance 100 drives the listener from 33 to 100. No
        // child has its own duration, so all five run together for duration ms: IMRecorder fades
        // in while ib_IMRecordSwipe and lightUpLayer fade out.
        ValueAnimator springAnimator = ValueAnimator.ofFloat(distance/3, distance);
        springAnimator.addUpdateListener(updateListener);
        ObjectAnimator animator = ObjectAnimator.ofFloat(IMRecorder, "alpha", 0f, 0.25f, 0.5f, 0.75f, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(lightUpLayer, "alpha", 1f, 0.75f, 0.5f, 0.25f, 0f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(ib_IMRecordSwipe, "alpha", 1f, 0.75f, 0.5f, 0.25f, 0f);

        ValueAnimator springAnimator3 = ValueAnimator.ofFloat(altDistance, 0);
        springAnimator3.addUpdateListener(lightUpListener);

        AnimatorSet set = new AnimatorSet();
        set.play(springAnimator).with(animator).with(animator2).with(springAnimator3).with(animator3);
        set.setDuration(duration);
        set.start();
    }

    public static void hiddenSendMsgButtonShowLightUpAnim(View IMRecorder, View ib_IMRecordSwipe, View lightUpLayer, int distance, int altDistance, long duration, ValueAnimator.AnimatorUpdateListener updateListener, ValueAnimator.AnimatorUpdateListener lightUpListener){
        // Reverse of the method above, except that the move runs the full distance down to 0
        // instead of stopping at distance / 3. The three fades swap direction, and lightUpListener
        // receives 0 → altDistance.
        ValueAnimator springAnimator = ValueAnimator.ofFloat(distance, 0);
        springAnimator.addUpdateListener(updateListener);
        ObjectAnimator animator = ObjectAnimator.ofFloat(IMRecorder, "alpha", 1f, 0.75f, 0.5f, 0.25f, 0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(lightUpLayer, "alpha", 0f, 0.25f, 0.5f, 0.75f, 1f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(ib_IMRecordSwipe, "alpha", 0f, 0.25f, 0.5f, 0.75f, 1f);

        ValueAnimator springAnimator3 = ValueAnimator.ofFloat(0, altDistance);
        springAnimator3.addUpdateListener(lightUpListener);

        AnimatorSet set = new AnimatorSet();
        set.play(springAnimator).with(animator).with(animator2).with(springAnimator3).with(animator3);
        set.setDuration(duration);
        set.start();
    }

    /**
     * Default end listener used by baseOut. It holds the view it will hide, and only
     * onAnimationEnd does anything.
     */
    public static class MyAnimationListener implements AnimationListener{
        private View view;

        public MyAnimationListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            view.setVisibility(View.GONE);
        }

    }


}
