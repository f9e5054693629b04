/*
 * Shows and hides the soft keyboard through InputMethodManager, and moves views with translationY
 * animations when a SoftKeyBroadManager reports that the keyboard opened or closed. Each bind
 * variant and limitTwoViewSpace creates its own SoftKeyBroadManager on the given view and
 * registers one listener. The open callback lifts views with a negative translationY. The close
 * callback animates them from 0 to 0.1, which leaves them almost exactly at their untranslated
 * position. The class keeps no fields; all state lives in the listeners each call creates.
 */
package com.app.tideswing.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;

import com.app.tideswing.common.recoder.RxTimer;
import com.app.tideswing.env.SoftKeyBroadManager;

public class KeyBoardUtil {
    /**
     * 打开键盘
     *
     * @param context 上下文容器
     */
    public static void showSoftInput(Context context) {
        // If the context supplies no input method service, the method does nothing.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Shows the keyboard for the Activity's focused view; without one it falls back to toggling.
            View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
            if (focus != null) {
                imm.showSoftInput(focus, 0);
            } else {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 关闭键盘
     *
     * @param context ：上下文容器
     * @param focusView ：当前唤起键盘的focus view
     * 通常在销毁页面或点击提交后，要把键盘关掉
     */
    public static void hideSoftInput(Context context, View focusView) {
        // Returns quietly when either argument is null, so callers may pass a focus view that is
        // possibly null.
        if (focusView == null || context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses focusView's application window token, so any view in the same window works,
        // not only the one holding focus.
        imm.hideSoftInputFromWindow(focusView.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 绑定键盘事件，将view上移
     * @param focusView 监听键盘并上移的view
     */
    public static void bind(View focusView) {
        // rootView is the same view as focusView, so the keyboard is watched through the view that
        // is animated.
        View rootView = focusView;
        //键盘监听
        SoftKeyBroadManager softKeyBroadManager = new SoftKeyBroadManager(rootView);
        softKeyBroadManager.addSoftKeyboardStateListener(new SoftKeyBroadManager.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // Lifts the view a fixed 470 pixels over 100 ms, whatever keyboardHeightInPx
                // reports. The start value of 0 means each run begins from the untranslated
                // position.
                ObjectAnimator animator = ObjectAnimator.ofFloat(focusView, "translationY", 0f, -470f).setDuration(100);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
            }

            @Override
            public void onSoftKeyboardClosed() {
                // Ending at 0.1 instead of 0 still puts the view back within a fraction of a pixel
                // of its resting place.
                ObjectAnimator animator = ObjectAnimator.ofFloat(focusView, "translationY",  0f,0.1f).setDuration(100);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
            }
        });
    }

    /**
     * 绑定键盘事件，将view上移
     * @param focusView 监听键盘并上移的view
     */
    public static void bind(Context context, View focusView, int distanceFromBottom) {
        //键盘监听
        SoftKeyBroadManager softKeyBroadManager = new SoftKeyBroadManager(focusView);
        softKeyBroadManager.addSoftKeyboardStateListener(new SoftKeyBroadManager.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // distanceFromBottom is converted with ConvertUtil.toPx each time the keyboard
                // opens, then compared with the keyboard height.
                final int distance = ConvertUtil.toPx(context, distanceFromBottom);
                // When the converted distance already exceeds the keyboard height, the view stays
                // where it is. Example: a distance of 300 px and a keyboard of 800 px give a
                // translation of 300 - 800 = -500, which lifts the view 500 px.
                if (distance > keyboardHeightInPx) return;
                ObjectAnimator animator = ObjectAnimator.ofFloat(focusView, "translationY", 0, (distance - keyboardHeightInPx)).setDuration(100);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
            }

            @Override
            public void onSoftKeyboardClosed() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(focusView, "translationY",  0f,0.1f).setDuration(100);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
            }
        });
    }

    /**
     * 绑定键盘事件，将view上移
     * @param context 上下文容器
     * @param view 监听键盘的根view
     * @param focusView 上方的view
     * @param baseView 下方的view：上移到键盘之上
     * @param minBetweenDistance 两个view之间的最小距离
     */
    public static void limitTwoViewSpace(Activity context, View view, View focusView, View baseView, int minBetweenDistance) {
        //键盘监听
        SoftKeyBroadManager softKeyBroadManager = new SoftKeyBroadManager(view);
        softKeyBroadManager.addSoftKeyboardStateListener(new SoftKeyBroadManager.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // The measurements run inside an RxTimer callback with 150, not directly in the
                // keyboard callback. Positions are therefore read when that timer fires, not at
                // the moment of the keyboard event.
                new RxTimer().timer(150, number -> {
                    int top0 = 0, top1 = 0, bottom0 = 0;

                    int[] location0 = new int[2];
                    focusView.getLocationOnScreen(location0);
                    top0 = location0[1];
                    int h0 = focusView.getMeasuredHeight();

                    int[] location1 = new int[2];
                    baseView.getLocationOnScreen(location1);
                    top1 = location1[1];
                    int h1 = baseView.getMeasuredHeight();
                    // distance is the on-screen gap between focusView's bottom edge and baseView's
                    // top edge, measured before either view moves.
                    int distance = top1 - top0 - h0;

                    WindowManager windowManager = context.getWindowManager();
                    Display display = windowManager.getDefaultDisplay();

                    Point outPoint = new Point();
                    // getRealSize gives the full display height, including system bars, which
                    // serves as the screen bottom.
                    display.getRealSize(outPoint);

                    bottom0 = outPoint.y;

                    // currentBottom is the space below baseView. baseViewUpMinCurrent is how far
                    // baseView must move so its bottom meets the keyboard top. Example: a 2000 px
                    // screen, a baseView top of 1500 and a height of 100 give currentBottom 400;
                    // with an 800 px keyboard the shift is -400.
                    int currentBottom = bottom0 - top1 - h1;
                    final int baseViewUpMinCurrent = (currentBottom - keyboardHeightInPx);

                    // If the space below baseView is larger than the keyboard, baseView is already
                    // visible and neither view moves.
                    if (currentBottom > keyboardHeightInPx) return;

                    ObjectAnimator animator = ObjectAnimator.ofFloat(baseView, "translationY", 0, (baseViewUpMinCurrent)).setDuration(200);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();

                    final int distanceBetweenViewConstant = ConvertUtil.toPx(context, minBetweenDistance);
                    // When baseView rises, the gap shrinks by the same amount, and focusView moves
                    // only if the gap would fall below the minimum. Example: a gap of 1000 and a
                    // shift of -400 leave 600; with a 700 px minimum, focusView is lifted by 700 -
                    // 600 = 100.
                    if (distance + baseViewUpMinCurrent > distanceBetweenViewConstant) return;

                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(focusView, "translationY", 0, -(distanceBetweenViewConstant - distance - baseViewUpMinCurrent)).setDuration(200);
                    animator1.setInterpolator(new LinearInterpolator());
                    animator1.start();

                });
            }

            @Override
            public void onSoftKeyboardClosed() {
                // Both views are animated back together, whether or not the open callback moved
                // them.
                ObjectAnimator animator = ObjectAnimator.ofFloat(baseView, "translationY",  0f,0.1f).setDuration(100);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();

                ObjectAnimator animator2 = ObjectAnimator.ofFloat(focusView, "translationY",  0f,0.1f).setDuration(100);
                animator2.setInterpolator(new LinearInterpolator());
                animator2.start();
            }
        });
    }
}
