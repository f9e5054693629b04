package com.app.tideswing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.app.tideswing.widget.storytablayout.STLMagicIndicator;

/**
 * The story tab strip: the indicator that shows the avatar tabs.
 */
public abstract class StoryDetail2TablayoutBinding extends ViewDataBinding {

    @NonNull
    public final STLMagicIndicator sTLMagicIndicator;

    protected StoryDetail2TablayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , STLMagicIndicator sTLMagicIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sTLMagicIndicator = sTLMagicIndicator;
    }

}
