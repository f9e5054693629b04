package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRewardBinding extends ViewDataBinding {

  @NonNull
  public final TextView rewardPrice;

  protected ItemRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rewardPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rewardPrice = rewardPrice;
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.item_reward, null, false);
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.item_reward, root, attachToRoot);
  }

  public static ItemRewardBinding bind(@NonNull View view) {
    return (ItemRewardBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.item_reward);
  }
}
