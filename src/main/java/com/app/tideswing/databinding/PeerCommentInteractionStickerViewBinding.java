/*
 * Keeps final references to a comment interaction sticker view: two card containers, two Lottie
 * animation views, a hand image and a tip text. The constructor stores the views its subclass
 * passes. It has no nested bindings to register.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class PeerCommentInteractionStickerViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvLottieContent;

  @NonNull
  public final CardView guideInteractionBg;

  @NonNull
  public final ImageView ivGuideInteractHand;

  @NonNull
  public final LottieAnimationView mLottieView;

  @NonNull
  public final LottieAnimationView transitionLottieView;

  @NonNull
  public final TextView tvInteractionTips;

  protected PeerCommentInteractionStickerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvLottieContent, CardView guideInteractionBg,
      ImageView ivGuideInteractHand, LottieAnimationView mLottieView,
      LottieAnimationView transitionLottieView, TextView tvInteractionTips) {
    // The subclass passes 0 observed local fields, and this count goes straight to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvLottieContent = cvLottieContent;
    this.guideInteractionBg = guideInteractionBg;
    this.ivGuideInteractHand = ivGuideInteractHand;
    this.mLottieView = mLottieView;
    this.transitionLottieView = transitionLottieView;
    this.tvInteractionTips = tvInteractionTips;
  }
}
