package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tideswing.widget.UserHomeToolsView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityPeerHomeLayoutBinding extends ViewDataBinding {

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvActivities;

  @NonNull
  public final UserHomeToolsView userHomeToolsView;

  protected ActivityPeerHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialHeader materialHeader,
      FrameLayout parentLayout,
      SmartRefreshLayout refreshLayout,
      RecyclerView rvActivities,
      UserHomeToolsView userHomeToolsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.materialHeader = materialHeader;
    this.parentLayout = parentLayout;
    this.refreshLayout = refreshLayout;
    this.rvActivities = rvActivities;
    this.userHomeToolsView = userHomeToolsView;
  }

  @NonNull
  public static ActivityPeerHomeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_peer_home_layout, null, false);
  }

  @NonNull
  public static ActivityPeerHomeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_peer_home_layout, root, attachToRoot);
  }

  public static ActivityPeerHomeLayoutBinding bind(@NonNull View view) {
    return (ActivityPeerHomeLayoutBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.activity_peer_home_layout);
  }
}
