/*
 * Holds the two views of its layout, a Lottie animation view and a text view, as public final
 * fields that a subclass fills once through the constructor.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class GuideInteractionStickerViewBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView mGuideLock;
    @NonNull
    public final TextView tvTry;

    protected GuideInteractionStickerViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LottieAnimationView mGuideLock, TextView tvTry
                                                ) {
        // The local field count is handed to ViewDataBinding unchanged before either view is
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.mGuideLock = mGuideLock;
        this.tvTry = tvTry;
    }
}
