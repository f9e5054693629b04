package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.app.tideswing.business.vip.widget.VipFeaturesListView;
import com.app.tideswing.business.vip.widget.VipPaymentView;
import com.app.tideswing.business.vip.widget.VipProductRecyclerView;

public abstract class ActivityVipDetailBinding extends ViewDataBinding {

  @NonNull
  public final View bgTopView;

  @NonNull
  public final View bgTopView2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final VipPaymentView llVipPayment;

  @NonNull
  public final NestedScrollView nsVipDetailList;

  @NonNull
  public final VipFeaturesListView rvVipFeaturesList;

  @NonNull
  public final VipProductRecyclerView rvVipProduct;

  protected ActivityVipDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgTopView,
      View bgTopView2,
      ImageView ivBack,
      ImageView ivHelp,
      VipPaymentView llVipPayment,
      NestedScrollView nsVipDetailList,
      VipFeaturesListView rvVipFeaturesList,
      VipProductRecyclerView rvVipProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgTopView = bgTopView;
    this.bgTopView2 = bgTopView2;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.llVipPayment = llVipPayment;
    this.nsVipDetailList = nsVipDetailList;
    this.rvVipFeaturesList = rvVipFeaturesList;
    this.rvVipProduct = rvVipProduct;
  }

  @NonNull
  public static ActivityVipDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_vip_detail, null, false);
  }

  @NonNull
  public static ActivityVipDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_vip_detail, root, attachToRoot);
  }

  public static ActivityVipDetailBinding bind(@NonNull View view) {
    return (ActivityVipDetailBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.activity_vip_detail);
  }
}
