package com.lxj.xpopup.core;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lxj.xpopup.widget.BubbleLayout;

/**
 * Stands in for XPopup's BubbleAttachPopupView (com.lxj.xpopup, not served here): an attached popup whose
 * content sits in a bubble with its arrow pointing at the anchor (up when the bubble is below it, down
 * when above), in the colours, shadow and sizes the setters give.
 */
public class BubbleAttachPopupView extends AttachPopupView {
    protected BubbleLayout bubbleContainer;

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        // made with the popup, as XPopup's is, so the bubble setters work before show()
        bubbleContainer = new BubbleLayout(context);
    }

    @Override
    protected void initPopupContent() {
        attachPopupContainer = bubbleContainer;
        addView(bubbleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addInnerContent(bubbleContainer);
    }

    @Override
    void onAttachPositioned(int anchorCenterX) {
        BubbleLayout.Look look = isShowUp ? BubbleLayout.Look.BOTTOM : BubbleLayout.Look.TOP;
        if (bubbleContainer.getLook() != look) bubbleContainer.setLook(look);
        int pos = anchorCenterX - bubbleContainer.getLookWidth() / 2;
        if (bubbleContainer.getLookPosition() != pos) bubbleContainer.setLookPosition(pos);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleContainer.setBubbleColor(color);
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowSize(int size) {
        bubbleContainer.setShadowRadius(size);
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowColor(int color) {
        bubbleContainer.setShadowColor(color);
        return this;
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        bubbleContainer.setLookWidth(width);
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        bubbleContainer.setLookLength(height);
        return this;
    }

    public BubbleAttachPopupView setBubbleRadius(int radius) {
        bubbleContainer.setBubbleRadius(radius);
        return this;
    }
}
