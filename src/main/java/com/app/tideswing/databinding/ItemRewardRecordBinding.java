package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRewardRecordBinding extends ViewDataBinding {

  @NonNull
  public final View recordItemLine;

  @NonNull
  public final TextView recordItemPrice;

  @NonNull
  public final TextView recordItemTime;

  protected ItemRewardRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View recordItemLine,
      TextView recordItemPrice,
      TextView recordItemTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordItemLine = recordItemLine;
    this.recordItemPrice = recordItemPrice;
    this.recordItemTime = recordItemTime;
  }

  @NonNull
  public static ItemRewardRecordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.item_reward_record, null, false);
  }

  @NonNull
  public static ItemRewardRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.item_reward_record, root, attachToRoot);
  }

  public static ItemRewardRecordBinding bind(@NonNull View view) {
    return (ItemRewardRecordBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.item_reward_record);
  }
}
