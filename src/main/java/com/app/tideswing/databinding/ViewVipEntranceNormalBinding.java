package com.app.tideswing.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewVipEntranceNormalBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llRightVip;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvVipEntranceContent;

  @NonNull
  public final TextView tvVipEntranceTitle;

  protected ViewVipEntranceNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRightVip,
      TextView tvDesc,
      TextView tvVipEntranceContent,
      TextView tvVipEntranceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRightVip = llRightVip;
    this.tvDesc = tvDesc;
    this.tvVipEntranceContent = tvVipEntranceContent;
    this.tvVipEntranceTitle = tvVipEntranceTitle;
  }

  @NonNull
  public static ViewVipEntranceNormalBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.view_vip_entrance_normal, null, false);
  }

  @NonNull
  public static ViewVipEntranceNormalBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.view_vip_entrance_normal, root, attachToRoot);
  }

  public static ViewVipEntranceNormalBinding bind(@NonNull View view) {
    return (ViewVipEntranceNormalBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.view_vip_entrance_normal);
  }
}
