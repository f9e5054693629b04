package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.app.tideswing.widget.EncounterTaskProgressView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EncounterFragmentActivitiesGuideBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final TextView tvActivitiesGuideContent;

  @NonNull
  public final EncounterTaskProgressView encounterTaskProgressView;

  @NonNull
  public final TextView tvEncounterTaskProgress;

  protected EncounterFragmentActivitiesGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flRootView, TextView tvActivitiesGuideContent, EncounterTaskProgressView encounterTaskProgressView, TextView tvEncounterTaskProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRootView = flRootView;
    this.tvActivitiesGuideContent = tvActivitiesGuideContent;
    this.encounterTaskProgressView = encounterTaskProgressView;
    this.tvEncounterTaskProgress = tvEncounterTaskProgress;
  }

}
