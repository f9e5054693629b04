package com.app.tideswing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tideswing.widget.UserHomeToolsView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentMineHomeBinding extends ViewDataBinding {

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final UserHomeToolsView userHomeToolsView;

  protected FragmentMineHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialHeader materialHeader,
      SmartRefreshLayout refreshLayout,
      RecyclerView rvContent,
      UserHomeToolsView userHomeToolsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.materialHeader = materialHeader;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
    this.userHomeToolsView = userHomeToolsView;
  }

  @NonNull
  public static FragmentMineHomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.fragment_mine_home, null, false);
  }

  @NonNull
  public static FragmentMineHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.fragment_mine_home, root, attachToRoot);
  }

  public static FragmentMineHomeBinding bind(@NonNull View view) {
    return (FragmentMineHomeBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.fragment_mine_home);
  }
}
