package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityBlockBinding extends ViewDataBinding {

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBlock;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialHeader materialHeader,
      SmartRefreshLayout refreshLayout,
      RecyclerView rvBlock,
      TextView titleLeft,
      TextView titleText,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.materialHeader = materialHeader;
    this.refreshLayout = refreshLayout;
    this.rvBlock = rvBlock;
    this.titleLeft = titleLeft;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityBlockBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_block, null, false);
  }

  @NonNull
  public static ActivityBlockBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_block, root, attachToRoot);
  }

  public static ActivityBlockBinding bind(@NonNull View view) {
    return (ActivityBlockBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.activity_block);
  }
}
