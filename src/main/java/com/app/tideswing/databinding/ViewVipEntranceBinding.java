package com.app.tideswing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.app.tideswing.databinding.ViewVipEntranceExpireBinding;
import com.app.tideswing.databinding.ViewVipEntranceFirstBinding;
import com.app.tideswing.databinding.ViewVipEntranceNormalBinding;

public abstract class ViewVipEntranceBinding extends ViewDataBinding {

  @NonNull
  public final ViewVipEntranceExpireBinding layoutVipEntranceExpire;

  @NonNull
  public final ViewVipEntranceFirstBinding layoutVipEntranceFirst;

  @NonNull
  public final ViewVipEntranceNormalBinding layoutVipEntranceNormal;

  protected ViewVipEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewVipEntranceExpireBinding layoutVipEntranceExpire,
      ViewVipEntranceFirstBinding layoutVipEntranceFirst,
      ViewVipEntranceNormalBinding layoutVipEntranceNormal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutVipEntranceExpire = layoutVipEntranceExpire;
    this.layoutVipEntranceFirst = layoutVipEntranceFirst;
    this.layoutVipEntranceNormal = layoutVipEntranceNormal;
  }

  @NonNull
  public static ViewVipEntranceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.view_vip_entrance, null, false);
  }

  @NonNull
  public static ViewVipEntranceBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.view_vip_entrance, root, attachToRoot);
  }

  public static ViewVipEntranceBinding bind(@NonNull View view) {
    return (ViewVipEntranceBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.view_vip_entrance);
  }
}
