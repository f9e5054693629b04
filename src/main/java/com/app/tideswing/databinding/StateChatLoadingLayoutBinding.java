package com.app.tideswing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * The loading page of the chat screen, with its animation.
 */
public abstract class StateChatLoadingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView loadingLottie;

  protected StateChatLoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView loadingLottie) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLottie = loadingLottie;
  }
}
