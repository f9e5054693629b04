package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the post card a chat message refers to: the image in its card, the post text and the deleted hint.
 */
public abstract class ChatMessageResonanceActivityBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvImg;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvActivitiesText;

  @NonNull
  public final TextView tvDeleteHint;

  protected ChatMessageResonanceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cvImg, ImageView ivImg, TextView tvActivitiesText, TextView tvDeleteHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvImg = cvImg;
    this.ivImg = ivImg;
    this.tvActivitiesText = tvActivitiesText;
    this.tvDeleteHint = tvDeleteHint;
  }
}
