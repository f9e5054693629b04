/*
 * Exposes the four views of its item layout, a Lottie animation, the ConstraintLayout parent, a
 * lock view and a name text, as public final fields. Subclasses locate the views and pass them
 * here together with the observable field count.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tideswing.widget.stickerview.StickerLockView;

public abstract class ItemInteractionStickerBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView mLottieView;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final StickerLockView stickerLockView;

  @NonNull
  public final TextView tvStickerName;

  /**
   * Stores each view exactly as given; the observable count goes to ViewDataBinding unchanged.
   */
  protected ItemInteractionStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView mLottieView, ConstraintLayout parent, StickerLockView stickerLockView,
      TextView tvStickerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLottieView = mLottieView;
    this.parent = parent;
    this.stickerLockView = stickerLockView;
    this.tvStickerName = tvStickerName;
  }
}
