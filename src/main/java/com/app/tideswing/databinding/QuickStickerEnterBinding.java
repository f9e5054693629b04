package com.app.tideswing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.tideswing.R;

/**
 * Views of the quick interaction sticker row: the scrolling row of four sticker buttons and the fading marks at its edges.
 */
public abstract class QuickStickerEnterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final HorizontalScrollView hsvInteractionEnter;

  @NonNull
  public final ImageView ivQuickStickerEnterBgLeft;

  @NonNull
  public final ImageView ivQuickStickerEnterBgRight;

  @NonNull
  public final LinearLayout llInteractionEnter;

  @NonNull
  public final RelativeLayout rlBtnAgree;

  @NonNull
  public final RelativeLayout rlBtnClap;

  @NonNull
  public final RelativeLayout rlBtnNice;

  @NonNull
  public final RelativeLayout rlBtnTouchHead;

  protected QuickStickerEnterBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContent, HorizontalScrollView hsvInteractionEnter, ImageView ivQuickStickerEnterBgLeft, ImageView ivQuickStickerEnterBgRight, LinearLayout llInteractionEnter, RelativeLayout rlBtnAgree, RelativeLayout rlBtnClap, RelativeLayout rlBtnNice, RelativeLayout rlBtnTouchHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.hsvInteractionEnter = hsvInteractionEnter;
    this.ivQuickStickerEnterBgLeft = ivQuickStickerEnterBgLeft;
    this.ivQuickStickerEnterBgRight = ivQuickStickerEnterBgRight;
    this.llInteractionEnter = llInteractionEnter;
    this.rlBtnAgree = rlBtnAgree;
    this.rlBtnClap = rlBtnClap;
    this.rlBtnNice = rlBtnNice;
    this.rlBtnTouchHead = rlBtnTouchHead;
  }

  @NonNull
  public static QuickStickerEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.quick_sticker_enter, root, attachToRoot);
  }

  @NonNull
  public static QuickStickerEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.quick_sticker_enter, null, false);
  }

  public static QuickStickerEnterBinding bind(@NonNull View view) {
    return (QuickStickerEnterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.quick_sticker_enter);
  }
}
