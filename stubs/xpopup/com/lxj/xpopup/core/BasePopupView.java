package com.lxj.xpopup.core;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.KeyboardUtils;

/**
 * Stands in for XPopup's BasePopupView (com.lxj.xpopup, li-xiaojun/XPopup, not served here).
 *
 * A popup is a full-screen frame that show() adds over its activity's content (android.R.id.content),
 * dimmed with XPopup's shadow colour, with its content animated in; dismiss() animates it out and takes
 * it off again. The first show builds the content: getInnerLayoutId (a whole-popup layout, if any),
 * then initPopupContent (each popup type puts getImplLayoutId in its container), then onCreate. After
 * the show animation comes onShow, after the dismiss animation onDismiss, and onDestroy as well when
 * the builder asked for isDestroyOnDismiss (the next show builds the content again). Back dismisses it
 * when dismissOnBackPressed (through the activity's OnBackPressedDispatcher), a touch outside the
 * content when dismissOnTouchOutside; with isTouchThrough an outside touch reaches the screen below.
 */
public class BasePopupView extends FrameLayout {
    static final int ANIMATION_DURATION = 300;

    public PopupInfo popupInfo = new PopupInfo();
    /** The window host of a shown popup (its activity's window). */
    public PopupHost dialog;
    /** The inflated getImplLayoutId. */
    protected View contentView;
    protected PopupAnimator popupContentAnimator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable afterShow = this::doAfterShow;
    private final Runnable afterDismiss = this::doAfterDismiss;
    private boolean created;
    private boolean showing;
    private boolean dismissing;
    private OnBackPressedCallback backCallback;
    private ColorDrawable shadow;
    private ValueAnimator shadowAnimator;
    private Window hostWindow;
    private int savedNavigationBarColor;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** A layout for the whole popup, inflated before initPopupContent; 0 for none. */
    protected int getInnerLayoutId() {
        return 0;
    }

