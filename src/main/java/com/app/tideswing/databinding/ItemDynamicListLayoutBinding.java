/*
 * Exposes fifteen views of a list item as public final fields, set once from references a subclass
 * passes in. Among them are a nine-grid view, an expandable text view, a video cover view, a
 * Lottie animation view and a custom ItemLinearLayout. No bound variable is declared, so callers
 * fill every view from their own code.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tideswing.widget.ItemLinearLayout;
import com.app.tideswing.widget.VideoCoverView;
import com.app.tideswing.widget.expandabletext.KHExpandableTextView;
import com.app.tideswing.widget.nineview.NineGridView;

public abstract class ItemDynamicListLayoutBinding extends ViewDataBinding {
  public final ImageView imgLock;

  public final ImageView ivMore;

  public final ImageView ivShareActivities;

  public final LinearLayout llBottomState;

  public final ItemLinearLayout llContent;

  public final LottieAnimationView lottieShare;

  public final NineGridView nineGrid;

  /**
   * parent is a LinearLayout inside the item, separate from the item's root, which the subclass
   * keeps in a private field.
   */
  public final LinearLayout parent;

  /**
   * pinView is typed as a plain View, so only View methods are available without a cast.
   */
  public final View pinView;

  public final TextView tvCommentUserCount;

  public final KHExpandableTextView tvContent;

  public final TextView tvLightNum;

  public final TextView tvReview;

  public final TextView tvTime;

  public final VideoCoverView videoCoverView;

  /**
   * The fifteen views arrive in field order. A misplaced argument among views of the same type,
   * such as the three ImageViews or the four TextViews, compiles without error but binds the wrong
   * view.
   */
  protected ItemDynamicListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLock, ImageView ivMore, ImageView ivShareActivities, LinearLayout llBottomState,
      ItemLinearLayout llContent, LottieAnimationView lottieShare, NineGridView nineGrid,
      LinearLayout parent, View pinView, TextView tvCommentUserCount,
      KHExpandableTextView tvContent, TextView tvLightNum, TextView tvReview, TextView tvTime,
      VideoCoverView videoCoverView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLock = imgLock;
    this.ivMore = ivMore;
    this.ivShareActivities = ivShareActivities;
    this.llBottomState = llBottomState;
    this.llContent = llContent;
    this.lottieShare = lottieShare;
    this.nineGrid = nineGrid;
    this.parent = parent;
    this.pinView = pinView;
    this.tvCommentUserCount = tvCommentUserCount;
    this.tvContent = tvContent;
    this.tvLightNum = tvLightNum;
    this.tvReview = tvReview;
    this.tvTime = tvTime;
    this.videoCoverView = videoCoverView;
  }
}
