package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One avatar tab of the story tab strip.
 */
public abstract class StoryDetail2TabBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgStoryAvatarName;

    protected StoryDetail2TabBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imgStoryAvatarName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgStoryAvatarName = imgStoryAvatarName;
    }

}
