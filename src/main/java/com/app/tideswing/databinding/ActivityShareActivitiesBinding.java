package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.app.tideswing.widget.ShareTemplateIndicator;

public abstract class ActivityShareActivitiesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final RecyclerView rcShareBtnList;

  @NonNull
  public final ShareTemplateIndicator shareTemplateIndicator;

  @NonNull
  public final AlbumPreviewTopToolsBinding topTool;

  @NonNull
  public final ViewPager2 vpShareTemplate;

  protected ActivityShareActivitiesBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flLoading, RecyclerView rcShareBtnList, ShareTemplateIndicator shareTemplateIndicator, AlbumPreviewTopToolsBinding topTool, ViewPager2 vpShareTemplate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLoading = flLoading;
    this.rcShareBtnList = rcShareBtnList;
    this.shareTemplateIndicator = shareTemplateIndicator;
    this.topTool = topTool;
    setContainedBinding(this.topTool);
    this.vpShareTemplate = vpShareTemplate;
  }

}
