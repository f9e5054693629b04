package com.app.tideswing.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the interaction sticker preview: the title bar, the animation and the sticker name.
 */
public abstract class ActivityPreviewInteractionStickerBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView mLottieView;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final RelativeLayout toolbarTop;

  @NonNull
  public final TextView tvStickerName;

  protected ActivityPreviewInteractionStickerBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView mLottieView, TextView titleLeft, RelativeLayout toolbarTop, TextView tvStickerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLottieView = mLottieView;
    this.titleLeft = titleLeft;
    this.toolbarTop = toolbarTop;
    this.tvStickerName = tvStickerName;
  }
}
