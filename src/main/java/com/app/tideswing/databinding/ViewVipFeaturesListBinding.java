package com.app.tideswing.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewVipFeaturesListBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llVipFeaturesList;

  @NonNull
  public final TextView tvVipFeaturesCount;

  protected ViewVipFeaturesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llVipFeaturesList,
      TextView tvVipFeaturesCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llVipFeaturesList = llVipFeaturesList;
    this.tvVipFeaturesCount = tvVipFeaturesCount;
  }

  @NonNull
  public static ViewVipFeaturesListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.view_vip_features_list, null, false);
  }

  @NonNull
  public static ViewVipFeaturesListBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.view_vip_features_list, root, attachToRoot);
  }

  public static ViewVipFeaturesListBinding bind(@NonNull View view) {
    return (ViewVipFeaturesListBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.view_vip_features_list);
  }
}
