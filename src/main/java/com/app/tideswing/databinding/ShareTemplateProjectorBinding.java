package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.app.tideswing.widget.shareactivities.ShareActivitiesLimitImages;
import com.app.tideswing.widget.shareactivities.ShareActivitiesLimitTextView;
import com.app.tideswing.widget.shareactivities.ShareActivitiesVideo;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShareTemplateProjectorBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShareActivitiesLimitTextView shareActLimitTv;

  @NonNull
  public final ShareActivitiesLimitImages shareActLimitImages;

  @NonNull
  public final ShareActivitiesVideo shareActVideoView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView footerImg;

  @NonNull
  public final AppCompatImageView qrCode;

  protected ShareTemplateProjectorBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, ShareActivitiesLimitTextView shareActLimitTv, ShareActivitiesLimitImages shareActLimitImages, ShareActivitiesVideo shareActVideoView, View bottomLine, FrameLayout avatarLayout, ImageView avatar, ImageView footerImg, AppCompatImageView qrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.shareActLimitTv = shareActLimitTv;
    this.shareActLimitImages = shareActLimitImages;
    this.shareActVideoView = shareActVideoView;
    this.bottomLine = bottomLine;
    this.avatarLayout = avatarLayout;
    this.avatar = avatar;
    this.footerImg = footerImg;
    this.qrCode = qrCode;
  }

}
