package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tideswing.databinding.ItemPageStateDefaultBinding;

public abstract class ActivityRewardBinding extends ViewDataBinding {

  @NonNull
  public final TextView rewardBack;

  @NonNull
  public final RecyclerView rewardCommodity;

  @NonNull
  public final TextView rewardLimitHint;

  @NonNull
  public final ItemPageStateDefaultBinding rewardPageState;

  @NonNull
  public final TextView rewardRecord;

  @NonNull
  public final TextView rewardStatement;

  @NonNull
  public final TextView rewardSupport;

  @NonNull
  public final ProgressBar rewardSupportLoading;

  protected ActivityRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rewardBack,
      RecyclerView rewardCommodity,
      TextView rewardLimitHint,
      ItemPageStateDefaultBinding rewardPageState,
      TextView rewardRecord,
      TextView rewardStatement,
      TextView rewardSupport,
      ProgressBar rewardSupportLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rewardBack = rewardBack;
    this.rewardCommodity = rewardCommodity;
    this.rewardLimitHint = rewardLimitHint;
    this.rewardPageState = rewardPageState;
    this.rewardRecord = rewardRecord;
    this.rewardStatement = rewardStatement;
    this.rewardSupport = rewardSupport;
    this.rewardSupportLoading = rewardSupportLoading;
  }

  @NonNull
  public static ActivityRewardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_reward, null, false);
  }

  @NonNull
  public static ActivityRewardBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_reward, root, attachToRoot);
  }

  public static ActivityRewardBinding bind(@NonNull View view) {
    return (ActivityRewardBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.activity_reward);
  }
}
