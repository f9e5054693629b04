package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the lock over a locked interaction sticker: the lock icon and its unlock animation.
 */
public abstract class StickerLockViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final LottieAnimationView mLottieLock;

  protected StickerLockViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLock, LottieAnimationView mLottieLock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLock = ivLock;
    this.mLottieLock = mLottieLock;
  }
}
