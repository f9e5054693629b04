package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.app.tideswing.business.vip.widget.VipFeaturesDescListView;
import com.app.tideswing.business.vip.widget.VipPaymentView;
import com.app.tideswing.business.vip.widget.VipProductRecyclerView;

public abstract class DialogVipDetailBinding extends ViewDataBinding {

  @NonNull
  public final ImageView titleClose;

  @NonNull
  public final VipFeaturesDescListView vipDetailFeaturesDescList;

  @NonNull
  public final VipProductRecyclerView vipDetailProductList;

  @NonNull
  public final TextView vipDetailUnlock;

  @NonNull
  public final VipPaymentView vipPaymentView;

  protected DialogVipDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView titleClose,
      VipFeaturesDescListView vipDetailFeaturesDescList,
      VipProductRecyclerView vipDetailProductList,
      TextView vipDetailUnlock,
      VipPaymentView vipPaymentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleClose = titleClose;
    this.vipDetailFeaturesDescList = vipDetailFeaturesDescList;
    this.vipDetailProductList = vipDetailProductList;
    this.vipDetailUnlock = vipDetailUnlock;
    this.vipPaymentView = vipPaymentView;
  }

  @NonNull
  public static DialogVipDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.dialog_vip_detail, null, false);
  }

  @NonNull
  public static DialogVipDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.dialog_vip_detail, root, attachToRoot);
  }

  public static DialogVipDetailBinding bind(@NonNull View view) {
    return (DialogVipDetailBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.dialog_vip_detail);
  }
}
