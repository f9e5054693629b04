package com.app.tideswing.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityMineLightBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llLoadError;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvReload;

  protected ActivityMineLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLoadError,
      LinearLayout llLoading,
      MaterialHeader materialHeader,
      SmartRefreshLayout refreshLayout,
      RecyclerView rvContent,
      TextView titleLeft,
      TextView titleText,
      Toolbar toolbar,
      TextView tvReload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLoadError = llLoadError;
    this.llLoading = llLoading;
    this.materialHeader = materialHeader;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
    this.titleLeft = titleLeft;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvReload = tvReload;
  }

  @NonNull
  public static ActivityMineLightBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_mine_light, null, false);
  }

  @NonNull
  public static ActivityMineLightBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_mine_light, root, attachToRoot);
  }

  public static ActivityMineLightBinding bind(@NonNull View view) {
    return (ActivityMineLightBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.activity_mine_light);
  }
}
