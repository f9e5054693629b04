package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.app.tideswing.business.vip.widget.VipFeaturesListView;
import com.app.tideswing.business.vip.widget.VipProfileView;

public abstract class ActivityVipCenterBinding extends ViewDataBinding {

  @NonNull
  public final View bgTopView2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final NestedScrollView nsVipCenterList;

  @NonNull
  public final VipFeaturesListView rvVipFeaturesList;

  @NonNull
  public final View topView;

  @NonNull
  public final VipProfileView vipProfileView;

  protected ActivityVipCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgTopView2,
      ImageView ivBack,
      ImageView ivHelp,
      NestedScrollView nsVipCenterList,
      VipFeaturesListView rvVipFeaturesList,
      View topView,
      VipProfileView vipProfileView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgTopView2 = bgTopView2;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.nsVipCenterList = nsVipCenterList;
    this.rvVipFeaturesList = rvVipFeaturesList;
    this.topView = topView;
    this.vipProfileView = vipProfileView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_vip_center, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_vip_center, root, attachToRoot);
  }

  public static ActivityVipCenterBinding bind(@NonNull View view) {
    return (ActivityVipCenterBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.activity_vip_center);
  }
}
