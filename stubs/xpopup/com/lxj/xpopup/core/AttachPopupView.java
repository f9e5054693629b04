package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * Stands in for XPopup's AttachPopupView (com.lxj.xpopup, not served here): the content opens next to the
 * builder's atView: below it, or above it when popupPosition is Top or there is no room below; level
 * with its left edge, or centred on it with isCenterHorizontal; moved by offsetX/offsetY; kept on screen.
 */
public class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;
    /** Whether the content opened above the anchor. */
    protected boolean isShowUp;

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        attachPopupContainer = new Container(this);
        addView(attachPopupContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addInnerContent(attachPopupContainer);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new ScaleAlphaAnimator();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        View content = attachPopupContainer;
        if (anchor == null || content == null) return;
        int[] at = new int[2], me = new int[2];
        anchor.getLocationInWindow(at);
        getLocationInWindow(me);
        int ax = at[0] - me[0], ay = at[1] - me[1];
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        int x = (popupInfo.isCenterHorizontal ? ax + (anchor.getWidth() - w) / 2 : ax) + popupInfo.offsetX;
        int areaBottom = getHeight() - getPaddingBottom();
        isShowUp = popupInfo.popupPosition == PopupPosition.Top
                || (popupInfo.popupPosition == null && ay + anchor.getHeight() + h > areaBottom && ay - h >= 0);
        int y = (isShowUp ? ay - h : ay + anchor.getHeight()) + popupInfo.offsetY;
        x = Math.max(0, Math.min(x, getWidth() - w));
        y = Math.max(0, Math.min(y, areaBottom - h));
        content.layout(x, y, x + w, y + h);
        onAttachPositioned(ax + anchor.getWidth() / 2 - x);
    }

    /** Called after placing the content; anchorCenterX is the anchor's centre in the content's coordinates. */
    void onAttachPositioned(int anchorCenterX) {
    }
}
