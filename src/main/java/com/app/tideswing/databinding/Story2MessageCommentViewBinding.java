package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the comment content and the shadow shown on top when the content is cut off.
 */
public abstract class Story2MessageCommentViewBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flCommentContent;
    @NonNull
    public final View viewTopShadow;

    protected Story2MessageCommentViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout flCommentContent
            , View viewTopShadow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flCommentContent = flCommentContent;
        this.viewTopShadow = viewTopShadow;
    }

}
