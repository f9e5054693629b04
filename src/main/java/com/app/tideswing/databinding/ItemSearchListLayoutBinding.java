package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.app.tideswing.widget.VideoCoverView;
import com.app.tideswing.widget.expandabletext.KHExpandableTextView;
import com.app.tideswing.widget.nineview.NineGridView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTopTips;

  @NonNull
  public final TextView tvApproveTips;

  @NonNull
  public final KHExpandableTextView tvContent;

  @NonNull
  public final NineGridView multiPicturesView;

  @NonNull
  public final VideoCoverView videoView;

  @NonNull
  public final ImageView ivPin;

  protected ItemSearchListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTime, TextView tvTopTips, TextView tvApproveTips, KHExpandableTextView tvContent, NineGridView multiPicturesView, VideoCoverView videoView, ImageView ivPin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
    this.tvTopTips = tvTopTips;
    this.tvApproveTips = tvApproveTips;
    this.tvContent = tvContent;
    this.multiPicturesView = multiPicturesView;
    this.videoView = videoView;
    this.ivPin = ivPin;
  }

}
