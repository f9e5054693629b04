/*
 * Declares nine views of a chat-list row as public final fields, so callers reach them directly.
 * The fields are set once in the constructor from references a subclass supplies. The row declares
 * no bound variables.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ItemChatListLayoutBinding extends ViewDataBinding {
  public final ImageView ivSendState;

  public final ImageView ivUserAvatar;

  public final ImageView ivVipFlag;

  public final LinearLayout llContent;

  public final LottieAnimationView lottieSendStateIng;

  public final TextView tvMsgContent;

  public final TextView tvMsgTime;

  public final TextView tvUnReadCount;

  public final TextView tvUserName;

  /**
   * The subclass passes views taken from scattered array slots in this parameter order. Swapping
   * two arguments of the same type, such as any of the four TextViews, would still compile but
   * would point fields at the wrong views.
   */
  protected ItemChatListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSendState, ImageView ivUserAvatar, ImageView ivVipFlag, LinearLayout llContent,
      LottieAnimationView lottieSendStateIng, TextView tvMsgContent, TextView tvMsgTime,
      TextView tvUnReadCount, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSendState = ivSendState;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVipFlag = ivVipFlag;
    this.llContent = llContent;
    this.lottieSendStateIng = lottieSendStateIng;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgTime = tvMsgTime;
    this.tvUnReadCount = tvUnReadCount;
    this.tvUserName = tvUserName;
  }
}
