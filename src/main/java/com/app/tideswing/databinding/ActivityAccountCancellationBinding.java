package com.app.tideswing.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tideswing.widget.DisableButton;

public abstract class ActivityAccountCancellationBinding extends ViewDataBinding {

  @NonNull
  public final DisableButton btnNext;

  @NonNull
  public final DisableButton btnSubmit;

  @NonNull
  public final DisableButton btnSubmitOther;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout flEditCard;

  @NonNull
  public final FrameLayout flReason;

  @NonNull
  public final FrameLayout flTips;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCancellationTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTitle;

  protected ActivityAccountCancellationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DisableButton btnNext,
      DisableButton btnSubmit,
      DisableButton btnSubmitOther,
      EditText etContent,
      FrameLayout flEditCard,
      FrameLayout flReason,
      FrameLayout flTips,
      FrameLayout frameLayout,
      RecyclerView rvReason,
      TextView titleLeft,
      Toolbar toolbar,
      TextView tvCancellationTime,
      TextView tvContent,
      TextView tvReason,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnSubmit = btnSubmit;
    this.btnSubmitOther = btnSubmitOther;
    this.etContent = etContent;
    this.flEditCard = flEditCard;
    this.flReason = flReason;
    this.flTips = flTips;
    this.frameLayout = frameLayout;
    this.rvReason = rvReason;
    this.titleLeft = titleLeft;
    this.toolbar = toolbar;
    this.tvCancellationTime = tvCancellationTime;
    this.tvContent = tvContent;
    this.tvReason = tvReason;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_account_cancellation, null, false);
  }

  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_account_cancellation, root, attachToRoot);
  }

  public static ActivityAccountCancellationBinding bind(@NonNull View view) {
    return (ActivityAccountCancellationBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.activity_account_cancellation);
  }
}
