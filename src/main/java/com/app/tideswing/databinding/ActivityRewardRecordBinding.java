package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tideswing.databinding.ItemPageStateDefaultBinding;

public abstract class ActivityRewardRecordBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final TextView recordListHint;

  @NonNull
  public final TextView recordPageBack;

  @NonNull
  public final ItemPageStateDefaultBinding recordPageState;

  protected ActivityRewardRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recordList,
      TextView recordListHint,
      TextView recordPageBack,
      ItemPageStateDefaultBinding recordPageState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordList = recordList;
    this.recordListHint = recordListHint;
    this.recordPageBack = recordPageBack;
    this.recordPageState = recordPageState;
  }

  @NonNull
  public static ActivityRewardRecordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_reward_record, null, false);
  }

  @NonNull
  public static ActivityRewardRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_reward_record, root, attachToRoot);
  }

  public static ActivityRewardRecordBinding bind(@NonNull View view) {
    return (ActivityRewardRecordBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.activity_reward_record);
  }
}
