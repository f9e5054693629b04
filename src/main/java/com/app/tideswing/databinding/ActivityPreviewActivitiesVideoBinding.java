package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import com.app.tideswing.widget.VideoDragContainer;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPreviewActivitiesVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRootContent;

  @NonNull
  public final VideoDragContainer flContent;

  protected ActivityPreviewActivitiesVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flRootContent, VideoDragContainer flContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRootContent = flRootContent;
    this.flContent = flContent;
  }

}