    /** Largest width of the content in pixels; 0 for no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Largest height of the content in pixels; 0 for no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    protected void initPopupContent() {
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** The navigation bar colour while shown; 0 keeps the activity's. */
    protected int getNavigationBarColor() {
        return popupInfo.navigationBarColor;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /** The view that holds and animates the content: the first child, or the popup itself. */
    public View getPopupContentView() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    /** The inflated getImplLayoutId. */
    public View getPopupImplView() {
        return contentView;
    }

    /** Inflates getImplLayoutId into the container (used by the popup types). */
    protected void addInnerContent(ViewGroup container) {
        int id = getImplLayoutId();
        if (id != 0) {
            contentView = LayoutInflater.from(getContext()).inflate(id, container, false);
            container.addView(contentView);
        }
    }

    public int getDuration() {
        return popupInfo.popupAnimation == PopupAnimation.NoAnimation ? 0 : ANIMATION_DURATION;
    }

    public BasePopupView show() {
        if (getParent() != null) {
            if (dismissing) {
                handler.removeCallbacks(afterDismiss);
                dismissing = false;
                doShowAnimation();
                handler.postDelayed(afterShow, getDuration());
            }
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) return this;
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) return this;
        hostWindow = activity.getWindow();
        dialog = new PopupHost(hostWindow);
        savedNavigationBarColor = hostWindow.getNavigationBarColor();
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        dismissing = false;
        if (!created) {
            int inner = getInnerLayoutId();
            if (inner != 0) LayoutInflater.from(getContext()).inflate(inner, this, true);
            initPopupContent();
            popupContentAnimator = popupInfo.popupAnimation == PopupAnimation.NoAnimation ? null
                    : popupInfo.customAnimator != null ? popupInfo.customAnimator : getPopupAnimator();
            onCreate();
            if (popupContentAnimator != null) {
                popupContentAnimator.targetView = getPopupContentView();
                popupContentAnimator.animationDuration = getDuration();
                popupContentAnimator.initAnimator();
            }
            created = true;
        }
        if (getNavigationBarColor() != 0) hostWindow.setNavigationBarColor(getNavigationBarColor());
        if (activity instanceof ComponentActivity) {
            if (backCallback == null) {
                backCallback = new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (popupInfo.dismissOnBackPressed) dismiss();
                    }
                };
            }
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (popupInfo.moveUpToKeyboard) {
            ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom);
                return insets;
            });
        }
        if (popupInfo.isRequestFocus) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        if (popupInfo.autoOpenSoftInput && popupInfo.autoFocusEditText) {
            EditText edit = firstEditText(this);
            if (edit != null) {
                edit.requestFocus();
                edit.post(() -> {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
                });
            }
        }
        doShowAnimation();
        handler.removeCallbacks(afterShow);
        handler.postDelayed(afterShow, getDuration());
        return this;
    }

    public void doShowAnimation() {
        animateShadow(true);
        if (popupContentAnimator != null) popupContentAnimator.animateShow();
    }

    public void doDismissAnimation() {
        animateShadow(false);
        if (popupContentAnimator != null) popupContentAnimator.animateDismiss();
    }

    protected void doAfterShow() {
        if (showing && !dismissing) onShow();
    }

    protected void doAfterDismiss() {
        if (!showing) return;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        showing = false;
        dismissing = false;
        if (backCallback != null) backCallback.remove();
        if (hostWindow != null) hostWindow.setNavigationBarColor(savedNavigationBarColor);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            onDestroy();
            removeAllViews();
            contentView = null;
            popupContentAnimator = null;
            created = false;
        }
    }

    public void dismiss() {
        if (!showing || dismissing) return;
        dismissing = true;
        handler.removeCallbacks(afterShow);
        View focus = findFocus();
        if (focus != null) KeyboardUtils.hideSoftInput(focus);
        doDismissAnimation();
        handler.postDelayed(afterDismiss, getDuration());
    }

    /** Hides the keyboard, if a field of the popup has it, and dismisses. */
    public void smartDismiss() {
        dismiss();
    }

    public boolean isShow() {
        return showing && !dismissing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getPopupContentView();
        if (content != this) {
            Rect r = new Rect();
            content.getHitRect(r);
            boolean outside = !r.contains((int) event.getX(), (int) event.getY());
            if (outside && popupInfo.isTouchThrough) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && popupInfo.dismissOnTouchOutside) dismiss();
                return false;
            }
            if (outside && event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) dismiss();
        }
        super.onTouchEvent(event);
        return true;
    }

    private void animateShadow(boolean in) {
        if (!popupInfo.hasShadowBg && !popupInfo.hasBlurBg) {
            setBackground(null);
            return;
        }
        if (shadow == null || shadow.getColor() != XPopup.getShadowBgColor()) {
            shadow = new ColorDrawable(XPopup.getShadowBgColor());
            setBackground(shadow);
        }
        if (shadowAnimator != null) shadowAnimator.cancel();
        int to = in ? 255 : 0;
        if (getDuration() == 0) {
            shadow.setAlpha(to);
            return;
        }
        shadowAnimator = ValueAnimator.ofInt(in ? 0 : 255, to);
        shadowAnimator.setDuration(getDuration());
        shadowAnimator.addUpdateListener(a -> shadow.setAlpha((int) a.getAnimatedValue()));
        shadowAnimator.start();
    }

    private static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = firstEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Id of a view by its resource name in the app (the library's ids are merged into the app's). */
    protected int idOf(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    /** The container of a popup type: holds the content and keeps it within getMaxWidth/getMaxHeight. */
    static class Container extends FrameLayout {
        final BasePopupView popup;

        Container(BasePopupView popup) {
            super(popup.getContext());
            this.popup = popup;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int maxW = popup.getMaxWidth(), maxH = popup.getMaxHeight();
            if (maxW > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxW) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxW, MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            if (maxH > 0 && MeasureSpec.getSize(heightMeasureSpec) > maxH) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxH, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Fades and scales the content in and out (centre and attached popups). */
    static final class ScaleAlphaAnimator extends PopupAnimator {
        @Override
        public void initAnimator() {
            targetView.setAlpha(0f);
            targetView.setScaleX(0.85f);
            targetView.setScaleY(0.85f);
        }

        @Override
        public void animateShow() {
            targetView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(animationDuration).start();
        }

        @Override
        public void animateDismiss() {
            targetView.animate().alpha(0f).scaleX(0.85f).scaleY(0.85f).setDuration(animationDuration).start();
        }
    }

    /** Slides the content up from below the screen and back down (bottom popups). */
    static final class TranslateFromBottomAnimator extends PopupAnimator {
        private float distance() {
            return targetView.getHeight() > 0 ? targetView.getHeight() : targetView.getResources().getDisplayMetrics().heightPixels;
        }

        @Override
        public void initAnimator() {
            targetView.setTranslationY(distance());
        }

        @Override
        public void animateShow() {
            targetView.animate().translationY(0f).setDuration(animationDuration).start();
        }

        @Override
        public void animateDismiss() {
            targetView.animate().translationY(distance()).setDuration(animationDuration).start();
        }
    }
}
