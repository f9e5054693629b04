package com.app.tideswing.databinding;

import android.view.View;
import com.app.tideswing.widget.LayeredCloseView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNewDeatilBinding extends ViewDataBinding {
  @NonNull
  public final LayeredCloseView titleLeft;

  protected ActivityNewDeatilBinding(Object _bindingComponent, View _root, int _localFieldCount, LayeredCloseView titleLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLeft = titleLeft;
  }

}
