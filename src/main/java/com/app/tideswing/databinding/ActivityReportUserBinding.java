package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tideswing.widget.DisableButton;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityReportUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView titleLeft;

  @NonNull
  public final TextView tvReportTitle;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final RecyclerView rvReport;

  @NonNull
  public final DisableButton btnSubmit;

  protected ActivityReportUserBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView titleLeft, TextView tvReportTitle, TextView tvReason, RecyclerView rvReport, DisableButton btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLeft = titleLeft;
    this.tvReportTitle = tvReportTitle;
    this.tvReason = tvReason;
    this.rvReport = rvReport;
    this.btnSubmit = btnSubmit;
  }

}
