package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.ruffian.library.widget.RTextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityReportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView titleLeft;

  @NonNull
  public final RecyclerView rvReport;

  @NonNull
  public final RTextView btnSave;

  protected ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView titleLeft, RecyclerView rvReport, RTextView btnSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLeft = titleLeft;
    this.rvReport = rvReport;
    this.btnSave = btnSave;
  }

}
