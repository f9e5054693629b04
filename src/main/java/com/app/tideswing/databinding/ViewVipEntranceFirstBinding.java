package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewVipEntranceFirstBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvVipEntranceContent;

  protected ViewVipEntranceFirstBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvVipEntranceContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvVipEntranceContent = tvVipEntranceContent;
  }

  @NonNull
  public static ViewVipEntranceFirstBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.view_vip_entrance_first, null, false);
  }

  @NonNull
  public static ViewVipEntranceFirstBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.view_vip_entrance_first, root, attachToRoot);
  }

  public static ViewVipEntranceFirstBinding bind(@NonNull View view) {
    return (ViewVipEntranceFirstBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.view_vip_entrance_first);
  }
}
