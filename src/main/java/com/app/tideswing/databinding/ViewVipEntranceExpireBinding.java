package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewVipEntranceExpireBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvGoto;

  protected ViewVipEntranceExpireBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvGoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGoto = tvGoto;
  }

  @NonNull
  public static ViewVipEntranceExpireBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.view_vip_entrance_expire, null, false);
  }

  @NonNull
  public static ViewVipEntranceExpireBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.view_vip_entrance_expire, root, attachToRoot);
  }

  public static ViewVipEntranceExpireBinding bind(@NonNull View view) {
    return (ViewVipEntranceExpireBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.view_vip_entrance_expire);
  }
}
