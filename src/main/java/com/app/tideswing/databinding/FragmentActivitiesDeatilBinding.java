package com.app.tideswing.databinding;

import android.view.View;
import com.app.tideswing.ui.view.ActivitiesDetailView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentActivitiesDeatilBinding extends ViewDataBinding {
  @NonNull
  public final ActivitiesDetailView dView;

  protected FragmentActivitiesDeatilBinding(Object _bindingComponent, View _root, int _localFieldCount, ActivitiesDetailView dView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dView = dView;
  }

}
