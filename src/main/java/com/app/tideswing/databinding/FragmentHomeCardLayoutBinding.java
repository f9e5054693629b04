package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tideswing.widget.VideoCoverView;
import com.app.tideswing.widget.happybubble.BubbleLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fHomeBg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTipDate;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final BubbleLayout mBubbleLayout;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final ImageView imgHere;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final TextView etContent;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final VideoCoverView videoCoverView;

  @NonNull
  public final LinearLayout llNoAct;

  @NonNull
  public final TextView tvUpdateBgTips;

  protected FragmentHomeCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fHomeBg, LinearLayout llContent, TextView tvTipDate, TextView tvTips, BubbleLayout mBubbleLayout, TextView tvTipsContent, ImageView imgHere, RelativeLayout rlInput, TextView etContent, RecyclerView rvPhoto, VideoCoverView videoCoverView, LinearLayout llNoAct, TextView tvUpdateBgTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fHomeBg = fHomeBg;
    this.llContent = llContent;
    this.tvTipDate = tvTipDate;
    this.tvTips = tvTips;
    this.mBubbleLayout = mBubbleLayout;
    this.tvTipsContent = tvTipsContent;
    this.imgHere = imgHere;
    this.rlInput = rlInput;
    this.etContent = etContent;
    this.rvPhoto = rvPhoto;
    this.videoCoverView = videoCoverView;
    this.llNoAct = llNoAct;
    this.tvUpdateBgTips = tvUpdateBgTips;
  }

}
