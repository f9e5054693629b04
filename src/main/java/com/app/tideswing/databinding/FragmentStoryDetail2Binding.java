package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentStoryDetail2Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final FrameLayout llLoading;

  protected FragmentStoryDetail2Binding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvContent, FrameLayout llLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
    this.llLoading = llLoading;
  }

}
