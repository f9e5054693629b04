package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;

/**
 * Stands in for XPopup's BottomPopupView (com.lxj.xpopup, not served here): the content spans the width
 * at the bottom of the screen and slides up. With enableDrag it can be dragged down; let go below a
 * third of its height it dismisses, else it springs back (a list inside that can still scroll up keeps
 * the drag). While shown the navigation bar takes XPopup's bottom-popup colour (or the builder's).
 */
public class BottomPopupView extends BasePopupView {
    protected FrameLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        bottomPopupContainer = new DragContainer(this);
        addView(bottomPopupContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        addInnerContent(bottomPopupContainer);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new TranslateFromBottomAnimator();
    }

    @Override
    protected int getNavigationBarColor() {
        int own = super.getNavigationBarColor();
        return own != 0 ? own : XPopup.getBottomPopupViewNavigationBarColor();
    }

    private static final class DragContainer extends Container {
        private final int touchSlop;
        private float downY;
        private boolean dragging;

        DragContainer(BasePopupView popup) {
            super(popup);
            touchSlop = ViewConfiguration.get(popup.getContext()).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!popup.popupInfo.enableDrag) return false;
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getRawY();
                dragging = false;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getRawY() - downY > touchSlop && !canScrollUp(this)) {
                dragging = true;
            }
            return dragging;
        }

        /** Whether a list or scroll view inside still scrolls up (a downward drag is its own then). */
        private static boolean canScrollUp(android.view.View v) {
            if (v.canScrollVertically(-1)) return true;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    if (g.getChildAt(i).getVisibility() == VISIBLE && canScrollUp(g.getChildAt(i))) return true;
                }
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!popup.popupInfo.enableDrag) return super.onTouchEvent(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    setTranslationY(Math.max(0f, ev.getRawY() - downY));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    if (getTranslationY() > getHeight() / 3f) popup.dismiss();
                    else animate().translationY(0f).setDuration(ANIMATION_DURATION / 2).start();
                    return true;
                default:
                    return true;
            }
        }
    }
}
