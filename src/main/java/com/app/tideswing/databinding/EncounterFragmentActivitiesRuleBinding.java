package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EncounterFragmentActivitiesRuleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final RecyclerView rcContent;

  protected EncounterFragmentActivitiesRuleBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flRootView, RecyclerView rcContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRootView = flRootView;
    this.rcContent = rcContent;
  }

}
