package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewVipProfileBinding extends ViewDataBinding {

  @NonNull
  public final TextView btnRenew;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  protected ViewVipProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRenew,
      ImageView ivHead,
      TextView tvDate,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRenew = btnRenew;
    this.ivHead = ivHead;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @NonNull
  public static ViewVipProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.view_vip_profile, null, false);
  }

  @NonNull
  public static ViewVipProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.view_vip_profile, root, attachToRoot);
  }

  public static ViewVipProfileBinding bind(@NonNull View view) {
    return (ViewVipProfileBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.view_vip_profile);
  }
}
